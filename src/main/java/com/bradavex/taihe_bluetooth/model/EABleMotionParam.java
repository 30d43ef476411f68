/*
 * Bundles six int workout totals, filled either all at once through the full constructor or field
 * by field through setters after the empty one.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Totals of a workout the phone tracks, sent to the watch: duration in seconds, distance in
 * centimetres, pace in seconds per kilometre.
 */
public class EABleMotionParam {
    private int duration;
    /**
     * In centimetres, so 5 km is 500000, well inside int range.
     */
    private int distance;
    /**
     * In seconds per kilometre, so a five-minute kilometre is 300.
     */
    private int pace;
    private int calorie;
    private int steps;
    private int hr;

    /**
     * Leaves every field at 0 until the setters fill it.
     */
    public EABleMotionParam() {
    }

    /**
     * Argument order is duration, distance, pace, calorie, steps, hr; all are ints, so swapping
     * two still compiles.
     */
    public EABleMotionParam(int duration, int distance, int pace, int calorie, int steps, int hr) {
        this.duration = duration;
        this.distance = distance;
        this.pace = pace;
        this.calorie = calorie;
        this.steps = steps;
        this.hr = hr;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }
}
