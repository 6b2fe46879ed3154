/*
 * Exposes the three views of the deep_seek_activity layout as final public fields and provides
 * static ways to get a binding for that layout. The inflate overloads build a new view tree from
 * R.layout.deep_seek_activity through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a tree that already exists. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones.
 * DeepSeekActivityBindingImpl creates the instances: it finds the views and passes them to the
 * constructor.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public abstract class DeepSeekActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final Button request;

  @NonNull
  public final TextView responseText;

  /**
   * Stores views that the subclass has already located. The fields are final, so each reference
   * stays fixed for the life of the binding.
   */
  protected DeepSeekActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, Button request, TextView responseText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.request = request;
    this.responseText = responseText;
  }

  @NonNull
  public static DeepSeekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeepSeekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given but attachToRoot is false, root only supplies layout parameters and the
    // new tree is not added to it.
    return ViewDataBinding.<DeepSeekActivityBinding>inflateInternal(inflater, R.layout.deep_seek_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeepSeekActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeepSeekActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The returned root view has no parent, so the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<DeepSeekActivityBinding>inflateInternal(inflater, R.layout.deep_seek_activity, null, false, component);
  }

  public static DeepSeekActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeepSeekActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to create, and that is what
    // makes the cast to DeepSeekActivityBinding hold.
    return (DeepSeekActivityBinding)bind(component, view, R.layout.deep_seek_activity);
  }
}
