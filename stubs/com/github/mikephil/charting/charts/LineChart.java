// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a line chart: each set's points joined by a line (straight or horizontal-bezier), optionally
// filled down to its fill line and marked with circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet iSet : mData.getDataSets()) {
            LineDataSet set = (LineDataSet) iSet;
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                float px = xToPixel(entry.getX());
                float py = yToPixel(entry.getY(), set.getAxisDependency());
                if (i == 0) {
                    line.moveTo(px, py);
                } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float midX = (prevX + px) / 2f;
                    line.cubicTo(midX, prevY, midX, py, px, py);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(px, prevY);
                    line.lineTo(px, py);
                } else {
                    line.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
            }
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, count);
            }
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < count; i++) {
                    Entry entry = set.getEntryForIndex(i);
                    float px = xToPixel(entry.getX());
                    float py = yToPixel(entry.getY(), set.getAxisDependency());
                    // The circle and hole radii are fixed here at 4 dp and 2 dp, and the hole is
                    // always white. MPAndroidChart reads the set's circle radius, hole radius and
                    // hole color.
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(4), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(2), mPaint);
                    }
                }
            }
            if (set.isDrawValuesEnabled()) {
                mTextPaint.setTextSize(sp(9));
                mTextPaint.setColor(set.getColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    Entry entry = set.getEntryForIndex(i);
                    canvas.drawText(formatValue(entry.getY()), xToPixel(entry.getX()),
                            yToPixel(entry.getY(), set.getAxisDependency()) - dp(6), mTextPaint);
                }
            }
        }
    }

    /**
     * Values are formatted here without the set's value formatter or value text size: whole
     * numbers print as integers and other numbers with one decimal (3.0 gives "3", 2.25 gives
     * "2.3"). MPAndroidChart uses the set's formatter.
     */
    private String formatValue(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(java.util.Locale.ENGLISH, "%.1f", value);
    }

    private void drawFill(Canvas canvas, LineDataSet set, Path line, int count) {
        float fillY = set.getFillFormatter() != null
                ? set.getFillFormatter().getFillLinePosition(set, this)
                : getAxis(set.getAxisDependency()).getAxisMinimum();
        float fillPx = yToPixel(fillY, set.getAxisDependency());
        Path fill = new Path(line);
        fill.lineTo(xToPixel(set.getEntryForIndex(count - 1).getX()), fillPx);
        fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), fillPx);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            // The fill alpha is fixed here at 85, which is the library's default. MPAndroidChart
            // reads the set's fill alpha.
            mPaint.setAlpha(85);
            canvas.drawPath(fill, mPaint);
            mPaint.setAlpha(255);
        }
    }
}
