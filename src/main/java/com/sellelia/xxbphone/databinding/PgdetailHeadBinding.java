/*
 * Holds the views of the pgdetail_head layout: a LineChart from the com.github.mikephil.charting
 * library and five TextView fields. It offers static factories that inflate that layout or wrap an
 * existing view tree, and has no bindable variables. Factories without a component use
 * DataBindingUtil's default and delegate to the overloads that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.pgdetail_head.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.sellelia.xxbphone.R;

public abstract class PgdetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView y1;

  @NonNull
  public final TextView y2;

  @NonNull
  public final TextView y3;

  @NonNull
  public final TextView y4;

  @NonNull
  public final TextView y5;

  /**
   * Only stores the views. The subclass decides which found view goes to which parameter.
   */
  protected PgdetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart chart, TextView y1, TextView y2, TextView y3, TextView y4, TextView y5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.y1 = y1;
    this.y2 = y2;
    this.y3 = y3;
    this.y4 = y4;
    this.y5 = y5;
  }

  @NonNull
  public static PgdetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgdetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated root takes layout params from root but stays
    // unattached.
    return ViewDataBinding.<PgdetailHeadBinding>inflateInternal(inflater, R.layout.pgdetail_head, root, attachToRoot, component);
  }

  @NonNull
  public static PgdetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgdetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add getRoot() itself.
    return ViewDataBinding.<PgdetailHeadBinding>inflateInternal(inflater, R.layout.pgdetail_head, null, false, component);
  }

  public static PgdetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgdetailHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type. The view
    // is expected to come from pgdetail_head.
    return (PgdetailHeadBinding)bind(component, view, R.layout.pgdetail_head);
  }
}
