/*
 * Declares the view handles and the view-model slot for the login_activity layout, plus static
 * factories that inflate that layout or attach to one already inflated. Each public field is one
 * view of the layout, stored once by the constructor from arguments that a subclass passes in a
 * fixed order. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind,
 * which build the concrete binding for the layout id; the shorter overloads supply
 * DataBindingUtil's default component. Pushing view-model values into the views is left to the
 * subclass through setViewModel.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.torvevan.animcamera.ui.login.LoginViewModel;

import com.github.widget.RoundImageView;
import com.github.widget.textview.RoundTextView;

import fit.moling.cameragame.R;

public abstract class LoginActivityBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView appNameText;

    @NonNull
    public final RoundTextView loginButton;

    @NonNull
    public final ConstraintLayout codeContainer;

    @NonNull
    public final ConstraintLayout phoneContainer;

    @NonNull
    public final AppCompatTextView sendCodeView;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final RoundImageView logoImage;

    @NonNull
    public final AppCompatImageView codeIcon;

    @NonNull
    public final AppCompatImageView phoneIcon;

    @NonNull
    public final AppCompatTextView agreementText;

    @NonNull
    public final AppCompatTextView policyText;

    @NonNull
    public final AppCompatTextView topTipText;

    @NonNull
    public final AppCompatTextView topTipSunText;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * The views are stored by position, so a subclass must pass them in exactly this order or
     * fields end up holding the wrong views. _localFieldCount tells the base class how many
     * observable values the subclass will register.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   AppCompatTextView appNameText, RoundTextView loginButton, ConstraintLayout codeContainer,
                                   ConstraintLayout phoneContainer, AppCompatTextView sendCodeView, AppCompatEditText phoneInput, AppCompatEditText codeInput, RoundImageView logoImage,
                                   AppCompatImageView codeIcon, AppCompatImageView phoneIcon, AppCompatTextView agreementText, AppCompatTextView policyText, AppCompatTextView topTipText,
                                   AppCompatTextView topTipSunText, View divider1, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNameText = appNameText;
        this.loginButton = loginButton;
        this.codeContainer = codeContainer;
        this.phoneContainer = phoneContainer;
        this.sendCodeView = sendCodeView;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.logoImage = logoImage;
        this.codeIcon = codeIcon;
        this.phoneIcon = phoneIcon;
        this.agreementText = agreementText;
        this.policyText = policyText;
        this.topTipText = topTipText;
        this.topTipSunText = topTipSunText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind; passing null is
     * allowed.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent and no attachment by way of the deprecated overload that takes a
     * component.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * If attachToRoot is true the new layout is added to root and the binding still refers to its
     * own root view.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library choose the binding class that belongs to this layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }

    public static LoginActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from login_activity, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must have come from login_activity.
        return (LoginActivityBinding) ViewDataBinding.bind(component, view, R.layout.login_activity);
    }

}
