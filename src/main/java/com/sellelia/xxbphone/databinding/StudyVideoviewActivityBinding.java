/*
 * Holds typed references to seven views of study_videoview_activity: a back-arrow ImageView, a
 * title and an introduction TextView, two FrameLayouts, a PrepareView and a RecyclerView. The
 * constructor sets these references once when the binding is built. The overloads that take no
 * component fetch DataBindingUtil's default component and forward to their deprecated siblings.
 * Those siblings pass R.layout.study_videoview_activity to ViewDataBinding.inflateInternal or to
 * the static bind, so callers get these views from the returned binding.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;
import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Typed holder for the views of study_videoview_activity that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class StudyVideoviewActivityBinding extends ViewDataBinding {
  /**
   * The view with id backArrowImageView.
   */
  @NonNull
  public final ImageView backArrowImageView;

  /**
   * The view with id introduction.
   */
  @NonNull
  public final TextView introduction;

  /**
   * The view with id player, a PrepareView from the doikki videocontroller library.
   */
  @NonNull
  public final PrepareView player;

  /**
   * The view with id player_root.
   */
  @NonNull
  public final FrameLayout playerRoot;

  /**
   * The view with id specific_recyclerview.
   */
  @NonNull
  public final RecyclerView specificRecyclerview;

  /**
   * The view with id titleTextView.
   */
  @NonNull
  public final TextView titleTextView;

  /**
   * The view with id video_root.
   */
  @NonNull
  public final FrameLayout videoRoot;

  /**
   * Parameters come in alphabetical field order, which differs from the slot numbers the subclass
   * assigns. Any change here must be mirrored in the casts of the subclass constructor, where each
   * argument is cast to exactly the type declared here.
   */
  protected StudyVideoviewActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArrowImageView, TextView introduction, PrepareView player,
      FrameLayout playerRoot, RecyclerView specificRecyclerview, TextView titleTextView,
      FrameLayout videoRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrowImageView = backArrowImageView;
    this.introduction = introduction;
    this.player = player;
    this.playerRoot = playerRoot;
    this.specificRecyclerview = specificRecyclerview;
    this.titleTextView = titleTextView;
    this.videoRoot = videoRoot;
  }

  @NonNull
  public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component is the one from DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False uses root only for layout params.
    return ViewDataBinding.<StudyVideoviewActivityBinding>inflateInternal(inflater, R.layout.study_videoview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudyVideoviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root element's layout_ attributes are not applied yet.
    return ViewDataBinding.<StudyVideoviewActivityBinding>inflateInternal(inflater, R.layout.study_videoview_activity, null, false, component);
  }

  public static StudyVideoviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudyVideoviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding returned for this layout id being an instance of this class.
    return (StudyVideoviewActivityBinding)bind(component, view, R.layout.study_videoview_activity);
  }
}
