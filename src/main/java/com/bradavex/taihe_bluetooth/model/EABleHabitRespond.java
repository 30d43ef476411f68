/*
 * Carries the watch's answer to a habit command: a Result and the id it refers to.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * The watch's answer to a habit command.
 */
public class EABleHabitRespond {
    /**
     * Outcome of a habit command; success is 0 like every other command's result.
     */
    public enum Result {
        success, fail, time_conflict, mem_full;

        /**
         * The value is the ordinal, so success 0, fail 1, time_conflict 2, mem_full 3; adding or
         * reordering constants changes every value.
         */
        public int getValue() {
            return ordinal();
        }
    }

    private Result e_result;
    private int id;

    public Result getE_result() {
        return e_result;
    }

    public void setE_result(Result e_result) {
        this.e_result = e_result;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
