/*
 * Holds the view_image_activity layout's two ImageViews, ivImage and ivBack, as public final
 * fields that the constructor sets once. inflate and bind hand the layout id to ViewDataBinding,
 * which creates the concrete subclass registered for that id and fills these fields from the
 * inflated or given view. Callers only ever hold this abstract type.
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
 * View holder for view_image_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class ViewImageActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.ImageView ivBack;

  protected ViewImageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivImage, android.widget.ImageView ivBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivBack = ivBack;
  }

  @NonNull
  public static ViewImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewImageActivityBinding>inflateInternal(inflater, R.layout.view_image_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewImageActivityBinding bind(@NonNull View view) {
    // The view must be the root of a view_image_activity layout.
    return (ViewImageActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_image_activity);
  }
}
