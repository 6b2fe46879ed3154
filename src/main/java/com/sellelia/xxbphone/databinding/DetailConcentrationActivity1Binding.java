/*
 * Holds the twenty-five views of the detail_concentration_activity1 layout as final public fields.
 * These include two CircularProgressIndicator views, a LineChart, a SeekBar, and several text,
 * image and layout views. Callers get an instance from the inflate overloads, which build a new
 * tree from R.layout.detail_concentration_activity1, or from bind, which wraps a tree that is
 * already inflated. The overloads without a component supply DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones. DetailConcentrationActivity1BindingImpl does the view lookup
 * and calls the constructor with the views in its parameter order.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sellelia.xxbphone.R;

public abstract class DetailConcentrationActivity1Binding extends ViewDataBinding {
  /**
   * Filled from slot 15 of the mapped views, the view with id attCircularProgressBar.
   * relaxCircularProgressBar has the same type and comes from slot 18.
   */
  @NonNull
  public final CircularProgressIndicator attCircularProgressBar;

  @NonNull
  public final TextView attMsg;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView detailAttTextView;

  @NonNull
  public final TextView detailMedTextView;

  @NonNull
  public final ImageView detailRingView;

  /**
   * A LineChart from the MPAndroidChart library, taken from slot 22. The FrameLayout lineRoot
   * comes from slot 21.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final FrameLayout lineRoot;

  @NonNull
  public final TextView loadText;

  @NonNull
  public final LinearLayout loadView;

  @NonNull
  public final TextView medMsg;

  @NonNull
  public final TextView minuTime;

  @NonNull
  public final ImageView okdaiImg;

  @NonNull
  public final TextView overGame;

  /**
   * A plain SeekBar here, taken from slot 13. DetailConcentrationActivityBinding declares its
   * progressSeekbar as MySeekBar instead, so a variable typed for one cannot hold the other.
   */
  @NonNull
  public final SeekBar progressSeekbar;

  @NonNull
  public final CircularProgressIndicator relaxCircularProgressBar;

  @NonNull
  public final ImageView ringPowerImg;

  @NonNull
  public final LinearLayout ringRoot;

  @NonNull
  public final TextView ringpowerText;

  @NonNull
  public final TextView secondTime;

  @NonNull
  public final LinearLayout timeRoot;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toyImageView;

  /**
   * A FrameLayout in this binding, from slot 11. The field of the same name in
   * DetailConcentrationActivityBinding is a LinearLayout.
   */
  @NonNull
  public final FrameLayout toyPowerLinearLayout;

  @NonNull
  public final TextView toypowerText;

  /**
   * Parameters follow the field order, not the slot order. DetailConcentrationActivity1BindingImpl
   * must pass its casts in this exact sequence, so adding a view means changing both lists
   * together. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected DetailConcentrationActivity1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator attCircularProgressBar, TextView attMsg,
      ImageView backImg, TextView detailAttTextView, TextView detailMedTextView,
      ImageView detailRingView, LineChart lineChart, FrameLayout lineRoot, TextView loadText,
      LinearLayout loadView, TextView medMsg, TextView minuTime, ImageView okdaiImg,
      TextView overGame, SeekBar progressSeekbar,
      CircularProgressIndicator relaxCircularProgressBar, ImageView ringPowerImg,
      LinearLayout ringRoot, TextView ringpowerText, TextView secondTime, LinearLayout timeRoot,
      TextView titleTextView, ImageView toyImageView, FrameLayout toyPowerLinearLayout,
      TextView toypowerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attCircularProgressBar = attCircularProgressBar;
    this.attMsg = attMsg;
    this.backImg = backImg;
    this.detailAttTextView = detailAttTextView;
    this.detailMedTextView = detailMedTextView;
    this.detailRingView = detailRingView;
    this.lineChart = lineChart;
    this.lineRoot = lineRoot;
    this.loadText = loadText;
    this.loadView = loadView;
    this.medMsg = medMsg;
    this.minuTime = minuTime;
    this.okdaiImg = okdaiImg;
    this.overGame = overGame;
    this.progressSeekbar = progressSeekbar;
    this.relaxCircularProgressBar = relaxCircularProgressBar;
    this.ringPowerImg = ringPowerImg;
    this.ringRoot = ringRoot;
    this.ringpowerText = ringpowerText;
    this.secondTime = secondTime;
    this.timeRoot = timeRoot;
    this.titleTextView = titleTextView;
    this.toyImageView = toyImageView;
    this.toyPowerLinearLayout = toyPowerLinearLayout;
    this.toypowerText = toypowerText;
  }

  @NonNull
  public static DetailConcentrationActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailConcentrationActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the new tree is added to root. Otherwise a non-null root only lends
    // its layout parameters.
    return ViewDataBinding.<DetailConcentrationActivity1Binding>inflateInternal(inflater, R.layout.detail_concentration_activity1, root, attachToRoot, component);
  }

  @NonNull
  public static DetailConcentrationActivity1Binding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument, so it goes through the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailConcentrationActivity1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return ViewDataBinding.<DetailConcentrationActivity1Binding>inflateInternal(inflater, R.layout.detail_concentration_activity1, null, false, component);
  }

  public static DetailConcentrationActivity1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailConcentrationActivity1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id makes ViewDataBinding.bind create the binding for this layout, which
    // is what makes the cast hold.
    return (DetailConcentrationActivity1Binding)bind(component, view, R.layout.detail_concentration_activity1);
  }
}
