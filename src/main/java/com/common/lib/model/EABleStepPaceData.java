/*
 * Holds one pace reading taken during exercise, made of a collection time and an integer value,
 * sortable oldest first by time.
 */
package com.common.lib.model;

/**
 * 运动配速数据模型
 **/
public class EABleStepPaceData implements Comparable<EABleStepPaceData> {

    private long time_stamp;            // 采集时间
    private int step_pace_value;        // 配速值

    public EABleStepPaceData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getStep_pace_value() {
        return step_pace_value;
    }

    public void setStep_pace_value(int step_pace_value) {
        this.step_pace_value = step_pace_value;
    }

    /**
     * Mirrors EABleStepData: when o is later it returns -1, so this at 100 against o at 200 goes
     * first. This gives ascending order, the opposite of EABleBloodOxygen.
     */
    @Override
    public int compareTo(EABleStepPaceData o) {
        if (o != null) {
            if (o.getTime_stamp() > this.getTime_stamp()) {
                return -1;
            } else if (o.getTime_stamp() == this.getTime_stamp()) {
                return 0;
            } else {
                return +1;
            }
        }
        // A null argument returns 0 instead of throwing.
        return 0;
    }

    @Override
    public String toString() {
        return "EABleStepPaceData{" +
                "time_stamp=" + time_stamp +
                ", step_pace_value=" + step_pace_value +
                '}';
    }
}
