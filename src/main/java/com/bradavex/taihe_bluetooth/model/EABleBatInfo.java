/*
 * Holds one int, level, which encodes as field 1: a level of 80 gives 08 50.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Battery level of the watch in percent.
 */
public class EABleBatInfo {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
