/*
 * Holds one sleep score with the start and end of the span it covers and the user and device
 * identifiers. It has no sync flag, and scores sort by startTimeStamp.
 */
package com.common.lib.green_db.temp.temp_score;

/**
 * One sleep score as the watch sent it.
 */
public class TempSleepScore implements Comparable<TempSleepScore> {

    private long startTimeStamp;
    /**
     * Kept apart from startTimeStamp with no check that it is later; ordering never reads it.
     */
    private long endTimeStamp;
    private int sleepScore;
    private String userId;
    private String snNo;
    private String watchCode;

    public TempSleepScore() {
    }

    /**
     * The parameter order is userId, snNo, watchCode, while the sibling classes put watchCode
     * before snNo. Both are Strings, so passing them the other way round still compiles.
     */
    public TempSleepScore(long startTimeStamp, long endTimeStamp, int sleepScore, String userId, String snNo, String watchCode) {
        this.startTimeStamp = startTimeStamp;
        this.endTimeStamp = endTimeStamp;
        this.sleepScore = sleepScore;
        this.userId = userId;
        this.snNo = snNo;
        this.watchCode = watchCode;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public int getSleepScore() {
        return sleepScore;
    }

    public void setSleepScore(int sleepScore) {
        this.sleepScore = sleepScore;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public String getWatchCode() {
        return watchCode;
    }

    public void setWatchCode(String watchCode) {
        this.watchCode = watchCode;
    }

    @Override
    public int compareTo(TempSleepScore o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(startTimeStamp, o.startTimeStamp);
    }
}
