/*
 * Stress levels from unknown to high, each paired with an int code from 0 through 4.
 */
package com.common.lib.model.emun;

/**
 * 压力等级类型
 */
public enum StressType {
    stress_unkown(0),
    stress_relax(1),
    stress_normal(2),
    stress_middle(3),
    stress_high(4);

    private int value;

    StressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
