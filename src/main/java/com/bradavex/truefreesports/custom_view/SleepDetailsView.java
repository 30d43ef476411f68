/*
 * Draws a sleep timeline: text labels along the bottom edge, one horizontal background line per
 * side label, and one filled rectangle per SleepDetails entry. Each rectangle is placed
 * horizontally by minutes from its day start and vertically in one of four bands chosen by its
 * sleep type. onDraw runs drawLab, drawMark and drawColumn in that order, so segments paint over
 * the lines. drawColumn also rebuilds pointsList with each drawn rectangle's bounds in view
 * coordinates, and onTouch tests ACTION_DOWN against that list to pass the matching index to the
 * ColumnClickListener. The caller sets the highlight through setSelectTime, and setColumnList
 * resets it to -1.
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
import com.bradavex.truefreesports.been.SleepDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * 该自定义VIEW的属性，可在布局中使用
 * blinkColor眨眼的颜色
 * deepSleepColor深度睡眠的颜色
 * lightSleepColor浅度睡眠的颜色
 * bottomLabColor底部刻度的颜色
 * bottomLabInterval底部刻度到最底层背景的距离px
 * bottomLabSize底部刻度字体大小
 */

public class SleepDetailsView extends View implements View.OnTouchListener {

    private final String TAG = getClass().getSimpleName();

    //底部刻度数组
    private String[] bottomLab;
    //侧边刻度数组
    private String[] sideLab;
    //眨眼颜色值
    private int blinkColor;
    //深度睡眠颜色值
    private int deepSleepColor;
    //浅度睡眠颜色值
    private int lightSleepColor;
    //底部刻度颜色值
    private int bottomLabColor;
    //底部刻度距离背景间距
    private int bottomLabInterval;
    //底部刻度字体大小
    private int bottomLabSize;
    //背景线颜色
    private int lineColor;
    //侧边刻度颜色值
    private int sideLabColor;
    //侧边刻度字体大小
    private int sideLabSize;
    //清醒占比颜色
    private int soberColor;
    //选择清醒颜色值
    private int selectSoberColor;
    //选择浅度颜色值
    private int selectLightColor;
    //选择深度颜色值
    private int selectDeepColor;
    //选择眨眼颜色值
    private int selectBlinkColor;
    //默认颜色值
    private int defaultColor = Color.BLACK;
    //默认尺寸
    private int defaultSize = 10;
    /**
     * Shared by every draw step and by both metric helpers; getTxtHigh and getTxtBaseLine
     * overwrite its text size, so each step sets size, colour and alignment again before drawing.
     */
    private Paint mPaint;

    //时间段
    private List<SleepDetails> columnList;
    //总共列数信息
    private int columnNum;
    //点击的坐标集合
    private List<PointRecord> pointsList;

    //标签类型，有头尾数字、居中数字类型
    private Type type = Type.startAndEnd;

    //选中的时间位置, -1表示未选中
    private int selectTime;

    /**
     * startAndEnd pins the first and last labels to the two edges and spaces the rest over n-1
     * gaps; center puts each label in the middle of n equal slots.
     */
    public enum Type {
        startAndEnd,
        center,
    }

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    //回调接口
    private ColumnClickListener columnClickListener;

    public SleepDetailsView(Context context) {
        this(context, null);
    }

