/*
 * Gives typed, non-null access to every view with an id in the activity_share_new layout, plus the
 * binding of its included title layout. The static inflate and bind factories all end in
 * ViewDataBinding, passing this layout's resource id so the data binding library builds the
 * concrete subclass and returns its view references. The two deprecated overloads let a caller
 * supply a component, while the others fill in DataBindingUtil.getDefaultComponent(). Every field
 * is final, so a holder can keep the references for the life of the inflated view tree.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.SportScrollView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

/**
 * Abstract so that only the concrete subclass, which knows the array slot each view was mapped
 * into, can construct it. Callers get an instance through inflate or bind and read the public
 * final fields. No binding variables or setters are declared, so the type serves as a view holder.
 */
public abstract class ActivityShareNewBinding extends ViewDataBinding {
  /**
   * Part of the aerobic group. Like the ultimate, anaerobic, fat, warm and normal groups, it pairs
   * a time TextView and a proportion TextView with a ProgressBar. Each is a separate field, so a
   * caller fills every member individually.
   */
  @NonNull
  public final TextView aerobicProportion;

  @NonNull
  public final TextView aerobicTime;

  @NonNull
  public final ProgressBar aerobicView;

  @NonNull
  public final TextView altitude;

  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final TextView anaerobicProportion;

  @NonNull
  public final TextView anaerobicTime;

  @NonNull
  public final ProgressBar anaerobicView;

  /**
   * Not a View but the child binding of the included title layout. Its own fields reach the
   * title's views, which sit inside this layout's tree.
   */
  @NonNull
  public final TitleLayoutE3Binding appTitle;

  @NonNull
  public final TextView averageFrequency;

  @NonNull
  public final TextView calorie;

  @NonNull
  public final AppCompatImageView calorieIcon;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView fatProportion;

  @NonNull
  public final TextView fatTime;

  @NonNull
  public final ProgressBar fatView;

  @NonNull
  public final TextView freqDown;

  @NonNull
  public final LinearLayout freqHint;

  @NonNull
  public final TableRow freqInfo;

  @NonNull
  public final LinearLayout freqLayout;

  /**
   * A ScatterChart from the MPAndroidChart library rather than a plain view, so it receives data
   * through the chart API, not through text setters.
   */
  @NonNull
  public final ScatterChart freqScatter;

  @NonNull
  public final LinearLayout freqStep;

  @NonNull
  public final TextView freqUp;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView kcalData;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView maxFrequency;

  @NonNull
  public final TextView normalProportion;

  @NonNull
  public final TextView normalTime;

  @NonNull
  public final ProgressBar normalView;

  @NonNull
  public final TextView pace;

  @NonNull
  public final AppCompatImageView paceIcon;

  @NonNull
  public final LinearLayout paceLayout;

  /**
   * One of three RecyclerViews here, with recyclerView and shareList. Each needs its own adapter
   * and layout manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView paceList;

  /**
   * The custom scroll container from the app's ui.view package. Its type is fixed here, so
   * switching the widget in the layout also means changing this field and its constructor
   * parameter.
   */
  @NonNull
  public final SportScrollView pullView;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView rateDown;

  @NonNull
  public final LinearLayout rateHint;

  @NonNull
  public final LinearLayout rateLayout;

  /**
   * A LineChart from the same charting library as freqScatter, so it is fed through chart data
   * objects rather than setText.
   */
  @NonNull
  public final LineChart rateLine;

  @NonNull
  public final TextView rateUp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout shareBottom;

  @NonNull
  public final RecyclerView shareList;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatImageView speedIcon;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView stepDate;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final AppCompatImageView stepLength;

  @NonNull
  public final TextView steps;

  @NonNull
  public final TextView stride;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeDate;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TableRow trAltitude;

  @NonNull
  public final TextView ultimateProportion;

  @NonNull
  public final TextView ultimateTime;

  @NonNull
  public final ProgressBar ultimateView;

  @NonNull
  public final AppCompatImageView userIcon;

  @NonNull
  public final TextView userNick;

  @NonNull
  public final TextView warmProportion;

  @NonNull
  public final TextView warmTime;

  @NonNull
  public final ProgressBar warmView;

