/*
 * Declares the typed view holder for the activity_add_baby layout, in which each public final
 * field is a view from that layout, set once by the constructor. The static inflate and bind
 * methods all reach ViewDataBinding's internal inflate or bind with the layout id. Where the
 * caller gives no component, they use DataBindingUtil's default one. The object returned is the
 * generated subclass, which does the view lookup.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

public abstract class ActivityAddBabyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addBaby;

  @NonNull
  public final LinearLayout addBabyRoot;

  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final TextView startTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Arguments arrive in alphabetical field order, which the subclass must match when it passes the
   * looked-up views; the field count is the number of observed fields and goes straight to the
   * base class.
   */
  protected ActivityAddBabyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addBaby, LinearLayout addBabyRoot, ImageView backArrowImageView,
      RelativeLayout backRoot, TextView loadText, LinearLayout loadView, RecyclerView recyView,
      TextView startTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBaby = addBaby;
    this.addBabyRoot = addBabyRoot;
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.loadText = loadText;
    this.loadView = loadView;
    this.recyView = recyView;
    this.startTextView = startTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBabyBinding>inflateInternal(inflater, R.layout.activity_add_baby, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAddBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a binding whose root view is not
    // attached to any parent.
    return ViewDataBinding.<ActivityAddBabyBinding>inflateInternal(inflater, R.layout.activity_add_baby, null, false, component);
  }

  public static ActivityAddBabyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBabyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_add_baby; DataBindingUtil returns
    // the binding already set on the view, or creates one.
    return (ActivityAddBabyBinding)bind(component, view, R.layout.activity_add_baby);
  }
}
