/*
 * Binds the pay_activity layout: it holds final references to nine of its views and a bindable
 * PayViewModel, and provides static factories to create the binding. The inflate overloads that
 * take no component pass DataBindingUtil.getDefaultComponent(). They then reach
 * ViewDataBinding.inflateInternal with R.layout.pay_activity. The bind overloads wrap a view that
 * is already inflated, going through the base bind with the same layout id. A subclass implements
 * setViewModel to store the model and schedule a rebind. getViewModel returns the stored field,
 * which stays null until a model is set.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.authpay.pay.PayViewModel;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView goPaySubmit;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ConstraintLayout payLayout;

  @NonNull
  public final AppCompatImageView payTopView;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final AppCompatTextView policyText;

  @Bindable
  protected PayViewModel viewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * each view argument is stored unchanged in the matching public final field.
   */
  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView goPaySubmit, AppCompatImageView ivBack, ConstraintLayout payLayout,
      AppCompatImageView payTopView, RecyclerView goodsList, TextView topTv,
      AppCompatTextView agreeText, AppCompatTextView bottomText, AppCompatTextView policyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goPaySubmit = goPaySubmit;
    this.ivBack = ivBack;
    this.payLayout = payLayout;
    this.payTopView = payTopView;
    this.goodsList = goodsList;
    this.topTv = topTv;
    this.agreeText = agreeText;
    this.bottomText = bottomText;
    this.policyText = policyText;
  }

  public abstract void setViewModel(@Nullable PayViewModel viewModel);

  @Nullable
  public PayViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so a caller that needs no custom binding component can use
    // this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated hierarchy is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it, for example through setContentView.
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, null, false, component);
  }

  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a pay_activity hierarchy, because the base lookup is
    // keyed by that layout id before the cast.
    return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
  }
}
