/*
 * Holds references to the views of the password reset layout and to the view model bound to it,
 * and creates instances by inflating or binding that layout. Each inflate and bind overload ends
 * in the data binding library's inflateInternal or bind with R.layout.reset_password_activity.
 * When no component is given, the default binding component is used, and the object returned is
 * the concrete subclass that implements setViewModel.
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

import cn.torvevan.animcamera.ui.login.ResetPasswordViewModel;

import com.github.widget.RoundImageView;

import fit.moling.cameragame.R;

public abstract class ResetPasswordActivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final View background;

  @NonNull
  public final AppCompatEditText confirmInput;

  @NonNull
  public final RoundImageView ivLogo;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatTextView tvTopTip;

  /**
   * Last model passed to setViewModel. It is null until one is set, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ResetPasswordViewModel mViewModel;

  /**
   * Receives views the subclass has already located. Each field is assigned from the parameter of
   * the same name, so callers must pass views in parameter order even though the assignments below
   * run in a different order.
   */
  protected ResetPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appName, View background, AppCompatEditText confirmInput,
      AppCompatEditText passwordInput, AppCompatEditText phoneInput, RoundImageView ivLogo,
      AppCompatTextView tvTopTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.background = background;
    this.confirmInput = confirmInput;
    this.ivLogo = ivLogo;
    this.passwordInput = passwordInput;
    this.phoneInput = phoneInput;
    this.tvTopTip = tvTopTip;
  }

  /**
   * The concrete binding implements this by storing the model, marking it dirty and scheduling a
   * rebind.
   */
  public abstract void setViewModel(@Nullable ResetPasswordViewModel viewModel);

  @Nullable
  public ResetPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordActivityBinding>inflateInternal(inflater, R.layout.reset_password_activity, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the new view hierarchy comes back detached from any parent.
   */
  @NonNull
  @Deprecated
  public static ResetPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResetPasswordActivityBinding>inflateInternal(inflater, R.layout.reset_password_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from reset_password_activity. The cast in the two-argument
   * overload assumes the binding found for that layout is this type.
   */
  public static ResetPasswordActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResetPasswordActivityBinding)bind(component, view, R.layout.reset_password_activity);
  }
}
