/*
 * Holds one weight entry: when it was taken, the stamp of its day, weight, height, a unit code,
 * the owning user and a sync flag. Entries sort by time_stamp ascending, so several entries that
 * share one dayStampTime line up in the order they were recorded. The class stores what it is
 * given and checks nothing.
 */
package com.common.lib.green_db.weight;

/**
 * One weight entry; dayStampTime is the local midnight of its day.
 */
public class WeightDataCache implements Comparable<WeightDataCache> {

    private long time_stamp;
    private long dayStampTime;
    private float weight;
    private float height;
    private int unit;
    private String userId;
    /**
     * One field sits behind two accessor pairs: getIsSync/setIsSync and isSync/setSync read and
     * write the same flag, so either pair sees a change made through the other.
     */
    private boolean isSync;

    public WeightDataCache() {
    }

    public WeightDataCache(long time_stamp, long dayStampTime, float weight, float height, int unit, String userId, boolean isSync) {
        this.time_stamp = time_stamp;
        this.dayStampTime = dayStampTime;
        this.weight = weight;
        this.height = height;
        this.unit = unit;
        this.userId = userId;
        this.isSync = isSync;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public long getDayStampTime() {
        return dayStampTime;
    }

    public void setDayStampTime(long dayStampTime) {
        this.dayStampTime = dayStampTime;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(WeightDataCache o) {
        // A null argument compares as 0 rather than throwing.
        if (o == null) {
            return 0;
        }
        // Ordering uses time_stamp, not dayStampTime, so two entries on the same day still sort by
        // the exact time each was taken.
        return Long.compare(time_stamp, o.time_stamp);
    }
}
