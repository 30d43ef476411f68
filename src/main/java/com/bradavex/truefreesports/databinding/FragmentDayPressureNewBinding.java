/*
 * Gives typed, final access to the views of the fragment_day_pressure_new layout and provides
 * static factories that return the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view tree that is
 * already inflated. The concrete subclass fills the fields, so callers read them only after a
 * factory returns.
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

public abstract class FragmentDayPressureNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView averagePressure;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView maxPressure;

  @NonNull
  public final TextView minPressure;

  @NonNull
  public final LineChart pressureLine;

  @NonNull
  public final TextView rightDown;

  /**
   * Unlike the other hint views this is a LinearLayout container rather than a TextView, so it
   * cannot be cast to TextView.
   */
  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  /**
   * Views arrive in field order rather than layout order, so the subclass must pass its array
   * slots in exactly this sequence.
   */
  protected FragmentDayPressureNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView averagePressure, TextView leftHint, TextView maxPressure,
      TextView minPressure, LineChart pressureLine, TextView rightDown, LinearLayout rightHint,
      TextView rightUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averagePressure = averagePressure;
    this.leftHint = leftHint;
    this.maxPressure = maxPressure;
    this.minPressure = minPressure;
    this.pressureLine = pressureLine;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
  }

  @NonNull
  public static FragmentDayPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent and then takes the same path as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayPressureNewBinding>inflateInternal(inflater, R.layout.fragment_day_pressure_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayPressureNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayPressureNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is never attached and no parent layout
    // parameters are applied to it.
    return ViewDataBinding.<FragmentDayPressureNewBinding>inflateInternal(inflater, R.layout.fragment_day_pressure_new, null, false, component);
  }

  public static FragmentDayPressureNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayPressureNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_day_pressure_new.
    return (FragmentDayPressureNewBinding)bind(component, view, R.layout.fragment_day_pressure_new);
  }
}
