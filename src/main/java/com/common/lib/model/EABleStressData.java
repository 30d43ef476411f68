/*
 * Holds one stress reading: when it was taken, in seconds, the numeric stress value and its level
 * as a StressType. Readings sort by time_stamp ascending.
 */
package com.common.lib.model;

import com.common.lib.model.emun.StressType;

/**
 * 压力数据模型
 */
public class EABleStressData implements Comparable<EABleStressData> {

    private long time_stamp;// 采集时间(秒)
    private int stress_value;// 压力值
    /**
     * The level is stored beside the value, not derived from it here, so the two can disagree when
     * set separately.
     */
    private StressType e_type;// 压力等级

    public EABleStressData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getStress_value() {
        return stress_value;
    }

    public void setStress_value(int stress_value) {
        this.stress_value = stress_value;
    }

    public StressType getE_type() {
        return e_type;
    }

    public void setE_type(StressType e_type) {
        this.e_type = e_type;
    }

    @Override
    public int compareTo(EABleStressData o) {
        // A null argument compares as 0.
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
