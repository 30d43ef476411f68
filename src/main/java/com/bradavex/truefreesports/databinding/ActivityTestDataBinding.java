/*
 * Declares typed fields for the test data layout, which holds a title include, two buttons and a
 * MapView, together with the static inflate and bind factories. The overloads without a component
 * use the default one and defer to the deprecated versions, which name
 * R.layout.activity_test_data. A subclass passes every view into the constructor once, and the
 * fields stay fixed afterwards.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.google.android.gms.maps.MapView;

public abstract class ActivityTestDataBinding extends ViewDataBinding {

     /**
      * Binding for the included title layout, so its inner views are reached through it.
      */
     public final TitleLayoutE3Binding appTitle;
     public final AppCompatButton getData;
     /**
      * Only a reference to the map view is held here, and no map lifecycle calls are forwarded
      * anywhere in this class.
      */
     public final MapView googleView;
     public final AppCompatButton testApi;
    /**
     * Parameter order is appTitle, getData, googleView, testApi. A subclass must follow it, since
     * the two buttons share a type.
     */
    protected ActivityTestDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleLayoutE3Binding appTitle, AppCompatButton getData, MapView googleView
        , AppCompatButton testApi
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.getData = getData;
        this.googleView = googleView;
        this.testApi = testApi;
    }

    public static ActivityTestDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and calls the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTestDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_test_data under root, attaching the view to root only if attachToRoot
        // is true.
        return ViewDataBinding.<ActivityTestDataBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_test_data, root, attachToRoot, component);
    }
    public static ActivityTestDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTestDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given here, so the view is inflated detached.
        return ViewDataBinding.<ActivityTestDataBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_test_data, null, false, component);
    }
    public static ActivityTestDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTestDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to find the matching binding for an existing view and casts it to
        // this type.
        return (ActivityTestDataBinding)bind(component, view, com.bradavex.truefreesports.R.layout.activity_test_data);
    }
}
