/*
 * Creates the binding for R.layout.all_question_activity or attaches it to an existing tree. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that id, and both bind overloads
 * end in ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default.
 * The protected constructor keeps the three views found by a subclass in final fields.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of all_question_activity: the help tabs and their pages. There are
 * no bindable variables.
 */
public abstract class AllQuestionActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters come in alphabetical field order, which a subclass's casts must follow.
   */
  protected AllQuestionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TabLayout tabLayout, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies the top
    // view's layout parameters.
    return ViewDataBinding.<AllQuestionActivityBinding>inflateInternal(inflater, R.layout.all_question_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's XML layout parameters are not applied.
    return ViewDataBinding.<AllQuestionActivityBinding>inflateInternal(inflater, R.layout.all_question_activity, null, false, component);
  }

  public static AllQuestionActivityBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the one-argument bind passes the default.
   */
  @Deprecated
  public static AllQuestionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated all_question_activity layout.
    return (AllQuestionActivityBinding)bind(component, view, R.layout.all_question_activity);
  }
}
