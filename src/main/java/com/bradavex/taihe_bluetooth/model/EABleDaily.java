/*
 * Two ints; name order makes goal field 1 and sw field 2, and both are written even when zero.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * One daily goal: switch of its achievement reminder and the target.
 */
public class EABleDaily {
    private int sw;
    private int goal;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }
}
