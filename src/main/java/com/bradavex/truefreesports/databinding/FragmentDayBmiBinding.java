/*
 * Exposes ten views of fragment_day_bmi and the static factories that create a binding for that
 * layout. All the views are TextViews except the layLevel LinearLayout and a plain slider View.
 * The inflate overloads build the view tree and the bind overloads wrap an existing one. Those
 * without a component use DataBindingUtil's default component and forward to the deprecated forms,
 * which hand R.layout.fragment_day_bmi to ViewDataBinding.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class FragmentDayBmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView BMIDescription;

  @NonNull
  public final TextView BMIHint;

  @NonNull
  public final TextView detailedTime;

  @NonNull
  public final TextView high;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout layLevel;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView middle;

  @NonNull
  public final View slider;

  @NonNull
  public final TextView timeFlag;

  /**
   * Stores the views in the order given. Eight of them are TextViews, so a subclass must pass them
   * in exactly this parameter order for each field to get the right view.
   */
  protected FragmentDayBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BMIDescription, TextView BMIHint, TextView detailedTime, TextView high,
      TextView hint, LinearLayout layLevel, TextView low, TextView middle, View slider,
      TextView timeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BMIDescription = BMIDescription;
    this.BMIHint = BMIHint;
    this.detailedTime = detailedTime;
    this.high = high;
    this.hint = hint;
    this.layLevel = layLevel;
    this.low = low;
    this.middle = middle;
    this.slider = slider;
    this.timeFlag = timeFlag;
  }

  @NonNull
  public static FragmentDayBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the result to root; false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayBmiBinding>inflateInternal(inflater, R.layout.fragment_day_bmi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentDayBmiBinding>inflateInternal(inflater, R.layout.fragment_day_bmi, null, false, component);
  }

  public static FragmentDayBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayBmiBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view cast to this type; view is expected to be a fragment_day_bmi
    // root.
    return (FragmentDayBmiBinding)bind(component, view, R.layout.fragment_day_bmi);
  }
}
