/*
 * Holds one sleep-stage record, made of a collection time and a SleepMode stage, sortable oldest
 * first by time.
 */
package com.common.lib.model;

import com.common.lib.model.emun.SleepMode;

/**
 * 睡眠各阶段数据模型
 **/
public class EABleSleepData implements Comparable<EABleSleepData> {

    private long time_stamp;                    // 采集时间
    private SleepMode e_sleep_node;             // 睡眠状态

    public EABleSleepData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public SleepMode getE_sleep_node() {
        return e_sleep_node;
    }

    public void setE_sleep_node(SleepMode e_sleep_node) {
        this.e_sleep_node = e_sleep_node;
    }

    @Override
    public String toString() {
        // Prints the stage's getValue() number rather than the enum name, and prints 8 when no
        // stage has been set, so a null stage shows as 8 in logs.
        return "EABleSleepData{" +
                "time_stamp=" + time_stamp +
                ", e_sleep_node=" + (e_sleep_node != null ? e_sleep_node.getValue() : 8) +
                '}';
    }

    /**
     * Orders oldest first. A null argument compares as equal, so a null passed in does not throw
     * here.
     */
    @Override
    public int compareTo(EABleSleepData o) {
        if (o != null) {
            if (this.getTime_stamp() > o.getTime_stamp()) {
                return +1;
            } else if (this.getTime_stamp() == o.getTime_stamp()) {
                return 0;
            } else {
                return -1;
            }
        }
        return 0;
    }
}
