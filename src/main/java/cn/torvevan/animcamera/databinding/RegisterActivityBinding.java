/*
 * Binds the register_activity layout: it exposes seven of its views and a bindable
 * RegisterByPasswordViewModel held in mViewModel. The inflate overloads that take no component
 * pass DataBindingUtil.getDefaultComponent(). They then call ViewDataBinding.inflateInternal with
 * R.layout.register_activity. The bind overloads wrap a view that is already inflated. The
 * subclass implements setViewModel, which marks flags and requests a rebind. getViewModel returns
 * the field, which is null until a model is set.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.pelrivio.login.RegisterByPasswordViewModel;
import com.github.widget.RoundImageView;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

public abstract class RegisterActivityBinding extends ViewDataBinding {
  @Bindable
  protected RegisterByPasswordViewModel mViewModel;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final View bg;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final AppCompatEditText tvAccount;

  @NonNull
  public final AppCompatEditText tvPassword;

  @NonNull
  public final RoundImageView iv1;

  @NonNull
  public final AppCompatTextView tvTopTip;

  /**
   * Each view argument is stored unchanged in the matching final field; _localFieldCount tells the
   * base class how many observable slots the subclass registers.
   */
  protected RegisterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appName, View bg, RoundTextView submit, AppCompatEditText tvAccount,
      AppCompatEditText tvPassword, RoundImageView iv1, AppCompatTextView tvTopTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.bg = bg;
    this.submit = submit;
    this.tvAccount = tvAccount;
    this.tvPassword = tvPassword;
    this.iv1 = iv1;
    this.tvTopTip = tvTopTip;
  }

  public abstract void setViewModel(@Nullable RegisterByPasswordViewModel viewModel);

  @Nullable
  public RegisterByPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller gives only the inflater, the parent and
    // the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the hierarchy is added to root; otherwise root,
    // when given, only supplies layout parameters.
    return ViewDataBinding.<RegisterActivityBinding>inflateInternal(inflater, R.layout.register_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned hierarchy is detached.
    return ViewDataBinding.<RegisterActivityBinding>inflateInternal(inflater, R.layout.register_activity, null, false, component);
  }

  public static RegisterActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegisterActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a register_activity hierarchy, because the base lookup is keyed by
    // that layout id.
    return (RegisterActivityBinding)bind(component, view, R.layout.register_activity);
  }
}
