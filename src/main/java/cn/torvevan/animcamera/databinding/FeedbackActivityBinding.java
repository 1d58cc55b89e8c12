/*
 * Gives typed access to the three views of feedback_activity: closeButton, the contentEdit text
 * field and submitButton. Instances come from the static inflate methods or from bind on an
 * already inflated root. Both are resolved through the data binding base class to the concrete
 * subclass for this layout.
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
 * View holder for feedback_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class FeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.EditText contentEdit;

  @NonNull
  public final android.widget.Button submitButton;

  /**
   * Only subclasses call this, passing views they have already located; the final fields keep each
   * view for the binding's life.
   */
  protected FeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeButton, android.widget.EditText contentEdit, android.widget.Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.contentEdit = contentEdit;
    this.submitButton = submitButton;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingUtil component, the same one bind uses.
    return ViewDataBinding.<FeedbackActivityBinding>inflateInternal(inflater, R.layout.feedback_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View view) {
    // The view must be the root of a feedback_activity layout.
    return (FeedbackActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.feedback_activity);
  }
}
