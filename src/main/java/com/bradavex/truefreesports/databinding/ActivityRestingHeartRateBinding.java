/*
 * Declares typed handles for the activity_resting_heart_rate layout: a title included through
 * TitleSecondLayoutBinding, an MPAndroidChart ScatterChart named ratePoint, and hint text views
 * beside it. There are no bindable variables. The static inflate and bind overloads pass the
 * layout id to the data binding library, which returns the concrete subclass with these fields
 * filled.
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
import com.github.mikephil.charting.charts.ScatterChart;

public abstract class ActivityRestingHeartRateBinding extends ViewDataBinding {
  @NonNull
  public final TitleSecondLayoutBinding appTitle;

  @NonNull
  public final TextView leftHint;

  @NonNull
  public final ScatterChart ratePoint;

  @NonNull
  public final TextView rightDown;

  @NonNull
  public final LinearLayout rightHint;

  @NonNull
  public final TextView rightUp;

  /**
   * Stores views the subclass has located; rightHint is a LinearLayout, while rightUp and
   * rightDown are separate TextViews that callers can reach directly.
   */
  protected ActivityRestingHeartRateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleSecondLayoutBinding appTitle, TextView leftHint,
      ScatterChart ratePoint, TextView rightDown, LinearLayout rightHint, TextView rightUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.leftHint = leftHint;
    this.ratePoint = ratePoint;
    this.rightDown = rightDown;
    this.rightHint = rightHint;
    this.rightUp = rightUp;
  }

  @NonNull
  public static ActivityRestingHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the layout is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestingHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRestingHeartRateBinding)inflateInternal(inflater, R.layout.activity_resting_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRestingHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the caller must place the returned
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRestingHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRestingHeartRateBinding)inflateInternal(inflater, R.layout.activity_resting_heart_rate, null, false, component);
  }

  public static ActivityRestingHeartRateBinding bind(@NonNull View view) {
    // Binds to an already inflated activity_resting_heart_rate view instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestingHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRestingHeartRateBinding)bind(component, view, R.layout.activity_resting_heart_rate);
  }
}
