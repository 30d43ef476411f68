/*
 * Finds all fifteen slots of the add-alarm layout in a single pass over the view tree and spreads
 * them across the parent constructor's fields. It also ties the included title binding to this
 * one. A long bit mask records whether a rebind is pending. invalidateAll sets it,
 * onChangeAppTitle adds to it, and executeBindings clears it before it runs the title binding. The
 * title include is the only part with anything to bind, so invalidation, pending checks and the
 * lifecycle owner all go through to it.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddAlarmBindingImpl extends ActivityAddAlarmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 is the root LinearLayout, 1 the included title, and 2 to 14 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {com.bradavex.truefreesports.R.layout.title_layout_e3});
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers follow the order of the layout. For example, alarm_hint is 2 and
        // alarm_time is 7, and the constructor passes bindings[7] as alarmTime in third place.
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.alarm_hint, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.alarm_switch, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.cycle_hint, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.cycle_time, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.time_hint, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.alarm_time, 7);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.lazy_layout, 8);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.sleep_hint, 9);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.sleep_time, 10);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.method_layout, 11);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.method_hint, 12);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.reminder_method, 13);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.submit, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves slot 0 for appTitle. The array indices jump around because the parent
        // expects its arguments in field-name order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TableRow) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        // Registers appTitle in observed slot 0, so changes inside it reach onFieldChange.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used while mapping, so the root LinearLayout keeps no leftover tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind only after every field is set, because invalidateAll touches
        // appTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone marks this binding for a rebind; the title binding is invalidated
                // through its own call.
                mDirtyFlags = 0x2L;
        }
        appTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the title include also counts, even when this binding's own mask
        // is zero.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the title include, so anything it observes follows the same
        // lifecycle.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is appTitle; no other local field exists.
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 sets bit 0, and returning true asks the base class for a
                        // rebind; other field ids return false and change nothing.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the mask under the lock before binding, so a change that arrives during the
            // bind sets new bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; every variable id is reported as handled.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
        flag mapping end*/
}
