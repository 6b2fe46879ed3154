/*
 * Exposes the views of the opinion_activity layout as public final fields, along with one bindable
 * String, contentIndex, and provides static factories that either inflate that layout or wrap a
 * view tree that already exists. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.opinion_activity. When the caller passes no component,
 * DataBindingUtil's default component is used. The protected constructor only stores the views it
 * is handed, so a subclass must find them first. That subclass also implements setContentIndex,
 * which is the only path by which the stored String reaches the screen.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

public abstract class OpinionActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animImage;

  @NonNull
  public final RelativeLayout backArrowImageView;

  @NonNull
  public final RelativeLayout backRoot;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final TextView indexText;

  @NonNull
  public final LinearLayout opiniconContent;

  @NonNull
  public final LinearLayout opiniconDetail;

  @NonNull
  public final LinearLayout opiniconType;

  @NonNull
  public final LinearLayout permissRoot;

  @NonNull
  public final TextView permissionDetail;

  @NonNull
  public final TextView permisstionTitle;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RecyclerView typeDetail;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final LinearLayout uploadAnim;

  /**
   * Backing value for the contentIndex variable. getContentIndex returns it as it is, so it reads
   * null until setContentIndex, or setVariable with the contentIndex id, writes it.
   */
  @Bindable
  protected String mContentIndex;

  /**
   * Keeps each view reference it is given. _localFieldCount tells the base class how many
   * observable fields it has to track.
   */
  protected OpinionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animImage, RelativeLayout backArrowImageView, RelativeLayout backRoot,
      EditText editContent, TextView indexText, LinearLayout opiniconContent,
      LinearLayout opiniconDetail, LinearLayout opiniconType, LinearLayout permissRoot,
      TextView permissionDetail, TextView permisstionTitle, TextView photoNum, TextView submit,
      TextView titleTextView, RecyclerView typeDetail, RecyclerView typeList,
      LinearLayout uploadAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animImage = animImage;
    this.backArrowImageView = backArrowImageView;
    this.backRoot = backRoot;
    this.editContent = editContent;
    this.indexText = indexText;
    this.opiniconContent = opiniconContent;
    this.opiniconDetail = opiniconDetail;
    this.opiniconType = opiniconType;
    this.permissRoot = permissRoot;
    this.permissionDetail = permissionDetail;
    this.permisstionTitle = permisstionTitle;
    this.photoNum = photoNum;
    this.submit = submit;
    this.titleTextView = titleTextView;
    this.typeDetail = typeDetail;
    this.typeList = typeList;
    this.uploadAnim = uploadAnim;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind. Assigning mContentIndex
   * directly would skip the marking, so the screen would not refresh.
   */
  public abstract void setContentIndex(@Nullable String contentIndex);

  @Nullable
  public String getContentIndex() {
    return mContentIndex;
  }

  /**
   * With attachToRoot false, the inflated root still gets layout params built from root but is not
   * added to it. The caller must add getRoot() itself.
   */
  @NonNull
  public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All root-aware inflation passes through here. The layout id is what ties the returned
    // binding to opinion_activity.
    return ViewDataBinding.<OpinionActivityBinding>inflateInternal(inflater, R.layout.opinion_activity, root, attachToRoot, component);
  }

  @NonNull
  public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so no parent layout params are applied to the new
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OpinionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OpinionActivityBinding>inflateInternal(inflater, R.layout.opinion_activity, null, false, component);
  }

  public static OpinionActivityBinding bind(@NonNull View view) {
    // Wraps views already inflated from opinion_activity instead of creating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OpinionActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the result is cast to this class.
    return (OpinionActivityBinding)bind(component, view, R.layout.opinion_activity);
  }
}
