/*
 * Exposes the button, text field, linear layout and RecyclerView of mydeepseek_activity as final
 * fields set once in the constructor. The inflate overloads create the tree through
 * inflateInternal, and the bind overloads wrap an existing one. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * MydeepseekActivityBindingImpl extends this class and supplies the views from its mapped array.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of mydeepseek_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class MydeepseekActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout newPage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views arrive already found and cast by the subclass, in the order btnSend, etMessage,
   * newPage, recyclerView, and are stored without any check.
   */
  protected MydeepseekActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, EditText etMessage, LinearLayout newPage, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.newPage = newPage;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static MydeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree joins root; otherwise it is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MydeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MydeepseekActivityBinding>inflateInternal(inflater, R.layout.mydeepseek_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MydeepseekActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MydeepseekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout parameters.
    return ViewDataBinding.<MydeepseekActivityBinding>inflateInternal(inflater, R.layout.mydeepseek_activity, null, false, component);
  }

  public static MydeepseekActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MydeepseekActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the binding built for view is not this type.
    return (MydeepseekActivityBinding)bind(component, view, R.layout.mydeepseek_activity);
  }
}
