/*
 * Exposes five views of the editphone_activity layout as final fields: backArrowImageView,
 * deleteCodeEdit, getCode, okButton and phoneText. The protected constructor receives these views
 * already looked up and stores each one once. The inflate overloads create a binding by inflating
 * the layout, and the bind overloads attach one to an existing root view. Overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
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
 * Typed holder for the views of editphone_activity, where the old phone number is verified by a
 * code. There are no bindable variables.
 */
public abstract class EditphoneActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final EditText deleteCodeEdit;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView phoneText;

  /**
   * Views arrive in the order backArrowImageView, deleteCodeEdit, getCode, okButton, phoneText;
   * swapping the two TextView arguments getCode and phoneText would still compile but would expose
   * the wrong views.
   */
  protected EditphoneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, EditText deleteCodeEdit, TextView getCode, Button okButton,
      TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.deleteCodeEdit = deleteCodeEdit;
    this.getCode = getCode;
    this.okButton = okButton;
    this.phoneText = phoneText;
  }

  @NonNull
  public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree joins root; when false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditphoneActivityBinding>inflateInternal(inflater, R.layout.editphone_activity, root, attachToRoot, component);
  }

  @NonNull
  public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditphoneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout parameters on the layout's root element are not applied.
    return ViewDataBinding.<EditphoneActivityBinding>inflateInternal(inflater, R.layout.editphone_activity, null, false, component);
  }

  public static EditphoneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditphoneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated editphone_activity layout.
    return (EditphoneActivityBinding)bind(component, view, R.layout.editphone_activity);
  }
}
