/*
 * Gives typed access to the edit_pg_main_activity layout. The inflate overloads build a binding by
 * inflating the layout, and the bind overloads attach one to a view already inflated from it. Each
 * overload without a component argument supplies DataBindingUtil's default component to the
 * deprecated overload that takes one. The constructor simply forwards to ViewDataBinding.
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
 * Holder for edit_pg_main_activity. The layout has no ids, so there are no view fields and no
 * bindable variables.
 */
public abstract class EditPgMainActivityBinding extends ViewDataBinding {
  protected EditPgMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EditPgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the new tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditPgMainActivityBinding>inflateInternal(inflater, R.layout.edit_pg_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditPgMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters on the layout's root element go unused.
    return ViewDataBinding.<EditPgMainActivityBinding>inflateInternal(inflater, R.layout.edit_pg_main_activity, null, false, component);
  }

  /**
   * Uses the default component; the overload below performs the base lookup and the cast.
   */
  public static EditPgMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditPgMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated edit_pg_main_activity layout.
    return (EditPgMainActivityBinding)bind(component, view, R.layout.edit_pg_main_activity);
  }
}
