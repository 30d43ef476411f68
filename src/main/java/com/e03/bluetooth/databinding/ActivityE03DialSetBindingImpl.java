/*
 * Implements the dial set binding with no bound expressions. The constructor maps the inflated
 * tree into 7 slots and casts them into the base fields. From then on every invalidate, pending
 * check, lifecycle owner and execution is mirrored onto the included title binding, and a change
 * reported by that child sets dirty flag 0.
 */
package com.e03.bluetooth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.e03.bluetooth.R;

/**
 * Binds activity_e03_dial_set: the root LinearLayout, the included title_layout_e3 and 5 views
 * found by id. No variables.
 */
public class ActivityE03DialSetBindingImpl extends ActivityE03DialSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 7 slots: 0 is the root, 1 is the title include, and 2 to 6 are the id views.
        // This must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include belongs to slot 0's layout, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        // The constructor casts from exactly these indices; for example, tab_group is slot 2 and
        // dial_page is slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_group, 2);
        sViewsWithIds.put(R.id.all_dial, 3);
        sViewsWithIds.put(R.id.my_dial, 4);
        sViewsWithIds.put(R.id.bottom_line, 5);
        sViewsWithIds.put(R.id.dial_page, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityE03DialSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityE03DialSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is the base constructor's field order, not the slot order. For example,
        // allDial comes first but is bindings[3], and tabGroup is bindings[2].
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            );
        // Makes the title binding a child of this one.
        setContainedBinding(this.titleLayoutE3);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag is cleared from the root, and setRootTag then stores this binding on it so a
        // later bind() finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the catch-all bit 1 is set; the title binding gets its own invalidateAll
                // next.
                mDirtyFlags = 0x2L;
        }
        titleLayoutE3.invalidateAll();
        // Queues executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending changes makes this binding report pending as well.
        if (titleLayoutE3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is answered with true although the layout declares none.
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
                // The only observed local field, 0, is the title binding; other ids fall through
                // to false.
                return onChangeTitleLayoutE3((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayoutE3(com.e03.bluetooth.databinding.TitleLayoutE3Binding TitleLayoutE3, int fieldId) {
        // Only fieldId 0, the all-properties change, marks flag 0; any other id returns false.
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
            // With no expressions, clearing the flags is all the work before the title binding
            // executes its own.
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
