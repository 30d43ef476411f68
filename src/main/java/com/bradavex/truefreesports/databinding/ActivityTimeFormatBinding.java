/*
 * Declares typed fields for the time format layout, which offers three choices, each a RadioButton
 * paired with a TextView, under an included title, plus static factories to inflate the layout or
 * attach to an existing view. The overloads without a component take the default one and call the
 * deprecated overloads, which name R.layout.activity_time_format. All fields are final and
 * supplied once by a subclass through the constructor.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivityTimeFormatBinding extends ViewDataBinding {

     public final RadioButton followRadio;
     public final TextView followText;
     public final RadioButton radio12;
     public final RadioButton radio24;
     public final TextView text12;
     public final TextView text24;
     /**
      * The title binding is called titleLayout here rather than appTitle as in the sibling
      * layouts, so shared code cannot reach it by one name.
      */
     public final TitleLayoutE3Binding titleLayout;
    /**
     * Parameters put the views first and the title last, unlike the sibling bindings. The three
     * RadioButtons share a type, so a subclass must keep this order exactly.
     */
    protected ActivityTimeFormatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton followRadio, TextView followText, RadioButton radio12
        , RadioButton radio24, TextView text12, TextView text24
        , TitleLayoutE3Binding titleLayout
        ) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.followRadio = followRadio;
        this.followText = followText;
        this.radio12 = radio12;
        this.radio24 = radio24;
        this.text12 = text12;
        this.text24 = text24;
        this.titleLayout = titleLayout;
    }

    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and defers to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_time_format under root and adds the view only when attachToRoot is
        // true.
        return ViewDataBinding.<ActivityTimeFormatBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_time_format, root, attachToRoot, component);
    }
    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTimeFormatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view is inflated detached.
        return ViewDataBinding.<ActivityTimeFormatBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_time_format, null, false, component);
    }
    public static ActivityTimeFormatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTimeFormatBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to find the binding for an existing view, then narrows its type.
        return (ActivityTimeFormatBinding)bind(component, view, com.bradavex.truefreesports.R.layout.activity_time_format);
    }
}
