/*
 * Holds the summary of one workout: start and end times in seconds, the sport type, totals for
 * steps, calories, distance and duration, six training-effect figures, heart-rate figures and
 * averages for temperature, altitude, step frequency, pace, speed and stride. Workouts sort by
 * begin_time_stamp ascending, so a sorted list runs in the order the workouts began. The class
 * only stores values; it does not check that end comes after begin or that the totals agree with
 * the averages.
 */
package com.common.lib.model;

import com.common.lib.model.emun.MultyType;

/**
 * 多运动数据模型
 */
public class EABleMultiData implements Comparable<EABleMultiData> {

    private long begin_time_stamp;// 开始时间(秒)
    private long end_time_stamp;// 结束时间(秒)
    /**
     * e_type is null until set; its getValue gives the sport type number listed in MultyType.
     */
    private MultyType e_type;// 运动类型
    /**
     * steps, calorie, distance and duration are plain ints kept as given; no unit conversion
     * happens in this class.
     */
    private int steps;
    private int calorie;
    private int distance;
    private int duration;
    /**
     * The six training-effect fields are set one by one; nothing here ties them together or
     * requires them to sum to anything.
     */
    private int training_effect_normal;
    private int training_effect_warmUp;
    private int training_effect_fatconsumption;
    private int training_effect_aerobic;
    private int training_effect_anaerobic;
    private int training_effect_limit;
    private int average_heart_rate;
    /**
     * Nothing here derives these two from average_heart_rate or checks that min, average and max
     * are in order.
     */
    private int average_heart_rate_max;
    private int average_heart_rate_min;
    /**
     * A float, unlike the other averages, so a fractional value is kept.
     */
    private float average_temperature;// 平均体感
    /**
     * A long because an unsigned 32-bit value reaches 4294967295, above Integer.MAX_VALUE; in an
     * int, 3000000000 would read as a negative number.
     */
    private long average_altitude;// 平均海拔,无符号32位
    private int average_step_freq;
    /**
     * Pace and speed are stored separately; neither is computed from distance and duration here.
     */
    private int average_pace;
    private int average_speed;
    private int average_stride;

    public EABleMultiData() {
    }

    public long getBegin_time_stamp() {
        return begin_time_stamp;
    }

    public void setBegin_time_stamp(long begin_time_stamp) {
        this.begin_time_stamp = begin_time_stamp;
    }

    public long getEnd_time_stamp() {
        return end_time_stamp;
    }

    public void setEnd_time_stamp(long end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public MultyType getE_type() {
        return e_type;
    }

    public void setE_type(MultyType e_type) {
        this.e_type = e_type;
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

    public int getTraining_effect_normal() {
        return training_effect_normal;
    }

    public void setTraining_effect_normal(int training_effect_normal) {
        this.training_effect_normal = training_effect_normal;
    }

    public int getTraining_effect_warmUp() {
        return training_effect_warmUp;
    }

    public void setTraining_effect_warmUp(int training_effect_warmUp) {
        this.training_effect_warmUp = training_effect_warmUp;
    }

    public int getTraining_effect_fatconsumption() {
        return training_effect_fatconsumption;
    }

    public void setTraining_effect_fatconsumption(int training_effect_fatconsumption) {
        this.training_effect_fatconsumption = training_effect_fatconsumption;
    }

    public int getTraining_effect_aerobic() {
        return training_effect_aerobic;
    }

    public void setTraining_effect_aerobic(int training_effect_aerobic) {
        this.training_effect_aerobic = training_effect_aerobic;
    }

    public int getTraining_effect_anaerobic() {
        return training_effect_anaerobic;
    }

    public void setTraining_effect_anaerobic(int training_effect_anaerobic) {
        this.training_effect_anaerobic = training_effect_anaerobic;
    }

    public int getTraining_effect_limit() {
        return training_effect_limit;
    }

    public void setTraining_effect_limit(int training_effect_limit) {
        this.training_effect_limit = training_effect_limit;
    }

    public int getAverage_heart_rate() {
        return average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getAverage_heart_rate_max() {
        return average_heart_rate_max;
    }

    public void setAverage_heart_rate_max(int average_heart_rate_max) {
        this.average_heart_rate_max = average_heart_rate_max;
    }

    public int getAverage_heart_rate_min() {
        return average_heart_rate_min;
    }

    public void setAverage_heart_rate_min(int average_heart_rate_min) {
        this.average_heart_rate_min = average_heart_rate_min;
    }

    public float getAverage_temperature() {
        return average_temperature;
    }

    public void setAverage_temperature(float average_temperature) {
        this.average_temperature = average_temperature;
    }

    public long getAverage_altitude() {
        return average_altitude;
    }

    /**
     * Any long is taken; values outside 0 to 4294967295 are not rejected.
     */
    public void setAverage_altitude(long average_altitude) {
        this.average_altitude = average_altitude;
    }

    public int getAverage_step_freq() {
        return average_step_freq;
    }

    public void setAverage_step_freq(int average_step_freq) {
        this.average_step_freq = average_step_freq;
    }

    public int getAverage_pace() {
        return average_pace;
    }

    public void setAverage_pace(int average_pace) {
        this.average_pace = average_pace;
    }

    public int getAverage_speed() {
        return average_speed;
    }

    public void setAverage_speed(int average_speed) {
        this.average_speed = average_speed;
    }

    public int getAverage_stride() {
        return average_stride;
    }

    public void setAverage_stride(int average_stride) {
        this.average_stride = average_stride;
    }

    @Override
    public int compareTo(EABleMultiData o) {
        // A null argument compares as 0; only begin_time_stamp decides order, so two workouts
        // starting in the same second compare equal whatever their end time or type.
        if (o == null) {
            return 0;
        }
        return Long.compare(begin_time_stamp, o.begin_time_stamp);
    }
}
