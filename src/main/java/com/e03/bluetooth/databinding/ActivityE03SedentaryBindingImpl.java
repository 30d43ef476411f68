/*
 * Concrete binding for activity_e03_sedentary that walks the view tree once through mapBindings
 * into an eleven-slot array. Slot 0 holds the root, slot 1 the title include and slots 2 to 10 the
 * views found by id. The private constructor hands those slots to the parent in its alphabetical
 * parameter order, so the slot numbers look shuffled. Rebinding, invalidation and lifecycle
 * ownership are all forwarded to the title binding, and mDirtyFlags under a lock on this records
 * whether a rebind is due.
 */
package com.e03.bluetooth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

/**
 * Binds activity_e03_sedentary: the root LinearLayout, the included title_layout_e3 and 9 views
 * found by id. No variables.
 */
public class ActivityE03SedentaryBindingImpl extends ActivityE03SedentaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 = 1 root + 1 include + 9 views by id, and it must match the count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new SparseIntArray();
        // Slots follow the views' order in this table: sit_set 2, sit_switch 3, start_time_set 4,
        // and so on up to monitor_freq 10.
        sViewsWithIds.put(R.id.sit_set, 2);
        sViewsWithIds.put(R.id.sit_switch, 3);
        sViewsWithIds.put(R.id.start_time_set, 4);
        sViewsWithIds.put(R.id.start_time, 5);
        sViewsWithIds.put(R.id.end_time_set, 6);
        sViewsWithIds.put(R.id.end_time, 7);
        sViewsWithIds.put(R.id.interval_layout, 8);
        sViewsWithIds.put(R.id.interval_time, 9);
        sViewsWithIds.put(R.id.monitor_freq, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityE03SedentaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // If this count were lower than 11, the slots for the last ids would not exist when the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityE03SedentaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the parent's parameter order. endTime comes first but reads slot 7
        // (end_time), and endTimeSet reads slot 6, because the table above is in layout order
        // while the parameters are alphabetical.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            );
        // Registers the title binding as a child of this one.
        setContainedBinding(this.titleLayoutE3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to 0x2 marks a full refresh and replaces any pending 0x1 from a
                // child change.
                mDirtyFlags = 0x2L;
        }
        titleLayoutE3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayoutE3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayoutE3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayoutE3((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayoutE3(com.e03.bluetooth.databinding.TitleLayoutE3Binding TitleLayoutE3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Property id 0 from the title binding sets bit 0x1; any other property id is
                    // ignored and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child rebinds lets a change raised during that rebind set a
            // fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayoutE3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayoutE3
        flag 1 (0x2L): null
    flag mapping end*/
}
