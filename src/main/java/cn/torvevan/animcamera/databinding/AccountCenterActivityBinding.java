/*
 * Gives callers the account-center screen's back and delete views, and creates or attaches the
 * binding for the account_center_activity layout. inflate inflates the layout and returns its
 * binding, while bind wraps a view that is already inflated. Both go through DataBindingUtil's
 * default component, and the concrete class fills the two fields in its constructor.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fit.moling.cameragame.R;

/**
 * View holder for account_center_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class AccountCenterActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.Button deleteButton;

  /**
   * Both views arrive already found; the fields are final and are never re-pointed.
   */
  protected AccountCenterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backButton, android.widget.Button deleteButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.deleteButton = deleteButton;
  }

  @NonNull
  public static AccountCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not yet part of any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AccountCenterActivityBinding>inflateInternal(inflater, R.layout.account_center_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountCenterActivityBinding bind(@NonNull View view) {
    // The view must be the root of a account_center_activity layout.
    return (AccountCenterActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.account_center_activity);
  }
}
