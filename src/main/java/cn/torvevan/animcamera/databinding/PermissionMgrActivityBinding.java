/*
 * Binds the permission_mgr_activity layout: it keeps final references to five of its views and
 * declares no data variables. The inflate overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). They then call ViewDataBinding.inflateInternal with
 * R.layout.permission_mgr_activity. The bind overloads wrap a view of this layout that already
 * exists. The subclass supplies the binding pass, which has no values to bind.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fit.moling.cameragame.R;

public abstract class PermissionMgrActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each view argument is stored unchanged; _localFieldCount is passed through to the base class,
   * which learns from it how many observable slots exist.
   */
  protected PermissionMgrActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView backIcon, View topView, AppCompatTextView tipText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.backIcon = backIcon;
    this.topView = topView;
    this.tipText = tipText;
    this.titleText = titleText;
  }

  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so the caller can pass just the inflater, the parent and
    // the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated views are added to root; otherwise
    // root, when given, only supplies layout parameters.
    return ViewDataBinding.<PermissionMgrActivityBinding>inflateInternal(inflater, R.layout.permission_mgr_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PermissionMgrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the result is a detached hierarchy that the caller must
    // place.
    return ViewDataBinding.<PermissionMgrActivityBinding>inflateInternal(inflater, R.layout.permission_mgr_activity, null, false, component);
  }

  public static PermissionMgrActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionMgrActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a permission_mgr_activity hierarchy, since the base lookup uses
    // that layout id.
    return (PermissionMgrActivityBinding)bind(component, view, R.layout.permission_mgr_activity);
  }
}
