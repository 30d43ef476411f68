/*
 * Draws a bar chart: labels along the bottom, horizontal grid lines with value labels at the right
 * edge, then one filled bar per data item, and reports which bar was tapped. onDraw runs
 * drawBottom, drawMark and drawColumn in that order because each pass stores a measurement the
 * next one reads: bottomTxtHigh from the labels, markHigh from the grid, and the hit boxes in
 * pointsList from the bars. onTouch tests touch-down points against those hit boxes and also feeds
 * a ScaleGestureDetector whose listener zooms the whole view between 1x and 2x. Every setter
 * stores its value and calls invalidate, so each change goes through a full redraw.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.ColumnData;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as its own touch listener, so hit testing happens in onTouch rather than in
 * onTouchEvent.
 */
public class ColumnView extends View implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Pixel spacing between bottom labels, recomputed on every drawBottom from the width minus the
     * 180 px kept for the 30 px left and 150 px right margins.
     */
    int txtInterval;//底部文字直接间隔
    /**
     * Only a fallback for the styled-attribute getters; the constructor reads an attribute only
     * when it is present, so the fallback is never what ends up stored.
     */
    private int defaultSize = 10;
    private int defaultColor = Color.BLACK;
    private int sideSize;//旁边文字大小
    private int bottomSize;//底部文字大小
    private int lineColor;//线条颜色
    private int drawColor;//绘制颜色
    private int selectColor;//选择点的绘制颜色
    /**
     * Index into dataList of the bar painted with selectColor; -1 means none. Taps do not change
     * it; only setCurrentSelect and setDataList, which resets it, do.
     */
    private int currentSelect = -1;//点击后的选中点
    private int txtColor;//文字颜色
    private int bottomInterval;//x轴间隔
    /**
     * Written by drawMark and read by drawColumn to scale bars, so drawColumn depends on drawMark
     * having run first in the same pass.
     */
    private float markHigh;//左侧标识线高度
    private Paint mPaint;
    private Paint.Align align = Paint.Align.RIGHT;
    private String[] horizontalData;
    /**
     * Grid values from bottom to top; drawColumn treats the last entry as the top of the scale.
     */
    private int[] verticalData;
    private List<ColumnData> dataList;//x轴数据
    /**
     * Number of bar slots per time interval; drawColumn splits the chart width into twice this
     * many equal widths so each bar is followed by a gap of the same width.
     */
    private int columnNum;//每个时间段列表数量
    private float columnWidth;//绘制柱状图宽度
    /**
     * Height of one bottom label line, set in drawBottom and used as the base offset for both the
     * grid and the bars.
     */
    private float bottomTxtHigh;//底部文字高度
    /**
     * One hit box per bar, in view coordinates and in dataList order, so a box's index is handed
     * straight to the click listener as the bar position.
     */
    private List<PointRecord> pointsList;//点击范围列表
    private ColumnClickListener columnClickListener;
    private Type type = Type.startAndEnd;
    private Mode mode = Mode.order;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ColumnView);
        int N = ta.length();
        // Iterates only over attributes actually set, so any field not set keeps its Java default
        // of 0: no text size and a fully transparent color.
        for (int i = 0; i < N; i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.ColumnView_bottomInterval) {
                bottomInterval = ta.getDimensionPixelOffset(R.styleable.ColumnView_bottomInterval, defaultSize);
            } else if (attr == R.styleable.ColumnView_bottomSize) {
                bottomSize = ta.getDimensionPixelOffset(R.styleable.ColumnView_bottomSize, defaultSize);
            } else if (attr == R.styleable.ColumnView_sideSize) {
                sideSize = ta.getDimensionPixelOffset(R.styleable.ColumnView_sideSize, defaultSize);
            } else if (attr == R.styleable.ColumnView_drawColor) {
                drawColor = ta.getColor(R.styleable.ColumnView_drawColor, defaultColor);
            } else if (attr == R.styleable.ColumnView_selectColor) {
                selectColor = ta.getColor(R.styleable.ColumnView_selectColor, defaultColor);
            } else if (attr == R.styleable.ColumnView_txtColor) {
                txtColor = ta.getColor(R.styleable.ColumnView_txtColor, defaultColor);
            } else if (attr == R.styleable.ColumnView_lineColor) {
                lineColor = ta.getColor(R.styleable.ColumnView_lineColor, defaultColor);
            }
        }
        ta.recycle();

        setOnTouchListener(this);
        // Pinch events reach this detector through onTouch; its listener scales this view itself.
        scaleGestureDetector = new ScaleGestureDetector(context, new GestureListener(this));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    /**
     * Every event goes to the scale detector first, and the method always returns true so the view
     * keeps receiving the rest of the gesture. Only ACTION_DOWN is hit tested: the first box whose
     * horizontal range holds x (edges included) and whose vertical range holds y (edges excluded)
     * wins. Before the first drawColumn pointsList is null, so taps are ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (scaleGestureDetector != null) {
            scaleGestureDetector.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (pointsList == null || pointsList.isEmpty()) {
                return true;
            }
            for (int i = 0; i < pointsList.size(); i++) {
                PointRecord pointRecord = pointsList.get(i);
                if (x >= pointRecord.left && x <= pointRecord.right) {
                    if (y < pointRecord.bottom && y > pointRecord.top) {
                        if (columnClickListener != null) {
                            columnClickListener.clickListener(i);
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The three passes must stay in this order: drawMark needs bottomTxtHigh from drawBottom, and
     * drawColumn needs markHigh from drawMark.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBottom(canvas);
        drawMark(canvas);
        drawColumn(canvas);
    }

    /**
     * With width 1080 and 7 labels, startAndEnd gives txtInterval = 900 / 6 = 150, placing middle
     * labels centred at 30 + 150 * i with the first and last pinned to the margins; center gives
     * 900 / 7 = 128 and draws each label at the middle of its own slot, 30 + 64 + 128 * i.
     */
    private void drawBottom(Canvas canvas) {
        if (horizontalData == null) {
            return;
        }
        if (type == Type.startAndEnd) {
            // Labels are spaced over the gaps between them; Math.max stops a single label from
            // dividing by zero.
            txtInterval = (getWidth() - 180) / Math.max(1, horizontalData.length - 1);//计算底部文字平分间隔
        } else {
            txtInterval = (getWidth() - 180) / horizontalData.length;//计算底部文字平分间隔
        }
        mPaint.setTextSize(bottomSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Subtracting leading leaves the ascent-to-descent height; labels are drawn with their
        // baseline this far above the bottom padding edge.
        bottomTxtHigh = fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;//底部文字高度
        mPaint.setColor(txtColor);
        int length = horizontalData.length;
        canvas.save();
        canvas.translate(0, getHeight() - getPaddingBottom());//平移至画布底部
        // Only the center type keeps this alignment; startAndEnd sets its own alignment for each
        // label.
        mPaint.setTextAlign(align);
        for (int i = 0; i < length; i++) {
            if (type == Type.startAndEnd) {
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);//第一个画在左右区域
                    // Right-aligned at its own width plus 30, so the first label's left edge
                    // starts at x = 30.
                    canvas.drawText(horizontalData[i], mPaint.measureText(horizontalData[i]) + 30, -bottomTxtHigh, mPaint);//起点+文本长度
                } else if (i == length - 1) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);//最后一个画在左右区域
                    canvas.drawText(horizontalData[i], getWidth() - 150, -bottomTxtHigh, mPaint);//终点-右边距
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);//中间画在正中间
                    canvas.drawText(horizontalData[i], txtInterval * i + 30, -bottomTxtHigh, mPaint);
                }
            } else {
                canvas.drawText(horizontalData[i], txtInterval * i + 30 + txtInterval / 2, -bottomTxtHigh, mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * The space above the labels is split into verticalData.length equal steps, so with markHigh
     * 500 and 5 values the lines sit 0, 100, 200, 300 and 400 px above the base and the top step
     * stays empty; each value is right-aligned at the right edge 6 px above its line.
     */
    private void drawMark(Canvas canvas) {
        if (verticalData == null) {
            return;
        }
        canvas.save();
        canvas.translate(0, getHeight() - getPaddingBottom());//平移至画布底部
        float txtStart = bottomTxtHigh + bottomInterval;//文字起点高度坐标
        // Everything from bottomInterval above the labels up to the top of the view; kept for
        // drawColumn.
        markHigh = getHeight() - txtStart - getPaddingBottom();//计算实际绘制的高度
        float lineHigh = markHigh / verticalData.length;//每条横线之间的纵向间隔
        mPaint.setTextSize(sideSize);
        mPaint.setTextAlign(Paint.Align.RIGHT);

        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float high = fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;

        for (int i = 0; i < verticalData.length; i++) {
            mPaint.setColor(lineColor);
            float y = -txtStart - i * lineHigh;
            canvas.drawLine(0, y, getWidth(), y, mPaint);
            mPaint.setColor(txtColor);
            canvas.drawText("" + verticalData[i], getWidth(), y - 6, mPaint);
        }
        canvas.restore();
    }

    /**
     * A bar's slot comes from its time interval: with width 1080 and columnNum 3, columnWidth =
     * 900 / 6 = 150, so interval x starts at 30 + 150 + 300 * x (180, 480, ...) in order mode and
     * at 30 + 75 + 300 * x in center mode.
     */
    private void drawColumn(Canvas canvas) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(0, getHeight() - getPaddingBottom());//平移至画布底部
        //每根柱状的宽度，根据时间坐标间隔划分
        columnWidth = (float) ((getWidth() - 180.0) / (columnNum + columnNum));//每日最大数量的两倍间隔，因为中间要空开一个柱子间隔
        mPaint.setStyle(Paint.Style.FILL);
        // Precondition: verticalData is set before a data list is drawn, since its last entry is
        // read here as the scale maximum.
        int data = verticalData[verticalData.length - 1];//取纵坐标的最大值
        // Hit boxes are rebuilt on every draw so they match the current size and data.
        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        if (pointsList != null) {
            pointsList.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {//对整个柱状图的数据遍历
            ColumnData columnData = dataList.get(i);
            int x = columnData.getTimeInterval();
            if (i == currentSelect) {
                mPaint.setColor(selectColor);
            } else {
                mPaint.setColor(drawColor);
            }
            // Scales the value against the largest grid value, then by (n - 1) / n so the maximum
            // lands on the top grid line: with markHigh 500, maximum 80, 5 grid values and a value
            // of 40, 500 * 40 / 80 = 250, then 250 * 4 / 5 = 200, exactly on the line labelled 40.
            float high = markHigh * columnData.getData() / data;//柱状高度百分比 = 当前值 / 纵坐标最大值
            high = high * (verticalData.length - 1) / verticalData.length;
            // Values above the maximum are capped at the full grid height.
            if (high > markHigh) {
                high = markHigh;
            }
            Rect rect = new Rect();
            if (mode == Mode.order) {
                rect.left = (int) (30 + columnWidth + x * columnWidth * 2);
            } else {
                rect.left = (int) (30 + columnWidth / 2 + x * columnWidth * 2);
            }
            rect.right = (int) (rect.left + columnWidth);

            // Bars rise from bottomInterval above the labels, in the same translated coordinates
            // as the grid lines.
            rect.top = (int) (-bottomTxtHigh - bottomInterval - high);
            rect.bottom = (int) -bottomTxtHigh - bottomInterval;
            canvas.drawRect(rect, mPaint);

            PointRecord pointRecord = new PointRecord();
            // Hit boxes use untranslated view coordinates, as touch events do: half a bar width
            // wider on each side, top at the bar's top, and bottom 20 px below its base, so even a
            // zero-height bar has a tappable strip.
            pointRecord.left = rect.left - columnWidth / 2;
            pointRecord.bottom = getHeight() - bottomTxtHigh - bottomInterval - getPaddingBottom() + 20;
            pointRecord.top = pointRecord.bottom - high - 20;
            pointRecord.right = rect.right + columnWidth / 2;
            pointsList.add(pointRecord);

        }
        canvas.restore();
    }

    public void setVerticalData(int[] verticalData) {
        if (verticalData == null) {
            return;
        }
        this.verticalData = verticalData;
        invalidate();
    }

    public void setHorizontalData(String[] horizontalData) {
        if (horizontalData == null) {
            return;
        }
        this.horizontalData = horizontalData;
        invalidate();
    }

    /**
     * A null or empty list is ignored and the previous chart stays; a new list clears the
     * selection because indices refer to the old list.
     */
    public void setDataList(List<ColumnData> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        currentSelect = -1;
        this.dataList = dataList;
        invalidate();
    }

    /**
     * No range check: an index outside dataList simply highlights nothing.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
        invalidate();
    }

    /**
     * 每个时间坐标所占柱子个数
     *
     * @param columnNum
     */
    public void setColumnNum(int columnNum) {
        // Zero or less is ignored and the previous count kept; columnNum starts at 0, so it must
        // be set before bars are drawn.
        if (columnNum <= 0) {
            return;
        }
        this.columnNum = columnNum;
        invalidate();
    }

    /**
     * Used only for labels in the center type.
     */
    public void setAlign(Paint.Align align) {
        this.align = align;
        invalidate();
    }

    public void setType(Type type) {
        this.type = type;
        invalidate();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * startAndEnd pins the first and last labels to the chart edges and spreads the rest between
     * them; center gives each label its own slot and draws it in the middle.
     */
    public enum Type {
        startAndEnd, center
    }

    /**
     * order shifts each bar one full column width into its slot; center shifts it half a width.
     */
    public enum Mode {
        order, center
    }

    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Zoom factor applied to this view, kept between 1.0 and 2.0.
     */
    private float scale = 1.0f;

    /**
     * Turns pinch gestures into stepwise zoom of the view passed in.
     */
    class GestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private View view;

        public GestureListener(View view) {
            this.view = view;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector go on to deliver onScale events.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            //上一次两手指之间的距离和当前两手指之间的距离
            float previousSpan = detector.getPreviousSpan();
            float currentSpan = detector.getCurrentSpan();

            //判断用户是否是 二指放大
            Log.e(TAG, "上一次缩放:" + previousSpan + ",当前缩放:" + currentSpan);
            // Each scale event moves the zoom a fixed 0.1 step in the pinch direction, however far
            // the fingers moved.
            if (currentSpan < previousSpan) {
                //二指缩小 操作的是缩小
                scale -= 0.1;
                Log.e(TAG, "缩小");
            } else if (currentSpan == previousSpan) {
                //两手指之间的距离没有改变
            } else {
                //二指放大
                scale += 0.1;
                Log.e(TAG, "放大");
            }
            // Clamped after stepping, so the view never shrinks below its laid-out size or grows
            // past double.
            if (scale < 1.0f) {
                scale = 1.0f;
            } else if (scale > 2.0f) {
                scale = 2.0f;
            }
            if (view != null) {
                //外部获取到此View，进行缩放处理
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
            // Returning false leaves the event unhandled, so the detector keeps measuring the
            // previous span from the last handled event.
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.e(TAG, "当前放大倍数:" + scale);
        }
    }

    /**
     * Receives the dataList index of the tapped bar.
     */
    public interface ColumnClickListener {
        void clickListener(int position);
    }

    /**
     * Tap area of one bar in view coordinates, filled in by drawColumn.
     */
    class PointRecord {
        float left;
        float right;
        float top;
        float bottom;
    }
}
