/*
 * Declares the typed fields for the step screen's layout and the static factories that inflate it
 * or attach to it. Callers obtain an instance through inflate or bind. The overloads without a
 * component take the default component and call the deprecated overloads, which name
 * R.layout.activity_step. A subclass supplies every view through the constructor, and each field
 * is then fixed for the binding's lifetime.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStepBinding extends ViewDataBinding {

     /**
      * Binding for the included title layout, of the TitleSecondLayoutBinding type from this
      * package.
      */
     public final TitleSecondLayoutBinding appTitle;
     public final LinearLayout dataLayout;
     public final RadioButton day;
     public final FrameLayout frameLayout;
     public final RadioButton month;
     /**
      * Typed only as View, so callers must cast it to use any widget-specific method.
      */
     public final View noData;
     public final Button startMeasuring;
     public final RadioGroup tabGroup;
     public final RadioButton week;
     public final RadioButton year;
    /**
     * Parameters run title first, then the other views in the order listed. A subclass has to
     * match this order, because four of them are RadioButtons and a swap would still compile.
     */
    protected ActivityStepBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleSecondLayoutBinding appTitle, LinearLayout dataLayout, RadioButton day
        , FrameLayout frameLayout, RadioButton month, View noData
        , Button startMeasuring, RadioGroup tabGroup, RadioButton week, RadioButton year
        ) {
        // _localFieldCount sets how many observed fields the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.dataLayout = dataLayout;
        this.day = day;
        this.frameLayout = frameLayout;
        this.month = month;
        this.noData = noData;
        this.startMeasuring = startMeasuring;
        this.tabGroup = tabGroup;
        this.week = week;
        this.year = year;
    }

    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and defers to the overload that takes a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_step under root, adding the view to root only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityStepBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_step, root, attachToRoot, component);
    }
    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the view is inflated detached.
        return ViewDataBinding.<ActivityStepBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_step, null, false, component);
    }
    public static ActivityStepBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStepBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view using the activity_step layout id, then
        // narrows the type.
        return (ActivityStepBinding)bind(component, view, com.bradavex.truefreesports.R.layout.activity_step);
    }
}
