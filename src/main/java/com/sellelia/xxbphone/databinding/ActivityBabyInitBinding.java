/*
 * Declares the typed view holder for the activity_baby_init layout, with one public final field
 * per id'd view, among them an EditText, a RadioGroup with two RadioButtons, and a Button. The
 * constructor assigns every field once. The static inflate and bind overloads forward to
 * ViewDataBinding with the activity_baby_init id, using DataBindingUtil's default component when
 * the caller passes none. The generated subclass performs the view lookup.
 */
package com.sellelia.xxbphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellelia.xxbphone.R;

public abstract class ActivityBabyInitBinding extends ViewDataBinding {
  @NonNull
  public final TextView babyAgeTextView;

  @NonNull
  public final LinearLayout babyImgLinearLayout;

  @NonNull
  public final EditText babyNameEditText;

  @NonNull
  public final TextView babyNameTitleTextView;

  @NonNull
  public final RadioButton babySexBoyRadio;

  @NonNull
  public final RadioButton babySexGirlRadio;

  @NonNull
  public final RadioGroup babySexRadioGroup;

  @NonNull
  public final LinearLayout babyTextroot;

  @NonNull
  public final TextView dateSelect;

  @NonNull
  public final ImageView editBackl;

  @NonNull
  public final RelativeLayout fillBabyBackgroundLayout;

  @NonNull
  public final Button initBabyButton;

  @NonNull
  public final RelativeLayout rla;

  @NonNull
  public final LinearLayout sexRoot;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Parameter order is alphabetical by field name, from babyAgeTextView to view; the subclass must
   * pass its casts in this same order, since several parameters share a type and a swap would
   * still compile.
   */
  protected ActivityBabyInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView babyAgeTextView, LinearLayout babyImgLinearLayout, EditText babyNameEditText,
      TextView babyNameTitleTextView, RadioButton babySexBoyRadio, RadioButton babySexGirlRadio,
      RadioGroup babySexRadioGroup, LinearLayout babyTextroot, TextView dateSelect,
      ImageView editBackl, RelativeLayout fillBabyBackgroundLayout, Button initBabyButton,
      RelativeLayout rla, LinearLayout sexRoot, TextView titleTextView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.babyAgeTextView = babyAgeTextView;
    this.babyImgLinearLayout = babyImgLinearLayout;
    this.babyNameEditText = babyNameEditText;
    this.babyNameTitleTextView = babyNameTitleTextView;
    this.babySexBoyRadio = babySexBoyRadio;
    this.babySexGirlRadio = babySexGirlRadio;
    this.babySexRadioGroup = babySexRadioGroup;
    this.babyTextroot = babyTextroot;
    this.dateSelect = dateSelect;
    this.editBackl = editBackl;
    this.fillBabyBackgroundLayout = fillBabyBackgroundLayout;
    this.initBabyButton = initBabyButton;
    this.rla = rla;
    this.sexRoot = sexRoot;
    this.titleTextView = titleTextView;
    this.view = view;
  }

  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated four-argument form is the one that
    // actually inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBabyInitBinding>inflateInternal(inflater, R.layout.activity_baby_init, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBabyInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied and the root
    // comes back unattached.
    return ViewDataBinding.<ActivityBabyInitBinding>inflateInternal(inflater, R.layout.activity_baby_init, null, false, component);
  }

  public static ActivityBabyInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBabyInitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_baby_init; a binding already set on
    // that view is reused rather than rebuilt.
    return (ActivityBabyInitBinding)bind(component, view, R.layout.activity_baby_init);
  }
}
