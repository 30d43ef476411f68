// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// an axis: its range (given, or taken from the data), lines, label count, granularity and label
// formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {

    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private boolean mCustomMin;
    private boolean mCustomMax;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mGridDashed;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private ValueFormatter mValueFormatter;

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    /** the given minimum, or the one the chart worked out from its data */
    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void resetAxisMinimum() {
        mCustomMin = false;
    }

    public void resetAxisMaximum() {
        mCustomMax = false;
    }

    /** the chart's data range; a given minimum or maximum stays */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin ? mAxisMinimum : dataMin;
        float max = mCustomMax ? mAxisMaximum : dataMax;
        if (max - min == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * Here the line length, space length and phase are ignored, and the grid is drawn with 5 dp
     * dashes. MPAndroidChart builds its dash effect from the given lengths and phase.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashed = true;
    }

    public boolean isGridDashedLineEnabled() {
        return mGridDashed;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels, evenly spread from minimum to maximum */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    /** the values that get a label (and a grid line) within the axis range */
    public List<Float> getLabelValues() {
        List<Float> values = new ArrayList<>();
        float range = mAxisMaximum - mAxisMinimum;
        if (mForceLabels) {
            for (int i = 0; i < mLabelCount; i++) {
                values.add(mAxisMinimum + range * i / (mLabelCount - 1));
            }
            return values;
        }
        double interval = niceInterval(range / (mLabelCount - 1));
        if (mGranularity > 0 && interval < mGranularity) {
            interval = mGranularity;
        } else if (mGranularity > 0) {
            // Here an interval above the granularity is rounded up to a whole multiple of it; for
            // example, granularity 3 and interval 5 give 6. MPAndroidChart only raises an interval
            // that is below the granularity up to the granularity.
            interval = Math.ceil(interval / mGranularity - 1e-9) * mGranularity;
        }
        if (interval <= 0 || Double.isNaN(interval) || Double.isInfinite(interval)) {
            return values;
        }
        double first = Math.ceil(mAxisMinimum / interval) * interval;
        for (double v = first; v <= mAxisMaximum + interval * 1e-6 && values.size() < 50; v += interval) {
            values.add((float) v + 0f);
        }
        return values;
    }

    /** the step rounded up to 1, 2 or 5 times a power of ten */
    private static double niceInterval(double step) {
        if (step <= 0 || Double.isNaN(step) || Double.isInfinite(step)) {
            return step;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = step / magnitude;
        double nice = digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10;
        return nice * magnitude;
    }
}
