/*
 * Holds the five views of the firmware-ready screen as final public fields and offers static
 * factories that inflate that layout or attach to an inflated view. Overloads without a component
 * read DataBindingUtil's default component and forward to deprecated overloads. Those pass
 * R.layout.firmware_ready_activity to ViewDataBinding, so the library returns the concrete
 * subclass, whose constructor fills the fields.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the five views of firmware_ready_activity. There are no bindable variables, and
 * each field is non-null, so the layout must keep these ids.
 */
public abstract class FirmwareReadyActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView startUpgrade;

  @NonNull
  public final TextView titleTextView;

  protected FirmwareReadyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView content, TextView progressText, TextView startUpgrade,
      TextView titleTextView) {
    // The parent is set up first, then each field takes its argument as given, with no null or
    // type check, so callers must pass views in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.content = content;
    this.progressText = progressText;
    this.startUpgrade = startUpgrade;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout params.
    return ViewDataBinding.<FirmwareReadyActivityBinding>inflateInternal(inflater, R.layout.firmware_ready_activity, root, attachToRoot, component);
  }

  @NonNull
  public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FirmwareReadyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view is not attached and its root layout_ attributes are not
    // resolved.
    return ViewDataBinding.<FirmwareReadyActivityBinding>inflateInternal(inflater, R.layout.firmware_ready_activity, null, false, component);
  }

  /**
   * Shorthand for the deprecated overload with the default component.
   */
  public static FirmwareReadyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FirmwareReadyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated firmware_ready_activity layout.
    return (FirmwareReadyActivityBinding)bind(component, view, R.layout.firmware_ready_activity);
  }
}
