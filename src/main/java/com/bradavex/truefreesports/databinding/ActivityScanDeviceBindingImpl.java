/*
 * Builds the concrete scan-device binding. It maps the inflated tree into twelve slots, the root
 * at 0 and one slot for each id'd view, and passes those slots to the parent constructor. There
 * are no variables and no included bindings, so the single dirty bit only records that a pass was
 * requested, and executeBindings just clears it. The constructor's call to invalidateAll schedules
 * the first pass through requestRebind.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityScanDeviceBindingImpl extends ActivityScanDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so the mapping uses ids alone.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow layout order, too_bar at 1 through search_ble at 11; with the root,
        // that gives the 12 passed to mapBindings.
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.too_bar, 1);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.title_txt, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.add_event, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.scan_status, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.radar, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.scan_description, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.refresh_layout, 7);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.device_list, 8);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.rl_qr_code, 9);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.camera_show, 10);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.search_ble, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityScanDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityScanDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast takes the slot registered
        // for its id; for example, addEvent comes from slot 3 because add_event maps to 3.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag was needed only while mapping slots, so it is cleared here.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it replaces the initial all-ones word.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view work, so clearing the flags is all it does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
