/*
 * Builds the outdoor-walk binding by resolving its seven id'd views plus the root in one tree walk
 * and handing them to the parent's final fields. sViewsWithIds maps each view id to a slot in the
 * bindings array, and the private constructor reads those slots in the parent's parameter order.
 * The root is tagged with this binding and a rebind is requested at once. With no variables or
 * observed fields, each rebind only clears mDirtyFlags, and hasPendingBindings is true from
 * invalidateAll until that happens.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterHomeOutdoorWalkBindingImpl extends AdapterHomeOutdoorWalkBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.walk_title, 1);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.walk_time, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.step_layout, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.walk_step, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.distance_layout, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.walk_distance, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.walk_calorie, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterHomeOutdoorWalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is slot 0 for the root plus the seven ids mapped above, so adding an id
        // means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterHomeOutdoorWalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the map above, not by position. For example, distanceLayout comes
        // first as a parameter but lives in slot 5, and walkTitle comes last but lives in slot 1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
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
                // Only bit 0 exists, so setting it is enough to make hasPendingBindings true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
