/*
 * Holds one timed stress reading with a value and a level, plus user, device identifiers and a
 * sync flag. PressDataConvert sorts lists of these with compareTo and writes them as a JSON array,
 * then rebuilds them through the no-argument constructor and setters.
 */
package com.common.lib.green_db.pressure;

import java.io.Serializable;

/**
 * One stress sample of a PressDataCache day.
 */
public class PressData implements Serializable, Comparable<PressData> {

    private long currentTime;
    private int press_value;
    /**
     * Stored next to press_value with no check between the two here; neither one affects ordering.
     */
    private int level;
    private String userId;
    private String watchCode;
    private String snNo;
    private boolean isSync;

    public PressData() {
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getPress_value() {
        return press_value;
    }

    public void setPress_value(int press_value) {
        this.press_value = press_value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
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
    public int compareTo(PressData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(currentTime, o.currentTime);
    }
}
