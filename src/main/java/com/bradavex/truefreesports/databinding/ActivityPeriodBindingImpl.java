/*
 * Links the period screen layout to its binding fields: mapBindings fills a six-slot array using
 * the static include and id tables, and the constructor passes those views to the parent. Only the
 * included second-style title binding is observed. This class therefore just tracks two dirty
 * bits, forwards invalidation and the lifecycle owner to the title, and runs the title's bindings
 * when a pass executes.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

public class ActivityPeriodBindingImpl extends ActivityPeriodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 for the root LinearLayout, 1 for the title_second_layout include, and 2 to
        // 5 for period_left, period_time, period_right and view_pager.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title_second_layout"},
            new int[] {1},
            new int[] {R.layout.title_second_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.period_left, 2);
        sViewsWithIds.put(R.id.period_time, 3);
        sViewsWithIds.put(R.id.period_right, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, period_right, is passed before slot 3, period_time, because the arguments follow
        // the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, to mark everything dirty and schedule the first
        // pass.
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
        // A binding is pending if its own bits are set or the title still has unexecuted bindings.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; the arguments are ignored and true is returned.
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
                return onChangeAppTitle((com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding AppTitle, int fieldId) {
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
            // Clearing before the child runs means a title change reported during the pass leaves
            // its bit set for the next one.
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
