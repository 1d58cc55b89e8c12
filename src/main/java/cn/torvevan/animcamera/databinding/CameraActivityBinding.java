/*
 * Gives typed access to the five views of camera_activity (backButton, titleText, photoImage,
 * filterButton, animButton). An instance comes either from inflating the layout through the static
 * inflate methods or from wrapping an already inflated root with bind. Both paths go through the
 * data binding base class, which creates the concrete subclass registered for this layout.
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
 * View holder for camera_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class CameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.ImageView photoImage;

  @NonNull
  public final android.widget.Button filterButton;

  @NonNull
  public final android.widget.Button animButton;

  /**
   * Only the concrete subclass calls this, passing views it has already located. The fields are
   * final, so each view stays fixed for the life of the binding.
   */
  protected CameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backButton, android.widget.TextView titleText, android.widget.ImageView photoImage, android.widget.Button filterButton, android.widget.Button animButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.photoImage = photoImage;
    this.filterButton = filterButton;
    this.animButton = animButton;
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CameraActivityBinding>inflateInternal(inflater, R.layout.camera_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CameraActivityBinding bind(@NonNull View view) {
    // The view must be the root of a camera_activity layout.
    return (CameraActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.camera_activity);
  }
}
