/*
 * Binds the multi-sport list layout, whose root is a LinearLayout. It maps a 4-slot array holding
 * the root, the no-data view, the included title and the list into the base class's fields. The
 * included TitleLayoutE3Binding is the only observed field. Its changes set a dirty bit through
 * onFieldChange, and executeBindings clears the flags and rebinds that child. Invalidation,
 * pending-binding checks and the lifecycle owner are all passed on to the same child.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public class ActivityMultiSportBindingImpl extends ActivityMultiSportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers differ from the menu-set binding: here the include is in slot 2,
        // between no_data in slot 1 and sport_list in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"title_layout_e3"}
            , new int[] {2}
            , new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.sport_list, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityMultiSportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMultiSportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is cast to the binding type because mapBindings stores the include's
        // binding, not its view, in that slot.
        super(bindingComponent, root, 1
            , (TitleLayoutE3Binding) bindings[2]
            , (View) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the child makes its changes arrive as local field 0 in onFieldChange.
        setContainedBinding(appTitle);
        setRootTag(root);
        // Sets the dirty flags to 0x2 and schedules the first rebind, which also rebinds the
        // title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A pending change in the title counts even when this binding's own flags are zero.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records a title change, and returning true makes the framework
                        // request a rebind.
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
            // The flags are cleared before forwarding, so changes made during the child's rebind
            // are not dropped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
