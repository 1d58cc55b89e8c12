/*
 * Exposes views of the settings layout as public final fields and offers inflate and bind
 * factories for R.layout.settings_activity. The layout has no binding variables, so apart from
 * these view fields the class holds no state. The subclass fills the fields from its bindings
 * array and has nothing to rebind. Overloads without a component pass the library's default
 * component, and the inflate taking only a component creates the hierarchy with no parent and
 * unattached.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.widget.RoundImageView;
import com.github.widget.textview.RoundButton;

import fit.moling.cameragame.R;

public abstract class SettingsActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVipGet;

  @NonNull
  public final AppCompatImageView contactArrow;

  /**
   * Declared as a plain View, so code that needs a more specific widget type must cast it.
   */
  @NonNull
  public final View itemPermMgr;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final RoundImageView ivHead;

  @NonNull
  public final ImageView ivPermMgr;

  @NonNull
  public final ImageView ivPolicy;

  @NonNull
  public final View topView;

  @NonNull
  public final ConstraintLayout topViewLayout;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Declared as a plain View, unlike tvAccount1 which is an AppCompatTextView. The same split
   * holds for tvAgreement, tvPolicy and tvFeedback.
   */
  @NonNull
  public final View tvAccount;

  @NonNull
  public final AppCompatTextView tvAccount1;

  @NonNull
  public final View tvAgreement;

  @NonNull
  public final AppCompatTextView tvAgreement1;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final View tvFeedback;

  /**
   * A RoundButton rather than a platform Button, unlike btnVipGet.
   */
  @NonNull
  public final RoundButton tvLogout;

  @NonNull
  public final View tvPolicy;

  @NonNull
  public final AppCompatTextView tvPolicy1;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserNameSub;

  @NonNull
  public final AppCompatTextView vipTv1;

  @NonNull
  public final AppCompatImageView vipView;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass bindings
   * entries in exactly that order. Swapping two parameters of the same type, such as two
   * ImageViews, would still compile but assign the wrong views.
   */
  protected SettingsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVipGet, AppCompatImageView contactArrow, View itemPermMgr, ImageView ivAccount,
      ImageView ivAgreement, AppCompatImageView ivClose, ImageView ivFeedback,
      RoundImageView ivHead, ImageView ivPermMgr, ImageView ivPolicy, View topView,
      ConstraintLayout topViewLayout, AppCompatTextView tv1, View tvAccount,
      AppCompatTextView tvAccount1, View tvAgreement, AppCompatTextView tvAgreement1,
      AppCompatTextView tvContact, View tvFeedback, RoundButton tvLogout, View tvPolicy,
      AppCompatTextView tvPolicy1, AppCompatTextView tvUserName, AppCompatTextView tvUserNameSub,
      AppCompatTextView vipTv1, AppCompatImageView vipView) {
    // _localFieldCount is the number of observable slots; the subclass passes 0 because the layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVipGet = btnVipGet;
    this.contactArrow = contactArrow;
    this.itemPermMgr = itemPermMgr;
    this.ivAccount = ivAccount;
    this.ivAgreement = ivAgreement;
    this.ivClose = ivClose;
    this.ivFeedback = ivFeedback;
    this.ivHead = ivHead;
    this.ivPermMgr = ivPermMgr;
    this.ivPolicy = ivPolicy;
    this.topView = topView;
    this.topViewLayout = topViewLayout;
    this.tv1 = tv1;
    this.tvAccount = tvAccount;
    this.tvAccount1 = tvAccount1;
    this.tvAgreement = tvAgreement;
    this.tvAgreement1 = tvAgreement1;
    this.tvContact = tvContact;
    this.tvFeedback = tvFeedback;
    this.tvLogout = tvLogout;
    this.tvPolicy = tvPolicy;
    this.tvPolicy1 = tvPolicy1;
    this.tvUserName = tvUserName;
    this.tvUserNameSub = tvUserNameSub;
    this.vipTv1 = vipTv1;
    this.vipView = vipView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_activity into root when attachToRoot is true. Otherwise root, if given,
    // only supplies layout parameters for the new hierarchy.
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsActivityBinding>inflateInternal(inflater, R.layout.settings_activity, null, false, component);
  }

  /**
   * Expects a view inflated from settings_activity. The cast in the two-argument overload assumes
   * the binding found for that layout is this type.
   */
  public static SettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsActivityBinding)bind(component, view, R.layout.settings_activity);
  }
}
