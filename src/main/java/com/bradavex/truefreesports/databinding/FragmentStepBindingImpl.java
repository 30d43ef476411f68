/*
 * Builds a FragmentStepBinding from an inflated view tree. Eighteen ids are numbered 1 to 18,
 * mapBindings fills a 19-slot array with the root at 0, and the private constructor casts each
 * slot in the base constructor's parameter order. With no variables, the only state is
 * mDirtyFlags: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each inside synchronized(this).
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_step: the root LinearLayout, 18 views found by id. No variables.
 */
public class FragmentStepBindingImpl extends FragmentStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from R.id.time_flag at 1 to R.id.calorie_achieve at 18; the three StepView ids
        // sit at 13, 15 and 17.
        sViewsWithIds.put(R.id.time_flag, 1);
        sViewsWithIds.put(R.id.column_icon, 2);
        sViewsWithIds.put(R.id.select_layout, 3);
        sViewsWithIds.put(R.id.show_time, 4);
        sViewsWithIds.put(R.id.step_time, 5);
        sViewsWithIds.put(R.id.step_num, 6);
        sViewsWithIds.put(R.id.step_total, 7);
        sViewsWithIds.put(R.id.step_description, 8);
        sViewsWithIds.put(R.id.distance_total, 9);
        sViewsWithIds.put(R.id.distance_description, 10);
        sViewsWithIds.put(R.id.c_total, 11);
        sViewsWithIds.put(R.id.calorie_description, 12);
        sViewsWithIds.put(R.id.step_icon, 13);
        sViewsWithIds.put(R.id.step_achieve, 14);
        sViewsWithIds.put(R.id.distance_icon, 15);
        sViewsWithIds.put(R.id.distance_achieve, 16);
        sViewsWithIds.put(R.id.calorie_icon, 17);
        sViewsWithIds.put(R.id.calorie_achieve, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base fields' order, not slot order: cTotal comes first with
        // bindings[11] from R.id.c_total, and columnIcon is fifth with bindings[2] cast to
        // BarChart. A layout view of another class throws ClassCastException here. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (com.bradavex.truefreesports.custom_view.StepView) bindings[17]
            , (com.github.mikephil.charting.charts.BarChart) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.bradavex.truefreesports.custom_view.StepView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.bradavex.truefreesports.custom_view.StepView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root brought into mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass only after all fields and the root tag are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x1, so many calls before a pass still cost one
                // pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings sets the flags back to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted, nothing is stored and true is always returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases in the switch, every field change returns false and never schedules a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass consists only of this reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
