/*
 * Builds a FragmentRateBinding from an inflated view tree. The static table gives 14 ids the slots
 * 1 to 14, mapBindings gathers the views into a 15-slot array with the root in slot 0, and the
 * private constructor casts and forwards them. No variables are declared, so the only state is
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * all under synchronized(this).
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_rate: the root LinearLayout, 14 views found by id. No variables.
 */
public class FragmentRateBindingImpl extends FragmentRateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_hint, 1);
        sViewsWithIds.put(R.id.right_hint, 2);
        sViewsWithIds.put(R.id.right_up, 3);
        sViewsWithIds.put(R.id.right_down, 4);
        sViewsWithIds.put(R.id.rate_column, 5);
        sViewsWithIds.put(R.id.average_rate, 6);
        sViewsWithIds.put(R.id.max_rate, 7);
        sViewsWithIds.put(R.id.min_rate, 8);
        // R.id.rate_description takes slot 9, which the constructor casts to
        // RateSectionDescriptionView.
        sViewsWithIds.put(R.id.rate_description, 9);
        sViewsWithIds.put(R.id.first_lab, 10);
        sViewsWithIds.put(R.id.second_lab, 11);
        sViewsWithIds.put(R.id.third_lab, 12);
        sViewsWithIds.put(R.id.four_lab, 13);
        sViewsWithIds.put(R.id.five_lab, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the root plus the 14 entries above; both numbers must change together
        // when a view id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout: bindings[5] has to be a CandleStickChart and bindings[9] a
        // RateSectionDescriptionView, or construction throws ClassCastException. The leading 0 is
        // the number of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.github.mikephil.charting.charts.CandleStickChart) bindings[5]
            , (com.bradavex.truefreesports.custom_view.RateSectionDescriptionView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried into mapping before setRootTag attaches this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still owed: true after construction or invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set although nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock means an invalidateAll racing with this pass either lands
            // before the reset or sets 0x1 again afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
