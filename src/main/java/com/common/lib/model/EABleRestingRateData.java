/*
 * Holds one resting heart-rate reading with the time it was taken, in seconds. Readings sort by
 * time_stamp ascending, e.g. 1000 before 2000, and a null argument to compareTo gives 0 instead of
 * throwing.
 */
package com.common.lib.model;

/**
 * 静息心率数据模型
 */
public class EABleRestingRateData implements Comparable<EABleRestingRateData> {

    private long time_stamp;// 采集时间(秒)
    private int hr_value;// 静息心率值

    public EABleRestingRateData() {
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

    @Override
    public int compareTo(EABleRestingRateData o) {
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
