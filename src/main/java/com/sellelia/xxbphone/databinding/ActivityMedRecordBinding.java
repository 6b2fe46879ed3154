/*
 * Abstract data-binding holder for activity_med_record that exposes five of its views as public
 * final fields, each set once by the constructor. Callers get an instance through inflate, which
 * creates the layout, or through bind, which wraps an existing root. The short overloads pass the
 * default binding component on to the deprecated ones, which give the layout id to ViewDataBinding
 * so that it returns the concrete binding for that layout.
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

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of activity_med_record, the mindfulness record list. There are no
 * bindable variables.
 */
public abstract class ActivityMedRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final LinearLayout listRoot;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RecyclerView ringRecyclerview;

  /**
   * Parameters run in alphabetical order of field name, and the concrete binding must pass its
   * looked-up views in exactly this order, or the casts and fields go wrong.
   */
  protected ActivityMedRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, LinearLayout listRoot, LinearLayout loadView, TextView noData,
      RecyclerView ringRecyclerview) {
    // The superclass keeps the root and local field count before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.listRoot = listRoot;
    this.loadView = loadView;
    this.noData = noData;
    this.ringRecyclerview = ringRecyclerview;
  }

  @NonNull
  public static ActivityMedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set app-wide, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding; with attachToRoot true the view is also added to
    // root.
    return ViewDataBinding.<ActivityMedRecordBinding>inflateInternal(inflater, R.layout.activity_med_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent, so the root's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityMedRecordBinding>inflateInternal(inflater, R.layout.activity_med_record, null, false, component);
  }

  public static ActivityMedRecordBinding bind(@NonNull View view) {
    // For a root that was already inflated, for example through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMedRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_med_record layout.
    return (ActivityMedRecordBinding)bind(component, view, R.layout.activity_med_record);
  }
}
