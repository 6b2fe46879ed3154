/*
 * Holds four views of webview_deepseek_activity as final fields: two ImageViews, a ProgressBar and
 * a WebView. The constructor sets them once from the concrete binding. Every inflate and bind
 * overload passes R.layout.webview_deepseek_activity to ViewDataBinding, using DataBindingUtil's
 * default component when the caller names none, and that id selects the implementation that
 * supplies the fields.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of webview_deepseek_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class WebviewDeepseekActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ProgressBar loadView;

  @NonNull
  public final ImageView toHistory;

  @NonNull
  public final WebView webview;

  /**
   * Callers pass the views as back image, progress bar, history image, then web view. backImg and
   * toHistory share a type, so swapping them still compiles but exchanges the two buttons without
   * any error.
   */
  protected WebviewDeepseekActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, ProgressBar loadView, ImageView toHistory,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.loadView = loadView;
    this.toHistory = toHistory;
    this.webview = webview;
  }

  @NonNull
  public static WebviewDeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the new root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewDeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebviewDeepseekActivityBinding>inflateInternal(inflater, R.layout.webview_deepseek_activity, root, attachToRoot, component);
  }

  @NonNull
  public static WebviewDeepseekActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewDeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root has no layout params from a
    // parent.
    return ViewDataBinding.<WebviewDeepseekActivityBinding>inflateInternal(inflater, R.layout.webview_deepseek_activity, null, false, component);
  }

  public static WebviewDeepseekActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewDeepseekActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from webview_deepseek_activity, because the layout
    // id keys the lookup.
    return (WebviewDeepseekActivityBinding)bind(component, view, R.layout.webview_deepseek_activity);
  }
}
