/*
 * Holds typed references to five views of ok_updatephone_activity: a back ImageView, two EditText
 * fields, a TextView and a Button, all final and set once in the constructor. Inflate overloads
 * build the tree through inflateInternal, and bind overloads wrap an existing view. Those without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated forms.
 * OkUpdatephoneActivityBindingImpl extends this class and fills the fields from its mapped slots.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of ok_updatephone_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class OkUpdatephoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final EditText deleteCodeEdit;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final EditText newPhone;

  @NonNull
  public final Button okButton;

  /**
   * Both deleteCodeEdit and newPhone are EditText, so swapping them in a call still compiles;
   * callers must keep this parameter order.
   */
  protected OkUpdatephoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, EditText deleteCodeEdit, TextView getCode, EditText newPhone,
      Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.deleteCodeEdit = deleteCodeEdit;
    this.getCode = getCode;
    this.newPhone = newPhone;
    this.okButton = okButton;
  }

  @NonNull
  public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the tree to root, and false returns it detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OkUpdatephoneActivityBinding>inflateInternal(inflater, R.layout.ok_updatephone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OkUpdatephoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root is unattached.
    return ViewDataBinding.<OkUpdatephoneActivityBinding>inflateInternal(inflater, R.layout.ok_updatephone_activity, null, false, component);
  }

  public static OkUpdatephoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkUpdatephoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding created for view is of another type.
    return (OkUpdatephoneActivityBinding)bind(component, view, R.layout.ok_updatephone_activity);
  }
}
