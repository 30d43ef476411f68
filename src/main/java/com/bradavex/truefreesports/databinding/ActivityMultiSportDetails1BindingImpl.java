/*
 * Binds the views of a layout whose root is a LinearLayout. A static table gives each view id a
 * slot in a 70-entry array. The constructor has the view tree scanned into that array and passes
 * each slot to the superclass as a typed reference. The only live binding work is keeping the
 * included title layout in step. A long of dirty flags, read and written while synchronized on
 * this, records what must be re-bound: invalidateAll and onChangeAppTitle set bits, and
 * executeBindings clears them and then runs the title binding.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradavex.truefreesports.R;

public class ActivityMultiSportDetails1BindingImpl extends ActivityMultiSportDetails1Binding  {

    /**
     * Slot 0 (the root) holds one include, title_second_layout, whose binding is stored in slot 2;
     * the table is sized for 70 slots, the same count handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed array slots: 1 and 3 through 69 are listed here, 0 is the root and 2
     * the include, so each index from 0 to 69 is claimed exactly once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(70);
        sIncludes.setIncludes(0, 
            new String[] {"title_second_layout"},
            new int[] {2},
            new int[] {R.layout.title_second_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // no_data takes slot 1, which the constructor passes on only as a plain View rather than a
        // specific widget type.
        sViewsWithIds.put(R.id.no_data, 1);
        sViewsWithIds.put(R.id.info_layout, 3);
        sViewsWithIds.put(R.id.pullView, 4);
        sViewsWithIds.put(R.id.llContent, 5);
        sViewsWithIds.put(R.id.rlHead, 6);
        sViewsWithIds.put(R.id.user_nick, 7);
        sViewsWithIds.put(R.id.sport_time, 8);
        sViewsWithIds.put(R.id.total_distance, 9);
        sViewsWithIds.put(R.id.time_date, 10);
        sViewsWithIds.put(R.id.step_layout, 11);
        sViewsWithIds.put(R.id.step_date, 12);
        sViewsWithIds.put(R.id.kcal_data, 13);
        sViewsWithIds.put(R.id.user_icon, 14);
        sViewsWithIds.put(R.id.rate_layout, 15);
        sViewsWithIds.put(R.id.rate_hint, 16);
        sViewsWithIds.put(R.id.rate_up, 17);
        sViewsWithIds.put(R.id.rate_down, 18);
        sViewsWithIds.put(R.id.rate_line, 19);
        sViewsWithIds.put(R.id.ultimate_view, 20);
        sViewsWithIds.put(R.id.ultimate_proportion, 21);
        sViewsWithIds.put(R.id.ultimate_time, 22);
        sViewsWithIds.put(R.id.anaerobic_time, 23);
        sViewsWithIds.put(R.id.anaerobic_proportion, 24);
        sViewsWithIds.put(R.id.anaerobic_view, 25);
        sViewsWithIds.put(R.id.aerobic_time, 26);
        sViewsWithIds.put(R.id.aerobic_proportion, 27);
        sViewsWithIds.put(R.id.aerobic_view, 28);
        sViewsWithIds.put(R.id.fat_time, 29);
        sViewsWithIds.put(R.id.fat_proportion, 30);
        sViewsWithIds.put(R.id.fat_view, 31);
        sViewsWithIds.put(R.id.warm_time, 32);
        sViewsWithIds.put(R.id.warm_proportion, 33);
        sViewsWithIds.put(R.id.warm_view, 34);
        sViewsWithIds.put(R.id.normal_time, 35);
        sViewsWithIds.put(R.id.normal_proportion, 36);
        sViewsWithIds.put(R.id.normal_view, 37);
        sViewsWithIds.put(R.id.pace_layout, 38);
        sViewsWithIds.put(R.id.paceList, 39);
        sViewsWithIds.put(R.id.freq_layout, 40);
        sViewsWithIds.put(R.id.freq_hint, 41);
        sViewsWithIds.put(R.id.freq_up, 42);
        sViewsWithIds.put(R.id.freq_down, 43);
        sViewsWithIds.put(R.id.freqScatter, 44);
        sViewsWithIds.put(R.id.freqInfo, 45);
        sViewsWithIds.put(R.id.average_frequency, 46);
        sViewsWithIds.put(R.id.max_frequency, 47);
        sViewsWithIds.put(R.id.recyclerView, 48);
        sViewsWithIds.put(R.id.step_icon, 49);
        sViewsWithIds.put(R.id.steps, 50);
        sViewsWithIds.put(R.id.distance_layout, 51);
        sViewsWithIds.put(R.id.distance, 52);
        sViewsWithIds.put(R.id.calorie_icon, 53);
        sViewsWithIds.put(R.id.calorie, 54);
        sViewsWithIds.put(R.id.time_layout, 55);
        sViewsWithIds.put(R.id.time, 56);
        sViewsWithIds.put(R.id.pace_icon, 57);
        sViewsWithIds.put(R.id.pace, 58);
        sViewsWithIds.put(R.id.freq_step, 59);
        sViewsWithIds.put(R.id.frequency, 60);
        sViewsWithIds.put(R.id.heart_layout, 61);
        sViewsWithIds.put(R.id.rate, 62);
        sViewsWithIds.put(R.id.speed_icon, 63);
        sViewsWithIds.put(R.id.speed, 64);
        sViewsWithIds.put(R.id.step_length, 65);
        sViewsWithIds.put(R.id.stride, 66);
        sViewsWithIds.put(R.id.trAltitude, 67);
        sViewsWithIds.put(R.id.altitude_layout, 68);
        sViewsWithIds.put(R.id.altitude, 69);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityMultiSportDetails1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 70-slot array by matching each view's id against
        // sViewsWithIds and the include against sIncludes; the private constructor then reads the
        // views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    private ActivityMultiSportDetails1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is one array slot, cast to the type the superclass constructor expects at
        // that position, with the slot taken from sViewsWithIds: the first argument, bindings[27],
        // is aerobic_proportion. The 1 is the count of observed local fields, which is the
        // included appTitle, seen by onFieldChange as id 0. Renumbering a slot here without
        // matching the superclass parameter order would give a field the wrong view or fail the
        // cast.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[69]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ProgressBar) bindings[25]
            , (com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ProgressBar) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TableRow) bindings[45]
            , (android.widget.LinearLayout) bindings[40]
            , (com.github.mikephil.charting.charts.ScatterChart) bindings[44]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[47]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ProgressBar) bindings[37]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (com.bradavex.truefreesports.ui.view.SportScrollView) bindings[4]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (com.github.mikephil.charting.charts.LineChart) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TableRow) bindings[67]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ProgressBar) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ProgressBar) bindings[34]
            );
        // Links the included title binding to this one as its container; the appTitle field itself
        // was already assigned by the superclass call above.
        setContainedBinding(this.appTitle);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on root so that binding lookups on that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a bind pending from construction, so the title layout is bound even if no change
        // ever arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 is the catch-all bit (mapped to null below)
                // and already implies everything, including a pending 0x1. The included binding is
                // invalidated too before requestRebind schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        appTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own-flag check runs under the lock and the child check outside it; any set bit here
        // answers true without asking appTitle.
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

    /**
     * No variable is held, so every variableId is accepted, nothing is stored and the result is
     * always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included binding follows the same lifecycle as this one.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the only observed local field (the count of 1 given in the constructor); any
        // other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTitle((com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (fieldId 0) sets the appTitle bit 0x1 and returns true; a change
     * to one specific field of the title binding returns false and leaves the flags as they are.
     */
    private boolean onChangeAppTitle(com.bradavex.truefreesports.databinding.TitleSecondLayoutBinding AppTitle, int fieldId) {
        // field id 0 means all fields changed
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
            // Flags are zeroed under the lock before the title binding runs, so a change that
            // arrives meanwhile sets new bits instead of being wiped. This layout binds nothing of
            // its own; the only work is executing the title binding's pending bindings.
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
