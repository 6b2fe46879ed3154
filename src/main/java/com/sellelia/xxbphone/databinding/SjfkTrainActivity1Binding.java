/*
 * Entry points for a binding of sjfk_train_activity1. All four inflate overloads reach
 * inflateInternal with R.layout.sjfk_train_activity1, and both bind overloads reach
 * ViewDataBinding.bind, cast to this type. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Binding of sjfk_train_activity1. The code reads none of its views and there are no bindable variables.
 */
public abstract class SjfkTrainActivity1Binding extends ViewDataBinding {
  /**
   * _localFieldCount tells the base class how many observable fields to track.
   * SjfkTrainActivity1BindingImpl passes 0.
   */
  protected SjfkTrainActivity1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SjfkTrainActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent only when attachToRoot is true. Otherwise it only supplies layout params,
    // and null supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SjfkTrainActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SjfkTrainActivity1Binding>inflateInternal(inflater, R.layout.sjfk_train_activity1, root, attachToRoot, component);
  }

  @NonNull
  public static SjfkTrainActivity1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SjfkTrainActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<SjfkTrainActivity1Binding>inflateInternal(inflater, R.layout.sjfk_train_activity1, null, false, component);
  }

  public static SjfkTrainActivity1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SjfkTrainActivity1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to have been inflated from sjfk_train_activity1.
    return (SjfkTrainActivity1Binding)bind(component, view, R.layout.sjfk_train_activity1);
  }
}
