/*
 * Holds one heart-rate reading, made of a collection time and an integer value, sortable oldest
 * first by collection time.
 */
package com.common.lib.model;

/**
 * 心率数据模型
 **/
public class EABleHeartData implements Comparable<EABleHeartData> {

    private long time_stamp;            // 采集时间
    private int hr_value;               // 心率值

    public EABleHeartData() {
    }

    /**
     * Sets both fields at once, whereas the no-argument constructor leaves them at 0 for the
     * setters to fill.
     */
    public EABleHeartData(long time_stamp, int hr_value) {
        this.time_stamp = time_stamp;
        this.hr_value = hr_value;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHr_value() {
        return hr_value;
    }

    public void setHr_value(int hr_value) {
        this.hr_value = hr_value;
    }

    /**
     * Orders oldest first, so this at 100 against o at 200 returns -1. Explicit branches are used
     * instead of subtraction, so far-apart long times cannot overflow the int result.
     */
    @Override
    public int compareTo(EABleHeartData o) {
        if (o != null) {
            if (this.getTime_stamp() > o.getTime_stamp()) {
                return +1;
            } else if (this.getTime_stamp() == o.getTime_stamp()) {
                return 0;
            } else {
                return -1;
            }
        }
        // A null argument compares as equal rather than throwing.
        return 0;
    }

    @Override
    public String toString() {
        return "EABleHeartData{" +
                "time_stamp=" + time_stamp +
                ", hr_value=" + hr_value +
                '}';
    }
}
