/*
 * Declares the typed view holder for the activity_cestrain layout, with one public final field per
 * id'd view. These include the app's own CircleProgressBar alongside standard images, buttons and
 * texts. Fields are set only in the constructor. The static inflate and bind overloads all reach
 * ViewDataBinding with the activity_cestrain id, falling back to DataBindingUtil's default
 * component, and the generated subclass supplies the views.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;
import com.sellelia.xxbphone.view.CircleProgressBar;

public abstract class ActivityCestrainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final Button cesBtn;

  @NonNull
  public final TextView cesContent;

  @NonNull
  public final ImageView cesHigh;

  @NonNull
  public final ImageView cesLow;

  /**
   * Typed as the app's CircleProgressBar, so the layout element with this id must be that custom
   * view, or the subclass cast fails.
   */
  @NonNull
  public final CircleProgressBar circleProgress;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView detailWearView;

  @NonNull
  public final ImageView imgeBg;

  @NonNull
  public final Button overGame;

  @NonNull
  public final LinearLayout powerRoot;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final ImageView ringPower;

  @NonNull
  public final TextView totalTime;

  /**
   * Takes fourteen views in alphabetical field order, from backImg through totalTime; several
   * ImageView, TextView and Button parameters sit next to each other, so the subclass's casts must
   * keep this exact sequence.
   */
  protected ActivityCestrainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg, Button cesBtn, TextView cesContent, ImageView cesHigh, ImageView cesLow,
      CircleProgressBar circleProgress, TextView currentTime, ImageView detailWearView,
      ImageView imgeBg, Button overGame, LinearLayout powerRoot, TextView powerText,
      ImageView ringPower, TextView totalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.cesBtn = cesBtn;
    this.cesContent = cesContent;
    this.cesHigh = cesHigh;
    this.cesLow = cesLow;
    this.circleProgress = circleProgress;
    this.currentTime = currentTime;
    this.detailWearView = detailWearView;
    this.imgeBg = imgeBg;
    this.overGame = overGame;
    this.powerRoot = powerRoot;
    this.powerText = powerText;
    this.ringPower = ringPower;
    this.totalTime = totalTime;
  }

  @NonNull
  public static ActivityCestrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates in two steps: this overload supplies the default component, and the deprecated one
    // does the inflation with the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCestrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCestrainBinding>inflateInternal(inflater, R.layout.activity_cestrain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCestrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCestrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the root returns unattached, with no parent
    // layout params applied.
    return ViewDataBinding.<ActivityCestrainBinding>inflateInternal(inflater, R.layout.activity_cestrain, null, false, component);
  }

  public static ActivityCestrainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCestrainBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a root inflated from activity_cestrain; an existing binding on that view is
    // returned rather than a new one.
    return (ActivityCestrainBinding)bind(component, view, R.layout.activity_cestrain);
  }
}
