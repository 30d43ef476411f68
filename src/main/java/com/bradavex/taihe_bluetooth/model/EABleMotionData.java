/*
 * Holds one live workout sample: a long timestamp and six int metrics, all stored as given.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Live data of a workout the app started, reported by the watch; timestamp is the duration in seconds.
 */
public class EABleMotionData {
    /**
     * Elapsed seconds rather than wall-clock time, so 90 means a minute and a half into the
     * workout.
     */
    private long timestamp;
    private int steps;
    private int calorie;
    private int distance;
    /**
     * Ints default to 0, so a metric that was never set reads the same as a measured zero.
     */
    private int pace;
    private int stride_frequency;
    private int hr;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getStride_frequency() {
        return stride_frequency;
    }

    public void setStride_frequency(int stride_frequency) {
        this.stride_frequency = stride_frequency;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }
}
