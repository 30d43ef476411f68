/*
 * Concrete binding for activity_e03_style_dial that maps the root LinearLayout and the title
 * include into a two-slot array, with no views looked up by id. After construction it acts only as
 * a relay: invalidateAll, setLifecycleOwner and executeBindings all pass through to the title
 * binding. hasPendingBindings reports the combined state of the two. mDirtyFlags, guarded by
 * synchronizing on this, starts with all bits set and is narrowed to 0x2 by the constructor's
 * invalidateAll.
 */
package com.e03.bluetooth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

/**
 * Binds activity_e03_style_dial: the root LinearLayout, the included title_layout_e3. No
 * variables.
 */
public class ActivityE03StyleDialBindingImpl extends ActivityE03StyleDialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the included binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        // No id table is needed, since the title include is the only view the binding keeps
        // besides the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityE03StyleDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityE03StyleDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, id 0, is the title binding; onFieldChange dispatches on that id.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            );
        setContainedBinding(this.titleLayoutE3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flags go from all ones to 0x2 before the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending child bit 0x1 is folded into the
                // full-refresh bit 0x2.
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
        // No variables exist in this layout; every call succeeds without storing anything.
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
        // Only property id 0 marks the child dirty; for example, with 0x2 still pending the flags
        // become 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens first so a change raised while the child rebinds is not erased.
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
