/*
 * Gives typed access to the edit_sleep_calendaractivity layout. The inflate overloads create a
 * binding by inflating the layout, and the bind overloads wrap a view already inflated from it.
 * The overloads that lack a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that accept one. The constructor does nothing beyond
 * passing its three arguments to ViewDataBinding.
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
 * Holder for edit_sleep_calendaractivity. The layout has no ids, so there are no view fields and
 * no bindable variables.
 */
public abstract class EditSleepCalendaractivityBinding extends ViewDataBinding {
  protected EditSleepCalendaractivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EditSleepCalendaractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditSleepCalendaractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditSleepCalendaractivityBinding>inflateInternal(inflater, R.layout.edit_sleep_calendaractivity, root, attachToRoot, component);
  }

  @NonNull
  public static EditSleepCalendaractivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditSleepCalendaractivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the layout parameters on the layout's root element are
    // dropped.
    return ViewDataBinding.<EditSleepCalendaractivityBinding>inflateInternal(inflater, R.layout.edit_sleep_calendaractivity, null, false, component);
  }

  public static EditSleepCalendaractivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditSleepCalendaractivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated edit_sleep_calendaractivity layout.
    return (EditSleepCalendaractivityBinding)bind(component, view, R.layout.edit_sleep_calendaractivity);
  }
}
