/*
 * Declares the typed view fields of the period settings layout and the static entry points that
 * create or attach a binding for it. Every inflate and bind overload passes
 * R.layout.activity_period_set to the library. The overloads without a component fall back to
 * DataBindingUtil's default, and the generated subclass supplies the views to the constructor.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityPeriodSetBinding extends ViewDataBinding {
    /**
     * Binding of the included title layout; its views are reached through this field.
     */
    @NonNull
    public final TitleLayoutE3Binding appTitle;
    @NonNull
    public final TextView cycleTitle;
    @NonNull
    public final TextView keepTitle;
    @NonNull
    public final TextView periodCycle;
    @NonNull
    public final TextView periodKeep;
    @NonNull
    public final TextView periodStart;
    @NonNull
    public final AppCompatButton setSubmit;
    @NonNull
    public final TextView startTitle;
    /**
     * Parameters follow the alphabetical field order, appTitle through startTitle; the subclass
     * maps each layout slot to its place in this list.
     */
    protected ActivityPeriodSetBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutE3Binding appTitle, TextView cycleTitle, TextView keepTitle, TextView periodCycle, TextView periodKeep, TextView periodStart, AppCompatButton setSubmit, TextView startTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.cycleTitle = cycleTitle;
        this.keepTitle = keepTitle;
        this.periodCycle = periodCycle;
        this.periodKeep = periodKeep;
        this.periodStart = periodStart;
        this.setSubmit = setSubmit;
        this.startTitle = startTitle;
    }
    @NonNull
    public static ActivityPeriodSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPeriodSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; with attachToRoot true the inflated view is added to root, otherwise
        // root only provides layout parameters.
        return ViewDataBinding.<ActivityPeriodSetBinding>inflateInternal(inflater, R.layout.activity_period_set, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPeriodSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPeriodSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: root is null and the view is left unattached.
        return ViewDataBinding.<ActivityPeriodSetBinding>inflateInternal(inflater, R.layout.activity_period_set, null, false, component);
    }
    @NonNull
    public static ActivityPeriodSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPeriodSetBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from activity_period_set, using the given component.
        return (ActivityPeriodSetBinding)bind(component, view, R.layout.activity_period_set);
    }
}
