/*
 * Gives typed entry points for the model_activity_scanner layout. The inflate overloads build a
 * new view tree through ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * already inflated from that layout. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent(), which may be null, to its deprecated twin, so both routes
 * meet in one call. ModelActivityScannerBindingImpl extends this class.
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
 * Binding of model_activity_scanner. The code reads none of its views and there are no bindable variables.
 */
public abstract class ModelActivityScannerBinding extends ViewDataBinding {
  protected ModelActivityScannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The count is the number of observed local fields, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ModelActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ModelActivityScannerBinding>inflateInternal(inflater, R.layout.model_activity_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static ModelActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModelActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is unattached and gets no parent layout
    // parameters.
    return ViewDataBinding.<ModelActivityScannerBinding>inflateInternal(inflater, R.layout.model_activity_scanner, null, false, component);
  }

  public static ModelActivityScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModelActivityScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding built for view, and this cast fails if that binding is not
    // a ModelActivityScannerBinding.
    return (ModelActivityScannerBinding)bind(component, view, R.layout.model_activity_scanner);
  }
}
