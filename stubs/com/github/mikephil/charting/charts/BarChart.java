// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a bar chart: one bar per entry, stacked entries drawn part on part in the set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Locale;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mFitBars;
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mHighlightFullBar;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** fit: the outermost bars are shown whole (half a bar of room at each end) */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBar = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBar;
    }

    @Override
    protected float getXSpace() {
        // At least half an x unit of room is always added at both ends, whether or not setFitBars
        // was called; MPAndroidChart widens the x range by half a bar only when fit bars is on.
        return mData == null ? 0.5f : Math.max(0.5f, mData.getBarWidth() / 2f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = xToPixel(entry.getX() - half);
                float right = xToPixel(entry.getX() + half);
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mPaint);
                }
                if (entry.isStacked()) {
                    // Every part is stacked upward from zero, including negative ones, unlike
                    // MPAndroidChart, which stacks negative parts below zero on their own.
                    float base = 0f;
                    float[] parts = entry.getYVals();
                    for (int k = 0; k < parts.length; k++) {
                        mPaint.setColor(set.getColor(k));
                        canvas.drawRect(left, yToPixel(base + parts[k], set.getAxisDependency()), right,
                                yToPixel(base, set.getAxisDependency()), mPaint);
                        base += parts[k];
                    }
                } else {
                    mPaint.setColor(set.getColor(i));
                    float top = yToPixel(Math.max(0f, entry.getY()), set.getAxisDependency());
                    float bottom = yToPixel(Math.min(0f, entry.getY()), set.getAxisDependency());
                    canvas.drawRect(left, top, right, bottom, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    // Values are shown as whole-number or one-decimal text, in 9sp dark grey,
                    // unlike MPAndroidChart, which uses the data set's value formatter, text size
                    // and colour.
                    mTextPaint.setTextSize(sp(9));
                    mTextPaint.setColor(Color.DKGRAY);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    float top = yToPixel(entry.getY(), set.getAxisDependency());
                    float y = mDrawValueAboveBar ? top - dp(4) : top + sp(9) + dp(2);
                    float value = entry.getY();
                    canvas.drawText(value == Math.rint(value) ? String.valueOf((long) value)
                            : String.format(Locale.ENGLISH, "%.1f", value), (left + right) / 2f, y, mTextPaint);
                }
            }
        }
    }
}
