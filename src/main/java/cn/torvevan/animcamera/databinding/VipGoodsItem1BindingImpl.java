/*
 * Binds one goods item into a list row. setGoods, or setVariable with id 2, stores the item, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock. If either bit was set, it reads the name and price from the
 * current item and writes both TextViews.
 */
package cn.torvevan.animcamera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import galbedex.lib.entity.Goods;

/**
 * Shows goods.name and "¥" + goods.price. All views are found by their tags.
 */
public class VipGoodsItem1BindingImpl extends VipGoodsItem1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * All three views are found through their binding tags rather than by id, so no id table is
   * needed.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = 0xffffffffffffffffL;

  public VipGoodsItem1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VipGoodsItem1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // mapBindings fills the slots from the views' tags: 0 is the root row, 1 the title and 2 the
    // price. That is why priceText receives slot 2 and titleText receives slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.goodsItem.setTag(null);
    this.priceText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 stands for everything, and executeBindings treats it like a change of goods.
      mDirtyFlags = 0x2L;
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
    // 2 is the variable id of goods.
    if (2 == variableId) {
      setGoods((Goods) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setGoods(@Nullable Goods goods) {
    this.mGoods = goods;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding that goods changed, before the rebind is
    // requested.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together under the lock. A setGoods that arrives during
      // this pass sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Goods goods = mGoods;
    String goodsName = null;
    String goodsPrice = null;

    // flags: 0x1 goods, 0x2 all
    if ((dirtyFlags & 0x3L) != 0) {
      // With goods null, both strings stay null and setText clears the texts. For example, a price
      // of 9.9 shows as ¥9.9.
      if (goods != null) {
        goodsName = goods.getName();
        goodsPrice = "¥" + goods.getPrice();
      }
      TextViewBindingAdapter.setText(this.titleText, goodsName);
      TextViewBindingAdapter.setText(this.priceText, goodsPrice);
    }
  }
}
