// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the points of a scatter chart and their shape.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/**
 * Keeps the scatter shape (square unless set), hole colour and hole radius in fields, each
 * returned by its getter exactly as last set.
 */
public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {

    private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;
    private int mHoleColor = 0x00000000;
    private float mHoleRadius;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mShape = shape;
    }

    public ScatterChart.ScatterShape getScatterShape() {
        return mShape;
    }

    public void setScatterShapeHoleColor(int color) {
        mHoleColor = color;
    }

    public int getScatterShapeHoleColor() {
        return mHoleColor;
    }

    /** radius in dp */
    public void setScatterShapeHoleRadius(float radius) {
        mHoleRadius = radius;
    }

    public float getScatterShapeHoleRadius() {
        return mHoleRadius;
    }
}
