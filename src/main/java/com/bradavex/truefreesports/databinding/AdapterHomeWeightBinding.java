/*
 * Exposes the three id'd views of adapter_home_weight, noWeight, weightRecord and weightView, as
 * final fields, together with static inflate and bind entry points for that layout. All inflate
 * variants reach inflateInternal with the one resource id. Where the caller omits them, they fill
 * in the default component, or a null parent with attachToRoot false. bind attaches a binding to a
 * view tree already inflated from the layout rather than creating one.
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

public abstract class AdapterHomeWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView noWeight;

  @NonNull
  public final TextView weightRecord;

  @NonNull
  public final LinearLayout weightView;

  /**
   * The order here is by name, not by position in the layout, and the subclass takes noWeight from
   * slot 2 and weightRecord from slot 1.
   */
  protected AdapterHomeWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noWeight, TextView weightRecord, LinearLayout weightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noWeight = noWeight;
    this.weightRecord = weightRecord;
    this.weightView = weightView;
  }

  @NonNull
  public static AdapterHomeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterHomeWeightBinding)inflateInternal(inflater, R.layout.adapter_home_weight, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterHomeWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterHomeWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterHomeWeightBinding)inflateInternal(inflater, R.layout.adapter_home_weight, null, false, component);
  }

  /**
   * Uses the default component, matching the component-less inflate overloads.
   */
  public static AdapterHomeWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterHomeWeightBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterHomeWeightBinding)bind(component, view, R.layout.adapter_home_weight);
  }
}
