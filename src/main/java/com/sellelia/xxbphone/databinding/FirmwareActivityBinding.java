/*
 * Offers static factories that inflate the firmware_activity layout, or attach to an already
 * inflated one, and return its binding. Each overload without a component reads DataBindingUtil's
 * default component and forwards to a deprecated overload, which hands the layout id to
 * ViewDataBinding so the library picks the concrete class.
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
 * Holder for firmware_activity. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class FirmwareActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding watches;
   * FirmwareActivityBindingImpl passes 0.
   */
  protected FirmwareActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies its
    // layout params.
    return ViewDataBinding.<FirmwareActivityBinding>inflateInternal(inflater, R.layout.firmware_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout_ attributes with no parent to resolve against.
    return ViewDataBinding.<FirmwareActivityBinding>inflateInternal(inflater, R.layout.firmware_activity, null, false, component);
  }

  public static FirmwareActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated firmware_activity layout.
    return (FirmwareActivityBinding)bind(component, view, R.layout.firmware_activity);
  }
}
