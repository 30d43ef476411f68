/*
 * One motion heart-rate sample, a time and a value, ordered by time so lists of them can be sorted
 * before storage.
 */
package com.common.lib.green_db.motion_hr;

import java.io.Serializable;

public class MotionHrData implements Serializable,Comparable<MotionHrData> {
    private long currentTime;

    private int hr;

    public MotionHrData() {
    }

    public MotionHrData(long currentTime, int hr) {
        this.currentTime = currentTime;
        this.hr = hr;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    @Override
    public int compareTo(MotionHrData o) {
        // Ascending by currentTime; a null argument compares as equal instead of throwing, e.g.
        // times 5 and 9 give -1 for the first against the second.
        if(o!=null){
            if(this.currentTime>o.currentTime)
                return 1;
            else if(this.currentTime==o.currentTime)
                return 0;
            else  return -1;
        }else{
            return 0;
        }
    }
}
