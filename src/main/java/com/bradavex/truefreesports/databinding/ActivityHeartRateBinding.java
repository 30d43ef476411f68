/*
 * Abstract typed holder for activity_heart_rate. It keeps sixteen non-null references covering
 * Switches, value and setting TextViews, LinearLayout rows and the included title binding. The
 * fields are final and set only by the protected constructor, which a subclass calls after mapping
 * the views. The static inflate and bind helpers all resolve to inflateInternal or bind with
 * R.layout.activity_heart_rate and cast the result.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityHeartRateBinding extends ViewDataBinding {
  /**
   * Fields are declared alphabetically and the constructor parameters follow the same order, so a
   * subclass must pass views in this order, not by layout index.
   */
  @NonNull
  public final LinearLayout alertMax;

  @NonNull
  public final LinearLayout alertMin;

  @NonNull
  public final LinearLayout alertOn;

  @NonNull
  public final TextView alertSet;

  @NonNull
  public final Switch alertSwitch;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView freqSet;

  @NonNull
  public final TextView freqValue;

  @NonNull
  public final LinearLayout heartFreq;

  @NonNull
  public final TextView highSet;

  @NonNull
  public final TextView lowSet;

  @NonNull
  public final TextView lowValue;

  @NonNull
  public final TextView rateSet;

  @NonNull
  public final Switch rateSwitch;

  @NonNull
  public final TextView rateValue;

  protected ActivityHeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alertMax, LinearLayout alertMin, LinearLayout alertOn, TextView alertSet,
      Switch alertSwitch, TextView alertTitle, TitleLayoutE3Binding appTitle, TextView freqSet,
      TextView freqValue, LinearLayout heartFreq, TextView highSet, TextView lowSet,
      TextView lowValue, TextView rateSet, Switch rateSwitch, TextView rateValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertMax = alertMax;
    this.alertMin = alertMin;
    this.alertOn = alertOn;
    this.alertSet = alertSet;
    this.alertSwitch = alertSwitch;
    this.alertTitle = alertTitle;
    this.appTitle = appTitle;
    this.freqSet = freqSet;
    this.freqValue = freqValue;
    this.heartFreq = heartFreq;
    this.highSet = highSet;
    this.lowSet = lowSet;
    this.lowValue = lowValue;
    this.rateSet = rateSet;
    this.rateSwitch = rateSwitch;
    this.rateValue = rateValue;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the overload taking a component argument is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return (ActivityHeartRateBinding)inflateInternal(inflater, R.layout.activity_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached.
    return (ActivityHeartRateBinding)inflateInternal(inflater, R.layout.activity_heart_rate, null, false, component);
  }

  public static ActivityHeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for view by the activity_heart_rate layout id, then casts it to this type.
    return (ActivityHeartRateBinding)bind(component, view, R.layout.activity_heart_rate);
  }
}
