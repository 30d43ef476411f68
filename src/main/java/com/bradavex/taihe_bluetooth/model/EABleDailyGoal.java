/*
 * Five nested EABleDaily messages; in name order s_calorie is field 1, s_distance 2, s_duration 3,
 * s_sleep 4 and s_step 5.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Daily goals: steps, calories, distance, sleep and sport duration.
 */
public class EABleDailyGoal {
    /**
     * s_step is declared first but sorts last. A null goal is left out of the encoding, and the
     * other goals keep their numbers.
     */
    private EABleDaily s_step;
    private EABleDaily s_calorie;
    private EABleDaily s_distance;
    private EABleDaily s_sleep;
    /**
     * s_duration sorts after s_distance because i comes before u, so it is field 3.
     */
    private EABleDaily s_duration;

    public EABleDaily getS_step() {
        return s_step;
    }

    public void setS_step(EABleDaily s_step) {
        this.s_step = s_step;
    }

    public EABleDaily getS_calorie() {
        return s_calorie;
    }

    public void setS_calorie(EABleDaily s_calorie) {
        this.s_calorie = s_calorie;
    }

    public EABleDaily getS_distance() {
        return s_distance;
    }

    public void setS_distance(EABleDaily s_distance) {
        this.s_distance = s_distance;
    }

    public EABleDaily getS_sleep() {
        return s_sleep;
    }

    public void setS_sleep(EABleDaily s_sleep) {
        this.s_sleep = s_sleep;
    }

    public EABleDaily getS_duration() {
        return s_duration;
    }

    public void setS_duration(EABleDaily s_duration) {
        this.s_duration = s_duration;
    }
}
