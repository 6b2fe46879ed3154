/*
 * Holds the twenty-seven views of the detail_concentration_activity layout as final public fields.
 * These include two MySeekBar views from the app's view package, a LineChart, two
 * CircularProgressIndicator views, and several text, image and layout views. Static inflate
 * overloads create a new tree from R.layout.detail_concentration_activity, and bind wraps a tree
 * that is already inflated. The plain overloads add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads that take a component.
 * DetailConcentrationActivityBindingImpl locates the views and calls the constructor, which only
 * stores them.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.view.MySeekBar;

public abstract class DetailConcentrationActivityBinding extends ViewDataBinding {
  /**
   * Comes from slot 18 of the mapped views. Its counterpart relaxCircularProgressBar comes from
   * slot 21.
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
   * A FrameLayout taken from slot 24. The chart field in this binding is named mxMedLineChart
   * rather than lineChart.
   */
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

  /**
   * MPAndroidChart LineChart from slot 25. Code that handles both detail bindings has to use this
   * name here and lineChart in DetailConcentrationActivity1Binding.
   */
  @NonNull
  public final LineChart mxMedLineChart;

  @NonNull
  public final TextView okdaiText;

  @NonNull
  public final TextView overGame;

  /**
   * A MySeekBar, not a plain SeekBar, taken from slot 11. toySeekbar is the second MySeekBar and
   * comes from slot 16.
   */
  @NonNull
  public final MySeekBar progressSeekbar;

  @NonNull
  public final CircularProgressIndicator relaxCircularProgressBar;

  @NonNull
  public final TextView ringpowerText;

  /**
   * root3 and root4 are both FrameLayout views, from slots 10 and 15.
   */
  @NonNull
  public final FrameLayout root3;

  @NonNull
  public final FrameLayout root4;

  @NonNull
  public final TextView secondTime;

  @NonNull
  public final TextView timeDivi;

  @NonNull
  public final ImageView timeImg;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView toyImageView;

  /**
   * A LinearLayout here from slot 13, but a FrameLayout in DetailConcentrationActivity1Binding, so
   * a variable typed for one cannot hold the other.
   */
  @NonNull
  public final LinearLayout toyPowerLinearLayout;

  @NonNull
  public final MySeekBar toySeekbar;

  @NonNull
  public final TextView toypowerText;

  /**
   * The parameter list matches the field order. DetailConcentrationActivityBindingImpl passes its
   * casts in exactly this sequence, so the two must change together whenever a view is added or
   * removed. _localFieldCount goes straight to ViewDataBinding.
   */
  protected DetailConcentrationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator attCircularProgressBar, TextView attMsg,
      ImageView backImg, TextView detailAttTextView, TextView detailMedTextView,
      ImageView detailRingView, FrameLayout lineRoot, TextView loadText, LinearLayout loadView,
      TextView medMsg, TextView minuTime, LineChart mxMedLineChart, TextView okdaiText,
      TextView overGame, MySeekBar progressSeekbar,
      CircularProgressIndicator relaxCircularProgressBar, TextView ringpowerText,
      FrameLayout root3, FrameLayout root4, TextView secondTime, TextView timeDivi,
      ImageView timeImg, TextView timeText, ImageView toyImageView,
      LinearLayout toyPowerLinearLayout, MySeekBar toySeekbar, TextView toypowerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attCircularProgressBar = attCircularProgressBar;
    this.attMsg = attMsg;
    this.backImg = backImg;
    this.detailAttTextView = detailAttTextView;
    this.detailMedTextView = detailMedTextView;
    this.detailRingView = detailRingView;
    this.lineRoot = lineRoot;
    this.loadText = loadText;
    this.loadView = loadView;
    this.medMsg = medMsg;
    this.minuTime = minuTime;
    this.mxMedLineChart = mxMedLineChart;
    this.okdaiText = okdaiText;
    this.overGame = overGame;
    this.progressSeekbar = progressSeekbar;
    this.relaxCircularProgressBar = relaxCircularProgressBar;
    this.ringpowerText = ringpowerText;
    this.root3 = root3;
    this.root4 = root4;
    this.secondTime = secondTime;
    this.timeDivi = timeDivi;
    this.timeImg = timeImg;
    this.timeText = timeText;
    this.toyImageView = toyImageView;
    this.toyPowerLinearLayout = toyPowerLinearLayout;
    this.toySeekbar = toySeekbar;
    this.toypowerText = toypowerText;
  }

  @NonNull
  public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves the real work to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters. With attachToRoot
    // true, the tree is added under root.
    return ViewDataBinding.<DetailConcentrationActivityBinding>inflateInternal(inflater, R.layout.detail_concentration_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailConcentrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent. The caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<DetailConcentrationActivityBinding>inflateInternal(inflater, R.layout.detail_concentration_activity, null, false, component);
  }

  public static DetailConcentrationActivityBinding bind(@NonNull View view) {
    // Defaults the component, then relies on the deprecated overload for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailConcentrationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding created for this layout, which is why casting the result
    // to DetailConcentrationActivityBinding holds.
    return (DetailConcentrationActivityBinding)bind(component, view, R.layout.detail_concentration_activity);
  }
}
