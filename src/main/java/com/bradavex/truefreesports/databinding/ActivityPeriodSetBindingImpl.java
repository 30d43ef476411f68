/*
 * Connects the period settings layout to its binding fields: mapBindings walks the inflated tree
 * and fills a nine-slot array from the include and id tables. The constructor then hands the views
 * to the parent in its parameter order. The included title binding is the single observed field,
 * so dirty bits, invalidation, pending checks and lifecycle forwarding all revolve around it. A
 * binding pass only clears the bits and executes the title.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityPeriodSetBindingImpl extends ActivityPeriodSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in 0, the title_layout_e3 include in 1, and the seven ids below in
        // 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_title, 2);
        sViewsWithIds.put(R.id.period_start, 3);
        sViewsWithIds.put(R.id.keep_title, 4);
        sViewsWithIds.put(R.id.period_keep, 5);
        sViewsWithIds.put(R.id.cycle_title, 6);
        sViewsWithIds.put(R.id.period_cycle, 7);
        sViewsWithIds.put(R.id.setSubmit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPeriodSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPeriodSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, slot 6, cycle_title,
        // comes second and slot 2, start_title, last, because the parent lists its fields
        // alphabetically.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings located the root view through its tag; the tag is cleared once the view is
        // found.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidate bit 0x2.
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
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title gets the same lifecycle owner as this binding.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title binding; other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 records that the whole title binding changed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle.allWidgetStatus
        flag 1 (0x2L): null
    flag mapping end*/
}
