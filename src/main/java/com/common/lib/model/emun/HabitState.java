/*
 * Habit progress states, each paired with a fixed int code from 0 to 3.
 */
package com.common.lib.model.emun;

/**
 * 习惯达成状态
 */
public enum HabitState {
    initial(0),
    in_progress(1),
    completed(2),
    cancel(3);

    private int value;

    HabitState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
