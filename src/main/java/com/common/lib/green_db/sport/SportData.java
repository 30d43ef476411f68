/*
 * Holds one timed activity sample: steps, calorie, distance, duration and average_heart_rate as
 * ints, plus user, device identifiers and a sync flag. SportDataConvert sorts lists of these with
 * compareTo and writes them as a JSON array, rebuilding them later through the no-argument
 * constructor and setters.
 */
package com.common.lib.green_db.sport;

import java.io.Serializable;

/**
 * One activity sample of a SportDataCache day.
 */
public class SportData implements Serializable, Comparable<SportData> {

    private long currentTime;
    /**
     * All five measures are plain ints with no range or unit check here; ordering ignores them.
     */
    private int steps;
    private int calorie;
    private int distance;
    private int duration;
    private int average_heart_rate;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public SportData() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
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

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(SportData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
