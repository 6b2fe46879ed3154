/*
 * Typed entry point for set_activity. The constructor receives thirteen views already located and
 * cast by SetActivityBindingImpl and stores each in a final field. The static inflate and bind
 * overloads create a binding for that layout or attach one to an existing view. Every inflate path
 * ends in inflateInternal with R.layout.set_activity, and every bind path ends in
 * ViewDataBinding.bind, with the shorter forms supplying DataBindingUtil.getDefaultComponent().
 * The fields are assigned once, so they keep referring to the views of the tree the binding was
 * made for.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of set_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class SetActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout editPhone;

  /**
   * Declared as plain View, so callers get no widget-specific methods through it. The same holds
   * for viewCicre.
   */
  @NonNull
  public final View fireCicre;

  @NonNull
  public final RelativeLayout firmwareRoot;

  @NonNull
  public final RelativeLayout icpUrl;

  /**
   * Typed as android.widget.Switch, so the element with id led_switch must be a Switch or a
   * subclass. Otherwise the cast in SetActivityBindingImpl throws.
   */
  @NonNull
  public final Switch ledSwitch;

  @NonNull
  public final TextView outLogin;

  @NonNull
  public final RelativeLayout serviceRoot;

  @NonNull
  public final RelativeLayout updateRoot;

  @NonNull
  public final RelativeLayout userDelete;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View viewCicre;

  @NonNull
  public final TextView year;

  /**
   * The view parameters are in field-name order. The implementation picks each from its own slot
   * in the bindings array to match this order, not the slot order.
   */
  protected SetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, RelativeLayout editPhone, View fireCicre,
      RelativeLayout firmwareRoot, RelativeLayout icpUrl, Switch ledSwitch, TextView outLogin,
      RelativeLayout serviceRoot, RelativeLayout updateRoot, RelativeLayout userDelete,
      TextView versionText, View viewCicre, TextView year) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.editPhone = editPhone;
    this.fireCicre = fireCicre;
    this.firmwareRoot = firmwareRoot;
    this.icpUrl = icpUrl;
    this.ledSwitch = ledSwitch;
    this.outLogin = outLogin;
    this.serviceRoot = serviceRoot;
    this.updateRoot = updateRoot;
    this.userDelete = userDelete;
    this.versionText = versionText;
    this.viewCicre = viewCicre;
    this.year = year;
  }

  @NonNull
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root serves as the parent only when attachToRoot is true and
    // otherwise just supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetActivityBinding>inflateInternal(inflater, R.layout.set_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the four-argument form below receives a null parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SetActivityBinding>inflateInternal(inflater, R.layout.set_activity, null, false, component);
  }

  public static SetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from set_activity.
    return (SetActivityBinding)bind(component, view, R.layout.set_activity);
  }
}
