/*
 * Produces a FragmentDayWeightBinding by placing the layout's sixteen id'd views in an indexed
 * array and passing them to the parent in field order. With no variables or expressions, the
 * single dirty bit just signals a pending rebind. The constructor raises it through invalidateAll,
 * executeBindings lowers it, and hasPendingBindings checks it, all under the object's lock.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_day_weight: the root LinearLayout, 16 views found by id. No variables.
 */
public class FragmentDayWeightBindingImpl extends FragmentDayWeightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 16 are assigned in the order the views appear in the layout. Slot 0 belongs
        // to the root and needs no id.
        sViewsWithIds.put(R.id.day_flag, 1);
        sViewsWithIds.put(R.id.hour_flag, 2);
        sViewsWithIds.put(R.id.no_data, 3);
        sViewsWithIds.put(R.id.data_layout, 4);
        sViewsWithIds.put(R.id.weight, 5);
        sViewsWithIds.put(R.id.BMI, 6);
        sViewsWithIds.put(R.id.hundred, 7);
        sViewsWithIds.put(R.id.weight_hint, 8);
        sViewsWithIds.put(R.id.weight_progress, 9);
        sViewsWithIds.put(R.id.weight_point, 10);
        sViewsWithIds.put(R.id.goal, 11);
        sViewsWithIds.put(R.id.current_weight, 12);
        sViewsWithIds.put(R.id.goal_weight, 13);
        sViewsWithIds.put(R.id.gap_weight, 14);
        sViewsWithIds.put(R.id.make_goal, 15);
        sViewsWithIds.put(R.id.manual_input, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDayWeightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped views plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentDayWeightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into field order. For example, BMI is slot 6 but the first argument,
        // and goal, slot 11, is cast only to View because its field is a plain View. The leading 0
        // counts observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (com.bradavex.truefreesports.custom_view.WeightProgress) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag, then records this binding on the root so it can be fetched from
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x1 set and asks for a rebind, which runs executeBindings later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until the first executeBindings, because the flags begin with all bits
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables to accept, so any id returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no values are written to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
