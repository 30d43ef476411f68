/*
 * Exposes twelve views of fragment_bmi as public final fields, among them a LineChart and a bare
 * View. It also supplies static factories: inflate creates the layout from a LayoutInflater, and
 * bind wraps an existing root view. Each factory without a component argument passes
 * DataBindingUtil's default component to its deprecated twin, which calls ViewDataBinding with
 * R.layout.fragment_bmi.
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
import com.github.mikephil.charting.charts.LineChart;

public abstract class FragmentBmiBinding extends ViewDataBinding {
  @NonNull
  public final TextView BMIDescription;

  @NonNull
  public final TextView high;

  @NonNull
  public final TextView hint;

  @NonNull
  public final LinearLayout layLevel;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView middle;

  @NonNull
  public final TextView rightDown;

  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View slider;

  @NonNull
  public final LineChart weightLine;

  /**
   * Only assigns fields. The order in which the subclass passes the views decides which view lands
   * in which field, so BMIDescription through weightLine must line up with this parameter list.
   */
  protected FragmentBmiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BMIDescription, TextView high, TextView hint, LinearLayout layLevel,
      TextView leftHint, TextView low, TextView middle, TextView rightDown, LinearLayout rightHint,
      TextView rightUp, View slider, LineChart weightLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BMIDescription = BMIDescription;
    this.high = high;
    this.hint = hint;
    this.layLevel = layLevel;
    this.leftHint = leftHint;
    this.low = low;
    this.middle = middle;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.slider = slider;
    this.weightLine = weightLine;
  }

  @NonNull
  public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A true attachToRoot adds the inflated layout to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBmiBinding>inflateInternal(inflater, R.layout.fragment_bmi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the result detached, for callers that add it themselves.
    return ViewDataBinding.<FragmentBmiBinding>inflateInternal(inflater, R.layout.fragment_bmi, null, false, component);
  }

  public static FragmentBmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBmiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of fragment_bmi, so the returned binding is of this type.
    return (FragmentBmiBinding)bind(component, view, R.layout.fragment_bmi);
  }
}
