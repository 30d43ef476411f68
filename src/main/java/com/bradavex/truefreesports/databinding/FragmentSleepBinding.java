/*
 * Exposes the sleep screen's sixteen views as public final fields. They include a SleepCakeView,
 * an MPAndroidChart BarChart, a LinearLayout named rightHint and text views such as deepTime,
 * lightTime and the monthAverage ones. The inflate overloads build R.layout.fragment_sleep, and
 * the bind overloads wrap a view already inflated from it. Both paths end in ViewDataBinding,
 * which creates the concrete subclass and so reaches the protected constructor.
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
import com.bradavex.truefreesports.custom_view.SleepCakeView;
import com.github.mikephil.charting.charts.BarChart;

public abstract class FragmentSleepBinding extends ViewDataBinding {
  @NonNull
  public final TextView blinkTime;

  @NonNull
  public final TextView deepTime;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final TextView lightTime;

  @NonNull
  public final TextView monthAverageBlink;

  @NonNull
  public final TextView monthAverageDeep;

  @NonNull
  public final TextView monthAverageLight;

  @NonNull
  public final TextView monthAverageSober;

  @NonNull
  public final TextView rightDown;

  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  @NonNull
  public final TextView sleep;

  /**
   * A project view class, typed here so callers reach its own methods without a cast.
   */
  @NonNull
  public final SleepCakeView sleepCake;

  /**
   * A BarChart, so code feeding it supplies bar entries, unlike the candle chart on the rate
   * screen.
   */
  @NonNull
  public final BarChart sleepColumn;

  @NonNull
  public final TextView sleepTime;

  @NonNull
  public final TextView soberTime;

  /**
   * Sixteen views in the alphabetical order of their field names. Two TextViews swapped by a
   * caller would compile but bind the wrong views.
   */
  protected FragmentSleepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blinkTime, TextView deepTime, TextView leftHint, TextView lightTime,
      TextView monthAverageBlink, TextView monthAverageDeep, TextView monthAverageLight,
      TextView monthAverageSober, TextView rightDown, LinearLayout rightHint, TextView rightUp,
      TextView sleep, SleepCakeView sleepCake, BarChart sleepColumn, TextView sleepTime,
      TextView soberTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blinkTime = blinkTime;
    this.deepTime = deepTime;
    this.leftHint = leftHint;
    this.lightTime = lightTime;
    this.monthAverageBlink = monthAverageBlink;
    this.monthAverageDeep = monthAverageDeep;
    this.monthAverageLight = monthAverageLight;
    this.monthAverageSober = monthAverageSober;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
    this.sleep = sleep;
    this.sleepCake = sleepCake;
    this.sleepColumn = sleepColumn;
    this.sleepTime = sleepTime;
    this.soberTime = soberTime;
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload needs no DataBindingComponent from the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<FragmentSleepBinding>inflateInternal(inflater, R.layout.fragment_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepBinding>inflateInternal(inflater, R.layout.fragment_sleep, null, false, component);
  }

  public static FragmentSleepBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_sleep layout; the result of ViewDataBinding.bind is
    // cast to this class.
    return (FragmentSleepBinding)bind(component, view, R.layout.fragment_sleep);
  }
}
