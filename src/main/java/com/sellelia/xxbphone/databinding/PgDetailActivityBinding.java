/*
 * Holds the six views of the pg_detail_activity layout as public final fields and offers static
 * factories that inflate that layout or wrap an existing view tree. The class has no bindable
 * variables. The inflate overloads that take no component supply DataBindingUtil's default one and
 * pass through to the overloads that call ViewDataBinding.inflateInternal with
 * R.layout.pg_detail_activity. The bind pair does the same through ViewDataBinding.bind. Finding
 * the views is left to a subclass, because the constructor only stores what it receives.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

public abstract class PgDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final TextView questionImg;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView toPg;

  /**
   * Only stores the view references. With no variables declared, nothing else needs setting up.
   */
  protected PgDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, RelativeLayout backRoot, TextView questionImg, RecyclerView recyclerview,
      TextView titleTextView, TextView toPg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.backRoot = backRoot;
    this.questionImg = questionImg;
    this.recyclerview = recyclerview;
    this.titleTextView = titleTextView;
    this.toPg = toPg;
  }

  @NonNull
  public static PgDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root receives layout params from root but is left for the
    // caller to add.
    return ViewDataBinding.<PgDetailActivityBinding>inflateInternal(inflater, R.layout.pg_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PgDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must put getRoot() into a container.
    return ViewDataBinding.<PgDetailActivityBinding>inflateInternal(inflater, R.layout.pg_detail_activity, null, false, component);
  }

  public static PgDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type. The view
    // passed in is expected to come from pg_detail_activity.
    return (PgDetailActivityBinding)bind(component, view, R.layout.pg_detail_activity);
  }
}
