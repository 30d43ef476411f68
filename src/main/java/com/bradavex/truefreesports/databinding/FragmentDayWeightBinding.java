/*
 * Gives typed, final access to the sixteen views of the fragment_day_weight layout and provides
 * static factories that return the binding. The fields mix text views, a LinearLayout, two plain
 * Views and the custom WeightProgress. Inflation always goes through
 * ViewDataBinding.inflateInternal with this layout id, while bind wraps an existing tree. The
 * concrete subclass assigns all fields, so they are valid once a factory returns.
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
import com.bradavex.truefreesports.custom_view.WeightProgress;

public abstract class FragmentDayWeightBinding extends ViewDataBinding {
  /**
   * The field keeps the upper-case name BMI from its view id.
   */
  @NonNull
  public final TextView BMI;

  @NonNull
  public final TextView currentWeight;

  /**
   * The LinearLayout named dataLayout, kept separate from the noData TextView.
   */
  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dayFlag;

  @NonNull
  public final TextView gapWeight;

  /**
   * Typed only as View, so text methods are unavailable without a cast.
   */
  @NonNull
  public final View goal;

  @NonNull
  public final TextView goalWeight;

  @NonNull
  public final TextView hourFlag;

  @NonNull
  public final TextView hundred;

  @NonNull
  public final TextView makeGoal;

  @NonNull
  public final TextView manualInput;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView weight;

  @NonNull
  public final TextView weightHint;

  /**
   * Also a plain View, not a TextView.
   */
  @NonNull
  public final View weightPoint;

  /**
   * Custom WeightProgress, exposed with its own type.
   */
  @NonNull
  public final WeightProgress weightProgress;

  /**
   * Sixteen views in field order. The subclass's argument list must match this order exactly.
   */
  protected FragmentDayWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView BMI, TextView currentWeight, LinearLayout dataLayout, TextView dayFlag,
      TextView gapWeight, View goal, TextView goalWeight, TextView hourFlag, TextView hundred,
      TextView makeGoal, TextView manualInput, TextView noData, TextView weight,
      TextView weightHint, View weightPoint, WeightProgress weightProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BMI = BMI;
    this.currentWeight = currentWeight;
    this.dataLayout = dataLayout;
    this.dayFlag = dayFlag;
    this.gapWeight = gapWeight;
    this.goal = goal;
    this.goalWeight = goalWeight;
    this.hourFlag = hourFlag;
    this.hundred = hundred;
    this.makeGoal = makeGoal;
    this.manualInput = manualInput;
    this.noData = noData;
    this.weight = weight;
    this.weightHint = weightHint;
    this.weightPoint = weightPoint;
    this.weightProgress = weightProgress;
  }

  @NonNull
  public static FragmentDayWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and continues in the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayWeightBinding>inflateInternal(inflater, R.layout.fragment_day_weight, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the root comes back detached and without parent layout parameters.
    return ViewDataBinding.<FragmentDayWeightBinding>inflateInternal(inflater, R.layout.fragment_day_weight, null, false, component);
  }

  public static FragmentDayWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_day_weight. Otherwise the cast fails.
    return (FragmentDayWeightBinding)bind(component, view, R.layout.fragment_day_weight);
  }
}
