/*
 * Declares the typed view holder for activity_e03_disturb: a Switch, paired label and value
 * TextViews for start and end time, a setting label, and the included title bar. The constructor
 * fills the public fields once. The inflate and bind factories pass R.layout.activity_e03_disturb
 * to ViewDataBinding, adding the default component when none is given.
 * ActivityE03DisturbBindingImpl provides the views from its slot array.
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

public abstract class ActivityE03DisturbBinding extends ViewDataBinding {
  @NonNull
  public final TextView disturbSet;

  @NonNull
  public final Switch disturbSwitch;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeSet;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeSet;

  /**
   * This is the nested title binding rather than a View; the Impl forwards invalidation, lifecycle
   * owner and execution to it.
   */
  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * _localFieldCount is 1 from the Impl: the observed title binding.
   */
  protected ActivityE03DisturbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView disturbSet, Switch disturbSwitch, TextView endTime, TextView endTimeSet,
      TextView startTime, TextView startTimeSet, TitleLayoutE3Binding titleLayoutE3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.disturbSet = disturbSet;
    this.disturbSwitch = disturbSwitch;
    this.endTime = endTime;
    this.endTimeSet = endTimeSet;
    this.startTime = startTime;
    this.startTimeSet = startTimeSet;
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03DisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03DisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views join root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityE03DisturbBinding>inflateInternal(inflater, R.layout.activity_e03_disturb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03DisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03DisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view.
    return ViewDataBinding.<ActivityE03DisturbBinding>inflateInternal(inflater, R.layout.activity_e03_disturb, null, false, component);
  }

  public static ActivityE03DisturbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03DisturbBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated activity_e03_disturb; the generic binding is cast to
    // this type.
    return (ActivityE03DisturbBinding)bind(component, view, R.layout.activity_e03_disturb);
  }
}
