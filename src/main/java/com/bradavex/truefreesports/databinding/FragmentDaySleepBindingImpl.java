/*
 * Constructs a FragmentDaySleepBinding by collecting the layout's twenty-four id'd views into an
 * indexed array and passing them to the parent in its field order. There are no variables or
 * expressions, so one dirty bit tracks only whether a rebind is queued. invalidateAll sets it in
 * the constructor, executeBindings clears it, and hasPendingBindings reads it, each under the
 * object's monitor.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Binds fragment_day_sleep: the root LinearLayout, 24 views found by id. No variables.
 */
public class FragmentDaySleepBindingImpl extends FragmentDaySleepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Gives ids slots 1 to 24 in layout order, leaving slot 0 for the root view.
        sViewsWithIds.put(R.id.left_hint, 1);
        sViewsWithIds.put(R.id.right_hint, 2);
        sViewsWithIds.put(R.id.right_up, 3);
        sViewsWithIds.put(R.id.right_down, 4);
        sViewsWithIds.put(R.id.sleep_details, 5);
        sViewsWithIds.put(R.id.total_sleep_time, 6);
        sViewsWithIds.put(R.id.sleep_enter, 7);
        sViewsWithIds.put(R.id.sleep_enter_time, 8);
        sViewsWithIds.put(R.id.sleep_leave, 9);
        sViewsWithIds.put(R.id.sleep_leave_time, 10);
        sViewsWithIds.put(R.id.sleep_proportion, 11);
        sViewsWithIds.put(R.id.deep_sleep_time, 12);
        sViewsWithIds.put(R.id.deep_percentage, 13);
        sViewsWithIds.put(R.id.deep_description, 14);
        sViewsWithIds.put(R.id.light_sleep_time, 15);
        sViewsWithIds.put(R.id.light_percentage, 16);
        sViewsWithIds.put(R.id.light_description, 17);
        sViewsWithIds.put(R.id.blink_time, 18);
        sViewsWithIds.put(R.id.blink_percentage, 19);
        sViewsWithIds.put(R.id.blink_description, 20);
        sViewsWithIds.put(R.id.sober_time, 21);
        sViewsWithIds.put(R.id.sober_frequency, 22);
        sViewsWithIds.put(R.id.sober_percentage, 23);
        sViewsWithIds.put(R.id.sober_description, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDaySleepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 25 entries, the twenty-four mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentDaySleepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are shuffled into alphabetical field order. For example, blink_description is
        // slot 20 but comes first, so bindings[20] becomes blinkDescription, and total_sleep_time,
        // slot 6, is passed last. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.bradavex.truefreesports.custom_view.SleepDetailsView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.bradavex.truefreesports.custom_view.SleepProportionView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag and then records this binding on the root, making it
        // retrievable from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to the single bit 0x1 and asks for a rebind, which executes
                // later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings first runs, since the flags start all set and the
            // constructor leaves 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so the argument is discarded and the method still
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing is observed, so false is returned for every field id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and writes nothing to the views, because there are no bound
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
