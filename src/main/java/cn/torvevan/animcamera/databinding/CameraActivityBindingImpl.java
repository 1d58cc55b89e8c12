/*
 * Locates the views of camera_activity for CameraActivityBinding and does no other binding work.
 * The constructor maps the root and the five id'd views into a six-slot array and hands them to
 * the base class. It then calls invalidateAll, which sets a dirty bit and schedules
 * executeBindings. That pass only clears the bit, so hasPendingBindings turns false after the
 * first pass.
 */
package cn.torvevan.animcamera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fit.moling.cameragame.R;

/**
 * No variables and no observed LiveData: this class only locates the views.
 */
public class CameraActivityBindingImpl extends CameraActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root (found by its layout tag); slots 1-5 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backButton, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.photoImage, 3);
    sViewsWithIds.put(R.id.filterButton, 4);
    sViewsWithIds.put(R.id.animButton, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * The all-ones start value is overwritten by invalidateAll in the constructor; 0 means nothing
   * is pending.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public CameraActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 6 slots: the root at 0 plus one slot per index registered in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CameraActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's layout tag now that mapBindings has used it to find the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // No variable is stored; every id is answered with true.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound; only the flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
