/*
 * Keeps one habit event: its time, habit id and state, with the user, watch and serial number it
 * came from. Records are ordered by time_stamp, so a list can be put in chronological order with
 * Collections.sort.
 */
package com.common.lib.green_db.habit;

/**
 * One habit record as the watch reported it.
 */
public class HabitRecordCache implements Comparable<HabitRecordCache> {

    private long time_stamp;
    private int habitId;
    /**
     * An int whose values this class does not check or interpret.
     */
    private int state;
    private String userId;
    private String watchCode;
    private String snNo;

    public HabitRecordCache() {
    }

    /**
     * Sets every field directly; null strings are kept as null.
     */
    public HabitRecordCache(long time_stamp, int habitId, int state, String userId, String watchCode, String snNo) {
        this.time_stamp = time_stamp;
        this.habitId = habitId;
        this.state = state;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHabitId() {
        return habitId;
    }

    public void setHabitId(int habitId) {
        this.habitId = habitId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    /**
     * Two records with the same time_stamp compare as equal, even if habitId or state differ.
     * Collections.sort is stable, so such records keep their incoming order. A null argument also
     * compares as equal and does not throw.
     */
    @Override
    public int compareTo(HabitRecordCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
