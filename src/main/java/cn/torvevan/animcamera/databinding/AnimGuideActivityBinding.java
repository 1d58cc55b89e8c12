/*
 * Gives the guide screen's close and generate views to its activity, and creates or attaches the
 * binding for the anim_guide_activity layout. inflate inflates the layout and bind wraps a root
 * that is already inflated, both through DataBindingUtil's default component. The concrete class
 * supplies both views when it is constructed.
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
 * View holder for anim_guide_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class AnimGuideActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.Button btnGenerate;

  /**
   * The close and generate views arrive already found; the fields are final and are never
   * re-pointed.
   */
  protected AnimGuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose, android.widget.Button btnGenerate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnGenerate = btnGenerate;
  }

  @NonNull
  public static AnimGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not yet in any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Tied to R.layout.anim_guide_activity, the only layout this binding serves.
    return ViewDataBinding.<AnimGuideActivityBinding>inflateInternal(inflater, R.layout.anim_guide_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimGuideActivityBinding bind(@NonNull View view) {
    // The view must be the root of a anim_guide_activity layout.
    return (AnimGuideActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.anim_guide_activity);
  }
}
