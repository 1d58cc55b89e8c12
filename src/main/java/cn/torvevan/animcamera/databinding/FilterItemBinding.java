/*
 * Gives typed access to the icon view of one filter_item row and holds its two bindable variables,
 * the FilterAdapter.FilterItem and a title string. The variables are written only through the
 * abstract setters, which the concrete subclass implements. The getters return whatever was last
 * set, or null before that. Instances come from inflate or from bind on an existing row root.
 */
package cn.torvevan.animcamera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.torvevan.animcamera.ui.filter.FilterAdapter;

import com.github.widget.RoundImageView;

import fit.moling.cameragame.R;

/**
 * View holder for filter_item: the filter's icon (id iv), with the item and the title shown under
 * the icon as variables.
 */
public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView filterIcon;

  @Bindable
  protected FilterAdapter.FilterItem mItem;

  @Bindable
  protected String mTitle;

  /**
   * Subclasses pass the icon view they located; the field stays final for the binding's life.
   */
  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView filterIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterIcon = filterIcon;
  }

  public abstract void setItem(@Nullable FilterAdapter.FilterItem item);

  @Nullable
  public FilterAdapter.FilterItem getItem() {
    return mItem;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.filter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View view) {
    // The view must be the root of a filter_item layout.
    return (FilterItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filter_item);
  }
}
