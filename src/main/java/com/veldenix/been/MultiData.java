/*
 * Holds the summary numbers of one activity record as a mutable bean: steps, distance, durations,
 * pace, stride, velocity, altitude, temperature, heart-rate statistics, time spent in several
 * heart-rate bands, start, end and report timestamps, a type, a code and an snNo string. Each
 * value is stored and returned unchanged by its own setter and getter. The class does no
 * validation and computes nothing from one field into another. Unset numbers read as 0 and the two
 * strings as null, so a zero cannot be told apart from a missing value.
 */
package com.veldenix.been;

public class MultiData {
    /**
     * Most measures are ints, so whoever fills the object must round or scale fractional values;
     * avgTemperature is the only float.
     */
    private int avgPaceFrequency;
    private int avgVelocity;
    private int avgAltitude;
    /**
     * The six heart-rate band durations (aerobic, extreme, normal, warnup, anaerobic, burnFat) are
     * stored independently; nothing checks that they add up to duration or validTime.
     */
    private int aerobicHeartRateDuration;
    private int validTime;
    private int extremeHeartRateDuration;
    private int normalHeartRateDuration;
    /**
     * maxHeartRate and minHeartRate are not compared with each other or with avgHeartRate, so a
     * record may hold a minimum above its maximum.
     */
    private int maxHeartRate;
    private float avgTemperature;
    /**
     * reportDatetime, startTimestamp and endTimestamp are longs, while duration is a separate int
     * that is not derived from endTimestamp minus startTimestamp.
     */
    private long reportDatetime;
    private long endTimestamp;
    private String snNo;
    private int warnupHeartRateDuration;
    private int avgHeartRate;
    private int avgStride;
    private int steps;
    private int avgPace;
    /**
     * type is held as a long, so an int passed to setType widens without loss; for example, 3
     * becomes 3L.
     */
    private long type;
    private int calories;
    private String code;
    private int minHeartRate;
    private int anaerobicHeartRateDuration;
    private int burnFatDuration;
    private int frequency;
    private int distance;
    private int duration;
    private long startTimestamp;

    public int getAerobicHeartRateDuration() {
        return aerobicHeartRateDuration;
    }

    public void setAerobicHeartRateDuration(int aerobicHeartRateDuration) {
        this.aerobicHeartRateDuration = aerobicHeartRateDuration;
    }

    public int getAnaerobicHeartRateDuration() {
        return anaerobicHeartRateDuration;
    }

    public void setAnaerobicHeartRateDuration(int anaerobicHeartRateDuration) {
        this.anaerobicHeartRateDuration = anaerobicHeartRateDuration;
    }

    public int getAvgAltitude() {
        return avgAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public int getAvgPaceFrequency() {
        return avgPaceFrequency;
    }

    public void setAvgPaceFrequency(int avgPaceFrequency) {
        this.avgPaceFrequency = avgPaceFrequency;
    }

    public int getAvgStride() {
        return avgStride;
    }

    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    public float getAvgTemperature() {
        return avgTemperature;
    }

    public void setAvgTemperature(float avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public int getAvgVelocity() {
        return avgVelocity;
    }

    public void setAvgVelocity(int avgVelocity) {
        this.avgVelocity = avgVelocity;
    }

    public int getBurnFatDuration() {
        return burnFatDuration;
    }

    public void setBurnFatDuration(int burnFatDuration) {
        this.burnFatDuration = burnFatDuration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
        // Setting duration leaves startTimestamp and endTimestamp untouched, and changing either
        // timestamp leaves duration untouched.
        this.duration = duration;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getExtremeHeartRateDuration() {
        return extremeHeartRateDuration;
    }

    public void setExtremeHeartRateDuration(int extremeHeartRateDuration) {
        this.extremeHeartRateDuration = extremeHeartRateDuration;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getNormalHeartRateDuration() {
        return normalHeartRateDuration;
    }

    public void setNormalHeartRateDuration(int normalHeartRateDuration) {
        this.normalHeartRateDuration = normalHeartRateDuration;
    }

    public long getReportDatetime() {
        return reportDatetime;
    }

    public void setReportDatetime(long reportDatetime) {
        this.reportDatetime = reportDatetime;
    }

    public String getSnNo() {
        return snNo;
    }

    public void setSnNo(String snNo) {
        this.snNo = snNo;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        // Accepts any int, including negatives; no bounds are enforced on steps or on any other
        // count in this class.
        this.steps = steps;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }

    public int getWarnupHeartRateDuration() {
        return warnupHeartRateDuration;
    }

    public void setWarnupHeartRateDuration(int warnupHeartRateDuration) {
        // Spelled warnup as in the field, so bean tools expose the property as
        // warnupHeartRateDuration.
        this.warnupHeartRateDuration = warnupHeartRateDuration;
    }
}
