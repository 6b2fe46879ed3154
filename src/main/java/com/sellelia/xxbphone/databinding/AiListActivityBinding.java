/*
 * Creates the binding for R.layout.ai_list_activity or attaches it to an existing tree. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that id, and both bind overloads
 * end in ViewDataBinding.bind. The overloads without a component pass DataBindingUtil's default.
 * The protected constructor stores the RecyclerView and TextView found by a subclass in final
 * fields.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of ai_list_activity, the AI chat history list. There are no
 * bindable variables.
 */
public abstract class AiListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recylerview;

  @NonNull
  public final TextView toNewchat;

  /**
   * The views arrive already cast by the subclass, in alphabetical field order.
   */
  protected AiListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recylerview, TextView toNewchat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recylerview = recylerview;
    this.toNewchat = toNewchat;
  }

  @NonNull
  public static AiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies the top
    // view's layout parameters.
    return ViewDataBinding.<AiListActivityBinding>inflateInternal(inflater, R.layout.ai_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AiListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the top view's XML layout parameters are not applied.
    return ViewDataBinding.<AiListActivityBinding>inflateInternal(inflater, R.layout.ai_list_activity, null, false, component);
  }

  public static AiListActivityBinding bind(@NonNull View view) {
    // Wraps an existing tree instead of inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component; the one-argument bind passes the default.
   */
  @Deprecated
  public static AiListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated ai_list_activity layout.
    return (AiListActivityBinding)bind(component, view, R.layout.ai_list_activity);
  }
}
