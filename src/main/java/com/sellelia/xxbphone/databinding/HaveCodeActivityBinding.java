/*
 * Holds the back image and the code RecyclerView of have_code_activity as final public fields and
 * offers static factories that inflate the layout or attach to an inflated copy. Overloads without
 * a component take DataBindingUtil's default component and forward to deprecated overloads. Those
 * pass the layout id to ViewDataBinding so the library returns the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of have_code_activity, the activated course grid. There are no
 * bindable variables.
 */
public abstract class HaveCodeActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  /**
   * Typed as the androidx RecyclerView, so the layout must use that class for this id.
   */
  @NonNull
  public final RecyclerView codeRecyclerview;

  protected HaveCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, RecyclerView codeRecyclerview) {
    // Both fields take their arguments as passed, after the parent is set up; no check is made.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.codeRecyclerview = codeRecyclerview;
  }

  @NonNull
  public static HaveCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HaveCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout params.
    return ViewDataBinding.<HaveCodeActivityBinding>inflateInternal(inflater, R.layout.have_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static HaveCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HaveCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the new root's layout_ attributes stay unresolved.
    return ViewDataBinding.<HaveCodeActivityBinding>inflateInternal(inflater, R.layout.have_code_activity, null, false, component);
  }

  public static HaveCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HaveCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated have_code_activity layout.
    return (HaveCodeActivityBinding)bind(component, view, R.layout.have_code_activity);
  }
}
