/*
 * Wires the notification switch layout into its abstract binding using a 3-slot array. Slot 0 is
 * the root, slot 1 is the included title layout and slot 2 is the RecyclerView. The title is the
 * only observed field. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * forward to it, and the dirty flags follow the same two-bit scheme: 0x1 for a title change and
 * 0x2 for a full invalidate.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityNotifySwitchBindingImpl extends ActivityNotifySwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots in total, matching the count given to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 contains the include title_layout_e3, which is inflated from that
        // layout resource and placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.list_layout, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotifySwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNotifySwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field (the title); the casts follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Makes the title local field 0, so that its changes arrive in onFieldChange.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root that was used to find slot 0.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 marks a full invalidate; the title is invalidated through its own call
                // below.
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
        // Also reports pending when only the included title has work left.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included title on the same lifecycle owner as this binding.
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
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 from the title sets flag 0x1, and returning true schedules a
                        // rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work runs, so that changes made meanwhile re-mark the binding.
            mDirtyFlags = 0;
        }
        // The only binding work is running the included title's pending bindings.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
