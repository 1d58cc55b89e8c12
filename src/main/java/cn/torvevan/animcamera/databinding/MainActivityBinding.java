/*
 * Gives typed access to the views of main_activity, from rootLayout and the banner views to
 * appNameText and the four buttons, and holds the MainViewModel the layout binds against. The
 * model is stored here but is set through the subclass's setViewModel. That method marks the
 * binding dirty and schedules the pass that sets the title text and the click listeners of the
 * four buttons; assigning mViewModel directly skips that. Instances come from inflate or from bind
 * on an inflated root.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.torvevan.animcamera.ui.main.MainViewModel;

import fit.moling.cameragame.R;

/**
 * View holder for main_activity, with the bindable MainViewModel (app name and the four entries).
 */
public abstract class MainActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button animButton;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final Button cameraButton;

  @NonNull
  public final FrameLayout customBanner;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button settingsButton;

  /**
   * Null until setViewModel runs; read by executeBindings in the subclass.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Receives the eight views already located by the subclass, in the parameter order shown; the
   * fields stay fixed afterwards.
   */
  protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button animButton, TextView appNameText, ImageView bannerImage, Button cameraButton,
      FrameLayout customBanner, Button filterButton, LinearLayout rootLayout,
      Button settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animButton = animButton;
    this.appNameText = appNameText;
    this.bannerImage = bannerImage;
    this.cameraButton = cameraButton;
    this.customBanner = customBanner;
    this.filterButton = filterButton;
    this.rootLayout = rootLayout;
    this.settingsButton = settingsButton;
  }

  /**
   * In MainActivityBindingImpl, null removes the four click listeners and clears the app name.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<MainActivityBinding>inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View view) {
    // The view must be the root of a main_activity layout.
    return (MainActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.main_activity);
  }
}
