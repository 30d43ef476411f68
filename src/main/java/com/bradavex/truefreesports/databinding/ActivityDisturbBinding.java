/*
 * Declares the typed handles for the activity_disturb layout: the included title binding, a
 * Switch, a settings text view, and a pair of text views for the start time and a pair for the end
 * time. The constructor sets all of them once. All static inflate and bind overloads lead to
 * inflateInternal or the base bind with R.layout.activity_disturb, filling in the default
 * component when none is given.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityDisturbBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, not a plain view.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView disturbSet;

  /**
   * A platform Switch, not an AppCompat one.
   */
  @NonNull
  public final Switch disturbSwitch;

  /**
   * endTime and endTimeSet are separate views in separate slots; the same holds for the start
   * pair.
   */
  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeSet;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeSet;

  /**
   * _localFieldCount is 1 in the implementing class, for appTitle.
   */
  protected ActivityDisturbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleLayoutE3Binding appTitle, TextView disturbSet, Switch disturbSwitch, TextView endTime,
      TextView endTimeSet, TextView startTime, TextView startTimeSet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.disturbSet = disturbSet;
    this.disturbSwitch = disturbSwitch;
    this.endTime = endTime;
    this.endTimeSet = endTimeSet;
    this.startTime = startTime;
    this.startTimeSet = startTimeSet;
  }

  @NonNull
  public static ActivityDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters.
    return (ActivityDisturbBinding)inflateInternal(inflater, R.layout.activity_disturb, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters from the XML root are not resolved.
    return (ActivityDisturbBinding)inflateInternal(inflater, R.layout.activity_disturb, null, false, component);
  }

  public static ActivityDisturbBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDisturbBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_disturb.
    return (ActivityDisturbBinding)bind(component, view, R.layout.activity_disturb);
  }
}
