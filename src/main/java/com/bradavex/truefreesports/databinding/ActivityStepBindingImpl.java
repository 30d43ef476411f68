/*
 * Maps the step screen's layout into the fields declared by its parent, with one included title
 * layout carrying all the binding work. The tables describe a twelve-slot array. Slots 0 and 1 are
 * containers without ids, slot 3 is the title include, and the other slots hold views found by id.
 * The constructor casts each slot to the parent's parameter order, keeps the two containers in
 * private fields, and marks the binding dirty. With no variables, executeBindings only clears the
 * flags and runs the title's bindings, while invalidation, lifecycle owner and pending checks are
 * passed on to the title.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityStepBindingImpl extends ActivityStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve slots: 0 is the root LinearLayout, 1 is a RelativeLayout without an id,
        // 2 is no_data, 3 is the title, and 4 to 11 are the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The include sits inside the slot 0 view, but its binding is stored in slot 3, not slot
        // 1, because slots 1 and 2 are already taken.
        sIncludes.setIncludes(0,
            new String[] {"title_second_layout"},
            new int[] {3},
            new int[] {R.layout.title_second_layout});
        // For example, R.id.tab_group goes to slot 5, which the constructor casts to a RadioGroup
        // and passes as tabGroup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data, 2);
        sViewsWithIds.put(R.id.data_layout, 4);
        sViewsWithIds.put(R.id.tab_group, 5);
        sViewsWithIds.put(R.id.day, 6);
        sViewsWithIds.put(R.id.week, 7);
        sViewsWithIds.put(R.id.month, 8);
        sViewsWithIds.put(R.id.year, 9);
        sViewsWithIds.put(R.id.frame_layout, 10);
        // Unlike the other ids, this one is camelCase, and the name must match the layout exactly
        // for the lookup to work.
        sViewsWithIds.put(R.id.startMeasuring, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills all twelve slots in one pass of the view tree before the real constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter list. For example, bindings[2] is passed sixth
        // as noData and is cast only to View. The four RadioButton slots (6, 8, 7, 9 in argument
        // order) would still compile if swapped, so their order matters.
        super(bindingComponent, root, 1
            , (com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[9]
            );
        // Makes the title's bindings run when this binding rebinds.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Both containers lack ids and were found by their mapping tags, so the tags are cleared
        // once the views are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root to this binding so that bind on the same view returns this instance.
        setRootTag(root);
        // This runs after all fields are set, since it calls into appTitle.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) stands for a full invalidation with no variable behind it.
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
        // The title's own pending work keeps this binding pending too.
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
        // Passes the owner down so the title shares this screen's lifecycle.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0, the title, is the only observed field.
                return onChangeAppTitle((com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding AppTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets flag 0 (0x1), and returning true lets the base class schedule a
            // rebind.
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
            // The flags are cleared before the work, so changes raised during the rebind set a
            // fresh flag.
            mDirtyFlags = 0;
        }
        // This only runs the included title's bindings.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    */
}
