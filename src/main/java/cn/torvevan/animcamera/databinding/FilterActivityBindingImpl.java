/*
 * Keeps the title and save button of filter_activity in step with FilterViewModel. setViewModel
 * stores the model and sets a dirty bit, and LiveData changes arrive through onFieldChange as
 * further bits. executeBindings then takes and clears all bits under the lock. It re-reads only
 * the parts those bits cover and re-registers each LiveData in its observed slot.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cn.torvevan.animcamera.ui.filter.FilterViewModel;

import fit.moling.cameragame.R;

/**
 * Binds viewModel.appName to the title (local field 0) and viewModel.enabled to the save button
 * (local field 1).
 */
public class FilterActivityBindingImpl extends FilterActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 0-2 (root, title, save) are found by their tags, 3-5 by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivImage, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull
  private final LinearLayout mboundView0;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FilterActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FilterActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed LiveData slots; the title is bindings[1] and the save button
    // bindings[2], both found by tag.
    super(bindingComponent, root, 2
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.btnSave.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((FilterViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable FilterViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new model refreshes both the title and the save button.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only fieldId 0, a whole-value change, in slots 0 and 1 is handled; anything else is reported
    // as unhandled.
    if (fieldId != 0 || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
      // Each slot dirties only its own view. For example, a new enabled value sets 0x2, which
      // matches mask 0xe but not 0xd, so only the button is touched.
      mDirtyFlags |= (localFieldId == 0) ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock lets changes that arrive during the pass set fresh bits
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FilterViewModel viewModel = mViewModel;

    // flags: 0x1 viewModel.appName, 0x2 viewModel.enabled, 0x4 viewModel, 0x8 all
    if ((dirtyFlags & 0xdL) != 0) {
      MutableLiveData<CharSequence> viewModelAppName = (viewModel != null) ? viewModel.getAppName() : null;
      // Swaps the observed LiveData in slot 0; a null model or LiveData unregisters it and the
      // title is cleared.
      updateLiveDataRegistration(0, viewModelAppName);
      TextViewBindingAdapter.setText(this.tvTitle, (viewModelAppName != null) ? viewModelAppName.getValue() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      MutableLiveData<Boolean> viewModelEnabled = (viewModel != null) ? viewModel.getEnabled() : null;
      updateLiveDataRegistration(1, viewModelEnabled);
      // safeUnbox turns a missing value into false, so saving stays disabled until enabled holds
      // true.
      this.btnSave.setEnabled(ViewDataBinding.safeUnbox((viewModelEnabled != null) ? viewModelEnabled.getValue() : null));
    }
  }
}
