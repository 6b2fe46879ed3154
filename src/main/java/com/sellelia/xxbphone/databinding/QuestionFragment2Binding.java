/*
 * Exposes eight views of question_fragment2 as typed final fields: ImageViews extend1 to extend4,
 * each followed by a same-numbered TextView content field. Unlike question_fragment1, every
 * content view here is a TextView and there are no video players. Static factories inflate
 * R.layout.question_fragment2 or wrap an existing root, with the component-free overloads
 * supplying DataBindingUtil's default component. The implementation class fills the fields in its
 * constructor.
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
 * Typed holder for the views of question_fragment2 that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class QuestionFragment2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView extend1;

  @NonNull
  public final TextView extend1Content;

  @NonNull
  public final ImageView extend2;

  @NonNull
  public final TextView extend2Content;

  @NonNull
  public final ImageView extend3;

  @NonNull
  public final TextView extend3Content;

  @NonNull
  public final ImageView extend4;

  @NonNull
  public final TextView extend4Content;

  /**
   * Each argument is stored as given with no null check; the non-null promise rests on the caller
   * passing views it found in the layout.
   */
  protected QuestionFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView extend1, TextView extend1Content, ImageView extend2, TextView extend2Content,
      ImageView extend3, TextView extend3Content, ImageView extend4, TextView extend4Content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extend1 = extend1;
    this.extend1Content = extend1Content;
    this.extend2 = extend2;
    this.extend2Content = extend2Content;
    this.extend3 = extend3;
    this.extend3Content = extend3Content;
    this.extend4 = extend4;
    this.extend4Content = extend4Content;
  }

  @NonNull
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through as an untyped Object; inflateInternal inflates the layout and
   * returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionFragment2Binding>inflateInternal(inflater, R.layout.question_fragment2, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionFragment2Binding>inflateInternal(inflater, R.layout.question_fragment2, null, false, component);
  }

  public static QuestionFragment2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the layout id selects this type, which holds only when the root's tag belongs
   * to question_fragment2.
   */
  @Deprecated
  public static QuestionFragment2Binding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionFragment2Binding)bind(component, view, R.layout.question_fragment2);
  }
}
