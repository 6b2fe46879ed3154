/*
 * Gives typed access to the detail_med_activity layout. The inflate overloads produce a binding by
 * inflating the layout, and the bind overloads attach one to an existing view from it. The
 * overloads without a component argument pass DataBindingUtil's default component on to the
 * deprecated overloads that accept one. The constructor only hands its arguments to
 * ViewDataBinding.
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
 * Holder for detail_med_activity. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class DetailMedActivityBinding extends ViewDataBinding {
  protected DetailMedActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root or root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailMedActivityBinding>inflateInternal(inflater, R.layout.detail_med_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailMedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the root element are not applied to the
    // inflated view.
    return ViewDataBinding.<DetailMedActivityBinding>inflateInternal(inflater, R.layout.detail_med_activity, null, false, component);
  }

  /**
   * Fetches the default component, then leaves the lookup and cast to the overload below.
   */
  public static DetailMedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailMedActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated detail_med_activity layout.
    return (DetailMedActivityBinding)bind(component, view, R.layout.detail_med_activity);
  }
}
