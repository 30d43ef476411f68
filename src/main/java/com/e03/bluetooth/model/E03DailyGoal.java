/*
 * Holds one goal as plain ints with no checks, so any value set is kept as given.
 */
package com.e03.bluetooth.model;

/**
 * One daily goal for the E03 watch: its type (2 sport time, 3 calories, 4 steps, 5 distance in
 * metres), its value and whether the goal reminder is on (switchStatus 1).
 */
public class E03DailyGoal {
    private int goalType;
    /**
     * Read in the unit of goalType, e.g. goalType 5 with goalValue 3000 means 3000 metres.
     */
    private int goalValue;
    /**
     * An int, not a boolean: a new instance starts at 0, reminder off.
     */
    private int switchStatus;

    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public int getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(int goalValue) {
        this.goalValue = goalValue;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
