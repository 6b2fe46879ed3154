/*
 * Exposes six views of report_activity as typed final fields: backImg and share as ImageViews,
 * loadView as a ProgressBar, noRecordRoot as a LinearLayout, title as a TextView and wvDoc as a
 * WebView. Static factories inflate R.layout.report_activity or wrap an existing root. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones,
 * which call the base class's inflateInternal or bind. A subclass supplies the views through the
 * protected constructor, and the fields keep them for the binding's life.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of report_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class ReportActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ProgressBar loadView;

  @NonNull
  public final LinearLayout noRecordRoot;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView wvDoc;

  protected ReportActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, ProgressBar loadView, LinearLayout noRecordRoot, ImageView share,
      TextView title, WebView wvDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.loadView = loadView;
    this.noRecordRoot = noRecordRoot;
    this.share = share;
    this.title = title;
    this.wvDoc = wvDoc;
  }

  /**
   * root may be null; then no layout params come from a parent and attachToRoot has no effect.
   */
  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportActivityBinding>inflateInternal(inflater, R.layout.report_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReportActivityBinding>inflateInternal(inflater, R.layout.report_activity, null, false, component);
  }

  /**
   * Creates a binding for this layout; the view must have been inflated from report_activity and
   * still carry its tag, or the mapper rejects it.
   */
  public static ReportActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportActivityBinding)bind(component, view, R.layout.report_activity);
  }
}
