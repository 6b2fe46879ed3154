/*
 * Exposes thirteen views of question_fragment1 as typed final fields: ImageViews extend1 to
 * extend5, each with a same-numbered content view, plus three PrepareView players from the doikki
 * video controller library. The first three content views are FrameLayouts and the last two are
 * TextViews, so code that fills or swaps them must respect those types. Static factories inflate
 * R.layout.question_fragment1 or wrap an existing root, and the overloads without a component pass
 * DataBindingUtil's default one. The implementation class assigns every field once, through the
 * protected constructor.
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

import com.sellelia.xxbphone.R;
import xyz.doikki.videocontroller.component.PrepareView;

/**
 * Typed holder for the views of question_fragment1 that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class QuestionFragment1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView extend1;

  @NonNull
  public final FrameLayout extend1Content;

  @NonNull
  public final ImageView extend2;

  @NonNull
  public final FrameLayout extend2Content;

  @NonNull
  public final ImageView extend3;

  @NonNull
  public final FrameLayout extend3Content;

  @NonNull
  public final ImageView extend4;

  @NonNull
  public final TextView extend4Content;

  @NonNull
  public final ImageView extend5;

  @NonNull
  public final TextView extend5Content;

  @NonNull
  public final PrepareView player1;

  @NonNull
  public final PrepareView player2;

  @NonNull
  public final PrepareView player3;

  /**
   * Parameters come in field order with the three players last, though in the layout's slot table
   * each player follows its content view; the implementation reorders its slots to fit this
   * signature.
   */
  protected QuestionFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extend1, FrameLayout extend1Content, ImageView extend2, FrameLayout extend2Content,
      ImageView extend3, FrameLayout extend3Content, ImageView extend4, TextView extend4Content,
      ImageView extend5, TextView extend5Content, PrepareView player1, PrepareView player2,
      PrepareView player3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extend1 = extend1;
    this.extend1Content = extend1Content;
    this.extend2 = extend2;
    this.extend2Content = extend2Content;
    this.extend3 = extend3;
    this.extend3Content = extend3Content;
    this.extend4 = extend4;
    this.extend4Content = extend4Content;
    this.extend5 = extend5;
    this.extend5Content = extend5Content;
    this.player1 = player1;
    this.player2 = player2;
    this.player3 = player3;
  }

  /**
   * root supplies layout params for the inflated view; with attachToRoot true the view is also
   * added to root, and with false the caller must add it.
   */
  @NonNull
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionFragment1Binding>inflateInternal(inflater, R.layout.question_fragment1, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned root has no container layout params until something adds
   * it.
   */
  @NonNull
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionFragment1Binding>inflateInternal(inflater, R.layout.question_fragment1, null, false, component);
  }

  /**
   * The root's tag must belong to question_fragment1, or the mapper rejects the view instead of
   * returning a mismatched binding.
   */
  public static QuestionFragment1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuestionFragment1Binding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionFragment1Binding)bind(component, view, R.layout.question_fragment1);
  }
}
