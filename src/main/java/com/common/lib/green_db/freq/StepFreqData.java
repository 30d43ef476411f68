/*
 * Holds one timestamped step-frequency value along with the user, watch and serial number it
 * belongs to and a sync flag. It serializes as a bean and is ordered by its time, which is how the
 * converter sorts a list of samples.
 */
package com.common.lib.green_db.freq;

import java.io.Serializable;

/**
 * One step-frequency sample of a StepFreqDataCache.
 */
public class StepFreqData implements Serializable, Comparable<StepFreqData> {

    private long currentTime;
    private int stepFreq;
    private String userId;
    private String watchCode;
    private String snNo;
    /**
     * Starts false, so new samples count as not yet synced until setSync(true) is called.
     */
    private boolean isSync;

    public StepFreqData() {
    }

    /**
     * Leaves userId, watchCode and snNo null and isSync false; only the time and value are set.
     */
    public StepFreqData(long currentTime, int stepFreq) {
        this.currentTime = currentTime;
        this.stepFreq = stepFreq;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getStepFreq() {
        return stepFreq;
    }

    public void setStepFreq(int stepFreq) {
        this.stepFreq = stepFreq;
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

    /**
     * A null argument compares as equal, and so do two samples with the same currentTime.
     * Long.compare avoids the overflow that subtracting two long times and casting to int could
     * cause, for example with 0 and Long.MAX_VALUE.
     */
    @Override
    public int compareTo(StepFreqData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
