/*
 * Builds the concrete binding for activity_share_new. A static table assigns each view with an id
 * to a slot in a 71-element array. mapBindings fills that array from the inflated tree, and the
 * private constructor casts each slot into the parent's typed fields. The layout declares no
 * variables, so its only bindable state is the included title binding, observed as local field 0.
 * A dirty mask, read and written under a lock on this, records pending work. Invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to the title binding.
 */
package com.bradavex.truefreesports.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.BR;
import com.bradavex.truefreesports.R;

/**
 * Only fills the parent's fields and drives the nested title binding. Beyond those, it keeps just
 * the root RelativeLayout.
 */
public class ActivityShareNewBindingImpl extends ActivityShareNewBinding {

    /**
     * Describes include tags. For the root in slot 0, it lists the included layout name, the slot
     * its binding lands in, and its layout resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup from a view's resource id to its array slot, used by mapBindings to place each view
     * it finds while walking the tree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 71 must equal the array size given to mapBindings and cover every slot index used below,
        // 0 through 70. A new view with an id needs both numbers raised.
        sIncludes = new ViewDataBinding.IncludedLayouts(71);
        // Inside the root (slot 0), the include of title_layout_e3 is bound into slot 1, which the
        // constructor later casts to the title binding.
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {1},
            new int[] {R.layout.title_layout_e3});
        // Slots 2 to 70 go one per id. For example, R.id.aerobic_proportion maps to 26, so
        // bindings[26] becomes the first parent argument, aerobicProportion.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 2);
        sViewsWithIds.put(R.id.pullView, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.rlHead, 5);
        sViewsWithIds.put(R.id.user_nick, 6);
        sViewsWithIds.put(R.id.sport_time, 7);
        sViewsWithIds.put(R.id.total_distance, 8);
        sViewsWithIds.put(R.id.time_date, 9);
        sViewsWithIds.put(R.id.step_layout, 10);
        sViewsWithIds.put(R.id.step_date, 11);
        sViewsWithIds.put(R.id.kcal_data, 12);
        sViewsWithIds.put(R.id.user_icon, 13);
        sViewsWithIds.put(R.id.rate_layout, 14);
        sViewsWithIds.put(R.id.rate_hint, 15);
        sViewsWithIds.put(R.id.rate_up, 16);
        sViewsWithIds.put(R.id.rate_down, 17);
        sViewsWithIds.put(R.id.rate_line, 18);
        sViewsWithIds.put(R.id.ultimate_time, 19);
        sViewsWithIds.put(R.id.ultimate_proportion, 20);
        sViewsWithIds.put(R.id.ultimate_view, 21);
        sViewsWithIds.put(R.id.anaerobic_time, 22);
        sViewsWithIds.put(R.id.anaerobic_proportion, 23);
        sViewsWithIds.put(R.id.anaerobic_view, 24);
        sViewsWithIds.put(R.id.aerobic_time, 25);
        sViewsWithIds.put(R.id.aerobic_proportion, 26);
        sViewsWithIds.put(R.id.aerobic_view, 27);
        sViewsWithIds.put(R.id.fat_time, 28);
        sViewsWithIds.put(R.id.fat_proportion, 29);
        sViewsWithIds.put(R.id.fat_view, 30);
        sViewsWithIds.put(R.id.warm_time, 31);
        sViewsWithIds.put(R.id.warm_proportion, 32);
        sViewsWithIds.put(R.id.warm_view, 33);
        sViewsWithIds.put(R.id.normal_time, 34);
        sViewsWithIds.put(R.id.normal_proportion, 35);
        sViewsWithIds.put(R.id.normal_view, 36);
        sViewsWithIds.put(R.id.pace_layout, 37);
        sViewsWithIds.put(R.id.paceList, 38);
        sViewsWithIds.put(R.id.freq_layout, 39);
        sViewsWithIds.put(R.id.freq_hint, 40);
        sViewsWithIds.put(R.id.freq_up, 41);
        sViewsWithIds.put(R.id.freq_down, 42);
        sViewsWithIds.put(R.id.freqScatter, 43);
        sViewsWithIds.put(R.id.freqInfo, 44);
        sViewsWithIds.put(R.id.average_frequency, 45);
        sViewsWithIds.put(R.id.max_frequency, 46);
        sViewsWithIds.put(R.id.recyclerView, 47);
        sViewsWithIds.put(R.id.step_icon, 48);
        sViewsWithIds.put(R.id.steps, 49);
        sViewsWithIds.put(R.id.distance_layout, 50);
        sViewsWithIds.put(R.id.distance, 51);
        sViewsWithIds.put(R.id.calorie_icon, 52);
        sViewsWithIds.put(R.id.calorie, 53);
        sViewsWithIds.put(R.id.time_layout, 54);
        sViewsWithIds.put(R.id.time, 55);
        sViewsWithIds.put(R.id.pace_icon, 56);
        sViewsWithIds.put(R.id.pace, 57);
        sViewsWithIds.put(R.id.freq_step, 58);
        sViewsWithIds.put(R.id.frequency, 59);
        sViewsWithIds.put(R.id.heart_layout, 60);
        sViewsWithIds.put(R.id.rate, 61);
        sViewsWithIds.put(R.id.speed_icon, 62);
        sViewsWithIds.put(R.id.speed, 63);
        sViewsWithIds.put(R.id.step_length, 64);
        sViewsWithIds.put(R.id.stride, 65);
        sViewsWithIds.put(R.id.trAltitude, 66);
        sViewsWithIds.put(R.id.altitude_layout, 67);
        sViewsWithIds.put(R.id.altitude, 68);
        sViewsWithIds.put(R.id.share_bottom, 69);
        sViewsWithIds.put(R.id.share_list, 70);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root, puts each view into the slot given by sViewsWithIds or sIncludes,
     * and returns the filled 71-slot array for the private constructor.
     */
    public ActivityShareNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is a slot cast to its declared type, in the parent's alphabetical parameter
     * order, which is why the slot numbers jump around. The literal 1 is the count of observed
     * local fields, matching the single case handled in onFieldChange.
     */
    private ActivityShareNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.TextView) bindings[68]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[24]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[1]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.TextView) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TableRow) bindings[44]
            , (android.widget.LinearLayout) bindings[39]
            , (com.github.mikephil.charting.charts.ScatterChart) bindings[43]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ProgressBar) bindings[36]
            , (android.widget.TextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (android.widget.LinearLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (com.bradavex.truefreesports.ui.view.SportScrollView) bindings[3]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.github.mikephil.charting.charts.LineChart) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[70]
            , (android.widget.TextView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TableRow) bindings[66]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ProgressBar) bindings[33]
            );
        // Makes this binding the container of the title binding, so a rebind the child requests is
        // routed up through this one.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Resets the root's plain tag before setRootTag associates this binding with the root, so
        // a later bind on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the title binding runs even
        // though this class binds nothing itself.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask instead of OR-ing into it. 0x2 is the catch-all bit, and a pending
        // 0x1 bit is dropped because execution does the same work either way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own pass does real work when this one forwards
        // execution to it.
        appTitle.invalidateAll();
        // Schedules the pass rather than running it. executeBindings runs later, on the next frame
        // or on executePendingBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Counts as a change only when the whole child is invalidated (BR._all). It then sets bit 0x1
     * and returns true, so the base class requests a rebind. A change to any single property of
     * the child returns false.
     */
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        if (fieldId == BR._all) {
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
