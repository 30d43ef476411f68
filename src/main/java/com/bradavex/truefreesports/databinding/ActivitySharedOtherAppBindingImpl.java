/*
 * Connects this screen's inflated views to typed fields and hands all binding work to one included
 * title layout. The static tables tell mapBindings where each view belongs in a ten-slot array.
 * The private constructor casts those slots into the parent's fields and then marks the binding
 * dirty. The screen binds no variables of its own, so the dirty flags only track the title, and
 * executeBindings just clears them and runs the title's bindings. invalidateAll, setLifecycleOwner
 * and hasPendingBindings each pass their work on to the title as well.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivitySharedOtherAppBindingImpl extends ActivitySharedOtherAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are ten slots: slot 0 is the root LinearLayout, slot 1 is the included title
        // binding, and slots 2 to 9 hold the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the view in slot 0, and its binding is stored in slot 1. The
        // string is the include's tag and the int array holds its layout resource.
        sIncludes.setIncludes(0,
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        // Each id maps to one slot. For example, R.id.apple_status goes to slot 3, which the
        // constructor casts to a TextView and passes as the second view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.health_apple, 2);
        sViewsWithIds.put(R.id.apple_status, 3);
        sViewsWithIds.put(R.id.health_google, 4);
        sViewsWithIds.put(R.id.google_status, 5);
        sViewsWithIds.put(R.id.health_strava, 6);
        sViewsWithIds.put(R.id.strava_status, 7);
        sViewsWithIds.put(R.id.health_relive, 8);
        sViewsWithIds.put(R.id.relive_status, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySharedOtherAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill the ten-slot array, then hands the array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySharedOtherAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the title is local field 0 in
        // onFieldChange. The casts follow the parent constructor's parameter order, so the slot
        // numbers run out of sequence. All eight are TextViews, so swapping two would still
        // compile but would give a field the wrong view.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Links the title to this binding as its container, so the title's pending work runs when
        // this binding rebinds.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapping, now that the root is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        // Stores this binding in the root's tag so that a later bind on the same view can find it.
        setRootTag(root);
        // This has to come after super returns, because invalidateAll uses appTitle, which is only
        // assigned by the parent constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), which the mapping marks as null, so a rebind is pending even
                // though no variable exists.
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
        // A pending change in the title alone is enough to return true, even when this binding's
        // own flags are 0.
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
        // Passes the same owner down so the title observes with this screen's lifecycle.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the title binding, which is the only observed field, so any other
            // id falls through to false.
            case 0 :
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 (0x1). Returning true tells the base class that the change
            // needs a rebind, while any other field id is ignored.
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
            // The flags are cleared under the lock before any work, so a change that arrives
            // during the rebind sets a fresh flag instead of being erased.
            mDirtyFlags = 0;
        }
        // There are no expressions of its own, so this only runs the title's pending bindings.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    */
}
