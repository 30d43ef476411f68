/*
 * Holds one habit record: when it was logged, in seconds, which habit icon it shows and whether
 * the habit was achieved. Records sort by time_stamp ascending through compareTo; icon and state
 * are values from HabitIcon and HabitState.
 */
package com.common.lib.model;

import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;

/**
 * 习惯记录模型
 */
public class EABleHabitRecord implements Comparable<EABleHabitRecord> {

    private long time_stamp;// 记录时间(秒)
    /**
     * Both enum fields stay null after the no-argument constructor, since nothing here sets a
     * default.
     */
    private HabitIcon e_icon_id;// 习惯图标
    private HabitState e_habit_state;// 达成状态

    public EABleHabitRecord() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public HabitIcon getE_icon_id() {
        return e_icon_id;
    }

    public void setE_icon_id(HabitIcon e_icon_id) {
        this.e_icon_id = e_icon_id;
    }

    public HabitState getE_habit_state() {
        return e_habit_state;
    }

    public void setE_habit_state(HabitState e_habit_state) {
        this.e_habit_state = e_habit_state;
    }

    @Override
    public int compareTo(EABleHabitRecord o) {
        // A null argument compares as 0.
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
