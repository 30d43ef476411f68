/*
 * Declares the typed fields of the personal info layout: the included title binding, a finish
 * button, a CircleImageView and six text views. Static inflate and bind overloads build or attach
 * the binding for R.layout.activity_person_info through the library, using DataBindingUtil's
 * default component where none is given.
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
import com.bradavex.truefreesports.custom_view.CircleImageView;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final TitleLayoutE3Binding appTitle;
    @NonNull
    public final AppCompatButton finishInfo;
    @NonNull
    public final TextView inputBirthday;
    @NonNull
    public final TextView inputHeight;
    @NonNull
    public final TextView inputNick;
    @NonNull
    public final TextView inputSex;
    @NonNull
    public final TextView inputWeight;
    @NonNull
    public final CircleImageView personIcon;
    @NonNull
    public final TextView userUnit;
    /**
     * Arguments are taken in alphabetical field order, appTitle first and userUnit last, and
     * stored once; the subclass must supply views in this order.
     */
    protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutE3Binding appTitle, AppCompatButton finishInfo, TextView inputBirthday, TextView inputHeight, TextView inputNick, TextView inputSex, TextView inputWeight, CircleImageView personIcon, TextView userUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.finishInfo = finishInfo;
        this.inputBirthday = inputBirthday;
        this.inputHeight = inputHeight;
        this.inputNick = inputNick;
        this.inputSex = inputSex;
        this.inputWeight = inputWeight;
        this.personIcon = personIcon;
        this.userUnit = userUnit;
    }
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and forwards root and attachToRoot unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters, and root may be null.
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and false attachToRoot: the view is created detached.
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
    }
    @NonNull
    public static ActivityPersonInfoBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from activity_person_info.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
    }
}
