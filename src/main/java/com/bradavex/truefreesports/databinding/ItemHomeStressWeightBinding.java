/*
 * Declares typed view handles for the item_home_stress_weight layout: two LinearLayout sections,
 * two SplitCircleView gauges and four TextViews, all final and set once in the constructor.
 * Callers get an instance from the inflate overloads, which inflate the layout resource, or from
 * bind, which wraps a view that already exists. The three-argument and one-argument forms supply
 * DataBindingUtil's default component and delegate to the deprecated forms that take it
 * explicitly.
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
import com.view.semicircleview.SplitCircleView;

public abstract class ItemHomeStressWeightBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStress;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final SplitCircleView splitStress;

  @NonNull
  public final SplitCircleView splitWeight;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvStressTime;

  @NonNull
  public final TextView tvWeightTime;

  /**
   * Stores views that the subclass has already resolved; _localFieldCount sizes the base class's
   * table of observed fields, and the subclass passes 0.
   */
  protected ItemHomeStressWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llStress, LinearLayout llWeight, SplitCircleView splitStress,
      SplitCircleView splitWeight, TextView tvDescription, TextView tvKg, TextView tvStressTime,
      TextView tvWeightTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStress = llStress;
    this.llWeight = llWeight;
    this.splitStress = splitStress;
    this.splitWeight = splitWeight;
    this.tvDescription = tvDescription;
    this.tvKg = tvKg;
    this.tvStressTime = tvStressTime;
    this.tvWeightTime = tvWeightTime;
  }

  @NonNull
  public static ItemHomeStressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_home_stress_weight into root; when attachToRoot is false, the parent
    // only supplies layout parameters.
    return ViewDataBinding.<ItemHomeStressWeightBinding>inflateInternal(inflater, R.layout.item_home_stress_weight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStressWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStressWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemHomeStressWeightBinding>inflateInternal(inflater, R.layout.item_home_stress_weight, null, false, component);
  }

  public static ItemHomeStressWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStressWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the layout id, and its result is cast to this type.
    return (ItemHomeStressWeightBinding)bind(component, view, R.layout.item_home_stress_weight);
  }
}
