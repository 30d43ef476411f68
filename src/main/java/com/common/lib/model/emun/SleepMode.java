/*
 * Maps each sleep state to a stage code from 0 to 7 in declaration order; sleep_exit (7) is the
 * one code the class comment's stage list does not cover.
 */
package com.common.lib.model.emun;

/**
 * 睡眠状态
 * The values are the stage codes the sleep screens read: 1 and 4 light, 0 and 2 awake, 3 REM,
 * 5 deep, 6 off the wrist.
 */
public enum SleepMode {
    sleep_enter(0),
    sleep_light(1),
    sleep_awake(2),
    sleep_rem(3),
    sleep_light_2(4),
    sleep_deep(5),
    sleep_off_wrist(6),
    sleep_exit(7);

    private int value;

    SleepMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
