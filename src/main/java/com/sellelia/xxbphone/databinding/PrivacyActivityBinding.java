/*
 * Holds typed references to the back ImageView, the PDFView and the title TextView of
 * privacy_activity, each final and set in the constructor. The inflate overloads create the tree
 * through inflateInternal, and the bind overloads wrap an already inflated view. Overloads without
 * a component hand DataBindingUtil.getDefaultComponent() to the deprecated versions.
 * PrivacyActivityBindingImpl extends this class and supplies the three views.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of privacy_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class PrivacyActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArrowImageView;

  @NonNull
  public final PDFView loadPdfView;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in the order backArrowImageView, loadPdfView, title, which the subclass must
   * match.
   */
  protected PrivacyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrowImageView, PDFView loadPdfView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.loadPdfView = loadPdfView;
    this.title = title;
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyActivityBinding>inflateInternal(inflater, R.layout.privacy_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root is returned unattached.
    return ViewDataBinding.<PrivacyActivityBinding>inflateInternal(inflater, R.layout.privacy_activity, null, false, component);
  }

  public static PrivacyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding built for view is not a PrivacyActivityBinding.
    return (PrivacyActivityBinding)bind(component, view, R.layout.privacy_activity);
  }
}
