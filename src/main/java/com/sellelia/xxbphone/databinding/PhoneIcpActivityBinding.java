/*
 * Holds the four views of the phone_icp_activity layout as public final fields: a back ImageView,
 * a loading TextView and LinearLayout, and a ProgressWebView from the app's own view package.
 * There are no bindable variables. Factories without a component use DataBindingUtil's default and
 * delegate to the overloads that call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.phone_icp_activity. Finding the views is left to a subclass, since the constructor only
 * stores what it receives.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.view.ProgressWebView;

public abstract class PhoneIcpActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final ProgressWebView webview;

  /**
   * Only keeps the references it is given, because this layout declares no variables.
   */
  protected PhoneIcpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, TextView loadText, LinearLayout loadView, ProgressWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.loadText = loadText;
    this.loadView = loadView;
    this.webview = webview;
  }

  @NonNull
  public static PhoneIcpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneIcpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root gets layout params from root but is left for the caller to
    // add.
    return ViewDataBinding.<PhoneIcpActivityBinding>inflateInternal(inflater, R.layout.phone_icp_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneIcpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneIcpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so adding getRoot() to a container is up to the
    // caller.
    return ViewDataBinding.<PhoneIcpActivityBinding>inflateInternal(inflater, R.layout.phone_icp_activity, null, false, component);
  }

  public static PhoneIcpActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneIcpActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind's result is cast to this class. The view passed in is expected to come from
    // phone_icp_activity.
    return (PhoneIcpActivityBinding)bind(component, view, R.layout.phone_icp_activity);
  }
}
