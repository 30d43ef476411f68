/*
 * Holds one blood-oxygen reading, made of a collection time and an integer value, with a natural
 * ordering by time so that lists of readings can be sorted.
 */
package com.common.lib.model;

/**
 * 血氧数据
 **/
public class EABleBloodOxygen implements Comparable<EABleBloodOxygen> {

    private long time_stamp;            // 采集时间
    private int blood_oxygen_value;     // 血氧值

    public EABleBloodOxygen() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getBlood_oxygen_value() {
        return blood_oxygen_value;
    }

    public void setBlood_oxygen_value(int blood_oxygen_value) {
        this.blood_oxygen_value = blood_oxygen_value;
    }

    /**
     * Orders newest first: with this at 100 and o at 200 it returns 1, placing this after o, which
     * is the reverse of EABleHeartData.
     */
    @Override
    public int compareTo(EABleBloodOxygen o) {
        if (o != null) {
            if (o.getTime_stamp() > this.getTime_stamp()) {
                return 1;
            } else if (o.getTime_stamp() == this.getTime_stamp()) {
                return 0;
            } else {
                return -1;
            }
        }
        // A null argument compares as equal instead of throwing.
        return 0;
    }

    @Override
    public String toString() {
        return "EABleBloodOxygen{" +
                "time_stamp=" + time_stamp +
                ", blood_oxygen_value=" + blood_oxygen_value +
                '}';
    }
}
