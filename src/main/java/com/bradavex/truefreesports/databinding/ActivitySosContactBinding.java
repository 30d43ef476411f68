/*
 * Declares the typed view fields for the SOS contact layout, along with the static factories that
 * inflate that layout or attach to an existing view. Callers get an instance through inflate or
 * bind. Each overload without a component fetches the default component and defers to its
 * deprecated twin, which passes R.layout.activity_sos_contact so the library can build the
 * matching implementation. The fields are final and set once in the constructor, which a subclass
 * calls with views already taken from the layout.
 */
package com.bradavex.truefreesports.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;

public abstract class ActivitySosContactBinding extends ViewDataBinding {

     /**
      * Binding of the included title layout rather than a plain view, so its own views are reached
      * through it.
      */
     public final TitleLayoutE3Binding appTitle;
     public final TextView contactName;
     public final TextView contactNum;
     public final AppCompatButton submit;
     public final RelativeLayout info;
     public final AppCompatImageView delete;
     public final TextView hintInfo;
     public final TextView firstLab;
     public final TextView edit;
    /**
     * The parameter order differs from the field order above: delete comes before edit, and submit
     * comes last. Subclasses must pass views by position in this list.
     */
    protected ActivitySosContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleLayoutE3Binding appTitle, TextView contactName, TextView contactNum
        , AppCompatImageView delete, TextView edit, TextView firstLab
        , TextView hintInfo, RelativeLayout info, AppCompatButton submit
        ) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.appTitle = appTitle;
        this.contactName = contactName;
        this.contactNum = contactNum;
        this.delete = delete;
        this.edit = edit;
        this.firstLab = firstLab;
        this.hintInfo = hintInfo;
        this.info = info;
        this.submit = submit;
    }

    public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and uses the deprecated overload for the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_sos_contact under root. attachToRoot decides whether the new view is
        // added to root or only takes its layout parameters from it.
        return ViewDataBinding.<ActivitySosContactBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_sos_contact, root, attachToRoot, component);
    }
    public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySosContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is created detached and without layout parameters from a
        // parent.
        return ViewDataBinding.<ActivitySosContactBinding>inflateInternal(inflater, com.bradavex.truefreesports.R.layout.activity_sos_contact, null, false, component);
    }
    public static ActivitySosContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySosContactBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view that is already inflated. The layout id lets the lookup choose the
        // matching implementation, and the cast narrows the result.
        return (ActivitySosContactBinding)bind(component, view, com.bradavex.truefreesports.R.layout.activity_sos_contact);
    }
}
