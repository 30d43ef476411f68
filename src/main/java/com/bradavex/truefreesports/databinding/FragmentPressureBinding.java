/*
 * Declares the typed binding for fragment_pressure, exposing fourteen of its views as public final
 * fields, including a CandleStickChart and two LinearLayout containers. The protected constructor
 * takes the views already cast, in field order, and assigns each once. The inflate overloads end
 * in inflateInternal with R.layout.fragment_pressure, and bind wraps a view already inflated from
 * that layout. The overloads without a component use DataBindingUtil's default.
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
import com.github.mikephil.charting.charts.CandleStickChart;

public abstract class FragmentPressureBinding extends ViewDataBinding {
  @NonNull
  public final TextView averagePressure;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView maxPressure;

  @NonNull
  public final TextView minPressure;

  @NonNull
  public final LinearLayout partLevel;

  /**
   * Typed as CandleStickChart, so any data shown in it has to go through that chart's candle data
   * types.
   */
  @NonNull
  public final CandleStickChart pressureColumn;

  @NonNull
  public final TextView rightDown;

  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  /**
   * Thirteen of the fourteen parameters are TextViews or LinearLayouts with similar names such as
   * first, second, third, four and five, so the caller's argument order must match this list
   * exactly; a mismatch between same-typed views still compiles.
   */
  protected FragmentPressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView averagePressure, TextView first, TextView five, TextView four, TextView leftHint,
      TextView maxPressure, TextView minPressure, LinearLayout partLevel,
      CandleStickChart pressureColumn, TextView rightDown, LinearLayout rightHint,
      TextView rightUp, TextView second, TextView third) {
    super(_bindingComponent, _root, _localFieldCount);
    this.averagePressure = averagePressure;
    this.first = first;
    this.five = five;
    this.four = four;
    this.leftHint = leftHint;
    this.maxPressure = maxPressure;
    this.minPressure = minPressure;
    this.partLevel = partLevel;
    this.pressureColumn = pressureColumn;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.second = second;
    this.third = third;
  }

  @NonNull
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPressureBinding>inflateInternal(inflater, R.layout.fragment_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root, because the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentPressureBinding>inflateInternal(inflater, R.layout.fragment_pressure, null, false, component);
  }

  public static FragmentPressureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPressureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind's result for R.layout.fragment_pressure to this type.
    return (FragmentPressureBinding)bind(component, view, R.layout.fragment_pressure);
  }
}
