/*
 * Keeps the album list and the confirm bar in step with an AlbumViewModel. setViewModel and
 * changes to the two observed LiveData set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers observation of
 * each LiveData its bits touch and updates only the views affected. Observation slot 0 is images
 * and slot 1 is targetClassName, matching the local field ids that reach onFieldChange.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import cn.torvevan.animcamera.ui.album.AlbumActivity;
import cn.torvevan.animcamera.ui.album.AlbumViewModel;
import cn.torvevan.animcamera.ui.album.ImageAdapter;

import fit.moling.cameragame.R;

import java.util.ArrayList;

/**
 * Binds viewModel.images to the list (through AlbumActivity.updateAdapter) and shows the confirm
 * bar only in pick mode (viewModel.targetClassName != null).
 */
public class AlbumActivityBindingImpl extends AlbumActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0-2 (root, list, confirm) are found by their tags, 3-5 by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.camera, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * All bits start set, but the constructor's invalidateAll replaces them with 0x8 before the
   * first rebind.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AlbumActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the root, the list and the confirm bar found by tag, plus three views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private AlbumActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 observed LiveData: 0 images, 1 targetClassName.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // The tags that located the confirm bar, the root and the list are cleared once the views are
    // mapped.
    this.confirm.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 satisfies both masks in executeBindings, so the next rebind refreshes both the list
      // and the confirm bar.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 5 is the variable id of viewModel.
    if (5 == variableId) {
      setViewModel((AlbumViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable AlbumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 also satisfies both masks, so a new view model re-registers both LiveData and
      // refreshes both views.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only fieldId 0 on slot 0 or 1 marks the binding dirty; anything else is ignored and reported
    // as not handled.
    if (fieldId != 0 || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
      // Slot 0 (images) sets 0x1 and slot 1 (targetClassName) sets 0x2, so a change to one
      // LiveData refreshes only its own view.
      mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so changes that arrive while bindings run set
      // fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AlbumViewModel viewModel = mViewModel;
    ArrayList<ImageAdapter.ImageItem> viewModelImagesValue = null;
    int confirmVisibility = View.GONE;

    // flags: 0x1 viewModel.images, 0x2 viewModel.targetClassName, 0x4 viewModel, 0x8 all
    if ((dirtyFlags & 0xdL) != 0) {
      // 0xd is 0x1, 0x4 and 0x8 together. Example: a new images value sets only 0x1, so 0x1 & 0xd
      // is non-zero while 0x1 & 0xe is 0, and the confirm bar is left alone.
      MutableLiveData<ArrayList<ImageAdapter.ImageItem>> viewModelImages = (viewModel != null) ? viewModel.getImages() : null;
      // Points observation slot 0 at the current view model's images so that later changes reach
      // onFieldChange; with no view model the slot gets null.
      updateLiveDataRegistration(0, viewModelImages);
      viewModelImagesValue = (viewModelImages != null) ? viewModelImages.getValue() : null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      MutableLiveData<String> viewModelTargetClassName = (viewModel != null) ? viewModel.getTargetClassName() : null;
      updateLiveDataRegistration(1, viewModelTargetClassName);
      String target = (viewModelTargetClassName != null) ? viewModelTargetClassName.getValue() : null;
      // A null view model counts as having no target, so the bar is hidden.
      confirmVisibility = (target != null) ? View.VISIBLE : View.GONE;
      this.confirm.setVisibility(confirmVisibility);
    }
    // The adapter takes a non-null list, so nothing is called before a view model is bound.
    if ((dirtyFlags & 0xdL) != 0 && viewModelImagesValue != null) {
      // Runs when the images bit or a broader one is set and the list value is non-null; a null
      // value leaves the adapter's current items in place.
      AlbumActivity.updateAdapter(this.recyclerView, viewModelImagesValue);
    }
  }
}
