/*
 * A plain holder whose fields are independent: setting noGoal does not clear the three goals, and
 * setting a goal does not clear noGoal. Several can therefore be set at once, and the reader
 * decides which one applies. Every field is false or 0 until its setter runs.
 */
package com.bradavex.truefreesports.been;

/**
 * Goal of an app-started workout: distance (km, or miles with imperial units), duration (s)
 * or calories (kcal), or none.
 */
public class SportGoal {
    private boolean noGoal;
    private int distanceGoal;
    private int durationGoal;
    private int calorieGoal;

    public boolean isNoGoal() {
        return noGoal;
    }

    public void setNoGoal(boolean noGoal) {
        this.noGoal = noGoal;
    }

    public int getDistanceGoal() {
        return distanceGoal;
    }

    public void setDistanceGoal(int distanceGoal) {
        this.distanceGoal = distanceGoal;
    }

    public int getDurationGoal() {
        return durationGoal;
    }

    public void setDurationGoal(int durationGoal) {
        this.durationGoal = durationGoal;
    }

    public int getCalorieGoal() {
        return calorieGoal;
    }

    public void setCalorieGoal(int calorieGoal) {
        this.calorieGoal = calorieGoal;
    }
}
