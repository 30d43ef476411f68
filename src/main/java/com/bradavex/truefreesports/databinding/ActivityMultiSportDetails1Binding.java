/*
 * Declares the typed view holder for the sport-details layout, activity_multi_sport_details1,
 * exposing many of its views as public final fields for activity code to fill. A subclass finds
 * the views in the inflated tree and passes them to the protected constructor, which only stores
 * them. The static inflate and bind factories create or attach an instance through ViewDataBinding
 * and cast it to this type. The fields include text views, progress bars, image views, layout
 * containers, two MPAndroidChart charts, a custom scroll view and a nested title binding.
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

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.ui.view.SportScrollView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;

public abstract class ActivityMultiSportDetails1Binding extends ViewDataBinding {
    /**
     * Six prefixes (aerobic, anaerobic, fat, normal, ultimate and warm) each have a Proportion
     * TextView, a Time TextView and a ProgressBar ending in View. Adding or removing a group means
     * editing all three fields and their constructor parameters.
     */
    @NonNull
    public final TextView aerobicProportion;
    @NonNull
    public final TextView aerobicTime;
    /**
     * ProgressBar progress is an int between the bar's minimum and maximum, so a fraction must be
     * scaled to that range before setProgress.
     */
    @NonNull
    public final ProgressBar aerobicView;
    @NonNull
    public final TextView altitude;
    /**
     * Containers such as this LinearLayout are exposed so their visibility can be set, which shows
     * or hides all their children at once.
     */
    @NonNull
    public final LinearLayout altitudeLayout;
    @NonNull
    public final TextView anaerobicProportion;
    @NonNull
    public final TextView anaerobicTime;
    @NonNull
    public final ProgressBar anaerobicView;
    /**
     * This is a TitleSecondLayoutBinding, not the TitleLayoutE3Binding the list screens use, so
     * its fields differ. The title's widgets are reached through it.
     */
    @NonNull
    public final TitleSecondLayoutBinding appTitle;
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
    /**
     * It is typed as TableRow, as trAltitude is below, so row-level calls such as setVisibility
     * act on the whole row.
     */
    @NonNull
    public final TableRow freqInfo;
    @NonNull
    public final LinearLayout freqLayout;
    /**
     * This MPAndroidChart ScatterChart draws no points until setData receives data and the chart
     * is redrawn, for example with invalidate.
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
    /**
     * It is typed only as View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View noData;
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
     * paceList and recyclerView are two separate lists. Each shows nothing without a LayoutManager
     * and an adapter, whether set in code or in the XML.
     */
    @NonNull
    public final RecyclerView paceList;
    /**
     * It is held as this app's SportScrollView type, so that class's own methods can be called
     * without a cast.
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
     * Like freqScatter, this MPAndroidChart LineChart needs setData and a redraw before any lines
     * appear.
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
    /**
     * It is typed as AppCompatImageView, so it takes an image, not text. Text-setting calls will
     * not compile against it.
     */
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
    /**
     * This is an AppCompatImageView, so an avatar or drawable is set here, while userNick carries
     * the text.
     */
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
     * The parameters come in alphabetical order of field name, the same order as the field
     * declarations. A subclass must pass its views in exactly this order, and the types catch only
     * some mistakes: swapping two TextViews compiles without error.
     */
    protected ActivityMultiSportDetails1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView aerobicProportion
        , TextView aerobicTime
        , ProgressBar aerobicView
        , TextView altitude
        , LinearLayout altitudeLayout
        , TextView anaerobicProportion
        , TextView anaerobicTime
        , ProgressBar anaerobicView
        , TitleSecondLayoutBinding appTitle
        , TextView averageFrequency
        , TextView calorie
        , AppCompatImageView calorieIcon
        , TextView distance
        , LinearLayout distanceLayout
        , TextView fatProportion
        , TextView fatTime
        , ProgressBar fatView
        , TextView freqDown
        , LinearLayout freqHint
        , TableRow freqInfo
        , LinearLayout freqLayout
        , ScatterChart freqScatter
        , LinearLayout freqStep
        , TextView freqUp
        , TextView frequency
        , LinearLayout heartLayout
        , RelativeLayout infoLayout
        , TextView kcalData
        , LinearLayout llContent
        , TextView maxFrequency
        , View noData
        , TextView normalProportion
        , TextView normalTime
        , ProgressBar normalView
        , TextView pace
        , AppCompatImageView paceIcon
        , LinearLayout paceLayout
        , RecyclerView paceList
        , SportScrollView pullView
        , TextView rate
        , TextView rateDown
        , LinearLayout rateHint
        , LinearLayout rateLayout
        , LineChart rateLine
        , TextView rateUp
        , RecyclerView recyclerView
        , RelativeLayout rlHead
        , TextView speed
        , AppCompatImageView speedIcon
        , TextView sportTime
        , TextView stepDate
        , AppCompatImageView stepIcon
        , LinearLayout stepLayout
        , AppCompatImageView stepLength
        , TextView steps
        , TextView stride
        , TextView time
        , TextView timeDate
        , LinearLayout timeLayout
        , TextView totalDistance
        , TableRow trAltitude
        , TextView ultimateProportion
        , TextView ultimateTime
        , ProgressBar ultimateView
        , AppCompatImageView userIcon
        , TextView userNick
        , TextView warmProportion
        , TextView warmTime
        , ProgressBar warmView
    ) {
        // _localFieldCount sets the size of the base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the reference as passed in, with no null check, even though every
        // field is annotated @NonNull.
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
        this.noData = noData;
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
     * Inflates activity_multi_sport_details1, adding it to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityMultiSportDetails1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This deprecated overload takes an explicit component, and its cast depends on
     * inflateInternal returning the generated subclass for this layout.
     */
    @NonNull
    @Deprecated
    public static ActivityMultiSportDetails1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMultiSportDetails1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multi_sport_details1, root, attachToRoot, component);
    }
    /**
     * The tree has no parent and is not attached, so the caller must place getRoot() in a view
     * hierarchy, for example through setContentView.
     */
    @NonNull
    public static ActivityMultiSportDetails1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMultiSportDetails1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMultiSportDetails1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multi_sport_details1, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static ActivityMultiSportDetails1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the component and the layout id to the base bind and casts the result to this type.
     */
    @Deprecated
    public static ActivityMultiSportDetails1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMultiSportDetails1Binding)bind(component, view, R.layout.activity_multi_sport_details1);
    }
}
