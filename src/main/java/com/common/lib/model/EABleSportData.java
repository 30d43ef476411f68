/*
 * Holds one record of daily activity taken at time_stamp, in seconds: steps, calories, distance,
 * active duration and average heart rate. Records sort by time_stamp ascending, so a sorted list
 * runs through the day in recorded order.
 */
package com.common.lib.model;

/**
 * 日常活动数据模型
 */
public class EABleSportData implements Comparable<EABleSportData> {

    private long time_stamp;// 采集时间(秒)
    /**
     * All counts are ints stored as given; the class does no summing across records and no unit
     * conversion.
     */
    private int steps;// 步数
    private int calorie;// 卡路里
    private int distance;// 距离
    private int duration;// 运动时长
    private int average_heart_rate;// 平均心率

    public EABleSportData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    @Override
    public int compareTo(EABleSportData o) {
        // A null argument compares as 0 rather than throwing.
        if (o == null) {
            return 0;
        }
        return Long.compare(time_stamp, o.time_stamp);
    }
}
