/*
 * Binds the view tree of activity_bind_hint. The static tables tell mapBindings which slot of the
 * bindings array each id'd view and the included title layout land in, and the private constructor
 * hands those slots to the base class. The mDirtyFlags long records whether a rebind is owed.
 * Changes in the included title binding reach onFieldChange and set 0x1, while invalidateAll sets
 * 0x2 and forwards to the title. executeBindings clears the flags and only pushes pending work
 * into the title, because this layout binds no expressions of its own.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityBindHintBindingImpl extends ActivityBindHintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 11 must equal the count passed to mapBindings: slot 0 is the root, slot 1 the
        // include and slots 2 to 10 the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include is a child of the root view at index 0, and its binding is stored in slot 1;
        // the name, slot and layout arrays are parallel and must stay the same length.
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {com.bradavex.truefreesports.R.layout.title_layout_e3});
        // Maps view ids to slots, and the constructor casts by these slot numbers. For example,
        // submit_button is put at 10, and bindings[10] becomes the AppCompatButton argument, so
        // renumbering here must be mirrored there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.watch_icon, 2);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.state_layout, 3);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.point1, 4);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.point2, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.point3, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.state_icon, 7);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.state_text, 8);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.state_describe, 9);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.submit_button, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBindHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-slot array, which the private constructor
        // then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBindHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, for the included title
        // binding, which matches the only case in onFieldChange. The arguments follow the base
        // constructor's parameter order, not slot order, so slot 9 (state_describe) comes before
        // slot 7.
        super(bindingComponent, root, 1
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (com.bradavex.truefreesports.custom_view.PointView) bindings[4]
            , (com.bradavex.truefreesports.custom_view.PointView) bindings[5]
            , (com.bradavex.truefreesports.custom_view.PointView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        // Registers the title binding as a child of this binding, so it takes part in this
        // binding's rebinds.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can return
        // it.
        setRootTag(root);
        // Makes the first frame run a full initial bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 is the full-invalidation bit, and any earlier 0x1 bit is
                // dropped because a full pass covers it.
                mDirtyFlags = 0x2L;
        }
        // The title's own dirty state lives in its binding, so it has to be invalidated
        // separately.
        appTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has any flag set or when the included title has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are handled: every id is ignored and reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the title the same owner so that its observations follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one slot reserved by the constructor's count of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change to the whole object: the code sets bit 0x1 and returns
            // true so that a rebind is scheduled.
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
            // Flags are cleared under the lock before any binding work, so a change that arrives
            // mid-pass sets fresh bits and leads to another pass.
            mDirtyFlags = 0;
        }
        // The only work is to run the included title's pending bindings at once.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
