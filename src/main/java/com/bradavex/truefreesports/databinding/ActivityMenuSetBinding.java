/*
 * Declares the typed view holder for the menu-set layout. Its public final fields give direct
 * access to the widgets and to the nested title binding, and the static inflate and bind factories
 * create or attach an instance. Every factory goes through ViewDataBinding with
 * R.layout.activity_menu_set and casts the generated subclass it returns. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityMenuSetBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionHint;
    /**
     * This is a binding of the included title layout, not a View, so its widgets are reached
     * through its own fields.
     */
    @NonNull
    public final TitleLayoutE3Binding appTitle;
    /**
     * It is typed only as View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View interval;
    @NonNull
    public final TextView menuHome;
    @NonNull
    public final TextView menuSport;
    /**
     * The list shows nothing until it has a LayoutManager and an adapter, whether set in code or
     * in the XML.
     */
    @NonNull
    public final RecyclerView showMenuList;
    @NonNull
    public final AppCompatButton submitButton;
    /**
     * Subclasses pass in the views already found in the inflated tree. _localFieldCount is the
     * number of observed fields the subclass tracks.
     */
    protected ActivityMenuSetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionHint
        , TitleLayoutE3Binding appTitle
        , View interval
        , TextView menuHome
        , TextView menuSport
        , RecyclerView showMenuList
        , AppCompatButton submitButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionHint = actionHint;
        this.appTitle = appTitle;
        this.interval = interval;
        this.menuHome = menuHome;
        this.menuSport = menuSport;
        this.showMenuList = showMenuList;
        this.submitButton = submitButton;
    }

    /**
     * The new tree is attached to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityMenuSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast depends on inflateInternal returning the generated subclass for this layout.
     */
    @NonNull
    @Deprecated
    public static ActivityMenuSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMenuSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_set, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy.
     */
    @NonNull
    public static ActivityMenuSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMenuSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMenuSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_menu_set, null, false, component);
    }
    /**
     * Returns a binding for a view tree already inflated from activity_menu_set, instead of
     * inflating a new one.
     */
    public static ActivityMenuSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMenuSetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMenuSetBinding)bind(component, view, R.layout.activity_menu_set);
    }
}
