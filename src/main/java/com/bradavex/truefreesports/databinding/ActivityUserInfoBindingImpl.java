/*
 * Concrete binding for activity_user_info: a static table maps eleven view ids to slots 1 to 11,
 * mapBindings fills a twelve-slot array from the root, and the constructor casts each slot into
 * the superclass fields. After tagging the root with this binding it invalidates once. Nothing is
 * bound by expression, so the dirty flag is the only state a rebind touches.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityUserInfoBindingImpl extends ActivityUserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes; only id'd views are collected.
        sIncludes = null;
        // Slot numbers follow the id list, from too_bar at 1 to user_delete at 11; slot 0 is
        // reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.too_bar, 1);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.title_txt, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.head_image, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_nick, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_sex, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_birthday, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_height, 7);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_weight, 8);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_unit, 9);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_region, 10);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.user_delete, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots are the root plus the eleven id'd views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; views are passed in the superclass's alphabetical order, so slot 3,
        // head_image, comes first.
        super(bindingComponent, root, 0
            , (com.bradavex.truefreesports.custom_view.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root layout.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so bind(view) returns the same object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the lone invalidate-all bit; requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; every call returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
