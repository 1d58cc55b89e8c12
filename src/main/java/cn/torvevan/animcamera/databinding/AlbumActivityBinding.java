/*
 * Exposes the album screen's views and its AlbumViewModel to the activity, and creates the binding
 * for the album_activity layout. inflate and bind go through DataBindingUtil's default component
 * and return the concrete binding. setViewModel is left to that concrete class, which stores into
 * mViewModel, notifies the change and schedules a rebind; getViewModel reads the field back.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvevan.animcamera.ui.album.AlbumViewModel;

import fit.moling.cameragame.R;

/**
 * View holder for album_activity, with the bindable AlbumViewModel.
 */
public abstract class AlbumActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected AlbumViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values the concrete class watches; the five views are
   * already found when this runs.
   */
  protected AlbumActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, ImageView camera, TextView confirm, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.camera = camera;
    this.confirm = confirm;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AlbumViewModel viewModel);

  @Nullable
  public AlbumViewModel getViewModel() {
    // Returns null before setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AlbumActivityBinding>inflateInternal(inflater, R.layout.album_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlbumActivityBinding bind(@NonNull View view) {
    // The view must be the root of an album_activity layout.
    return (AlbumActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.album_activity);
  }
}
