/*
 * Abstract data-binding holder for activity_enter that exposes eight of the layout's views as
 * public final fields, each set once by the constructor from the concrete binding. Callers get an
 * instance through inflate, which creates the layout, or through bind, which wraps an existing
 * root. The short overloads pass the default binding component on to the deprecated ones, which
 * resolve the concrete class through ViewDataBinding.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of activity_enter, the phone-and-code login screen. There are no
 * bindable variables.
 */
public abstract class ActivityEnterBinding extends ViewDataBinding {
  @NonNull
  public final TextView getCodeLoginTextView;

  @NonNull
  public final TextView guizePrivacy;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final TextView loginPrinciple;

  @NonNull
  public final TextView loginPrivacy;

  @NonNull
  public final CheckBox loginTermsCheckbox;

  /**
   * Parameters run in alphabetical order of field name, not layout order, and the concrete binding
   * must pass its slots in this same order.
   */
  protected ActivityEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getCodeLoginTextView, TextView guizePrivacy, Button loginButton, EditText loginCode,
      EditText loginPhone, TextView loginPrinciple, TextView loginPrivacy,
      CheckBox loginTermsCheckbox) {
    // The superclass keeps the root and local field count before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.getCodeLoginTextView = getCodeLoginTextView;
    this.guizePrivacy = guizePrivacy;
    this.loginButton = loginButton;
    this.loginCode = loginCode;
    this.loginPhone = loginPhone;
    this.loginPrinciple = loginPrinciple;
    this.loginPrivacy = loginPrivacy;
    this.loginTermsCheckbox = loginTermsCheckbox;
  }

  @NonNull
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the concrete binding; with attachToRoot true the view is also added to
    // root.
    return ViewDataBinding.<ActivityEnterBinding>inflateInternal(inflater, R.layout.activity_enter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view without a parent, so the root's layout parameters are not resolved against
    // one.
    return ViewDataBinding.<ActivityEnterBinding>inflateInternal(inflater, R.layout.activity_enter, null, false, component);
  }

  public static ActivityEnterBinding bind(@NonNull View view) {
    // Uses the component set app-wide, or null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEnterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_enter layout.
    return (ActivityEnterBinding)bind(component, view, R.layout.activity_enter);
  }
}
