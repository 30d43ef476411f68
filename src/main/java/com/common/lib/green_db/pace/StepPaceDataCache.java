/*
 * Holds a span from startTime to endTime with its PaceData list, the user and device identifiers,
 * a boolean sync flag and two String fields, isNewSync and flag. Instances sort by startTime only,
 * and the list is stored through PaceDataConvert.
 */
package com.common.lib.green_db.pace;

import java.util.List;

/**
 * Pace samples of one day (flag "1") or, in the old structure, of one workout.
 */
public class StepPaceDataCache implements Comparable<StepPaceDataCache> {

    private long startTime;
    private long endTime;
    /**
     * Held by reference as passed in, not copied; it is null when loaded from an empty column.
     */
    private List<PaceData> dataList;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;
    /**
     * A String, unlike the boolean isSync, so it may be null and is compared as text; nothing in
     * this class links the two.
     */
    private String isNewSync;
    /**
     * Free text, with no check on its value here; it plays no part in ordering.
     */
    private String flag;

    public StepPaceDataCache() {
    }

    /**
     * Nine positional arguments, with several Strings next to each other, so a call must follow
     * this order exactly or values land in the wrong fields without a compile error.
     */
    public StepPaceDataCache(long startTime, long endTime, List<PaceData> dataList, String userId, String watchCode, String snNo, boolean isSync, String isNewSync, String flag) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataList = dataList;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
        this.isSync = isSync;
        this.isNewSync = isNewSync;
        this.flag = flag;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<PaceData> getDataList() {
        return dataList;
    }

    public void setDataList(List<PaceData> dataList) {
        this.dataList = dataList;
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
     * This pair and isSync/setSync below read and write the same boolean.
     */
    public boolean getIsSync() {
        return isSync;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }

    public String getIsNewSync() {
        return isNewSync;
    }

    public void setIsNewSync(String isNewSync) {
        this.isNewSync = isNewSync;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    @Override
    public int compareTo(StepPaceDataCache o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(startTime, o.startTime);
    }
}
