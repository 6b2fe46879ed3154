/*
 * Creates the binding for R.layout.activity_record or attaches it to an existing tree. All four
 * inflate overloads end in ViewDataBinding.inflateInternal with that layout id, and both bind
 * overloads end in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil's default. The protected constructor takes the ten views already found and cast
 * by a subclass and keeps each in a final field, so the set of views is fixed for the binding's
 * lifetime.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of activity_record, the training record summary and list. There are
 * no bindable variables.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator attRecordProgressBar;

  @NonNull
  public final TextView attRecordTextView;

  @NonNull
  public final TextView average;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final LinearLayout listRoot;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView recordCount;

  @NonNull
  public final RecyclerView ringRecyclerview;

  @NonNull
  public final TextView totalTime;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass each view in that order,
   * since types alone cannot tell the five TextViews apart.
   */
  protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator attRecordProgressBar, TextView attRecordTextView, TextView average,
      ImageView backArrowImageView, LinearLayout listRoot, LinearLayout loadView, TextView noData,
      TextView recordCount, RecyclerView ringRecyclerview, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attRecordProgressBar = attRecordProgressBar;
    this.attRecordTextView = attRecordTextView;
    this.average = average;
    this.backArrowImageView = backArrowImageView;
    this.listRoot = listRoot;
    this.loadView = loadView;
    this.noData = noData;
    this.recordCount = recordCount;
    this.ringRecyclerview = ringRecyclerview;
    this.totalTime = totalTime;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies the top
    // view's layout parameters.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's XML layout parameters are not applied.
    return ViewDataBinding.<ActivityRecordBinding>inflateInternal(inflater, R.layout.activity_record, null, false, component);
  }

  public static ActivityRecordBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the one-argument bind passes the default.
   */
  @Deprecated
  public static ActivityRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_record layout.
    return (ActivityRecordBinding)bind(component, view, R.layout.activity_record);
  }
}
