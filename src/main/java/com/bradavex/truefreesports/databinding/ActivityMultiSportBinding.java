/*
 * Declares the typed view holder for the multi-sport list layout, exposing the included title
 * binding, a no-data view and a RecyclerView as final fields. The static factories inflate
 * activity_multi_sport, or attach to an existing view, through ViewDataBinding and cast the
 * generated subclass it returns. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public abstract class ActivityMultiSportBinding extends ViewDataBinding {
    @NonNull
    public final TitleLayoutE3Binding appTitle;
    /**
     * It is typed only as View, so only View methods such as setVisibility are available without a
     * cast.
     */
    @NonNull
    public final View noData;
    /**
     * The list needs a LayoutManager and an adapter before it shows any items.
     */
    @NonNull
    public final RecyclerView sportList;
    protected ActivityMultiSportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleLayoutE3Binding appTitle
        , View noData
        , RecyclerView sportList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.noData = noData;
        this.sportList = sportList;
    }

    /**
     * The new tree is attached to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityMultiSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMultiSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMultiSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multi_sport, root, attachToRoot, component);
    }
    /**
     * Creates an unattached tree, so the caller must add getRoot() to a parent.
     */
    @NonNull
    public static ActivityMultiSportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMultiSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMultiSportBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_multi_sport, null, false, component);
    }
    /**
     * Use this for a view already inflated from activity_multi_sport, for instance by
     * setContentView.
     */
    public static ActivityMultiSportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMultiSportBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMultiSportBinding)bind(component, view, R.layout.activity_multi_sport);
    }
}
