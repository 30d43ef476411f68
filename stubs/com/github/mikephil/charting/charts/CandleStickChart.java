// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a candle-stick chart: each entry a line from low to high and a body from open to close.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

public class CandleStickChart extends BarLineChartBase<CandleData> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ICandleDataSet iSet : mData.getDataSets()) {
            CandleDataSet set = (CandleDataSet) iSet;
            float half = 0.5f - set.getBarSpace();
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry entry = set.getEntryForIndex(i);
                float px = xToPixel(entry.getX());
                int color;
                Paint.Style style;
                if (entry.getClose() > entry.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (entry.getClose() < entry.getOpen()) {
                    color = set.getColor(i);
                    style = Paint.Style.FILL;
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.FILL;
                }
                mPaint.setPathEffect(null);
                mPaint.setColor(color);
                mPaint.setStrokeWidth(dp(1));
                mPaint.setStyle(Paint.Style.STROKE);
                // The high-low line here is drawn in the body's color at 1 dp. MPAndroidChart
                // draws it in the set's shadow color and shadow width.
                canvas.drawLine(px, yToPixel(entry.getHigh(), set.getAxisDependency()), px,
                        yToPixel(entry.getLow(), set.getAxisDependency()), mPaint);
                float top = yToPixel(Math.max(entry.getOpen(), entry.getClose()), set.getAxisDependency());
                float bottom = yToPixel(Math.min(entry.getOpen(), entry.getClose()), set.getAxisDependency());
                if (bottom - top < dp(1)) {
                    bottom = top + dp(1);
                }
                mPaint.setStyle(style);
                canvas.drawRect(xToPixel(entry.getX() - half), top, xToPixel(entry.getX() + half), bottom, mPaint);
            }
        }
    }
}
