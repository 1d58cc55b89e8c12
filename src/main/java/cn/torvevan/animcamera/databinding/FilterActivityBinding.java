/*
 * Gives typed access to the views of filter_activity (btnSave, ivBack, ivImage, recyclerView,
 * tvTitle) and holds the FilterViewModel the layout binds against. The view model is only stored
 * here. Setting it goes through the subclass's setViewModel, which also marks the binding dirty
 * and schedules a rebind, so writing mViewModel directly would not update the views. Instances
 * come from inflate or bind, which the data binding base class resolves to the concrete subclass.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvevan.animcamera.ui.filter.FilterViewModel;

import fit.moling.cameragame.R;

/**
 * View holder for filter_activity: the photo, the filter list and save, with the bindable
 * FilterViewModel.
 */
public abstract class FilterActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass during executeBindings; null until setViewModel is called.
   */
  @Bindable
  protected FilterViewModel mViewModel;

  protected FilterActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, ImageView ivBack, ImageView ivImage, RecyclerView recyclerView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * In FilterActivityBindingImpl this stores the model and requests a rebind; a null model clears
   * the title and disables saving.
   */
  public abstract void setViewModel(@Nullable FilterViewModel viewModel);

  @Nullable
  public FilterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FilterActivityBinding>inflateInternal(inflater, R.layout.filter_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterActivityBinding bind(@NonNull View view) {
    // The view must be the root of a filter_activity layout.
    return (FilterActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_activity);
  }
}
