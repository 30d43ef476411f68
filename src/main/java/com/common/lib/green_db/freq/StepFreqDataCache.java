/*
 * Holds one day of step-frequency points with the device, watch and user ids they came from, plus
 * sync markers. As built by the converter, startTime is local midnight and endTime is the last
 * millisecond of that day. Instances compare by startTime alone.
 */
package com.common.lib.green_db.freq;

import java.util.List;

public class StepFreqDataCache implements Comparable<StepFreqDataCache>{
    private long startTime;
    private long endTime;
    //当天的步频数据
    private List<StepFreqData> dataList;
    /**
     * Two accessor pairs, isSync/setSync and getIsSync/setIsSync, both read and write this same
     * field.
     */
    private boolean isSync = false;
    /**
     * userId, watchCode and snNo may each hold several comma-joined values after records are
     * merged.
     */
    private String userId;
    private String watchCode;
    private String snNo;
    /**
     * isNewSync and flag are strings; the step-frequency code shown sets both to "1".
     */
    private String isNewSync;
    private String flag;

    /**
     * Copies every field as given; the point list is kept by reference.
     */
    public StepFreqDataCache(long startTime, long endTime,
            List<StepFreqData> dataList, String userId, String watchCode,
            String snNo, String isNewSync, String flag, boolean isSync) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataList = dataList;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.isNewSync = isNewSync;
        this.flag = flag;
        this.isSync = isSync;
    }

    public StepFreqDataCache() {
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<StepFreqData> getDataList() {
        return this.dataList;
    }

    public void setDataList(List<StepFreqData> dataList) {
        this.dataList = dataList;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWatchCode() {
        return this.watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    public String getSnNo() {
        return this.snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    /**
     * Orders ascending by startTime. Longs are compared directly rather than subtracted, so large
     * gaps cannot overflow, and a null argument compares as equal.
     */
    @Override
    public int compareTo(StepFreqDataCache o) {
        if (o == null) {
            return 0;
        }
        if (this.getStartTime() > o.getStartTime()) {
            return 1;
        } else if(this.getStartTime() == o.getStartTime()){
            return 0;
        }else {
            return -1;
        }
    }

    public boolean getIsSync() {
        return this.isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public String getIsNewSync() {
        return this.isNewSync;
    }

    public void setIsNewSync(String isNewSync) {
        this.isNewSync = isNewSync;
    }

    public String getFlag() {
        return this.flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
