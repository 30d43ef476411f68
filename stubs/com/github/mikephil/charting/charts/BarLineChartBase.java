// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// a chart with an x axis and two y axes: it works out the ranges, draws the grid, the axis lines
// and the labels (through each axis's ValueFormatter), hands the data drawing to its subclass and
// finds the entry nearest a tap. Drag, scale and zoom flags are kept; the view does not zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    protected final RectF mContent = new RectF();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoom;
    }

    /** the free room left and right of the outermost entries, in x units */
    protected float getXSpace() {
        return 0f;
    }

    @Override
    public void notifyDataSetChanged() {
        calculateAxes();
        super.notifyDataSetChanged();
    }

    protected void calculateAxes() {
        if (isEmpty()) {
            return;
        }
        mXAxis.calculate(mData.getXMin() - getXSpace(), mData.getXMax() + getXSpace());
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        // Both y axes get the range of all data sets, with 10% headroom added only above the
        // maximum. MPAndroidChart instead works out each y axis from the sets that depend on it,
        // and by default adds 10% space both above and below.
        float space = (yMax - yMin) * 0.1f;
        mAxisLeft.calculate(yMin, yMax + space);
        mAxisRight.calculate(yMin, yMax + space);
    }

    public float xToPixel(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    public float yToPixel(float y, YAxis.AxisDependency dependency) {
        YAxis axis = getAxis(dependency);
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mContent.bottom - (y - axis.getAxisMinimum()) / range * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateAxes();
        computeContent();
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawGridAndAxes(canvas);
        canvas.save();
        canvas.clipRect(mContent.left - dp(4), mContent.top - dp(4), mContent.right + dp(4), mContent.bottom);
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restore();
        drawLegend(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        float width = 0f;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, mTextPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width + dp(axis.getXOffset());
    }

    private boolean legendShown() {
        if (!getLegend().isEnabled()) {
            return false;
        }
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void computeContent() {
        float pad = dp(8);
        float xText = mXAxis.isEnabled() ? sp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        float legend = legendShown() ? sp(getLegend().getTextSize()) + dp(6) : 0f;
        mContent.set(pad + labelWidth(mAxisLeft), pad + (top ? xText : 0f),
                getWidth() - pad - labelWidth(mAxisRight), getHeight() - pad - (bottom ? xText : 0f) - legend);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            mContent.set(0, 0, Math.max(1, getWidth()), Math.max(1, getHeight()));
        }
    }

    private void drawGridAndAxes(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.7f));
        if (mXAxis.isEnabled()) {
            mTextPaint.setTextSize(sp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float value : mXAxis.getLabelValues()) {
                float px = xToPixel(value);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    gridPaint(mXAxis.isGridDashedLineEnabled());
                    canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
                }
                String label = mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
                if (label == null) {
                    continue;
                }
                XAxis.XAxisPosition position = mXAxis.getPosition();
                if (position != XAxis.XAxisPosition.TOP) {
                    canvas.drawText(label, px, mContent.bottom + dp(mXAxis.getYOffset()) + sp(mXAxis.getTextSize()), mTextPaint);
                }
                if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) {
                    canvas.drawText(label, px, mContent.top - dp(mXAxis.getYOffset()), mTextPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                axisPaint();
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
            }
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        if (mDrawBorders) {
            axisPaint();
            canvas.drawRect(mContent, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mTextPaint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float edge = left ? mContent.left : mContent.right;
        float textX = left != inside ? edge - dp(axis.getXOffset()) : edge + dp(axis.getXOffset());
        for (float value : axis.getLabelValues()) {
            float py = yToPixel(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis.isGridDashedLineEnabled());
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            if (label != null) {
                canvas.drawText(label, textX, py + sp(axis.getTextSize()) / 3f + dp(axis.getYOffset()) / 2f, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisPaint();
            canvas.drawLine(edge, mContent.top, edge, mContent.bottom, mPaint);
        }
    }

    private void gridPaint(boolean dashed) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(220, 220, 220));
        mPaint.setStrokeWidth(dp(0.7f));
        // Grid lines here always use a fixed light grey, a 0.7 dp width and 5 dp dashes.
        // MPAndroidChart takes the grid color, the line width and the dash lengths from the axis.
        mPaint.setPathEffect(dashed ? new DashPathEffect(new float[]{dp(5), dp(5)}, 0) : null);
    }

    private void axisPaint() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setPathEffect(null);
    }

    private void drawLegend(Canvas canvas) {
        if (!legendShown()) {
            return;
        }
        mTextPaint.setTextSize(sp(getLegend().getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mContent.left;
        float y = getHeight() - dp(8);
        float box = sp(getLegend().getTextSize());
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mPaint);
            mTextPaint.setColor(getLegend().getTextColor());
            canvas.drawText(set.getLabel(), x + box + dp(4), y, mTextPaint);
            x += box + dp(12) + mTextPaint.measureText(set.getLabel());
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        IDataSet<?> set = mData.getDataSets().get(mHighlight.getDataSetIndex());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(null);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(set.getHighLightColor());
        float px = xToPixel(mHighlight.getX());
        canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
        if (set instanceof DataSet && ((DataSet<?>) set).isHorizontalHighlightIndicatorEnabled()) {
            float py = yToPixel(mHighlight.getY(), set.getAxisDependency());
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        }
    }

    @Override
    protected Object[] findEntry(float x, float y) {
        computeContent();
        if (y < mContent.top - dp(24) || y > mContent.bottom + dp(24)) {
            return null;
        }
        float unit = Math.abs(xToPixel(1f) - xToPixel(0f));
        float best = Math.max(dp(20), unit / 2f + 1f);
        Object[] found = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSets().get(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                float distance = distance(entry, set, x, y);
                if (distance < best) {
                    best = distance;
                    found = new Object[]{i, entry};
                }
            }
        }
        return found;
    }

    /** how far the touch is from an entry, in pixels (along x for the charts of columns) */
    protected float distance(Entry entry, IDataSet<?> set, float x, float y) {
        return Math.abs(xToPixel(entry.getX()) - x);
    }
}
