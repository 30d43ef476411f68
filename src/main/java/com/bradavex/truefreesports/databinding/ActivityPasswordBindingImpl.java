/*
 * Binds the password screen layout: a static table assigns the included title layout and six view
 * ids to slots in an eight-entry array that mapBindings fills from the inflated views, and the
 * constructor hands those views to the parent's fields. The included title binding is the only
 * observed field. A change to it sets a dirty bit here, and executeBindings clears the bits and
 * runs the title's bindings, doing no other work.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityPasswordBindingImpl extends ActivityPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, the title_layout_e3 include takes slot 1, and the six
        // ids below take slots 2 to 7, hence the size of 8 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_account, 2);
        sViewsWithIds.put(R.id.check_code, 3);
        sViewsWithIds.put(R.id.request_check, 4);
        sViewsWithIds.put(R.id.register_password, 5);
        sViewsWithIds.put(R.id.password_show, 6);
        sViewsWithIds.put(R.id.start_register, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, the title binding. Views go in the
        // parent's parameter order, not slot order: slot 3, check_code, is the first EditText
        // argument and slot 2, register_account, the second.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (com.bradavex.truefreesports.ui.view.LimitEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending title bit 0x1 is replaced by the
                // full-invalidate bit 0x2, and executeBindings clears both.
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
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        // Field id 0 means the whole title binding changed, so bit 0x1 is set and true returned;
        // other field ids are ignored and return false.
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
            // Flags are cleared before the title runs, so a change arriving during that pass sets
            // a new bit for the next pass instead of being wiped.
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
