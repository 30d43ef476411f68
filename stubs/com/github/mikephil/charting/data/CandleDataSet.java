// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the candles of a candle-stick chart and their colours.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

import java.util.List;

public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {

    private float mBarSpace = 0.1f;
    private Integer mIncreasingColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Integer mNeutralColor;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    /** the space left free on each side of a candle, as a part of one x unit (0..0.45) */
    public void setBarSpace(float space) {
        mBarSpace = Math.max(0f, Math.min(0.45f, space));
    }

    public float getBarSpace() {
        return mBarSpace;
    }

    public void setIncreasingColor(int color) {
        mIncreasingColor = color;
    }

    /** the colour of a candle whose close is above its open (the set's colour if none is given) */
    public int getIncreasingColor() {
        // Falls back to the set's first colour, whereas MPAndroidChart's getter returns
        // ColorTemplate.COLOR_SKIP when no colour was set.
        return mIncreasingColor == null ? getColor() : mIncreasingColor;
    }

    public void setIncreasingPaintStyle(Paint.Style style) {
        mIncreasingPaintStyle = style;
    }

    public Paint.Style getIncreasingPaintStyle() {
        return mIncreasingPaintStyle;
    }

    public void setNeutralColor(int color) {
        mNeutralColor = color;
    }

    /** the colour of a candle whose close equals its open (the set's colour if none is given) */
    public int getNeutralColor() {
        return mNeutralColor == null ? getColor() : mNeutralColor;
    }

    @Override
    protected float lowOf(CandleEntry entry) {
        return entry.getLow();
    }

    @Override
    protected float highOf(CandleEntry entry) {
        return entry.getHigh();
    }
}
