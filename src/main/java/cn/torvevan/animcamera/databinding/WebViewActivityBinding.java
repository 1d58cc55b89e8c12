/*
 * Holds the web_view_activity layout's back ImageView, title TextView and WebView as public final
 * fields filled once by the constructor. inflate and bind pass the layout id to ViewDataBinding.
 * That class creates the concrete subclass registered for the id and maps these three views from
 * the inflated or supplied root.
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
 * View holder for web_view_activity. The layout has no variables; every field is a view found by id.
 */
public abstract class WebViewActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView back;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.webkit.WebView webView;

  protected WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView back, android.widget.TextView tvTitle, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent, so the caller sets it as content or adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WebViewActivityBinding>inflateInternal(inflater, R.layout.web_view_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebViewActivityBinding bind(@NonNull View view) {
    // The view must be the root of a web_view_activity layout.
    return (WebViewActivityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.web_view_activity);
  }
}
