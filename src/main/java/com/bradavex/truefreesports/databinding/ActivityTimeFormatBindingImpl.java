/*
 * Binds activity_time_format's root layout, six id'd views and the included title_layout_e3
 * binding into one object. The constructor collects eight views, hands them to the superclass,
 * adopts the include as a child, and invalidates. Dirty bit 0 records a change reported by the
 * include, and bit 1 records a full invalidation. Invalidation, pending checks, lifecycle owner
 * and rebinds are all forwarded to the child, so parent and include stay in step.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityTimeFormatBindingImpl extends ActivityTimeFormatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 must match the binding count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Declares that view 0 contains one include of title_layout_e3, whose binding lands in
        // slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {com.bradavex.truefreesports.R.layout.title_layout_e3});
        // The id'd views fill slots 2 to 7, after the root in slot 0 and the include in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.follow_text, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.follow_radio, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.text24, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.radio24, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.text12, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.radio12, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTimeFormatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is root, include and six id'd views; for example, R.id.radio24 is put in
        // slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTimeFormatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is 1 observable field, the include, watched as local field 0; the views follow in
        // alphabetical order of their ids, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            );
        // Makes titleLayout a child of this binding, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.titleLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, the invalidate-all flag; bit 0 is left for changes coming from
                // titleLayout.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the title views.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent is pending if either its own flags or the include's bindings are unapplied.
        if (titleLayout.hasPendingBindings()) {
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
        // Forwards the owner so the include follows the same lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.e03.bluetooth.databinding.TitleLayoutE3Binding TitleLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the library's id for a change to the whole object; other field ids are
            // ignored.
            case 0: {
                synchronized(this) {
                        // ORs in bit 0, so after invalidateAll (0x2) a child change gives 0x3;
                        // true asks for a rebind.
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
            // Both bits are cleared under the lock before the child is rebound.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, so the title is updated together
        // with this layout.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
