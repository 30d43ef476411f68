/*
 * Concrete binding for activity_remind: it locates fourteen views, wires clicks on the goal, alarm
 * and event rows to the bound RemindActivity, and forwards lifecycle and rebind work to the
 * included title binding. State passes through mDirtyFlags. setReminderView and invalidateAll set
 * bits under the object lock, requestRebind schedules executeBindings, and executeBindings
 * snapshots and clears the bits before it touches any views. Three small listener classes are
 * cached across rebinds and only take the current activity, so repeated binds reuse the same
 * listener objects.
 */
package com.bradavex.truefreesports.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradavex.truefreesports.BR;

public class ActivityRemindBindingImpl extends ActivityRemindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 14 slots, one per bound view; the title include sits inside slot 0, the
        // root LinearLayout, and is stored at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout_e3"},
            new int[] {4},
            new int[] {com.bradavex.truefreesports.R.layout.title_layout_e3});
        // Views found by id go to slots 5 to 13; slots 1 to 3 (goal, alarm and event rows) are not
        // in this id map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.call_layout, 5);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.call_reminder, 6);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.call_switch, 7);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.sms_layout, 8);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.sms_reminder, 9);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.sms_switch, 10);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.email_layout, 11);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.email_reminder, 12);
        sViewsWithIds.put(com.bradavex.truefreesports.R.id.email_switch, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private ActivityRemindBindingImpl.OnClickListenerImpl mReminderViewGoGoalAchievedPageAndroidViewViewOnClickListener;
    /**
     * Each listener cache is created on the first bind that has a non-null reminderView and is
     * reused afterward.
     */
    @Nullable
    private ActivityRemindBindingImpl.OnClickListenerImpl1 mReminderViewGoAlarmPageAndroidViewViewOnClickListener;
    @Nullable
    private ActivityRemindBindingImpl.OnClickListenerImpl2 mReminderViewGoCalendarPageAndroidViewViewOnClickListener;

    public ActivityRemindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRemindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order: for example, slot 2
        // becomes alarmReminder and slot 1 goalReminder. The count of 1 reserves one observed
        // field for appTitle.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.e03.bluetooth.databinding.TitleLayoutE3Binding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Switch) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Switch) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[10]
            );
        // Registers appTitle as a child, so its change notifications reach onFieldChange as local
        // field 0.
        setContainedBinding(this.appTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags on these views are cleared once mapBindings has used them; setRootTag then
        // tags root with this binding.
        this.mboundView0.setTag(null);
        this.goalReminder.setTag(null);
        this.alarmReminder.setTag(null);
        this.eventReminder.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled bind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet 0x4 & 0x6 is non-zero, so the next executeBindings
                // reapplies all three click listeners.
                mDirtyFlags = 0x4L;
        }
        // The title is invalidated too, because executeBindings here only calls into it and never
        // sets its views directly.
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
        // A pending change inside the title also counts as pending for this binding.
        if (appTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the reminderView id is accepted; any other id returns false so the caller can tell
        // the value was ignored.
        if (BR.reminderView == variableId) {
            setReminderView((com.bradavex.truefreesports.ui.RemindActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReminderView(@Nullable com.bradavex.truefreesports.ui.RemindActivity ReminderView) {
        this.mReminderView = ReminderView;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next bind rebuilds the click listeners
            // from the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reminderView);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so lifecycle-aware values inside it follow that
        // owner too.
        appTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, which matches the count of 1 passed to
                // the base constructor.
                return onChangeAppTitle((com.e03.bluetooth.databinding.TitleLayoutE3Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTitle(com.e03.bluetooth.databinding.TitleLayoutE3Binding AppTitle, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1; bit 0x1 lies outside the 0x6 mask, so a title change
            // leads only to executeBindingsOn(appTitle).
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while views are updating cause another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener reminderViewGoGoalAchievedPageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener reminderViewGoAlarmPageAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener reminderViewGoCalendarPageAndroidViewViewOnClickListener = null;
        com.bradavex.truefreesports.ui.RemindActivity reminderView = mReminderView;

        // Example: setReminderView leaves 0x2 and invalidateAll leaves 0x4, and both pass this
        // mask; a title-only change leaves 0x1 and skips the listener work.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null reminderView the three locals stay null, so the views below get null
                // listeners and stop handling clicks.
                if (reminderView != null) {
                    // read reminderView::goGoalAchievedPage
                    reminderViewGoGoalAchievedPageAndroidViewViewOnClickListener = (((mReminderViewGoGoalAchievedPageAndroidViewViewOnClickListener == null) ? (mReminderViewGoGoalAchievedPageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mReminderViewGoGoalAchievedPageAndroidViewViewOnClickListener).setValue(reminderView));
                    // read reminderView::goAlarmPage
                    reminderViewGoAlarmPageAndroidViewViewOnClickListener = (((mReminderViewGoAlarmPageAndroidViewViewOnClickListener == null) ? (mReminderViewGoAlarmPageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mReminderViewGoAlarmPageAndroidViewViewOnClickListener).setValue(reminderView));
                    // read reminderView::goCalendarPage
                    reminderViewGoCalendarPageAndroidViewViewOnClickListener = (((mReminderViewGoCalendarPageAndroidViewViewOnClickListener == null) ? (mReminderViewGoCalendarPageAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mReminderViewGoCalendarPageAndroidViewViewOnClickListener).setValue(reminderView));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.goalReminder.setOnClickListener(reminderViewGoGoalAchievedPageAndroidViewViewOnClickListener);
            this.alarmReminder.setOnClickListener(reminderViewGoAlarmPageAndroidViewViewOnClickListener);
            this.eventReminder.setOnClickListener(reminderViewGoCalendarPageAndroidViewViewOnClickListener);
        }
        // Runs whatever the flags say, so the included title applies its own pending bindings in
        // the same pass.
        executeBindingsOn(appTitle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the last RemindActivity given to setValue; onClick calls it directly.
         */
        private com.bradavex.truefreesports.ui.RemindActivity value;
        public OnClickListenerImpl setValue(com.bradavex.truefreesports.ui.RemindActivity value) {
            this.value = value;
            // Returning null for a null activity means the view gets no listener, so onClick only
            // runs while value is non-null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to goGoalAchievedPage on the bound activity.
            this.value.goGoalAchievedPage(arg0); 
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.bradavex.truefreesports.ui.RemindActivity value;
        public OnClickListenerImpl1 setValue(com.bradavex.truefreesports.ui.RemindActivity value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl; this listener is installed on alarmReminder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goAlarmPage(arg0); 
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.bradavex.truefreesports.ui.RemindActivity value;
        public OnClickListenerImpl2 setValue(com.bradavex.truefreesports.ui.RemindActivity value) {
            this.value = value;
            // Same null rule; this listener is installed on eventReminder.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.goCalendarPage(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTitle
        flag 1 (0x2L): reminderView
        flag 2 (0x4L): null
    flag mapping end*/
}
