/*
 * Holds one int key code; values outside the listed codes are stored without check.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * A player key pressed on the watch: 0 play or pause, 1 next, 2 previous, 3 volume up, 4 volume down.
 */
public class EABleMusicControl {
    private int e_ops;

    public int getE_ops() {
        return e_ops;
    }

    public void setE_ops(int e_ops) {
        this.e_ops = e_ops;
    }
}