    public SleepDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Each index reported by the TypedArray is matched against the styleable ids; a colour or size
     * whose attribute is not matched keeps the field default 0 rather than defaultColor or
     * defaultSize.
     */
    public SleepDetailsView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepDetailsView);
        for (int j = 0; j < ta.length(); j++) {
            int attr = ta.getIndex(j);
            if (attr == R.styleable.SleepDetailsView_blinkColor) {
                blinkColor = ta.getColor(R.styleable.SleepDetailsView_blinkColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_deepSleepColor) {
                deepSleepColor = ta.getColor(R.styleable.SleepDetailsView_deepSleepColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_bottomLabColor) {
                bottomLabColor = ta.getColor(R.styleable.SleepDetailsView_bottomLabColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_bottomLabInterval) {
                bottomLabInterval = ta.getDimensionPixelOffset(R.styleable.SleepDetailsView_bottomLabInterval, defaultSize);
            } else if (attr == R.styleable.SleepDetailsView_bottomLabSize) {
                bottomLabSize = ta.getDimensionPixelOffset(R.styleable.SleepDetailsView_bottomLabSize, defaultSize);
            } else if (attr == R.styleable.SleepDetailsView_lightColor) {
                lightSleepColor = ta.getColor(R.styleable.SleepDetailsView_lightColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_lineColor) {
                lineColor = ta.getColor(R.styleable.SleepDetailsView_lineColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_sideLabColor) {
                sideLabColor = ta.getColor(R.styleable.SleepDetailsView_sideLabColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_sideLabSize) {
                sideLabSize = ta.getDimensionPixelOffset(R.styleable.SleepDetailsView_sideLabSize, defaultSize);
            } else if (attr == R.styleable.SleepDetailsView_soberColor) {
                soberColor = ta.getColor(R.styleable.SleepDetailsView_soberColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_selectSoberColor) {
                selectSoberColor = ta.getColor(R.styleable.SleepDetailsView_selectSoberColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_selectDeepColor) {
                selectDeepColor = ta.getColor(R.styleable.SleepDetailsView_selectDeepColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_selectLightColor) {
                selectLightColor = ta.getColor(R.styleable.SleepDetailsView_selectLightColor, defaultColor);
            } else if (attr == R.styleable.SleepDetailsView_selectBlinkColor) {
                selectBlinkColor = ta.getColor(R.styleable.SleepDetailsView_selectBlinkColor, defaultColor);

            }
        }
        ta.recycle();

        // The view handles its own touches for column clicks; a later setOnTouchListener call from
        // outside would replace this listener and stop them.
        setOnTouchListener(this);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Labels first, then lines, then segments, so segments cover the background lines where
        // they overlap.
        drawLab(canvas);
        drawMark(canvas);
        drawColumn(canvas);
    }

    /**
     * 绘制底部坐标轴
     *
     * @param canvas
     */
    private void drawLab(Canvas canvas) {

        // An empty array is skipped too, since the integer division below uses its length.
        if (bottomLab == null || bottomLab.length == 0)
            return;

        //每个刻度所占的宽度
        float mark = type == Type.startAndEnd ? getWidth() / Math.max(1f, bottomLab.length - 1) : getWidth() / bottomLab.length - 1;

        // The head-and-tail mode pins the end labels, so n labels share n-1 gaps: a width of 1000
        // with 5 labels gives 250. The centred mode divides as integers before subtracting 1, so
        // the same labels give 199. After the translate, the origin is the bottom edge and
        // negative y counts upward.
        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());
        // Size and colour are set once before the loop because every label in this pass shares
        // them.
        mPaint.setTextSize(bottomLabSize);
        mPaint.setColor(bottomLabColor);
        for (int i = 0; i < bottomLab.length; i++) {

            if (type == Type.startAndEnd) {
                //绘制两头的模式
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // First label: right-aligned at x equal to its own measured width, so the text
                    // runs from x 0; y lifts the baseline by the font's bottom metric so the
                    // lowest glyph pixels end at the view's bottom edge.
                    canvas.drawText(bottomLab[i], mPaint.measureText(bottomLab[i]), -getTxtBaseLine(bottomLabSize), mPaint);

                } else if (i == bottomLab.length - 1) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // Last label: right-aligned at the full width so it ends exactly at the right
                    // edge.
                    canvas.drawText(bottomLab[i], getWidth(), -getTxtBaseLine(bottomLabSize), mPaint);
                } else {

                    mPaint.setTextAlign(Paint.Align.CENTER);
                    // Middle labels are centred on their gap boundary; with width 1000 and 5
                    // labels they sit at 250, 500 and 750.
                    canvas.drawText(bottomLab[i], i * mark, -getTxtBaseLine(bottomLabSize), mPaint);

                }
            } else {
                //绘制居中的模式
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Centred mode uses slot midpoints; with mark 199 from the example above, label 0
                // centres at 99.5 and label 4 at 895.5.
                canvas.drawText(bottomLab[i], i * mark + mark / 2, -getTxtBaseLine(bottomLabSize), mPaint);

            }

        }
        canvas.restore();
    }

    /**
     * 获取文字的基线
     *
     * @param size 字体大小
     * @return
     */
    private float getTxtBaseLine(int size) {
        // Returns FontMetrics.bottom, the positive distance from the baseline to the lowest glyph
        // pixel; callers negate it in the translated canvas. The size set here stays on the shared
        // paint.
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

    /**
     * 画背景标尺的线
     *
     * @param canvas
     */
    private void drawMark(Canvas canvas) {

        // Without side labels no lines are drawn; an empty array also draws nothing, because the
        // loop runs zero times.
        if (sideLab == null)
            return;

        int repairs = bottomLabInterval;

        // Space kept free at the bottom for the labels: one text height at sideLabSize plus
        // bottomLabInterval.
        float menuHeight = getTxtHigh(sideLabSize) + repairs;

        // Example: height 500, menuHeight 40 and 4 side labels give bands of 115 px.
        float mHeight = (getHeight() - menuHeight) / sideLab.length;

        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());

        for (int i = 0; i < sideLab.length; i++) {

            //画线
            mPaint.setColor(lineColor);
            // Line i sits i bands above the label area; the example above puts lines at view y
            // 460, 345, 230 and 115, with none at the top edge.
            canvas.drawLine(0f, -menuHeight - i * mHeight, getWidth(), -menuHeight - i * mHeight, mPaint);

        }
        canvas.restore();

    }

    /**
     * 画时间分段的矩形
     *
     * @param canvas
     */
    private void drawColumn(Canvas canvas) {

        // Nothing is drawn until columnNum is positive and the list has items.
        if (columnNum <= 0 || columnList == null || columnList.isEmpty())
            return;

        int repairs = bottomLabInterval;

        float menuHeight = getTxtHigh(bottomLabSize) + repairs;

        // The chart always has four bands, one per handled sleep type, whatever the side label
        // count. The rectWidth below is the pixels per minute, since x is minutes times this
        // value: 1440 columns over 1080 px give 0.75 px per minute.
        float mHeight = (getHeight() - menuHeight) / 4;

        //矩形的宽度每列占整个控件宽度的多少
        float rectWidth = getWidth() * 1f / columnNum;

        mPaint.setStyle(Paint.Style.FILL);

        //平移画布后在画的可使用相对当前画布的坐标系统,否则使用绝对画布坐标系统
        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());

        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        // Cleared on every draw so record i always matches columnList item i, which is the index
        // onTouch reports.
        pointsList.clear();

        for (int i = 0; i < columnList.size(); i++) {

            SleepDetails details = columnList.get(i);

            long colDayTime = details.getDayTime();
            long startTime = details.getStartTime();
            long endTime = details.getEndTime();

            //睡眠类型,4:浅睡眠,3:眨眼,2:清醒,5:深睡眠
            long state = details.getSleepType();

            Rect rect = new Rect();
            PointRecord pRecord = new PointRecord();

            // Type 5 takes the bottom band, 4 the second, 3 the third and 2 the top; an entry with
            // any other type keeps zero top and bottom, so it draws nothing and its record can
            // never match a touch.
            if (state == 4) {

                if (i == selectTime) {
                    mPaint.setColor(selectLightColor);
                } else {
                    //说明为浅睡眠
                    mPaint.setColor(lightSleepColor);
                }

                // rect uses the translated canvas, where negative y goes upward from the bottom;
                // pRecord adds getHeight to the same values so it matches touch coordinates in the
                // view.
                rect.bottom = (int) (-menuHeight - mHeight);
                rect.top = (int) (-menuHeight - mHeight * 2);

                pRecord.bottom = getHeight() - menuHeight - mHeight;
                pRecord.top = getHeight() - menuHeight - mHeight * 2;

            } else if (state == 3) {

                if (i == selectTime) {
                    mPaint.setColor(selectBlinkColor);
                } else {
                    //说明为眨眼
                    mPaint.setColor(blinkColor);
                }

                rect.bottom = (int) (-menuHeight - mHeight * 2);
                rect.top = (int) (-menuHeight - mHeight * 3);

                pRecord.bottom = getHeight() - menuHeight - mHeight * 2;
                pRecord.top = getHeight() - menuHeight - mHeight * 3;
            } else if (state == 2) {

                if (i == selectTime) {
                    mPaint.setColor(selectSoberColor);
                } else {
                    //说明为清醒
                    mPaint.setColor(soberColor);
                }

                rect.bottom = (int) (-menuHeight - mHeight * 3);
                rect.top = (int) (-menuHeight - mHeight * 4);

                pRecord.bottom = getHeight() - menuHeight - mHeight * 3;
                pRecord.top = getHeight() - menuHeight - mHeight * 4;

            } else if (state == 5) {
                if (i == selectTime) {
                    mPaint.setColor(selectDeepColor);
                } else {
                    //说明为深度睡眠
                    mPaint.setColor(deepSleepColor);
                }

                rect.bottom = (int) (-menuHeight);
                rect.top = (int) (-menuHeight - mHeight);

                pRecord.bottom = getHeight() - menuHeight;
                pRecord.top = getHeight() - menuHeight - mHeight;
            }
            //左右坐标为距当天起点的分钟数乘以每列宽度
            rect.left = (int) ((startTime - colDayTime) / 1000 / 60 * rectWidth);
            // Both edges truncate twice: the long divisions drop to whole minutes before the float
            // multiply, and the int cast drops the fraction. A start 90 s after colDayTime becomes
            // 1 minute, 0.75 px at 0.75 px per minute, then left 0.
            rect.right = (int) ((endTime - colDayTime) / 1000 / 60 * rectWidth);
            canvas.drawRect(rect, mPaint);

            // Taken from the int rect so the touch area matches the drawn pixels horizontally.
            pRecord.left = rect.left;
            pRecord.right = rect.right;

            pointsList.add(pRecord);

        }

        //恢复画布的原来状态
        canvas.restore();

    }

    /**
     * 获取文字的高度
     *
     * @param size
     * @return
     */
    private float getTxtHigh(int size) {
        // ascent is negative, so descent minus ascent gives the full line height; leading is then
        // subtracted.
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
    }

    public void setSideLab(String[] sideLab) {
        this.sideLab = sideLab;
        invalidate();
    }

    public void setBottomLab(String[] bottomLab) {
        this.bottomLab = bottomLab;

        invalidate();
    }

    /**
     * Does not invalidate; the new count applies at the next redraw, such as the one setColumnList
     * posts.
     */
    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }

    public void setType(Type type) {
        this.type = type;
        invalidate();
    }

    /**
     * A new list clears the selection, since old indices may not fit it; postInvalidate lets this
     * be called off the UI thread.
     */
    public void setColumnList(List<SleepDetails> columnList) {
        this.columnList = columnList;
        selectTime = -1;
        postInvalidate();
    }

    /**
     * 设置选中的时间
     *
     * @param selectTime 下标值
     */
    public void setSelectTime(int selectTime) {
        // Any value is accepted; -1 or an index past the list highlights nothing.
        this.selectTime = selectTime;
        postInvalidate();
    }

    /**
     * touch相应
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // Only ACTION_DOWN is tested; the method returns true for every event, so the view keeps
        // the whole gesture.
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //获取点击的坐标
                float x = event.getX();
                float y = event.getY();

                if (pointsList != null && !pointsList.isEmpty()) {

                    for (int i = 0; i < pointsList.size(); i++) {

                        // In the test below, x bounds are inclusive and y bounds exclusive, so a
                        // touch exactly on a band's top or bottom edge matches no segment.
                        PointRecord record = pointsList.get(i);

                        //判断点击的坐标是否在对应的范围
                        if (x >= record.left && x <= record.right && y < record.bottom && y > record.top) {

                            // The first matching record is reported and the method returns; with
                            // no listener the loop keeps scanning without effect. Selection is not
                            // changed here, so the listener must call setSelectTime to highlight.
                            if (columnClickListener != null) {

                                columnClickListener.clickListener(i);
                                return true;
                            }
                        }
                    }
                }
                break;
        }

        return true;
    }

    public interface ColumnClickListener {
        /**
         * @param selectTime 选中的列
         */
        void clickListener(int selectTime);
    }

    /**
     * One drawn segment's bounds in view coordinates, read by onTouch.
     */
    class PointRecord {
        //相对于VIEW坐标系的矩形边界,用于点击判断
        float left, top, right, bottom;
    }
}
