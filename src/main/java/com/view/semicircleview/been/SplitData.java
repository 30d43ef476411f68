/*
 * Immutable band for SplitCircleView. The constructor takes max before min, so new SplitData(100,
 * 60, c) covers 60 to 100.
 */
package com.view.semicircleview.been;

/**
 * One band of a SplitCircleView: the values from min to max, drawn in color.
 */
public class SplitData {

    private final float max;
    private final float min;
    private final int color;

    public SplitData(float max, float min, int color) {
        this.max = max;
        this.min = min;
        this.color = color;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public int getColor() {
        return color;
    }
}
