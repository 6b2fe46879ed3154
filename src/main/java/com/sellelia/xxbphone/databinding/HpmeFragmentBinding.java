/*
 * Holds typed references to nine views of hpme_fragment and supplies the ways to get a binding.
 * The inflate overloads create the views and the binding, while bind wraps views that are already
 * inflated. Each overload without a component supplies DataBindingUtil's default component and
 * forwards to the deprecated overload that takes one. The fields are final and set once, by the
 * constructor a subclass calls with the views it found.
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

/**
 * Typed holder for the nine views of hpme_fragment. There are no bindable variables, and each
 * field is non-null, so the layout must keep these ids.
 */
public abstract class HpmeFragmentBinding extends ViewDataBinding {
  /**
   * Typed as RelativeLayout, so the view with this id must stay one or the cast in
   * HpmeFragmentBindingImpl fails.
   */
  @NonNull
  public final RelativeLayout activeCodeRoot;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final RelativeLayout medRecordRoot;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RelativeLayout opinionRoot;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final RelativeLayout questionRoot;

  @NonNull
  public final RelativeLayout recordRoot;

  @NonNull
  public final RelativeLayout setRoot;

  /**
   * Parameters follow alphabetical field order, not layout order, so callers must match them by
   * position. For example, activeCodeRoot comes first although HpmeFragmentBindingImpl holds it in
   * slot 4.
   */
  protected HpmeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activeCodeRoot, ImageView headView, RelativeLayout medRecordRoot,
      TextView nameTextView, RelativeLayout opinionRoot, TextView phoneTextView,
      RelativeLayout questionRoot, RelativeLayout recordRoot, RelativeLayout setRoot) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeCodeRoot = activeCodeRoot;
    this.headView = headView;
    this.medRecordRoot = medRecordRoot;
    this.nameTextView = nameTextView;
    this.opinionRoot = opinionRoot;
    this.phoneTextView = phoneTextView;
    this.questionRoot = questionRoot;
    this.recordRoot = recordRoot;
    this.setRoot = setRoot;
  }

  @NonNull
  public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.hpme_fragment under root, attaches it only if attachToRoot
    // is true, and returns the binding for it.
    return ViewDataBinding.<HpmeFragmentBinding>inflateInternal(inflater, R.layout.hpme_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HpmeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<HpmeFragmentBinding>inflateInternal(inflater, R.layout.hpme_fragment, null, false, component);
  }

  public static HpmeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HpmeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the base class for the binding of view under this layout id and casts the result to
    // this type.
    return (HpmeFragmentBinding)bind(component, view, R.layout.hpme_fragment);
  }
}
