/*
 * Resolves the views of fragment_bmi once, at construction, and keeps no data of its own apart
 * from a dirty bit. The public constructor looks up each listed id into a 13-slot array. The
 * private constructor casts the slots into the base fields in that class's parameter order, clears
 * the root's tag, records itself on the root and requests a rebind. executeBindings then just
 * resets the bit.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_bmi: the root LinearLayout, 12 views found by id. No variables.
 */
public class FragmentBmiBindingImpl extends FragmentBmiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 go to the listed ids; slot 0 is left for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_hint, 1);
        sViewsWithIds.put(R.id.right_hint, 2);
        sViewsWithIds.put(R.id.right_up, 3);
        sViewsWithIds.put(R.id.right_down, 4);
        sViewsWithIds.put(R.id.weight_line, 5);
        sViewsWithIds.put(R.id.lay_level, 6);
        sViewsWithIds.put(R.id.low, 7);
        sViewsWithIds.put(R.id.middle, 8);
        sViewsWithIds.put(R.id.high, 9);
        sViewsWithIds.put(R.id.slider, 10);
        sViewsWithIds.put(R.id.hint, 11);
        sViewsWithIds.put(R.id.BMIDescription, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBmiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentBmiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is bindings[12] because the base constructor lists BMIDescription
        // first and the table put R.id.BMIDescription in slot 12. Likewise high comes from slot 9
        // and weightLine from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (com.github.mikephil.charting.charts.LineChart) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single real flag, so a later
                // executeBindings has one bit to clear.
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
        // Empty because the base was given a local field count of 0, so there are no observed
        // fields to match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bit is the whole binding step; no variables exist, so no view is
            // updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
