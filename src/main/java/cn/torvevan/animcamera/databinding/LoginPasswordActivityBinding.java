/*
 * Declares the view handles and view-model slot for the login_password_activity layout, along with
 * static factories that inflate that layout or attach to one already inflated. The public fields
 * are filled once by the constructor from arguments that a subclass passes in a fixed order. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id;
 * the shorter overloads supply DataBindingUtil's default component. How view-model values reach
 * the views is left to the subclass through setViewModel.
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

import com.github.pelrivio.login.LoginByPasswordViewModel;
import com.github.widget.RoundImageView;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

/**
 * 密码登录页
 */
public abstract class LoginPasswordActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final RoundTextView loginButton;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final RoundImageView logoImage;

    @NonNull
    public final AppCompatTextView forgotPasswordText;

    @NonNull
    public final AppCompatTextView registerText;

    @NonNull
    public final AppCompatTextView agreementText;

    @Bindable
    protected LoginByPasswordViewModel mViewModel;

    /**
     * The views are stored by position, so a subclass must pass them in this exact order.
     * _localFieldCount is the number of observable values the subclass will register.
     */
    protected LoginPasswordActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatTextView titleText, View divider, RoundTextView loginButton, AppCompatEditText phoneInput, AppCompatEditText passwordInput, RoundImageView logoImage,
                                          AppCompatTextView forgotPasswordText, AppCompatTextView registerText, AppCompatTextView agreementText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.logoImage = logoImage;
        this.forgotPasswordText = forgotPasswordText;
        this.registerText = registerText;
        this.agreementText = agreementText;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void setViewModel(@Nullable LoginByPasswordViewModel viewModel);

    @Nullable
    public LoginByPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and no attachment by way of the deprecated overload that takes a
     * component.
     */
    @NonNull
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated layout is added to root; the binding keeps its own root
     * view either way.
     */
    @NonNull
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library pick the binding class that belongs to this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_password_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoginPasswordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the overload above with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_password_activity, null, false, component);
    }

    public static LoginPasswordActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from login_password_activity, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginPasswordActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must have come from
        // login_password_activity.
        return (LoginPasswordActivityBinding) ViewDataBinding.bind(component, view, R.layout.login_password_activity);
    }

}
