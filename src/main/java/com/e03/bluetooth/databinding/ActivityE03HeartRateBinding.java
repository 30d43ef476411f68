/*
 * Declares the typed view holder for activity_e03_heart_rate: a rate Switch with its label, a
 * frequency label and value, and the included title bar. The fields are assigned once in the
 * constructor. The inflate and bind factories hand R.layout.activity_e03_heart_rate to
 * ViewDataBinding, defaulting the component when it is omitted. ActivityE03HeartRateBindingImpl
 * fills the fields from its slot array.
 */
package com.e03.bluetooth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

public abstract class ActivityE03HeartRateBinding extends ViewDataBinding {
  @NonNull
  public final TextView freqSet;

  @NonNull
  public final TextView freqValue;

  @NonNull
  public final TextView rateSet;

  @NonNull
  public final Switch rateSwitch;

  /**
   * This is the included title layout's binding rather than a View; the Impl keeps it in step with
   * this one.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * The Impl passes 1 here, for the title binding it observes.
   */
  protected ActivityE03HeartRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView freqSet, TextView freqValue, TextView rateSet, Switch rateSwitch,
      TitleLayoutE3Binding titleLayoutE3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freqSet = freqSet;
    this.freqValue = freqValue;
    this.rateSet = rateSet;
    this.rateSwitch = rateSwitch;
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03HeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03HeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true inserts the views into root; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityE03HeartRateBinding>inflateInternal(inflater, R.layout.activity_e03_heart_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03HeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03HeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is unattached and has no parent; the caller places its root view.
    return ViewDataBinding.<ActivityE03HeartRateBinding>inflateInternal(inflater, R.layout.activity_e03_heart_rate, null, false, component);
  }

  public static ActivityE03HeartRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03HeartRateBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated activity_e03_heart_rate before the cast.
    return (ActivityE03HeartRateBinding)bind(component, view, R.layout.activity_e03_heart_rate);
  }
}
