/*
 * Declares the typed view fields of the period screen layout and the static ways to get an
 * instance for it. Every inflate and bind overload ends in the library's inflateInternal or bind
 * with R.layout.activity_period. The overloads without a component argument use DataBindingUtil's
 * default component, and the concrete subclass fills the fields from the inflated views.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bradavex.truefreesports.R;

public abstract class ActivityPeriodBinding extends ViewDataBinding {
    @NonNull
    public final TitleSecondLayoutBinding appTitle;
    @NonNull
    public final RelativeLayout periodLeft;
    @NonNull
    public final RelativeLayout periodRight;
    @NonNull
    public final TextView periodTime;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Fields are set once here; the subclass passes views in this parameter order, which is
     * alphabetical by field name rather than by position in the layout.
     */
    protected ActivityPeriodBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleSecondLayoutBinding appTitle, RelativeLayout periodLeft, RelativeLayout periodRight, TextView periodTime, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.periodLeft = periodLeft;
        this.periodRight = periodRight;
        this.periodTime = periodTime;
        this.viewPager = viewPager;
    }
    /**
     * With attachToRoot false the root only supplies layout parameters, and the returned binding's
     * root view is not added to it.
     */
    @NonNull
    public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPeriodBinding>inflateInternal(inflater, R.layout.activity_period, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, the same as passing null and false to the root-taking form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPeriodBinding>inflateInternal(inflater, R.layout.activity_period, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_period, using the default component.
     */
    @NonNull
    public static ActivityPeriodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPeriodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPeriodBinding)bind(component, view, R.layout.activity_period);
    }
}
