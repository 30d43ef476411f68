/*
 * Holds typed references to the views of the activity_goal_achieved screen: an included title
 * binding, one LinearLayout, and five TextView and Switch pairs. All fields are final and set only
 * in the constructor. The static inflate overloads create the layout through inflateInternal, and
 * the bind overloads wrap an existing tree. The shorter forms supply DataBindingUtil's default
 * component.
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

public abstract class ActivityGoalAchievedBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView calorieReminder;

  @NonNull
  public final Switch calorieSwitch;

  @NonNull
  public final TextView distanceReminder;

  @NonNull
  public final Switch distanceSwitch;

  @NonNull
  public final TextView sleepReminder;

  @NonNull
  public final Switch sleepSwitch;

  @NonNull
  public final LinearLayout sportLayout;

  @NonNull
  public final TextView sportReminder;

  @NonNull
  public final Switch sportSwitch;

  @NonNull
  public final TextView stepReminder;

  @NonNull
  public final Switch stepSwitch;

  /**
   * Twelve views arrive in alphabetical field order, so each TextView is followed by its Switch,
   * except that sportLayout sits between sleepSwitch and sportReminder. A subclass must cast the
   * mapped slots into these exact positions.
   */
  protected ActivityGoalAchievedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView calorieReminder, Switch calorieSwitch,
      TextView distanceReminder, Switch distanceSwitch, TextView sleepReminder, Switch sleepSwitch,
      LinearLayout sportLayout, TextView sportReminder, Switch sportSwitch, TextView stepReminder,
      Switch stepSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.calorieReminder = calorieReminder;
    this.calorieSwitch = calorieSwitch;
    this.distanceReminder = distanceReminder;
    this.distanceSwitch = distanceSwitch;
    this.sleepReminder = sleepReminder;
    this.sleepSwitch = sleepSwitch;
    this.sportLayout = sportLayout;
    this.sportReminder = sportReminder;
    this.sportSwitch = sportSwitch;
    this.stepReminder = stepReminder;
    this.stepSwitch = stepSwitch;
  }

  @NonNull
  public static ActivityGoalAchievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates activity_goal_achieved with the given parent, attach choice and component, then casts
   * the result to this binding type.
   */
  @NonNull
  @Deprecated
  public static ActivityGoalAchievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGoalAchievedBinding)inflateInternal(inflater, R.layout.activity_goal_achieved, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoalAchievedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoalAchievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityGoalAchievedBinding)inflateInternal(inflater, R.layout.activity_goal_achieved, null, false, component);
  }

  public static ActivityGoalAchievedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view tree with an explicit component; the layout id passed along selects
   * the binding for activity_goal_achieved.
   */
  @Deprecated
  public static ActivityGoalAchievedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGoalAchievedBinding)bind(component, view, R.layout.activity_goal_achieved);
  }
}
