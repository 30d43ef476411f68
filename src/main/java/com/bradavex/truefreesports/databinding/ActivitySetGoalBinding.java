/*
 * Holds typed references to the views of the activity_set_goal layout: an included title binding,
 * text views for the step, calorie, distance, sport, sleep and weight goals, and a LinearLayout.
 * Static factories inflate or bind R.layout.activity_set_goal and cast the result to this type.
 * The concrete subclass maps the tree and passes each view to the constructor, which fills the
 * final fields once.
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
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivitySetGoalBinding extends ViewDataBinding {
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView calorieGoal;

  @NonNull
  public final TextView distanceGoal;

  @NonNull
  public final TextView sleepGoal;

  /**
   * sleepLayout and sleepGoal are separate views, taken from slots 6 and 7 of the mapped tree.
   */
  @NonNull
  public final LinearLayout sleepLayout;

  @NonNull
  public final TextView sportGoal;

  @NonNull
  public final TextView stepGoal;

  @NonNull
  public final TextView weightGoal;

  /**
   * Arguments follow alphabetical field order, not layout order, and the subclass picks each one
   * from the slot registered for its id.
   */
  protected ActivitySetGoalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView calorieGoal, TextView distanceGoal,
      TextView sleepGoal, LinearLayout sleepLayout, TextView sportGoal, TextView stepGoal,
      TextView weightGoal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.calorieGoal = calorieGoal;
    this.distanceGoal = distanceGoal;
    this.sleepGoal = sleepGoal;
    this.sleepLayout = sleepLayout;
    this.sportGoal = sportGoal;
    this.stepGoal = stepGoal;
    this.weightGoal = weightGoal;
  }

  @NonNull
  public static ActivitySetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // params.
    return (ActivitySetGoalBinding)inflateInternal(inflater, R.layout.activity_set_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attach is false, so the inflated tree stays detached.
    return (ActivitySetGoalBinding)inflateInternal(inflater, R.layout.activity_set_goal, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySetGoalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetGoalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetGoalBinding)bind(component, view, R.layout.activity_set_goal);
  }
}
