/*
 * Holds one timestamped pace reading together with the device serial, watch code, user id and a
 * sync flag that the migration fills in. Lists of these sit inside StepPaceDataCache, and the
 * upload groups them by serial number and orders them by currentTime.
 */
package com.common.lib.green_db.pace;

import java.io.Serializable;

public class PaceData implements Serializable, Comparable<PaceData> {

    private long currentTime;
    private int stepPace;

    /**
     * Set to true by the migration once the reading has received identifiers from its cache or a
     * matching MultiDataCache.
     */
    private boolean isSync;

    private String snNo;

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    private String watchCode;

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getStepPace() {
        return stepPace;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    @Override
    public String toString() {
        return "PaceData{" +
                "currentTime=" + currentTime +
                ", stepPace=" + stepPace +
                '}';
    }


    @Override
    public int compareTo(PaceData o) {
        if (o != null) {
            if (this.currentTime > o.currentTime) {
                return 1;
            } else if (this.currentTime == o.currentTime) {
                return 0;
            } else {
                return -1;
            }
        }

        return 0;
    }
}
