/*
 * Builds the anim-generate binding from an inflated view tree. mapBindings fills seven slots from
 * the root's layout tag and the six ids in the table. The private constructor casts slots 1 to 6
 * to their widget types for the base class and keeps the root from slot 0. The flag cycle runs
 * once: invalidateAll in the constructor sets a bit and requests a rebind, and executeBindings
 * clears it.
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
public class AnimGenerateActivityBindingImpl extends AnimGenerateActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root (found by its layout tag); slots 1-6 are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.ivImage, 2);
    sViewsWithIds.put(R.id.rgStyle, 3);
    sViewsWithIds.put(R.id.rb2d, 4);
    sViewsWithIds.put(R.id.rbRealistic, 5);
    sViewsWithIds.put(R.id.btnSave, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * All bits start set, but the constructor's invalidateAll replaces them with 0x1 before the
   * binding is used.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AnimGenerateActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count: the root plus the six views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AnimGenerateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type in the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.Button) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the layout tag by which mapBindings found the root.
    this.mboundView0.setTag(null);
    // Links the root view to this binding so that the binding can be found from the view later.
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
    // Every variable id is reported as handled, though nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever marks this binding dirty.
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
