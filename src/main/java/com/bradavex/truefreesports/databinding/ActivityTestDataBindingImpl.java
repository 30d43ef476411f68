/*
 * Maps the test data layout into the fields of its parent, with one included title layout doing
 * all the binding work. A six-slot array holds two containers without ids in slots 0 and 1, the
 * title in slot 2, and three views found by id in slots 3 to 5. The constructor casts these into
 * the parent's parameter order, keeps the containers, and marks the binding dirty. With no
 * variables, the flags only track a full invalidation or a title change, and executeBindings
 * clears them and runs the title's bindings.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityTestDataBindingImpl extends ActivityTestDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six slots: 0 is the root RelativeLayout, 1 is a LinearLayout without an id, 2
        // is the title, and 3 to 5 are the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Here the include is nested in the slot 1 LinearLayout, not the root, and its binding
        // goes to slot 2.
        sIncludes.setIncludes(1,
            new String[] {"title_layout_e3"},
            new int[] {2},
            new int[] {R.layout.title_layout_e3});
        // For example, R.id.googleView maps to slot 3, which the constructor casts to a MapView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.googleView, 3);
        sViewsWithIds.put(R.id.test_api, 4);
        sViewsWithIds.put(R.id.get_data, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityTestDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One pass over the view tree fills all six slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTestDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is title (slot 2), getData (5), googleView (3), testApi (4). The two buttons
        // share a type, so swapping them would still compile but bind the wrong view to each
        // field.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.google.android.gms.maps.MapView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            );
        // Makes the title rebind when this binding does.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the mapping tags on both containers without ids once they are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that bind on the same view finds it.
        setRootTag(root);
        // This comes last because it reaches into appTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation, since there are no variables.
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
        // Pending work in the title makes this binding report pending as well.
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
        // Gives the title the same lifecycle owner.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the title, is observed here.
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 (0x1), and returning true asks for a rebind.
            case 0: {
                synchronized(this) {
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
            // Cleared first under the lock, so a change during the rebind is kept as a new flag.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so only the title is rebound.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    */
}
