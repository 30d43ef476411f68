/*
 * Holds public final references to the views of the activity_multi_sport_details layout, plus the
 * binding of its included title layout, and static factories that produce instances. inflate
 * builds a new view tree and bind attaches to an existing one. Both paths end in ViewDataBinding,
 * which returns the concrete subclass for the layout id. That subclass's constructor chains to the
 * protected constructor here, which fills every field exactly once.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.custom_view.RateLineView;

/**
 * Abstract because it has no binding logic of its own: a subclass must implement executeBindings,
 * onFieldChange, setVariable, hasPendingBindings and invalidateAll, and must pass every view to
 * the constructor.
 */
public abstract class ActivityMultiSportDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout altitudeLayout;

  @NonNull
  public final TextView averageFrequency;

  @NonNull
  public final TextView averagePace;

  @NonNull
  public final TextView averageRate;

  /**
   * Typed only as View rather than a text or image widget, so callers get only generic View
   * operations; the same goes for the other fields declared as View.
   */
  @NonNull
  public final View AerobicHeartIcon;

  @NonNull
  public final View AnaerobicRateIcon;

  @NonNull
  public final View UltimateHeartIcon;

  @NonNull
  public final TextView calorie;

  @NonNull
  public final AppCompatImageView calorieIcon;

  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final TextView fat;

  @NonNull
  public final View fatIcon;

  @NonNull
  public final LinearLayout freqLayout;

  @NonNull
  public final LinearLayout freqStep;

  @NonNull
  public final TextView frequencyDown;

  @NonNull
  public final LinearLayout frequencyHint;

  /**
   * A RateLineView from the app's custom views, not a platform widget, as are paceLine and
   * rateLine.
   */
  @NonNull
  public final RateLineView frequencyLine;

  @NonNull
  public final TextView frequencyUp;

  @NonNull
  public final View firstInterval;

  @NonNull
  public final View secondInterval;

  @NonNull
  public final View thirdInterval;

  @NonNull
  public final LinearLayout heartLayout;

  @NonNull
  public final LinearLayout paceLayout;

  @NonNull
  public final TextView layer;

  @NonNull
  public final TextView layerDistance;

  @NonNull
  public final TextView layerUncoated;

  @NonNull
  public final LinearLayout mapType;

  @NonNull
  public final TextView maxFrequency;

  @NonNull
  public final TextView maxPace;

  @NonNull
  public final TextView maxRate;

  @NonNull
  public final TextView minRate;

  /**
   * A plain View, so showing or hiding it is the main use available without a cast.
   */
  @NonNull
  public final View noData;

  @NonNull
  public final TextView normalRate;

  @NonNull
  public final View normalRateIcon;

  @NonNull
  public final TextView paceDown;

  @NonNull
  public final LinearLayout paceHint;

  @NonNull
  public final AppCompatImageView paceIcon;

  @NonNull
  public final RateLineView paceLine;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final TextView rateDown;

  @NonNull
  public final LinearLayout rateHint;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final RateLineView rateLine;

  @NonNull
  public final TextView satelliteTxt;

  @NonNull
  public final AppCompatImageView satelliteMap;

  @NonNull
  public final TextView speed;

  @NonNull
  public final AppCompatImageView speedIcon;

  @NonNull
  public final AppCompatImageView stepIcon;

  @NonNull
  public final AppCompatImageView stepLength;

  @NonNull
  public final LinearLayout standLayout;

  @NonNull
  public final TextView standardTxt;

  @NonNull
  public final AppCompatImageView standardMap;

  @NonNull
  public final View warmRateIcon;

  @NonNull
  public final TextView paceUp;

  @NonNull
  public final TextView pace;

  @NonNull
  public final TextView rateUp;

  @NonNull
  public final TextView rateUnit;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final TextView paceUnit;

  @NonNull
  public final TextView frequencyUnit;

  @NonNull
  public final TextView rate;

  @NonNull
  public final TextView sportSteps;

  @NonNull
  public final TextView sportDate;

  @NonNull
  public final TextView ultimateRate;

  @NonNull
  public final TextView sportTime;

  @NonNull
  public final TextView steps;

  @NonNull
  public final TextView stride;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView sportDistance;

  @NonNull
  public final TextView altitude;

  @NonNull
  public final TextView sportCalorie;

  @NonNull
  public final TextView warmRate;

  @NonNull
  public final TextView AerobicRate;

  @NonNull
  public final TextView AnaerobicRate;

  /**
   * A nested binding rather than a view: the title layout's own views are reached through it, and
   * the subclass keeps its pending bindings in step with this one.
   */
  @NonNull
  public final TitleSecondLayoutBinding appTitle;

  @NonNull
  public final ScrollView dataLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  /**
   * Arguments are assigned by name, so the order in which fields are declared does not matter, but
   * the parameter order is fixed. Names sort with capitalised ones first, so UltimateHeartIcon
   * comes before altitude. A subclass passing views by position must follow this order exactly, or
   * views end up in the wrong fields. _localFieldCount tells ViewDataBinding how many observable
   * fields the subclass tracks.
   */
  protected ActivityMultiSportDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View AerobicHeartIcon, TextView AerobicRate, TextView AnaerobicRate,
      View AnaerobicRateIcon, View UltimateHeartIcon, TextView altitude,
      LinearLayout altitudeLayout, TitleSecondLayoutBinding appTitle, TextView averageFrequency,
      TextView averagePace, TextView averageRate, TextView calorie, AppCompatImageView calorieIcon,
      ScrollView dataLayout, TextView distance, LinearLayout distanceLayout, TextView fat,
      View fatIcon, View firstInterval, LinearLayout freqLayout, LinearLayout freqStep,
      TextView frequency, TextView frequencyDown, LinearLayout frequencyHint,
      RateLineView frequencyLine, TextView frequencyUnit, TextView frequencyUp,
      LinearLayout heartLayout, TextView layer, TextView layerDistance, TextView layerUncoated,
      RelativeLayout mapLayout, LinearLayout mapType, TextView maxFrequency, TextView maxPace,
      TextView maxRate, TextView minRate, View noData, TextView normalRate,
      View normalRateIcon, TextView pace, TextView paceDown, LinearLayout paceHint,
      AppCompatImageView paceIcon, LinearLayout paceLayout, RateLineView paceLine,
      TextView paceUnit, TextView paceUp, LinearLayout panelLayout,
      TextView rate, TextView rateDown, LinearLayout rateHint, LinearLayout rateLayout,
      RateLineView rateLine, TextView rateUnit, TextView rateUp,
      AppCompatImageView satelliteMap, TextView satelliteTxt, View secondInterval,
      TextView speed, AppCompatImageView speedIcon, TextView sportCalorie, TextView sportDate,
      TextView sportDistance, TextView sportSteps, TextView sportTime, LinearLayout standLayout,
      AppCompatImageView standardMap, TextView standardTxt, AppCompatImageView stepIcon,
      AppCompatImageView stepLength, TextView steps, TextView stride,
      View thirdInterval, TextView time, LinearLayout timeLayout, TextView ultimateRate,
      TextView warmRate, View warmRateIcon) {
    // Must come first; it stores the component and root and sets up tracking for _localFieldCount
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Every field is final, so each must be assigned exactly once in this constructor; leaving one
    // out fails compilation.
    this.AerobicHeartIcon = AerobicHeartIcon;
    this.AerobicRate = AerobicRate;
    this.AnaerobicRate = AnaerobicRate;
    this.AnaerobicRateIcon = AnaerobicRateIcon;
    this.UltimateHeartIcon = UltimateHeartIcon;
    this.altitude = altitude;
    this.altitudeLayout = altitudeLayout;
    this.appTitle = appTitle;
    this.averageFrequency = averageFrequency;
    this.averagePace = averagePace;
    this.averageRate = averageRate;
    this.calorie = calorie;
    this.calorieIcon = calorieIcon;
    this.dataLayout = dataLayout;
    this.distance = distance;
    this.distanceLayout = distanceLayout;
    this.fat = fat;
    this.fatIcon = fatIcon;
    this.firstInterval = firstInterval;
    this.freqLayout = freqLayout;
    this.freqStep = freqStep;
    this.frequency = frequency;
    this.frequencyDown = frequencyDown;
    this.frequencyHint = frequencyHint;
    this.frequencyLine = frequencyLine;
    this.frequencyUnit = frequencyUnit;
    this.frequencyUp = frequencyUp;
    this.heartLayout = heartLayout;
    this.layer = layer;
    this.layerDistance = layerDistance;
    this.layerUncoated = layerUncoated;
    this.mapLayout = mapLayout;
    this.mapType = mapType;
    this.maxFrequency = maxFrequency;
    this.maxPace = maxPace;
    this.maxRate = maxRate;
    this.minRate = minRate;
    this.noData = noData;
    this.normalRate = normalRate;
    this.normalRateIcon = normalRateIcon;
    this.pace = pace;
    this.paceDown = paceDown;
    this.paceHint = paceHint;
    this.paceIcon = paceIcon;
    this.paceLayout = paceLayout;
    this.paceLine = paceLine;
    this.paceUnit = paceUnit;
    this.paceUp = paceUp;
    this.panelLayout = panelLayout;
    this.rate = rate;
    this.rateDown = rateDown;
    this.rateHint = rateHint;
    this.rateLayout = rateLayout;
    this.rateLine = rateLine;
    this.rateUnit = rateUnit;
    this.rateUp = rateUp;
    this.satelliteMap = satelliteMap;
    this.satelliteTxt = satelliteTxt;
    this.secondInterval = secondInterval;
    this.speed = speed;
    this.speedIcon = speedIcon;
    this.sportCalorie = sportCalorie;
    this.sportDate = sportDate;
    this.sportDistance = sportDistance;
    this.sportSteps = sportSteps;
    this.sportTime = sportTime;
    this.standLayout = standLayout;
    this.standardMap = standardMap;
    this.standardTxt = standardTxt;
    this.stepIcon = stepIcon;
    this.stepLength = stepLength;
    this.steps = steps;
    this.stride = stride;
    this.thirdInterval = thirdInterval;
    this.time = time;
    this.timeLayout = timeLayout;
    this.ultimateRate = ultimateRate;
    this.warmRate = warmRate;
    this.warmRateIcon = warmRateIcon;
  }

  @NonNull
  public static ActivityMultiSportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and, through the overload below, a null parent without
    // attaching, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The layout id selects which layout is inflated and which binding class is returned; with no
    // parent, the tree stands alone until the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_multi_sport_details, null, false, bindingComponent
        );
  }

  @NonNull
  public static ActivityMultiSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the new tree's layout parameters come from that parent; attachToRoot
    // decides whether the tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultiSportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit type argument fixes the generic return type to this class; bindingComponent,
    // when non-null, supplies the binding adapters.
    return ViewDataBinding.<ActivityMultiSportDetailsBinding>inflateInternal(inflater, R.layout.activity_multi_sport_details, root, attachToRoot, bindingComponent);
  }

  public static ActivityMultiSportDetailsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultiSportDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the binding lookup which layout to expect for view; the result is then
    // cast to this class.
    return (ActivityMultiSportDetailsBinding)bind(bindingComponent, view, R.layout.activity_multi_sport_details);
  }
}
