/*
 * Holds one step-pace sample: its start time, the pace value and the user, watch and serial
 * identifiers, in a mutable bean with a getter and setter per field. The natural ordering sorts
 * samples by startTime ascending, and equal start times compare as 0.
 */
package com.common.lib.green_db.temp.temp_pace_data;

public class TempStepPaceDataCache implements Comparable<TempStepPaceDataCache>{

    private long startTime;
    private int stepPace;
    private String userId;
    private String watchCode;
    private String snNo;

    public TempStepPaceDataCache(long startTime, int stepPace, String userId, String watchCode, String snNo) {
        super();
        this.startTime = startTime;
        this.stepPace = stepPace;
        this.userId = userId;
        this.watchCode = watchCode;
        this.snNo = snNo;
    }

    public TempStepPaceDataCache() {

    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public int getStepPace() {
        return stepPace;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    @Override
    public int compareTo(TempStepPaceDataCache o) {
        // A null argument returns 0 instead of throwing.
        if(o!=null){
            // The comparison reads through getStartTime rather than the field, so a subclass that
            // overrides that getter changes the ordering. The explicit branches also avoid
            // overflow of a long difference.
            if(getStartTime() > o.getStartTime()){
                return 1;
            } else if (getStartTime() == o.getStartTime()){
                return 0;
            } else {
                return -1;
            }
        } else {
            return 0;
        }
    }
}
