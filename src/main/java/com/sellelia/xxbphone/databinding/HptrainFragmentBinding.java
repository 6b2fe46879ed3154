/*
 * Holds typed references to four views of hptrain_fragment (three RecyclerViews and a
 * LinearLayout) and supplies the inflate and bind entry points. Overloads without a component
 * supply DataBindingUtil's default component and forward to the deprecated overloads that take
 * one. The final fields are assigned once, by the constructor a subclass calls with the views it
 * found.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the four views of hptrain_fragment. There are no bindable variables, and each
 * field is non-null, so the layout must keep these ids.
 */
public abstract class HptrainFragmentBinding extends ViewDataBinding {
  /**
   * The view with this id must remain a RecyclerView, or the subclass cast fails when the binding
   * is built.
   */
  @NonNull
  public final RecyclerView deviceRecyclerview;

  @NonNull
  public final RecyclerView easyRecyclerview;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final RecyclerView medRecyclerview;

  /**
   * Parameters come in alphabetical field order. The subclass passes slots 1, 2, 4 and 3, so
   * loadView, held in slot 4, is the third argument.
   */
  protected HptrainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deviceRecyclerview, RecyclerView easyRecyclerview, LinearLayout loadView,
      RecyclerView medRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceRecyclerview = deviceRecyclerview;
    this.easyRecyclerview = easyRecyclerview;
    this.loadView = loadView;
    this.medRecyclerview = medRecyclerview;
  }

  @NonNull
  public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.hptrain_fragment under root, attaches it only if
    // attachToRoot is true, and returns its binding.
    return ViewDataBinding.<HptrainFragmentBinding>inflateInternal(inflater, R.layout.hptrain_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HptrainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the root view itself.
    return ViewDataBinding.<HptrainFragmentBinding>inflateInternal(inflater, R.layout.hptrain_fragment, null, false, component);
  }

  public static HptrainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HptrainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the result to
    // this type.
    return (HptrainFragmentBinding)bind(component, view, R.layout.hptrain_fragment);
  }
}
