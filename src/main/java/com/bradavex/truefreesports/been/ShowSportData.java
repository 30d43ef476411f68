/*
 * Ten independent boolean flags, each with its own getter and setter, all false on a new instance,
 * so an unfilled entry has every figure off. Nothing ties the flags together; for example,
 * avgStepPace can be true while step is false.
 */
package com.bradavex.truefreesports.been;

/**
 * Which figures a sport type shows (one entry per sport type, in type order, read from the
 * assets file movement_type.json).
 */
public class ShowSportData {
    private boolean step;
    private boolean distance;
    private boolean calorie;
    private boolean duration;
    private boolean avgStepPace;
    private boolean avgStepFreq;
    private boolean avgHr;
    /**
     * avgSpeed and avgStepPace are separate flags, so a sport can show either, both or neither.
     */
    private boolean avgSpeed;
    private boolean avgStepWidth;
    /**
     * The last flag. Nothing here loops over the flags, so adding a figure means a new field plus
     * its is-getter and setter.
     */
    private boolean avgAltitude;

    public boolean isStep() {
        return step;
    }

    public void setStep(boolean step) {
        this.step = step;
    }

    public boolean isDistance() {
        return distance;
    }

    public void setDistance(boolean distance) {
        this.distance = distance;
    }

    public boolean isCalorie() {
        return calorie;
    }

    public void setCalorie(boolean calorie) {
        this.calorie = calorie;
    }

    public boolean isDuration() {
        return duration;
    }

    public void setDuration(boolean duration) {
        this.duration = duration;
    }

    public boolean isAvgStepPace() {
        return avgStepPace;
    }

    public void setAvgStepPace(boolean avgStepPace) {
        this.avgStepPace = avgStepPace;
    }

    public boolean isAvgStepFreq() {
        return avgStepFreq;
    }

    public void setAvgStepFreq(boolean avgStepFreq) {
        this.avgStepFreq = avgStepFreq;
    }

    public boolean isAvgHr() {
        return avgHr;
    }

    public void setAvgHr(boolean avgHr) {
        this.avgHr = avgHr;
    }

    public boolean isAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(boolean avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public boolean isAvgStepWidth() {
        return avgStepWidth;
    }

    public void setAvgStepWidth(boolean avgStepWidth) {
        this.avgStepWidth = avgStepWidth;
    }

    public boolean isAvgAltitude() {
        return avgAltitude;
    }

    public void setAvgAltitude(boolean avgAltitude) {
        this.avgAltitude = avgAltitude;
    }
}
