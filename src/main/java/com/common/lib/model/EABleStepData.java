/*
 * Holds one step-frequency reading, made of a collection time and an integer value, in a final
 * class that is sortable oldest first by time.
 */
package com.common.lib.model;

/**
 * 步频数据模型
 **/
public final class EABleStepData implements Comparable<EABleStepData> {

    private long time_stamp;                // 采集时间
    private int step_freq_value;            // 步频值

    public EABleStepData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getStep_freq_value() {
        return step_freq_value;
    }

    public void setStep_freq_value(int step_freq_value) {
        this.step_freq_value = step_freq_value;
    }

    //按采集时间升序排序
    @Override
    public int compareTo(EABleStepData o) {
        // Returns -1 when o is later, so this at 100 against o at 200 sorts first. Branches are
        // used instead of subtraction, so distant long times cannot overflow the int result.
        if (o != null) {
            if (o.getTime_stamp() > this.getTime_stamp()) {
                return -1;
            } else if (o.getTime_stamp() == this.getTime_stamp()) {
                return 0;
            } else {
                return +1;
            }
        }
        // A null argument is treated as equal.
        return 0;
    }

    @Override
    public String toString() {
        return "EABleStepData{" +
                "time_stamp=" + time_stamp +
                ", step_freq_value=" + step_freq_value +
                '}';
    }
}
