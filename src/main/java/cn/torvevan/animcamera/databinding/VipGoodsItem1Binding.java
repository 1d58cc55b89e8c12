/*
 * Holds one goods row: the LinearLayout root, the title and price TextViews, and the goods item
 * the row displays. The item is stored in mGoods only through the subclass's setGoods, which also
 * schedules the texts to refresh; getGoods just reads the field back. inflate and bind give the
 * vip_goods_item1 layout id to ViewDataBinding, which builds the concrete subclass for that id.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fit.moling.cameragame.R;

import galbedex.lib.entity.Goods;

/**
 * View holder for one row of the goods list (vip_goods_item1), with the bindable goods.
 */
public abstract class VipGoodsItem1Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout goodsItem;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Read by the subclass when bindings execute. A null value leaves both the title and price texts
   * empty.
   */
  @Bindable
  protected Goods mGoods;

  protected VipGoodsItem1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout goodsItem, TextView priceText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsItem = goodsItem;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value in mGoods and request a rebind. The texts change only when the
   * bindings next execute, not inside this call.
   */
  public abstract void setGoods(@Nullable Goods goods);

  @Nullable
  public Goods getGoods() {
    return mGoods;
  }

  @NonNull
  public static VipGoodsItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, as needed for list rows that their container attaches later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGoodsItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<VipGoodsItem1Binding>inflateInternal(inflater, R.layout.vip_goods_item1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VipGoodsItem1Binding bind(@NonNull View view) {
    // The view must be the root of a vip_goods_item1 layout.
    return (VipGoodsItem1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.vip_goods_item1);
  }
}
