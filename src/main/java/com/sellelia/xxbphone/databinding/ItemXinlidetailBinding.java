/*
 * Gives typed entry points for the item_xinlidetail layout. The inflate overloads create its views
 * along with a binding, and bind attaches a binding to an existing view. Each overload without a
 * component fills in DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one.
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
 * Binding of item_xinlidetail. The code reads none of its views and there are no bindable variables.
 */
public abstract class ItemXinlidetailBinding extends ViewDataBinding {
  /**
   * The subclass provides the local field count; this class adds no fields.
   */
  protected ItemXinlidetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_xinlidetail under root, attaches it only when
    // attachToRoot is true, and returns the binding made for it.
    return ViewDataBinding.<ItemXinlidetailBinding>inflateInternal(inflater, R.layout.item_xinlidetail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemXinlidetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root view itself.
    return ViewDataBinding.<ItemXinlidetailBinding>inflateInternal(inflater, R.layout.item_xinlidetail, null, false, component);
  }

  public static ItemXinlidetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemXinlidetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the result to
    // this type.
    return (ItemXinlidetailBinding)bind(component, view, R.layout.item_xinlidetail);
  }
}
