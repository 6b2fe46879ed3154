/*
 * Holds the thirteen views of home_fragment as final public fields and offers static factories
 * that inflate the layout or attach to an inflated view. Overloads without a component read
 * DataBindingUtil's default component and forward to deprecated overloads. Those give
 * R.layout.home_fragment to ViewDataBinding so the library builds the matching concrete subclass.
 * Each field is marked non-null, so the layout must keep all thirteen ids with these view types.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of home_fragment: the baby header, the AI entry, the middle and high
 * school course lists and the permission hint. There are no bindable variables.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aiRoot;

  /**
   * A separate RecyclerView from gaozhongRecyclerview; each keeps its own adapter and scroll
   * state.
   */
  @NonNull
  public final RecyclerView chuzhongRecyclerview;

  @NonNull
  public final RecyclerView gaozhongRecyclerview;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final LinearLayout jumpBabyRoot;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final LinearLayout permissRoot;

  @NonNull
  public final TextView permissionDetail;

  @NonNull
  public final TextView permisstionTitle;

  /**
   * Held apart from radioGroup; whether the buttons belong to it is set by the layout, not by this
   * class.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioGroup radioGroup;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aiRoot, RecyclerView chuzhongRecyclerview, RecyclerView gaozhongRecyclerview,
      ImageView headView, LinearLayout jumpBabyRoot, LinearLayout loadView, TextView nameTextView,
      LinearLayout permissRoot, TextView permissionDetail, TextView permisstionTitle,
      RadioButton radio0, RadioButton radio1, RadioGroup radioGroup) {
    // Fields take their arguments as passed, in parameter order, after the parent is set up.
    // Several share a type, such as the two RecyclerViews or the four LinearLayouts, so a swapped
    // argument would compile and fill the wrong field.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiRoot = aiRoot;
    this.chuzhongRecyclerview = chuzhongRecyclerview;
    this.gaozhongRecyclerview = gaozhongRecyclerview;
    this.headView = headView;
    this.jumpBabyRoot = jumpBabyRoot;
    this.loadView = loadView;
    this.nameTextView = nameTextView;
    this.permissRoot = permissRoot;
    this.permissionDetail = permissionDetail;
    this.permisstionTitle = permisstionTitle;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false returns it unattached, using root only for
    // layout params.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are not resolved.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  public static HomeFragmentBinding bind(@NonNull View view) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last set, or null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated home_fragment layout.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
