/*
 * Holds typed references to the views of the activity_sedentary layout: an included title binding,
 * a switch, a LinearLayout and several text views for the interval, monitor frequency and start
 * and end times. Static factories inflate or bind R.layout.activity_sedentary and cast the result
 * to this type. The concrete subclass maps the tree and passes each view to the constructor, which
 * fills the final fields. appTitle holds a binding rather than a view, and the subclass observes
 * it for changes.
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

public abstract class ActivitySedentaryBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  /**
   * endTime and endTimeSet are separate views, taken from slots 10 and 9 of the mapped tree.
   */
  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeSet;

  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final TextView intervalTime;

  @NonNull
  public final TextView monitorFreq;

  @NonNull
  public final TextView sitSet;

  @NonNull
  public final Switch sitSwitch;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeSet;

  /**
   * Arguments follow alphabetical field order, not layout order, and the subclass picks each one
   * from the slot registered for its id.
   */
  protected ActivitySedentaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView endTime, TextView endTimeSet,
      LinearLayout intervalLayout, TextView intervalTime, TextView monitorFreq, TextView sitSet,
      Switch sitSwitch, TextView startTime, TextView startTimeSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.endTime = endTime;
    this.endTimeSet = endTimeSet;
    this.intervalLayout = intervalLayout;
    this.intervalTime = intervalTime;
    this.monitorFreq = monitorFreq;
    this.sitSet = sitSet;
    this.sitSwitch = sitSwitch;
    this.startTime = startTime;
    this.startTimeSet = startTimeSet;
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return (ActivitySedentaryBinding)inflateInternal(inflater, R.layout.activity_sedentary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the inflated tree stays detached.
    return (ActivitySedentaryBinding)inflateInternal(inflater, R.layout.activity_sedentary, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySedentaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySedentaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySedentaryBinding)bind(component, view, R.layout.activity_sedentary);
  }
}
