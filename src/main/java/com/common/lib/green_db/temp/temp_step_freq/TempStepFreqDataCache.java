/*
 * Holds one step-frequency sample with its start time and the user, watch code and snNo it came
 * from. compareTo orders samples by startTime ascending, so a list of samples can be sorted into
 * time order.
 */
package com.common.lib.green_db.temp.temp_step_freq;

/**
 * One step-frequency sample waiting to be merged into the workout it belongs to.
 */
public class TempStepFreqDataCache implements Comparable<TempStepFreqDataCache> {

    private long startTime;
    private int stepFreq;
    private String userId;
    private String watchCode;
    private String snNo;

    public TempStepFreqDataCache() {
    }

    public TempStepFreqDataCache(long startTime, int stepFreq, String userId, String watchCode, String snNo) {
        this.startTime = startTime;
        this.stepFreq = stepFreq;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    @Override
    public int compareTo(TempStepFreqDataCache o) {
        // A null argument compares as 0 rather than throwing.
        if (o == null) {
            return 0;
        }
        // Only startTime decides order, so two samples that start at the same time compare equal
        // even if stepFreq or the owner differs; e.g. startTime 60 against 60 gives 0.
        return Long.compare(startTime, o.startTime);
    }
}
