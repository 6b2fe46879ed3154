/*
 * Abstract data-binding holder for the activity_enter1 layout, reached through its static inflate
 * and bind methods. The short overloads pass the default binding component on to the deprecated
 * variants, which give the layout id to ViewDataBinding so that it returns the concrete binding
 * for that layout.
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
 * Holder for activity_enter1. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class ActivityEnter1Binding extends ViewDataBinding {
  protected ActivityEnter1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEnter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component the app has set, and null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; either way the binding wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityEnter1Binding>inflateInternal(inflater, R.layout.activity_enter1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnter1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the view is created unattached, so the root's layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityEnter1Binding>inflateInternal(inflater, R.layout.activity_enter1, null, false, component);
  }

  public static ActivityEnter1Binding bind(@NonNull View view) {
    // For a view that is already inflated, for example through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnter1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_enter1 layout.
    return (ActivityEnter1Binding)bind(component, view, R.layout.activity_enter1);
  }
}
