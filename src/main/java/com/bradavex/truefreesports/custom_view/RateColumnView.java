/*
 * Draws a chart with one vertical range bar per RateColumnData entry, running from its min rate to
 * its max rate. The bars sit over horizontal grid lines labelled with the sideLab values, with
 * bottomLab labels along the base. draw() paints labels, grid and bars in a canvas translated to
 * the bottom edge, so y is negative going up. drawColumn also stores one hit rectangle per bar in
 * pointsList, which onTouch searches on ACTION_DOWN to report the tapped index. Bars need sideLab,
 * a positive columnNum and non-empty data; setSideLab does not redraw, so call it before a setter
 * that does.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateColumnData;

import java.util.ArrayList;
import java.util.List;

public class RateColumnView extends View implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();
    private final int defaultColor = Color.BLACK;
    private final int defaultSize = 10;
    private Paint mPaint;
    private int bottomLabColor = defaultColor;
    private int bottomLabInterval = defaultSize;
    private int bottomLabSize = defaultSize;
    private int sideLabColor = defaultColor;
    private int sideLabSize = defaultSize;
    private int rateColor = defaultColor;
    private int selectRateColor = defaultColor;
    private int lineColor = defaultColor;
    private List<RateColumnData> dataList;
    private String[] bottomLab;
    private int[] sideLab;
    /**
     * Number of horizontal slots; each slot is two intervals wide, one for the bar and one for the
     * gap.
     */
    private int columnNum;
    private ColumnClickListener columnClickListener;
    /**
     * Hit rectangles in view coordinates, rebuilt on every drawColumn; index i matches dataList
     * index i.
     */
    private List<PointRecord> pointsList;
    private BottomLabType type = BottomLabType.startAndEnd;
    /**
     * Index of the highlighted bar; -1 means none.
     */
    private int selectColumn = -1;

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    public RateColumnView(Context context) {
        this(context, null);
    }

    /**
     * Always returns true, so this view keeps receiving the rest of each gesture. On ACTION_DOWN
     * the first record containing the point fires the listener, with x edges inclusive and y edges
     * exclusive.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float cliickX = event.getX();
            float clickY = event.getY();
            if (null == pointsList || pointsList.isEmpty()) {
                return true;
            }
            for (int i = 0; i < pointsList.size(); i++) {
                PointRecord record = pointsList.get(i);
                if (cliickX >= record.left && cliickX <= record.right && clickY < record.bottom && clickY > record.top) {
                    if (null != columnClickListener) {
                        columnClickListener.clickListener(i);
                        return true;
                    }
                }
            }
        }
        return true;
    }

    public RateColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RateColumnView);
        for (int i = 0; i < a.length(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.RateColumnView_bottomLabColor) {
                bottomLabColor = a.getColor(R.styleable.RateColumnView_bottomLabColor, defaultColor);
            } else if (index == R.styleable.RateColumnView_bottomLabInterval) {
                bottomLabInterval = a.getDimensionPixelOffset(R.styleable.RateColumnView_bottomLabInterval, defaultSize);
            } else if (index == R.styleable.RateColumnView_bottomLabSize) {
                bottomLabSize = a.getDimensionPixelOffset(R.styleable.RateColumnView_bottomLabSize, defaultSize);
            } else if (index == R.styleable.RateColumnView_rateColor) {
                rateColor = a.getColor(R.styleable.RateColumnView_rateColor, defaultColor);
            } else if (index == R.styleable.RateColumnView_selectRateColor) {
                selectRateColor = a.getColor(R.styleable.RateColumnView_selectRateColor, defaultColor);
            } else if (index == R.styleable.RateColumnView_sideLabColor) {
                sideLabColor = a.getColor(R.styleable.RateColumnView_sideLabColor, defaultColor);
            } else if (index == R.styleable.RateColumnView_sideLabSize) {
                sideLabSize = a.getDimensionPixelOffset(R.styleable.RateColumnView_sideLabSize, defaultSize);
            } else if (index == R.styleable.RateColumnView_lineColor) {
                lineColor = a.getColor(R.styleable.RateColumnView_lineColor, defaultColor);
            }
        }
        a.recycle();
        // The view listens to its own touches; a listener set later from outside replaces this one
        // and disables bar taps.
        setOnTouchListener(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBottomLab(canvas);
        drawMark(canvas);
        drawColumn(canvas);
    }

    private void drawBottomLab(Canvas canvas){
        if (null == bottomLab) {
            return;
        }
        int size = bottomLab.length;
        float interval = 0;
        if (type == BottomLabType.startAndEnd) {
            // 180 px of width is reserved: 30 on the left and 150 on the right for side labels.
            // The division is on ints, e.g. width 1000 with 5 labels gives 820 / 4 = 205. In
            // center mode an empty array divides by zero and throws.
            interval = size > 1 ? (getWidth() - 180) / (size - 1) : 0;
        } else {
            interval = (getWidth() - 180) / size;
        }

        canvas.save();
        // With the origin at the bottom edge, y = -bottom metric lifts each label so its lowest
        // glyph touches the edge.
        canvas.translate(0, getHeight());
        mPaint.setColor(bottomLabColor);
        mPaint.setTextSize(bottomLabSize);
        for (int i = 0; i < size; i++) {
            if (type == BottomLabType.startAndEnd) {
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // Right-aligned at 30 plus its own width, so the first label's left edge sits
                    // at x 30.
                    canvas.drawText(bottomLab[i], 30 + mPaint.measureText(bottomLab[i]), -getTxtBaseLine(bottomLabSize), mPaint);
                } else if (i == (size - 1)) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(bottomLab[i], getWidth() - 150, -getTxtBaseLine(bottomLabSize), mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(bottomLab[i], 30 + i * interval, -getTxtBaseLine(bottomLabSize), mPaint);
                }
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Label i is centred in slot i, e.g. interval 205 gives centres 132.5, 337.5 and
                // so on.
                canvas.drawText(bottomLab[i], 30 + interval / 2 + i * interval, -getTxtBaseLine(bottomLabSize), mPaint);
            }
        }
        canvas.restore();
    }

    private void drawMark(Canvas canvas) {
        if (null == sideLab) {
            return;
        }
        // Height kept below the plot for the bottom labels, plus the configured gap.
        float bottom_txtHeight = getTxtHigh(bottomLabSize) + bottomLabInterval;
        // Example: height 600, reserved 40, 4 labels give 140 px spacing, so lines sit 40, 180,
        // 320 and 460 px above the bottom and the top line stays one spacing below the view's top.
        float sideLabInterval = (getHeight() - bottom_txtHeight) / sideLab.length;

        canvas.save();
        canvas.translate(0, getHeight());
        for (int i = 0; i < sideLab.length; i++) {
            mPaint.setColor(lineColor);
            canvas.drawLine(0, -bottom_txtHeight - i * sideLabInterval, getWidth(), -bottom_txtHeight - i * sideLabInterval, mPaint);
            mPaint.setColor(sideLabColor);
            mPaint.setTextSize(sideLabSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned at the view's right edge, just above its own line.
            canvas.drawText("" + sideLab[i], getWidth(), -bottom_txtHeight - i * sideLabInterval - getTxtBaseLine(sideLabSize), mPaint);
        }
        canvas.restore();
    }

    private void drawColumn(Canvas canvas) {
        if (null == dataList || dataList.isEmpty() || columnNum <= 0 || null == sideLab) {
            return;
        }
        // Float interval, e.g. width 1000 and columnNum 41 give 820 / 82 = 10 px per bar and per
        // gap.
        float interval = (getWidth() - 180) / (float) (2 * columnNum);
        mPaint.setStyle(Paint.Style.FILL);
        // The last side label is the scale maximum.
        float maxRate = sideLab[sideLab.length - 1];
        float bottom_txtHeight = getTxtHigh(bottomLabSize) + bottomLabInterval;
        if (null == pointsList) {
            pointsList = new ArrayList<>();
        }
        canvas.save();
        canvas.translate(0, getHeight());
        pointsList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            RateColumnData data = dataList.get(i);
            if (i == selectColumn) {
                mPaint.setColor(selectRateColor);
            } else {
                mPaint.setColor(rateColor);
            }
            // Scaling by (n - 1) / n puts a value equal to maxRate on the top grid line. Example:
            // plot height 560 and sideLab {0, 50, 100, 150} map rate 150 to 560 * 3 / 4 = 420,
            // which is the line for index 3.
            float maxRate_h = ((data.getMaxRate() / maxRate) * (getHeight() - bottom_txtHeight));
            float maxRate_line = maxRate_h * (sideLab.length - 1) / sideLab.length;
            float minRate_h = ((data.getMinRate() / maxRate) * (getHeight() - bottom_txtHeight));
            float minRate_line = minRate_h * (sideLab.length - 1) / sideLab.length;
            // Values above the scale are capped at the plot top.
            if (maxRate_line > (getHeight() - bottom_txtHeight)) {
                maxRate_line = getHeight() - bottom_txtHeight;
            }
            if (minRate_line > (getHeight() - bottom_txtHeight)) {
                minRate_line = getHeight() - bottom_txtHeight;
            }
            // The entry's own slot index picks its x position, so bars need not be contiguous or
            // in list order.
            int cellIndex = data.getInterval();
            Rect rect = new Rect();
            if (type == BottomLabType.startAndEnd) {
                // Example with interval 10: slot 5 spans x 130 to 140.
                rect.left = (int) (30 + cellIndex * interval * 2);
                rect.right = (int) (30 + cellIndex * interval * 2 + interval);
            } else {
                rect.left = (int) (30 + interval / 2 + cellIndex * interval * 2);
                rect.right = (int) (30 + interval / 2 + cellIndex * interval * 2 + interval);
            }
            // Ranges shorter than 20 px are drawn as a 20 px bar hanging down from the max point,
            // so a single value stays visible.
            if (maxRate_line >= (minRate_line + 20)) {
                rect.top = (int) (-bottom_txtHeight - maxRate_line);
                rect.bottom = (int) (-bottom_txtHeight - minRate_line);
            } else {
                rect.top = (int) (-bottom_txtHeight - maxRate_line);
                rect.bottom = (int) (-bottom_txtHeight - maxRate_line + 20);
            }
            canvas.drawRect(rect, mPaint);
            PointRecord pointRecord = new PointRecord();
            // The hit area widens the bar by half an interval on each side. Vertically it uses
            // un-translated view coordinates, running from the max line down to 40 px below the
            // min line, both offset by the bottom padding.
            pointRecord.left = rect.left - interval / 2;
            pointRecord.bottom = getHeight() - bottom_txtHeight - getPaddingBottom() - minRate_line + 40;
            pointRecord.top = pointRecord.bottom - (maxRate_line - minRate_line) - 40;
            pointRecord.right = rect.right + interval / 2;
            pointsList.add(pointRecord);
        }
        canvas.restore();
    }

    public void setBottomLab(String[] str) {
        bottomLab = str;
        invalidate();
    }

    public void setSideLab(int[] lab) {
        // Stores only; the next redraw from another setter picks it up.
        sideLab = lab;
    }

    private float getTxtHigh(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Ascent is negative, so descent - ascent is the line height, reduced here by the leading.
        // The call also leaves the shared paint at this size.
        return fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
    }

    private float getTxtBaseLine(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Distance from the baseline to the lowest glyph extent, used to lift text off the edge
        // below it.
        return fontMetrics.bottom;
    }

    public void setDataList(List<RateColumnData> dataList) {
        this.dataList = dataList;
        // New data clears the highlight; postInvalidate allows calling this from any thread.
        selectColumn = -1;
        postInvalidate();
    }

    public void setColumnNum(int columnNum) {
        // Negative counts are ignored; 0 is accepted and hides the bars.
        if (columnNum < 0) {
            return;
        }
        this.columnNum = columnNum;
        invalidate();
    }

    public void setSelectColumn(int selectColumn) {
        this.selectColumn = selectColumn;
        postInvalidate();
    }

    public void setType(BottomLabType type) {
        this.type = type;
        invalidate();
    }

    public interface ColumnClickListener {
        /**
         * pos is the index in dataList of the tapped bar.
         */
        void clickListener(int pos);
    }

    public enum BottomLabType{
        startAndEnd,
        center
    }

    /**
     * Hit rectangle in the view's own coordinates, not the translated drawing ones.
     */
    class PointRecord{
        float left;
        float top;
        float right;
        float bottom;
    }
}
