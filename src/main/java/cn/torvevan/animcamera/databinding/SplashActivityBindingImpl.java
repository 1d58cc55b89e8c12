/*
 * Concrete binding for splash_activity. The public constructor has mapBindings walk the root into
 * a three-slot array, and the private constructor casts those slots into the fields. After that
 * only the dirty-flag cycle runs: invalidateAll sets the single flag and requests a rebind,
 * executeBindings clears it without binding anything, and hasPendingBindings reports whether that
 * clearing is still due.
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
public class SplashActivityBindingImpl extends SplashActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root (found by its layout tag); slots 1-2 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.tvStatus, 2);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  /**
   * Every bit starts set, so hasPendingBindings is already true while the super constructor runs,
   * before invalidateAll narrows the flags to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SplashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to recognise the root. setRootTag then ties this
    // binding to the root view, so a later bind of the same view finds this instance instead of
    // mapping it again.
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
    // Returns true for every id without storing anything, because the layout declares no
    // variables.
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
