/*
 * Creates the binding for R.layout.activity_sbzm_train or attaches it to an existing tree. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that id, and each bind overload
 * ends in ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default.
 * The constructor only forwards to ViewDataBinding.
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
 * Holder for activity_sbzm_train. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class ActivitySbzmTrainBinding extends ViewDataBinding {
  protected ActivitySbzmTrainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySbzmTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySbzmTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies the top
    // view's layout parameters.
    return ViewDataBinding.<ActivitySbzmTrainBinding>inflateInternal(inflater, R.layout.activity_sbzm_train, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySbzmTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySbzmTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's XML layout parameters are not applied.
    return ViewDataBinding.<ActivitySbzmTrainBinding>inflateInternal(inflater, R.layout.activity_sbzm_train, null, false, component);
  }

  public static ActivitySbzmTrainBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySbzmTrainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_sbzm_train layout.
    return (ActivitySbzmTrainBinding)bind(component, view, R.layout.activity_sbzm_train);
  }
}
