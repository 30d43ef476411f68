/*
 * Holds typed references to the views of the fragment_weight layout: a line chart, a right-hand
 * hint container and five text views, including BMICoefficient and weightDifference. The static
 * inflate and bind methods all route to ViewDataBinding with the fragment_weight layout id, which
 * returns the concrete subclass. That subclass locates each view and passes it to the protected
 * constructor, which stores it in a final field.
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

public abstract class FragmentWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView BMICoefficient;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView rightDown;

  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  @NonNull
  public final TextView weightDifference;

  @NonNull
  public final LineChart weightLine;

  /**
   * Arguments arrive in alphabetical field order, with the upper-case BMICoefficient first. The
   * subclass must pass views in exactly this order, because swapped TextView arguments would still
   * compile.
   */
  protected FragmentWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BMICoefficient, TextView leftHint, TextView rightDown, LinearLayout rightHint,
      TextView rightUp, TextView weightDifference, LineChart weightLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BMICoefficient = BMICoefficient;
    this.leftHint = leftHint;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.weightDifference = weightDifference;
    this.weightLine = weightLine;
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to the given parent; with false the parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentWeightBinding>inflateInternal(inflater, R.layout.fragment_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root to a container.
    return ViewDataBinding.<FragmentWeightBinding>inflateInternal(inflater, R.layout.fragment_weight, null, false, component);
  }

  public static FragmentWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeightBinding)bind(component, view, R.layout.fragment_weight);
  }
}
