/*
 * Today's step, calorie, distance and duration totals from the watch, each a plain int whose unit
 * nothing in this class fixes; all start at 0.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Today's totals on the watch.
 */
public class TodaySportData {
    private int steps;
    private int calorie;
    private int distance;
    private int duration;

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
}
