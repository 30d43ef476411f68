/*
 * Typed handle to the rate layout. It exposes the included title as a TitleSecondLayoutBinding, a
 * noData text, a dataLayout container, a tabGroup RadioGroup, day, week, month and year
 * RadioButtons, a layoutFrame and a startMeasuring button. The protected constructor takes all ten
 * in alphabetical field order and stores each one once. The static inflate and bind methods
 * resolve activity_rate through inflateInternal or bind, using DataBindingUtil's default component
 * unless a deprecated overload supplies one.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public abstract class ActivityRateBinding extends ViewDataBinding {
  /**
   * Unlike the title in the other screens, this include uses TitleSecondLayoutBinding from this
   * package.
   */
  @NonNull
  public final TitleSecondLayoutBinding appTitle;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RadioButton day;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final RadioButton month;

  @NonNull
  public final TextView noData;

  @NonNull
  public final AppCompatButton startMeasuring;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioButton week;

  @NonNull
  public final RadioButton year;

  /**
   * Parameters follow alphabetical field names, not layout order, so subclasses must pass the view
   * that matches each name.
   */
  protected ActivityRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleSecondLayoutBinding appTitle, LinearLayout dataLayout, RadioButton day,
      FrameLayout layoutFrame, RadioButton month, TextView noData, AppCompatButton startMeasuring,
      RadioGroup tabGroup, RadioButton week, RadioButton year) {
    // The local field count tells the base class how many observable fields to track; the subclass
    // passes 1, for the title.
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitle = appTitle;
    this.dataLayout = dataLayout;
    this.day = day;
    this.layoutFrame = layoutFrame;
    this.month = month;
    this.noData = noData;
    this.startMeasuring = startMeasuring;
    this.tabGroup = tabGroup;
    this.week = week;
    this.year = year;
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRateBinding)inflateInternal(inflater, R.layout.activity_rate, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root view itself.
    return (ActivityRateBinding)inflateInternal(inflater, R.layout.activity_rate, null, false, component);
  }

  public static ActivityRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_rate layout.
    return (ActivityRateBinding)bind(component, view, R.layout.activity_rate);
  }
}
