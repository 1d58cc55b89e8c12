/*
 * Holds the splash_activity layout's FrameLayout and TextView as public final fields that the
 * constructor fills once. Both inflate overloads and bind pass the layout id to ViewDataBinding.
 * That class picks the concrete subclass registered for the id and maps the views into it, so
 * callers only ever get this abstract type back.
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
 * View holder for splash_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout container;

  @NonNull
  public final android.widget.TextView tvStatus;

  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout container, android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached, and the
    // root element's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View view) {
    // The view must be the root of a splash_activity layout.
    return (SplashActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.splash_activity);
  }
}
