// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a scatter chart: each entry a shape (circle, square, ...) at its point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

public class ScatterChart extends BarLineChartBase<ScatterData> {

    public enum ScatterShape {
        SQUARE,
        CIRCLE,
        TRIANGLE,
        CROSS,
        X,
        CHEVRON_UP,
        CHEVRON_DOWN
    }

    public ScatterChart(Context context) {
        super(context);
    }

    public ScatterChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScatterChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float size = dp(4);
        for (IScatterDataSet iSet : mData.getDataSets()) {
            ScatterDataSet set = (ScatterDataSet) iSet;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float px = xToPixel(entry.getX());
                float py = yToPixel(entry.getY(), set.getAxisDependency());
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setStrokeWidth(dp(1.5f));
                mPaint.setColor(set.getColor(i));
                // Shapes are drawn here at a fixed 4 dp half-size, ignoring the set's shape size.
                // CROSS is drawn as an X rather than a plus sign, and TRIANGLE and both chevrons
                // are drawn as squares. MPAndroidChart draws each shape as named.
                switch (set.getScatterShape()) {
                    case CIRCLE:
                        canvas.drawCircle(px, py, size, mPaint);
                        break;
                    case CROSS:
                    case X:
                        canvas.drawLine(px - size, py - size, px + size, py + size, mPaint);
                        canvas.drawLine(px - size, py + size, px + size, py - size, mPaint);
                        break;
                    default:
                        canvas.drawRect(px - size, py - size, px + size, py + size, mPaint);
                        break;
                }
                if (set.getScatterShapeHoleRadius() > 0) {
                    mPaint.setColor(set.getScatterShapeHoleColor());
                    canvas.drawCircle(px, py, Math.min(size, dp(set.getScatterShapeHoleRadius())), mPaint);
                }
            }
        }
    }

    @Override
    protected float distance(Entry entry, IDataSet<?> set, float x, float y) {
        float dx = xToPixel(entry.getX()) - x;
        float dy = yToPixel(entry.getY(), set.getAxisDependency()) - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
