/*
 * Offers static factories that inflate h5banner_activity, or attach to an inflated copy, and
 * return its binding. Overloads without a component take DataBindingUtil's default component and
 * forward to deprecated overloads. Those give the layout id to ViewDataBinding so the library
 * builds the matching concrete class.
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
 * Holder for h5banner_activity. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class H5bannerActivityBinding extends ViewDataBinding {
  /**
   * H5bannerActivityBindingImpl passes 0 for _localFieldCount, as nothing in the layout is
   * observed.
   */
  protected H5bannerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is returned unattached, and root only shapes its layout
    // params.
    return ViewDataBinding.<H5bannerActivityBinding>inflateInternal(inflater, R.layout.h5banner_activity, root, attachToRoot, component);
  }

  @NonNull
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static H5bannerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root view's layout_ attributes are not resolved.
    return ViewDataBinding.<H5bannerActivityBinding>inflateInternal(inflater, R.layout.h5banner_activity, null, false, component);
  }

  public static H5bannerActivityBinding bind(@NonNull View view) {
    // The default component may be null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static H5bannerActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated h5banner_activity layout.
    return (H5bannerActivityBinding)bind(component, view, R.layout.h5banner_activity);
  }
}
