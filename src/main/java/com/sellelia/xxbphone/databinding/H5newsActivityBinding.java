/*
 * Holds the six views of the news page as final public fields, set once by the constructor, and
 * offers static factories that inflate h5news_activity or attach to an inflated copy. Overloads
 * without a component read DataBindingUtil's default component and forward to deprecated
 * overloads. Those hand the layout id to ViewDataBinding, which returns the concrete subclass.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of h5news_activity, the news page in a WebView. There are no
 * bindable variables.
 */
public abstract class H5newsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final LinearLayout permissRoot;

  @NonNull
  public final TextView permissionDetail;

  @NonNull
  public final TextView permisstionTitle;

  /**
   * Declared as the platform WebView, so the layout must keep that view type or the subclass cast
   * fails.
   */
  @NonNull
  public final WebView webview;

  protected H5newsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, LinearLayout loadView, LinearLayout permissRoot, TextView permissionDetail,
      TextView permisstionTitle, WebView webview) {
    // Each field takes its argument as passed, with no check, so the @NonNull promise rests on the
    // caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.loadView = loadView;
    this.permissRoot = permissRoot;
    this.permissionDetail = permissionDetail;
    this.permisstionTitle = permisstionTitle;
    this.webview = webview;
  }

  @NonNull
  public static H5newsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5newsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only borrows root's layout params.
    return ViewDataBinding.<H5newsActivityBinding>inflateInternal(inflater, R.layout.h5news_activity, root, attachToRoot, component);
  }

  @NonNull
  public static H5newsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5newsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes go unresolved until the caller adds the view
    // somewhere.
    return ViewDataBinding.<H5newsActivityBinding>inflateInternal(inflater, R.layout.h5news_activity, null, false, component);
  }

  /**
   * Uses the default component, which is null unless one was set.
   */
  public static H5newsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static H5newsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated h5news_activity layout.
    return (H5newsActivityBinding)bind(component, view, R.layout.h5news_activity);
  }
}
