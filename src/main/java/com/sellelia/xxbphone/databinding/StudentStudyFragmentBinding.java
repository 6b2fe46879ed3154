/*
 * Holds direct references to two RecyclerViews and a ProgressBar from student_study_fragment and
 * offers overloads that inflate that layout or bind an existing copy. The references are set once,
 * by the constructor, when the binding is built. The overloads without a component argument read
 * DataBindingUtil's default component and forward to their deprecated siblings. Those siblings
 * pass R.layout.student_study_fragment to ViewDataBinding, so callers reach the three views
 * through the returned object instead of findViewById.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sellelia.xxbphone.R;

/**
 * Typed holder for the views of student_study_fragment that the code reads. There are no bindable variables,
 * and each field is non-null, so the layout must keep these ids.
 */
public abstract class StudentStudyFragmentBinding extends ViewDataBinding {
  /**
   * The view with id ketang_center_recyclerview. It is final, so it keeps pointing at the same
   * view for the binding's lifetime.
   */
  @NonNull
  public final RecyclerView ketangCenterRecyclerview;

  /**
   * The view with id ketang_top_recyclerview.
   */
  @NonNull
  public final RecyclerView ketangTopRecyclerview;

  /**
   * The view with id load_view.
   */
  @NonNull
  public final ProgressBar loadView;

  /**
   * Takes the views in the order center list, top list, progress bar, which is not the order of
   * their slots in the subclass's bindings array. A change to this parameter list must be matched
   * by the casts in the subclass constructor.
   */
  protected StudentStudyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ketangCenterRecyclerview, RecyclerView ketangTopRecyclerview,
      ProgressBar loadView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ketangCenterRecyclerview = ketangCenterRecyclerview;
    this.ketangTopRecyclerview = ketangTopRecyclerview;
    this.loadView = loadView;
  }

  @NonNull
  public static StudentStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.setDefaultComponent, or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudentStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. Otherwise root only provides layout
    // params.
    return ViewDataBinding.<StudentStudyFragmentBinding>inflateInternal(inflater, R.layout.student_study_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StudentStudyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StudentStudyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are not resolved here.
    return ViewDataBinding.<StudentStudyFragmentBinding>inflateInternal(inflater, R.layout.student_study_fragment, null, false, component);
  }

  public static StudentStudyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StudentStudyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this class.
    return (StudentStudyFragmentBinding)bind(component, view, R.layout.student_study_fragment);
  }
}
