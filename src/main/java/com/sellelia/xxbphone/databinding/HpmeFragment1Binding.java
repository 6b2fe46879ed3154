/*
 * Gives typed entry points for the hpme_fragment1 layout. The inflate overloads create its views
 * together with a binding, and bind attaches a binding to views that are already inflated. Each
 * overload without a component fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one.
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
 * Binding of hpme_fragment1. The code reads none of its views and there are no bindable variables.
 */
public abstract class HpmeFragment1Binding extends ViewDataBinding {
  /**
   * The subclass passes the local field count; this class adds no fields of its own.
   */
  protected HpmeFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HpmeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpmeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.hpme_fragment1 under root, attaches it only when
    // attachToRoot is true, and returns the binding made for it.
    return ViewDataBinding.<HpmeFragment1Binding>inflateInternal(inflater, R.layout.hpme_fragment1, root, attachToRoot, component);
  }

  @NonNull
  public static HpmeFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpmeFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<HpmeFragment1Binding>inflateInternal(inflater, R.layout.hpme_fragment1, null, false, component);
  }

  public static HpmeFragment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HpmeFragment1Binding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the result to
    // this type.
    return (HpmeFragment1Binding)bind(component, view, R.layout.hpme_fragment1);
  }
}
