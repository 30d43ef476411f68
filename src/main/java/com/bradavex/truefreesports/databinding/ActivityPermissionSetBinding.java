/*
 * Declares the typed fields of the permission settings layout, an included title binding and five
 * buttons, together with static factories. The inflate overloads create the view tree from
 * R.layout.activity_permission_set, and the bind overloads attach to an existing one. The forms
 * without a component argument delegate to the deprecated ones with DataBindingUtil's default
 * component.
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
import com.bradavex.truefreesports.R;

public abstract class ActivityPermissionSetBinding extends ViewDataBinding {
    @NonNull
    public final TitleLayoutE3Binding appTitle;
    @NonNull
    public final AppCompatButton backstageButton;
    @NonNull
    public final AppCompatButton batteryButton;
    @NonNull
    public final AppCompatButton notifyButton;
    @NonNull
    public final AppCompatButton powerButton;
    @NonNull
    public final AppCompatButton suspensionButton;
    /**
     * Each field is assigned once here; the five buttons arrive in alphabetical name order,
     * backstageButton first and suspensionButton last.
     */
    protected ActivityPermissionSetBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleLayoutE3Binding appTitle, AppCompatButton backstageButton, AppCompatButton batteryButton, AppCompatButton notifyButton, AppCompatButton powerButton, AppCompatButton suspensionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.backstageButton = backstageButton;
        this.batteryButton = batteryButton;
        this.notifyButton = notifyButton;
        this.powerButton = powerButton;
        this.suspensionButton = suspensionButton;
    }
    @NonNull
    public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root may be null when only a detached view is
        // wanted.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the return type, so no cast is needed here.
        return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached view: the delegate passes a null root and false for attachToRoot.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPermissionSetBinding>inflateInternal(inflater, R.layout.activity_permission_set, null, false, component);
    }
    @NonNull
    public static ActivityPermissionSetBinding bind(@NonNull View view) {
        // For a view already inflated from activity_permission_set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPermissionSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPermissionSetBinding)bind(component, view, R.layout.activity_permission_set);
    }
}
