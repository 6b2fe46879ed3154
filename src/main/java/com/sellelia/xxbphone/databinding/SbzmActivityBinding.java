/*
 * Entry points for getting a binding of sbzm_activity. Every inflate overload ends in
 * inflateInternal with that layout id, and both bind overloads end in the static
 * ViewDataBinding.bind with the result cast to this type. The shorter forms fill in
 * DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding of sbzm_activity. The code reads none of its views and there are no bindable variables.
 */
public abstract class SbzmActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the base class tracks.
   * SbzmActivityBindingImpl passes 0 because it watches none.
   */
  protected SbzmActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SbzmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SbzmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SbzmActivityBinding>inflateInternal(inflater, R.layout.sbzm_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SbzmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated detached (null parent, attachToRoot false). The
    // caller must add the returned root to its own hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SbzmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SbzmActivityBinding>inflateInternal(inflater, R.layout.sbzm_activity, null, false, component);
  }

  public static SbzmActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SbzmActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SbzmActivityBinding)bind(component, view, R.layout.sbzm_activity);
  }
}
