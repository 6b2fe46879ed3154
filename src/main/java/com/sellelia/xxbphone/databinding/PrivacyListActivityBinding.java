/*
 * Exposes the four views of privacy_list_activity as typed final fields and offers static
 * factories that either inflate that layout or wrap a root that is already inflated. Each overload
 * without a component forwards to its deprecated twin with DataBindingUtil's default component.
 * Those twins end in the base class's inflateInternal or bind, always with
 * R.layout.privacy_list_activity. The class is abstract: its implementation finds the views and
 * fills the fields once, in its constructor.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of privacy_list_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class PrivacyListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final TextView privacy1;

  @NonNull
  public final TextView privacy2;

  @NonNull
  public final TextView privacy3;

  /**
   * _localFieldCount is the number of observable slots the base class keeps; the implementation
   * passes zero because the layout observes nothing.
   */
  protected PrivacyListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, TextView privacy1, TextView privacy2, TextView privacy3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.privacy1 = privacy1;
    this.privacy2 = privacy2;
    this.privacy3 = privacy3;
  }

  @NonNull
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyListActivityBinding>inflateInternal(inflater, R.layout.privacy_list_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere until the caller adds it.
   */
  @NonNull
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PrivacyListActivityBinding>inflateInternal(inflater, R.layout.privacy_list_activity, null, false, component);
  }

  /**
   * The binding class is chosen by matching the root's tag to this layout, so a view inflated from
   * another layout is rejected rather than cast. A root whose tag was already cleared by an
   * earlier binding is rejected too.
   */
  public static PrivacyListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacyListActivityBinding)bind(component, view, R.layout.privacy_list_activity);
  }
}
