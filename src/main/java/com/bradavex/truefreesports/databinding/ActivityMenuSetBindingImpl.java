/*
 * Binds the menu-set layout, whose root is a RelativeLayout. It fills the base class's fields from
 * an 8-slot array holding the root, one included title layout and six views found by id. The
 * included TitleLayoutE3Binding is registered as observed field 0. Its changes arrive through
 * onFieldChange, set a dirty bit and trigger executeBindings, which only forwards to the child.
 * invalidateAll, hasPendingBindings and setLifecycleOwner likewise pass through to that child
 * binding.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.e03.bluetooth.databinding.TitleLayoutE3Binding;
import com.bradavex.truefreesports.R;

public class ActivityMenuSetBindingImpl extends ActivityMenuSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the view at slot 0, which is the root. It is stored in slot 1 and
        // inflated from title_layout_e3. The views found by id take slots 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"title_layout_e3"}
            , new int[] {1}
            , new int[] {R.layout.title_layout_e3});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interval, 2);
        sViewsWithIds.put(R.id.action_hint, 3);
        sViewsWithIds.put(R.id.menu_home, 4);
        sViewsWithIds.put(R.id.menu_sport, 5);
        sViewsWithIds.put(R.id.show_menu_list, 6);
        sViewsWithIds.put(R.id.submit_button, 7);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityMenuSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMenuSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves observed-field slot 0 for appTitle. The casts follow the
        // base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TitleLayoutE3Binding) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[6]
            , (AppCompatButton) bindings[7]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the child so it rebinds along with this binding and reports its changes as
        // local field 0.
        setContainedBinding(appTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this binding stale. The child is invalidated separately because it
                // keeps its own flags.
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
        // A pending change in the included title also counts, even when this binding's own flags
        // are clear.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so any LiveData it observes follows the same lifecycle.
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
                // Local field 0 is the only registered field, so any other id returns false.
                return onChangeAppTitle((TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 from the title sets bit 0x1 and returns true, which asks for a rebind.
            // Any other field id is ignored.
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
        // The flags are cleared under the lock before the work starts, so a change arriving during
        // the rebind sets a fresh bit and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the rebind only runs pending bindings on
        // the included title.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
