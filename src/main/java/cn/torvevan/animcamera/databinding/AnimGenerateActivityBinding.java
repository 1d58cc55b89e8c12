/*
 * Exposes the anim-generate screen's views to its activity: back and image views, the style radio
 * group with its two buttons, and the save button. It also creates the binding for
 * anim_generate_activity. inflate inflates the layout and bind wraps a root that is already
 * inflated, both through DataBindingUtil's default component. The concrete class fills the six
 * fields in its constructor before any caller sees them.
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
 * View holder for anim_generate_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class AnimGenerateActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivImage;

  @NonNull
  public final android.widget.RadioGroup rgStyle;

  @NonNull
  public final android.widget.RadioButton rb2d;

  @NonNull
  public final android.widget.RadioButton rbRealistic;

  @NonNull
  public final android.widget.Button btnSave;

  /**
   * Arguments arrive in slot order 1 to 6 from the concrete constructor; the fields are final and
   * are never re-pointed.
   */
  protected AnimGenerateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivBack, android.widget.ImageView ivImage, android.widget.RadioGroup rgStyle, android.widget.RadioButton rb2d, android.widget.RadioButton rbRealistic, android.widget.Button btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.rgStyle = rgStyle;
    this.rb2d = rb2d;
    this.rbRealistic = rbRealistic;
    this.btnSave = btnSave;
  }

  @NonNull
  public static AnimGenerateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimGenerateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Tied to R.layout.anim_generate_activity, so a root from any other layout cannot produce this
    // binding.
    return ViewDataBinding.<AnimGenerateActivityBinding>inflateInternal(inflater, R.layout.anim_generate_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnimGenerateActivityBinding bind(@NonNull View view) {
    // The view must be the root of a anim_generate_activity layout.
    return (AnimGenerateActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.anim_generate_activity);
  }
}
