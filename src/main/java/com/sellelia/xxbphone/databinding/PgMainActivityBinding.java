/*
 * Holds the five views of the pg_main_activity layout as public final fields and offers static
 * factories that inflate that layout or wrap an existing view tree. There are no bindable
 * variables. The factories without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.pg_main_activity. The constructor only stores the views; a subclass finds them first.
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

import com.sellelia.xxbphone.R;

public abstract class PgMainActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView toPg;

  /**
   * Only stores the view references, because this layout declares no variables.
   */
  protected PgMainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, RelativeLayout backRoot, ImageView image, TextView titleTextView,
      TextView toPg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.backRoot = backRoot;
    this.image = image;
    this.titleTextView = titleTextView;
    this.toPg = toPg;
  }

  @NonNull
  public static PgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root gets layout params from root but is not added to it.
    return ViewDataBinding.<PgMainActivityBinding>inflateInternal(inflater, R.layout.pg_main_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PgMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PgMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so adding getRoot() to a container is up to the
    // caller.
    return ViewDataBinding.<PgMainActivityBinding>inflateInternal(inflater, R.layout.pg_main_activity, null, false, component);
  }

  public static PgMainActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PgMainActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast to this class. The view is expected to come from
    // pg_main_activity.
    return (PgMainActivityBinding)bind(component, view, R.layout.pg_main_activity);
  }
}
