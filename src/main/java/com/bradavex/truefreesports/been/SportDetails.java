/*
 * The value pair is built in one step: type has no setter and stays fixed for the object's life,
 * while num can be replaced. Both are ints, so a figure with a fraction cannot be held as is.
 */
package com.bradavex.truefreesports.been;

/**
 * One figure of a sport record shown in a grid cell: which figure it is (type: 1 steps,
 * 2 distance, 3 calories, 4 duration, 5 pace, 6 step frequency, 7 highest, 8 lowest and 9 average
 * heart rate, 10 speed, 11 stride, 12 altitude) and its value.
 */
public class SportDetails {
    private int type;
    private int num;

    public SportDetails(int type, int num) {
        this.type = type;
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    /** The live sport screen updates its cells in place. */
    public void setNum(int num) {
        this.num = num;
    }
}
