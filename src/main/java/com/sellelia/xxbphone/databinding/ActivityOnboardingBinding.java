/*
 * Creates the onboarding layout's binding or attaches it to an existing tree. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_onboarding, and both
 * bind overloads end in ViewDataBinding.bind with the same id. The overloads without a component
 * pass DataBindingUtil's default one. The protected constructor receives views already found in
 * the tree and stores each in a final field.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of activity_onboarding: the guide pages, their dots and the skip and
 * final buttons. There are no bindable variables.
 */
public abstract class ActivityOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button finalButton;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final ViewPager slideViewPager;

  /**
   * The views arrive already cast by the subclass, and none may be null, as the field annotations
   * state.
   */
  protected ActivityOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button finalButton, LinearLayout indicatorLayout, Button skipButton,
      ViewPager slideViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.finalButton = finalButton;
    this.indicatorLayout = indicatorLayout;
    this.skipButton = skipButton;
    this.slideViewPager = slideViewPager;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new tree is added to root; otherwise root only supplies layout
   * parameters for the tree's top view.
   */
  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's XML layout parameters are not applied.
    return ViewDataBinding.<ActivityOnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  /**
   * Wraps an existing tree rather than inflating a new one, using the default component.
   */
  public static ActivityOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_onboarding layout.
    return (ActivityOnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
