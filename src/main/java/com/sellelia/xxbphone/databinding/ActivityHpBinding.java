/*
 * Abstract data-binding holder for activity_hp that exposes two of its views as public final
 * fields, set once by the constructor from the concrete binding. Callers get an instance through
 * inflate, which creates the layout, or through bind, which wraps an existing root. The short
 * overloads pass the default binding component on to the deprecated ones, which resolve the
 * concrete class from the layout id through ViewDataBinding.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of activity_hp: the container the four home tabs are added to and
 * the bottom navigation that switches them. There are no bindable variables.
 */
public abstract class ActivityHpBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  /**
   * Parameters are in alphabetical field order, so the navigation view comes first although it
   * takes the later slot in the layout.
   */
  protected ActivityHpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigationView, FrameLayout fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set app-wide, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding; with attachToRoot true the view is also added to
    // root.
    return ViewDataBinding.<ActivityHpBinding>inflateInternal(inflater, R.layout.activity_hp, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent, so the root's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityHpBinding>inflateInternal(inflater, R.layout.activity_hp, null, false, component);
  }

  public static ActivityHpBinding bind(@NonNull View view) {
    // For a root that was already inflated, for example through setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_hp layout.
    return (ActivityHpBinding)bind(component, view, R.layout.activity_hp);
  }
}
