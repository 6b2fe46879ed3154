/*
 * Abstract typed entry point for the xinli_detail_activity layout. All inflate and bind overloads
 * reach ViewDataBinding's inflateInternal or bind with R.layout.xinli_detail_activity, using
 * DataBindingUtil's default component when the caller gives none. The layout id chooses the
 * concrete binding that is returned.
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
 * Binding of xinli_detail_activity. The code reads none of its views and there are no bindable variables.
 */
public abstract class XinliDetailActivityBinding extends ViewDataBinding {
  /**
   * Passes the component, the root and the observed-field count to ViewDataBinding. There are no
   * view fields to fill.
   */
  protected XinliDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the inflated root is added to root, as
    // in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<XinliDetailActivityBinding>inflateInternal(inflater, R.layout.xinli_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static XinliDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is built detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<XinliDetailActivityBinding>inflateInternal(inflater, R.layout.xinli_detail_activity, null, false, component);
  }

  public static XinliDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static XinliDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root of an xinli_detail_activity inflation, because bind
    // looks the class up by that layout id.
    return (XinliDetailActivityBinding)bind(component, view, R.layout.xinli_detail_activity);
  }
}
