/*
 * Abstract binding for the activity_e03_sedentary layout. It exposes nine views found by id
 * (TextViews, one LinearLayout and one Switch) plus the included title bar binding. The inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal and return the concrete
 * subclass. The bind methods wrap an existing view from the same layout. Overloads without a
 * component delegate with DataBindingUtil's default component.
 */
package com.e03.bluetooth.databinding;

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

import com.e03.bluetooth.R;

public abstract class ActivityE03SedentaryBinding extends ViewDataBinding {
  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeSet;

  /**
   * The only container among the fields; unlike the TextViews beside it, it is a LinearLayout.
   */
  @NonNull
  public final LinearLayout intervalLayout;

  @NonNull
  public final TextView intervalTime;

  @NonNull
  public final TextView monitorFreq;

  @NonNull
  public final TextView sitSet;

  /**
   * The single Switch in this binding; the others are TextViews and a LinearLayout.
   */
  @NonNull
  public final Switch sitSwitch;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView startTimeSet;

  @NonNull
  public final TitleLayoutE3Binding titleLayoutE3;

  /**
   * Parameters run in alphabetical field order (endTime, endTimeSet, intervalLayout …
   * titleLayoutE3), not in layout order. The subclass therefore passes bindings slots out of
   * sequence, so any new field shifts every position after it.
   */
  protected ActivityE03SedentaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView endTime, TextView endTimeSet, LinearLayout intervalLayout, TextView intervalTime,
      TextView monitorFreq, TextView sitSet, Switch sitSwitch, TextView startTime,
      TextView startTimeSet, TitleLayoutE3Binding titleLayoutE3) {
    // The parent constructor must run before the fields are set, as Java requires; every field is
    // then assigned once and stays final.
    super(_bindingComponent, _root, _localFieldCount);
    this.endTime = endTime;
    this.endTimeSet = endTimeSet;
    this.intervalLayout = intervalLayout;
    this.intervalTime = intervalTime;
    this.monitorFreq = monitorFreq;
    this.sitSet = sitSet;
    this.sitSwitch = sitSwitch;
    this.startTime = startTime;
    this.startTimeSet = startTimeSet;
    this.titleLayoutE3 = titleLayoutE3;
  }

  @NonNull
  public static ActivityE03SedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03SedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityE03SedentaryBinding>inflateInternal(inflater, R.layout.activity_e03_sedentary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityE03SedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityE03SedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached.
    return ViewDataBinding.<ActivityE03SedentaryBinding>inflateInternal(inflater, R.layout.activity_e03_sedentary, null, false, component);
  }

  public static ActivityE03SedentaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityE03SedentaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_e03_sedentary; the layout id passed here
    // selects which binding is looked up or created.
    return (ActivityE03SedentaryBinding)bind(component, view, R.layout.activity_e03_sedentary);
  }
}
