/*
 * Finds the views of fragment_day_bmi in one pass at construction and hands them to the base
 * class, leaving a single dirty bit as its only state. The public constructor gives mapBindings an
 * 11-slot array and the id table. The private constructor casts the slots into the base fields,
 * clears the root's tag, records itself on the root and calls invalidateAll. After that,
 * executeBindings clears the bit without updating any view.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_day_bmi: the root LinearLayout, 10 views found by id. No variables.
 */
public class FragmentDayBmiBindingImpl extends FragmentDayBmiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 10; slot 0 belongs to the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_flag, 1);
        sViewsWithIds.put(R.id.detailed_time, 2);
        sViewsWithIds.put(R.id.BMIHint, 3);
        sViewsWithIds.put(R.id.lay_level, 4);
        sViewsWithIds.put(R.id.low, 5);
        sViewsWithIds.put(R.id.middle, 6);
        sViewsWithIds.put(R.id.high, 7);
        sViewsWithIds.put(R.id.slider, 8);
        sViewsWithIds.put(R.id.hint, 9);
        sViewsWithIds.put(R.id.BMIDescription, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDayBmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: ten ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDayBmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // BMIDescription heads the base parameters and sits in slot 10, so bindings[10] comes
        // first. BMIHint follows from slot 3, and detailedTime from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag this binding defines; requestRebind then schedules
                // the rebind that runs executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no cases because the base was given zero local fields, so false is always
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no variables, resetting the flag is all executeBindings does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
