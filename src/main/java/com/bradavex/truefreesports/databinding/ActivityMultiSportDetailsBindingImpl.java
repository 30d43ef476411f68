/*
 * Holds the views of the multi-sport details screen for the data binding library. Two static
 * tables give each view a slot in an 80-entry array, which mapBindings fills from the inflated
 * hierarchy. The private constructor passes those slots to the base class. The included title
 * layout in slot 2 is the one observed child binding. Invalidation, pending checks, lifecycle
 * owner and binding execution are all forwarded to it. The dirty flags record either a change
 * inside the title (0x1) or a full invalidate (0x2), and executeBindings clears both before
 * running the title's bindings.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.R;

/**
 * Concrete binding that declares no variables or expressions of its own, so its only work is
 * wiring views and driving the included title binding.
 */
public class ActivityMultiSportDetailsBindingImpl extends ActivityMultiSportDetailsBinding  {

    /**
     * Describes which slots hold included layouts, keyed by the slot of their parent view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 80 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor, or slots past the end would be lost.
        sIncludes = new ViewDataBinding.IncludedLayouts(80);
        // Parent slot 0 (the root LinearLayout) contains the include tagged title_second_layout,
        // which is inflated from R.layout.title_second_layout and stored in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"title_second_layout"},
            new int[] {2},
            new int[] {R.layout.title_second_layout});
        // Maps plain view ids to slot indexes: slot 1 and slots 3 to 79 come from here, slot 0 is
        // the root and slot 2 is the include, so each of the 80 slots is assigned exactly once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.data_layout, 3);
        sViewsWithIds.put(R.id.panel_layout, 4);
        sViewsWithIds.put(R.id.map_layout, 5);
        sViewsWithIds.put(R.id.stand_layout, 6);
        sViewsWithIds.put(R.id.layer, 7);
        sViewsWithIds.put(R.id.layer_distance, 8);
        sViewsWithIds.put(R.id.layer_uncoated, 9);
        sViewsWithIds.put(R.id.map_type, 10);
        sViewsWithIds.put(R.id.standard_map, 11);
        sViewsWithIds.put(R.id.standard_txt, 12);
        sViewsWithIds.put(R.id.satellite_map, 13);
        sViewsWithIds.put(R.id.satellite_txt, 14);
        sViewsWithIds.put(R.id.sport_distance, 15);
        sViewsWithIds.put(R.id.sport_date, 16);
        sViewsWithIds.put(R.id.sport_time, 17);
        sViewsWithIds.put(R.id.sport_steps, 18);
        sViewsWithIds.put(R.id.sport_calorie, 19);
        sViewsWithIds.put(R.id.first_interval, 20);
        sViewsWithIds.put(R.id.rate_layout, 21);
        sViewsWithIds.put(R.id.rate_unit, 22);
        sViewsWithIds.put(R.id.rate_hint, 23);
        sViewsWithIds.put(R.id.rate_up, 24);
        sViewsWithIds.put(R.id.rate_down, 25);
        sViewsWithIds.put(R.id.rate_line, 26);
        sViewsWithIds.put(R.id.max_rate, 27);
        sViewsWithIds.put(R.id.min_rate, 28);
        sViewsWithIds.put(R.id.average_rate, 29);
        sViewsWithIds.put(R.id.Ultimate_heart_icon, 30);
        sViewsWithIds.put(R.id.ultimate_rate, 31);
        sViewsWithIds.put(R.id.Anaerobic_rate_icon, 32);
        sViewsWithIds.put(R.id.Anaerobic_rate, 33);
        sViewsWithIds.put(R.id.Aerobic_heart_icon, 34);
        sViewsWithIds.put(R.id.Aerobic_rate, 35);
        sViewsWithIds.put(R.id.fat_icon, 36);
        sViewsWithIds.put(R.id.fat, 37);
        sViewsWithIds.put(R.id.warm_rate_icon, 38);
        sViewsWithIds.put(R.id.warm_rate, 39);
        sViewsWithIds.put(R.id.normal_rate_icon, 40);
        sViewsWithIds.put(R.id.normal_rate, 41);
        sViewsWithIds.put(R.id.second_interval, 42);
        sViewsWithIds.put(R.id.pace_layout, 43);
        sViewsWithIds.put(R.id.pace_unit, 44);
        sViewsWithIds.put(R.id.pace_hint, 45);
        sViewsWithIds.put(R.id.pace_up, 46);
        sViewsWithIds.put(R.id.pace_down, 47);
        sViewsWithIds.put(R.id.pace_line, 48);
        sViewsWithIds.put(R.id.average_pace, 49);
        sViewsWithIds.put(R.id.max_pace, 50);
        sViewsWithIds.put(R.id.third_interval, 51);
        sViewsWithIds.put(R.id.freq_layout, 52);
        sViewsWithIds.put(R.id.frequency_unit, 53);
        sViewsWithIds.put(R.id.frequency_hint, 54);
        sViewsWithIds.put(R.id.frequency_up, 55);
        sViewsWithIds.put(R.id.frequency_down, 56);
        sViewsWithIds.put(R.id.frequency_line, 57);
        sViewsWithIds.put(R.id.average_frequency, 58);
        sViewsWithIds.put(R.id.max_frequency, 59);
        sViewsWithIds.put(R.id.step_icon, 60);
        sViewsWithIds.put(R.id.steps, 61);
        sViewsWithIds.put(R.id.distance_layout, 62);
        sViewsWithIds.put(R.id.distance, 63);
        sViewsWithIds.put(R.id.calorie_icon, 64);
        sViewsWithIds.put(R.id.calorie, 65);
        sViewsWithIds.put(R.id.time_layout, 66);
        sViewsWithIds.put(R.id.time, 67);
        sViewsWithIds.put(R.id.pace_icon, 68);
        sViewsWithIds.put(R.id.pace, 69);
        sViewsWithIds.put(R.id.freq_step, 70);
        sViewsWithIds.put(R.id.frequency, 71);
        sViewsWithIds.put(R.id.step_length, 72);
        sViewsWithIds.put(R.id.stride, 73);
        sViewsWithIds.put(R.id.heart_layout, 74);
        sViewsWithIds.put(R.id.rate, 75);
        sViewsWithIds.put(R.id.speed_icon, 76);
        sViewsWithIds.put(R.id.speed, 77);
        sViewsWithIds.put(R.id.altitude_layout, 78);
        sViewsWithIds.put(R.id.altitude, 79);
    }
    /**
     * Root LinearLayout taken from slot 0; kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree, places every matched view in an 80-element array by
     * the tables above, and hands the array to the private constructor.
     */
    public ActivityMultiSportDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the number of observed local fields (the title binding). The casts follow the base
     * constructor's parameter order, not slot order, so the first argument is slot 34 and the
     * title is slot 2. A slot swapped here would hand a view to the wrong field, or fail the cast
     * at runtime.
     */
    private ActivityMultiSportDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[79]
            , (android.widget.LinearLayout) bindings[78]
            , (com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[63]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[56]
            , (android.widget.LinearLayout) bindings[54]
            , (com.bradavex.truefreesports.custom_view.RateLineView) bindings[57]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (android.widget.LinearLayout) bindings[43]
            , (com.bradavex.truefreesports.custom_view.RateLineView) bindings[48]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (com.bradavex.truefreesports.custom_view.RateLineView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[76]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[60]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[72]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[73]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[67]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[38]
            );
        // Registers the title binding as local field 0, so that changes inside it reach
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only flag 0x2 is set here, because the title's own invalidateAll just below marks the
        // included binding separately.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        appTitle.invalidateAll();
        // Schedules executePendingBindings rather than running the bindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty flag, or if the included title binding still has
        // its own pending work.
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
        // Every variable id is reported as set and nothing is stored, because this layout has no
        // variables to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the title binding, so that the included layout observes with
        // the same lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the title, registered in the constructor) is handled; any other id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding AppTitle, int fieldId) {
        // Field id 0 sets flag 0x1 and returns true, which tells the framework to schedule a
        // rebind; any other field id returns false.
        switch (fieldId) {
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
        // Flags are cleared under the lock before any work is done, so a change arriving during
        // execution sets fresh flags and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so executing it amounts to running the title
        // binding's pending bindings.
        executeBindingsOn(appTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
