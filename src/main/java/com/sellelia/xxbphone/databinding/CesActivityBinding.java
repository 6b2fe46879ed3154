/*
 * Gives typed access to the ces_activity layout, either by inflating it through the inflate
 * overloads or by binding an existing view through the bind overloads. Overloads without a
 * component argument look up DataBindingUtil's default component and pass it to the deprecated
 * overloads that take one. The constructor just forwards to ViewDataBinding.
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
 * Holder for ces_activity. The layout has no ids, so there are no view fields and no bindable
 * variables.
 */
public abstract class CesActivityBinding extends ViewDataBinding {
  protected CesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree joins root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CesActivityBinding>inflateInternal(inflater, R.layout.ces_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<CesActivityBinding>inflateInternal(inflater, R.layout.ces_activity, null, false, component);
  }

  /**
   * The view is looked up by the base bind using the default component; the cast happens in the
   * overload below.
   */
  public static CesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CesActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ces_activity layout.
    return (CesActivityBinding)bind(component, view, R.layout.ces_activity);
  }
}