  /**
   * Views arrive as positional arguments in alphabetical field order, and the subclass passes its
   * mapped slots in exactly that order. Adding, removing or reordering a view means changing this
   * signature, the assignments and the subclass call together. A mismatch shows up only at run
   * time, as a ClassCastException or as a field pointing at the wrong view. _localFieldCount tells
   * the base class how many observable local fields it tracks.
   */
  protected ActivityShareNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aerobicProportion, TextView aerobicTime, ProgressBar aerobicView,
      TextView altitude, LinearLayout altitudeLayout, TextView anaerobicProportion,
      TextView anaerobicTime, ProgressBar anaerobicView, TitleLayoutE3Binding appTitle,
      TextView averageFrequency, TextView calorie, AppCompatImageView calorieIcon,
      TextView distance, LinearLayout distanceLayout, TextView fatProportion, TextView fatTime,
      ProgressBar fatView, TextView freqDown, LinearLayout freqHint, TableRow freqInfo,
      LinearLayout freqLayout, ScatterChart freqScatter, LinearLayout freqStep, TextView freqUp,
      TextView frequency, LinearLayout heartLayout, RelativeLayout infoLayout, TextView kcalData,
      LinearLayout llContent, TextView maxFrequency, TextView normalProportion,
      TextView normalTime, ProgressBar normalView, TextView pace, AppCompatImageView paceIcon,
      LinearLayout paceLayout, RecyclerView paceList, SportScrollView pullView, TextView rate,
      TextView rateDown, LinearLayout rateHint, LinearLayout rateLayout, LineChart rateLine,
      TextView rateUp, RecyclerView recyclerView, RelativeLayout rlHead, RelativeLayout shareBottom,
      RecyclerView shareList, TextView speed, AppCompatImageView speedIcon, TextView sportTime,
      TextView stepDate, AppCompatImageView stepIcon, LinearLayout stepLayout,
      AppCompatImageView stepLength, TextView steps, TextView stride, TextView time,
      TextView timeDate, LinearLayout timeLayout, TextView totalDistance, TableRow trAltitude,
      TextView ultimateProportion, TextView ultimateTime, ProgressBar ultimateView,
      AppCompatImageView userIcon, TextView userNick, TextView warmProportion, TextView warmTime,
      ProgressBar warmView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aerobicProportion = aerobicProportion;
    this.aerobicTime = aerobicTime;
    this.aerobicView = aerobicView;
    this.altitude = altitude;
    this.altitudeLayout = altitudeLayout;
    this.anaerobicProportion = anaerobicProportion;
    this.anaerobicTime = anaerobicTime;
    this.anaerobicView = anaerobicView;
    this.appTitle = appTitle;
    this.averageFrequency = averageFrequency;
    this.calorie = calorie;
    this.calorieIcon = calorieIcon;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.fatProportion = fatProportion;
    this.fatTime = fatTime;
    this.fatView = fatView;
    this.freqDown = freqDown;
    this.freqHint = freqHint;
    this.freqInfo = freqInfo;
    this.freqLayout = freqLayout;
    this.freqScatter = freqScatter;
    this.freqStep = freqStep;
    this.freqUp = freqUp;
    this.frequency = frequency;
    this.heartLayout = heartLayout;
    this.infoLayout = infoLayout;
    this.kcalData = kcalData;
    this.llContent = llContent;
    this.maxFrequency = maxFrequency;
    this.normalProportion = normalProportion;
    this.normalTime = normalTime;
    this.normalView = normalView;
    this.pace = pace;
    this.paceIcon = paceIcon;
    this.paceLayout = paceLayout;
    this.paceList = paceList;
    this.pullView = pullView;
    this.rate = rate;
    this.rateDown = rateDown;
    this.rateHint = rateHint;
    this.rateLayout = rateLayout;
    this.rateLine = rateLine;
    this.rateUp = rateUp;
    this.recyclerView = recyclerView;
    this.rlHead = rlHead;
    this.shareBottom = shareBottom;
    this.shareList = shareList;
    this.speed = speed;
    this.speedIcon = speedIcon;
    this.sportTime = sportTime;
    this.stepDate = stepDate;
    this.stepIcon = stepIcon;
    this.stepLayout = stepLayout;
    this.stepLength = stepLength;
    this.steps = steps;
    this.stride = stride;
    this.time = time;
    this.timeDate = timeDate;
    this.timeLayout = timeLayout;
    this.totalDistance = totalDistance;
    this.trAltitude = trAltitude;
    this.ultimateProportion = ultimateProportion;
    this.ultimateTime = ultimateTime;
    this.ultimateView = ultimateView;
    this.userIcon = userIcon;
    this.userNick = userNick;
    this.warmProportion = warmProportion;
    this.warmTime = warmTime;
    this.warmView = warmView;
  }

  /**
   * Inflates into the optional parent using the default component. attachToRoot follows
   * LayoutInflater rules: with a null root nothing is attached, and the root's XML layout params
   * are not resolved against a parent.
   */
  @NonNull
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path with a parent ends here. inflateInternal inflates
    // R.layout.activity_share_new and returns the binding the library created for it, typed
    // through the type argument.
    return ViewDataBinding.<ActivityShareNewBinding>inflateInternal(inflater, R.layout.activity_share_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the parentless overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static ActivityShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root stands alone until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityShareNewBinding>inflateInternal(inflater, R.layout.activity_share_new, null, false, component);
  }

  /**
   * Wraps an already inflated root view of this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityShareNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityShareNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the layout id and returns a plain ViewDataBinding, so the cast
    // narrows it to this type. The view passed in should be the root of activity_share_new.
    return (ActivityShareNewBinding)bind(component, view, R.layout.activity_share_new);
  }
}
