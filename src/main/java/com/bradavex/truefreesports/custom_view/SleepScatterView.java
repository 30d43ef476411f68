/*
 * Draws a sleep scatter grid: bottom labels, a background line with a right-aligned label for each
 * side label, and one cell per SleepScatter entry, stacked in one of four bands by SleepType. It
 * overrides draw instead of onDraw, so the three passes run after super.draw and land on top of
 * what it painted. The horizontal layout keeps 180 px out of the grid width and starts the cells
 * and the first label 30 px from the left. Cells appear only once columnNum is positive, the list
 * is non-empty and side labels are set.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SleepScatter;
import com.bradavex.truefreesports.common.SleepType;

import java.util.List;

/**
 * 该自定义VIEW的属性，可在布局中使用
 * blinkColor眨眼的颜色
 * deepSleepColor深度睡眠的颜色
 * lightSleepColor浅度睡眠的颜色
 * labColor底部刻度的颜色
 * labInterval底部刻度到最底层背景的距离px
 * labSize底部刻度字体大小
 */

public class SleepScatterView extends View {
    //眨眼颜色
    private int blinkColor;
    //深度睡眠颜色
    private int deepSleepColor;
    //浅度睡眠颜色
    private int lightSleepColor;
    //底部刻度颜色
    private int labColor;
    //底部刻度距离背景间距
    private int labInterval;
    //底部刻度字体大小
    private int labSize;
    //背景线颜色
    private int lineColor;
    //侧边刻度颜色
    private int sideLabColor;
    //侧边刻度大小
    private int sideLabSize;
    //未睡眠颜色
    private int soberColor;
    //默认颜色
    private int defaultColor = Color.BLACK;
    //默认尺寸
    private int defaultSize = 10;
    /**
     * Shared paint; the metric helpers overwrite its text size, so drawMark sets sideLabSize only
     * after getTxtHigh has run.
     */
    private Paint mPaint;
    //底部所有刻度
    private String[] lab;
    //侧边所有刻度
    private String[] sideLab;
    //总共列数
    private int columnNum;
    //睡眠数据
    private List<SleepScatter> scatterList;

    public SleepScatterView(Context context) {
        this(context, null);
    }

    public SleepScatterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * An attribute that is not matched leaves its field at 0, so an unset colour is transparent.
     */
    public SleepScatterView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepScatterView);

        for (int j = 0; j < ta.length(); j++) {

            int attr = ta.getIndex(j);

            if (attr == R.styleable.SleepScatterView_blinkColor) {
                blinkColor = ta.getColor(R.styleable.SleepScatterView_blinkColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_deepSleepColor) {
                deepSleepColor = ta.getColor(R.styleable.SleepScatterView_deepSleepColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_labColor) {
                labColor = ta.getColor(R.styleable.SleepScatterView_labColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_labInterval) {
                labInterval = ta.getDimensionPixelOffset(R.styleable.SleepScatterView_labInterval, defaultSize);
            } else if (attr == R.styleable.SleepScatterView_labSize) {
                labSize = ta.getDimensionPixelOffset(R.styleable.SleepScatterView_labSize, defaultSize);
            } else if (attr == R.styleable.SleepScatterView_lightSleepColor) {
                lightSleepColor = ta.getColor(R.styleable.SleepScatterView_lightSleepColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_lineColor) {
                lineColor = ta.getColor(R.styleable.SleepScatterView_lineColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_sideLabColor) {
                sideLabColor = ta.getColor(R.styleable.SleepScatterView_sideLabColor, defaultColor);
            } else if (attr == R.styleable.SleepScatterView_sideLabSize) {
                sideLabSize = ta.getDimensionPixelOffset(R.styleable.SleepScatterView_sideLabSize, defaultSize);
            } else if (attr == R.styleable.SleepScatterView_soberColor) {
                soberColor = ta.getColor(R.styleable.SleepScatterView_soberColor, defaultColor);
            }
        }

        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);

    }

    /**
     * Labels, then lines, then cells, so cells paint over the grid lines.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        drawLab(canvas);
        drawMark(canvas);
        drawScatter(canvas);

    }

    /**
     * 绘制底部坐标轴
     *
     * @param canvas
     */
    private void drawLab(Canvas canvas) {

        // An empty array draws nothing, since the divisor is clamped to 1 and the loop runs zero
        // times.
        if (lab == null)
            return;

        //平分显示手机的宽度
        float mark = (getWidth()-180) / Math.max(lab.length - 1, 1);
        // The axis sets 180 px of width aside, and mark divides as integers. A width of 1080 with
        // 7 labels gives 900 / 6 = 150. A single label divides by one.
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());
        for (int i = 0; i < lab.length; i++) {
            if (i == 0) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // The first label is right-aligned at its width plus 30, so it starts at x 30,
                // where column 0 starts.
                canvas.drawText(lab[i], mPaint.measureText(lab[i]) + 30, -getTxtBaseLine(labSize), mPaint);

            } else if (i == lab.length - 1) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // The last label ends 150 px before the right edge.
                canvas.drawText(lab[i], getWidth()-150, -getTxtBaseLine(labSize), mPaint);
            } else {

                mPaint.setTextAlign(Paint.Align.CENTER);
                // Middle labels centre on multiples of mark; in the example above they sit at 150,
                // 300, 450, 600 and 750.
                canvas.drawText(lab[i], i * mark, -getTxtBaseLine(labSize), mPaint);

            }
        }
        canvas.restore();
    }

    /**
     * 画背景标尺的线和文字
     *
     * @param canvas
     */
    private void drawMark(Canvas canvas) {

        if (sideLab == null)
            return;

        int repairs = labInterval;

        // Bottom strip kept free: one text height at labSize plus labInterval, the same strip
        // drawScatter leaves.
        float menuHeight = getTxtHigh(labSize) + repairs;

        // Example: height 600, menuHeight 40 and 4 side labels give 140 px bands.
        float mHeight = (getHeight() - menuHeight) / sideLab.length;

        // Alignment and size are set once before the loop; only the colour switches between each
        // line and its text.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(sideLabSize);
        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());

        for (int i = 0; i < sideLab.length; i++) {

            //画线
            mPaint.setColor(lineColor);
            canvas.drawLine(0f, -menuHeight - i * mHeight, getWidth(), -menuHeight - i * mHeight, mPaint);

            //画文字
            mPaint.setColor(sideLabColor);
            // Each side label is right-aligned at the right edge with its baseline lifted by the
            // font's bottom metric, so the text sits just above its line.
            canvas.drawText(sideLab[i], getWidth(), -menuHeight - i * mHeight - getTxtBaseLine(sideLabSize), mPaint);

        }
        canvas.restore();

    }

    /**
     * 画分布图
     *
     * @param canvas
     */
    private void drawScatter(Canvas canvas) {

        // sideLab is required because the band height comes from its length.
        if (columnNum <= 0 || scatterList == null || scatterList.isEmpty() || sideLab == null)
            return;

        // The column width below divides as integers: width 1080 with 90 columns gives 10 px,
        // while 900 over 7 gives 128, leaving a few pixels unused.
        float mHeight;

        //每列宽度,两侧留出刻度的空间
        float mWidth = (getWidth() -180)/ columnNum;

        int repairs = labInterval;

        float menuHeight = getTxtHigh(labSize) + repairs;

        // Cells use bands 1 to 4 from the bottom whatever the side label count, so with more than
        // four labels the upper bands stay empty.
        mHeight = (getHeight() - menuHeight) / sideLab.length;

        mPaint.setStyle(Paint.Style.FILL);

        //平移画布后在画的可使用相对当前画布的坐标系统,否则使用绝对画布坐标系统
        canvas.save();
        //画布进行移动
        canvas.translate(0, getHeight());

        for (int i = 0; i < scatterList.size(); i++) {

            SleepScatter scatter = scatterList.get(i);

            // getFlagTime acts as a column index: flag 5 with 10 px columns starts at 30 + 50 =
            // 80, and each cell is one column wide.
            float left = 30+ (scatter.getFlagTime() * mWidth);

            //根据对应的时间显示对应的状态
            if (scatter.getSleepType() == SleepType.deepSleep) {
                // Deep takes the bottom band; the branches below give light the second, blink the
                // third and every other type the top band.
                mPaint.setColor(deepSleepColor);
                canvas.drawRect(new Rect((int) left, (int) (-menuHeight - mHeight), (int) (left + mWidth), (int) (-menuHeight)), mPaint);
            } else if (scatter.getSleepType() == SleepType.lightSleep) {

                mPaint.setColor(lightSleepColor);
                canvas.drawRect(new Rect((int) left, (int) (-menuHeight - mHeight * 2), (int) (left + mWidth), (int) (-menuHeight - mHeight)), mPaint);

            } else if (scatter.getSleepType() == SleepType.blink) {

                mPaint.setColor(blinkColor);
                canvas.drawRect(new Rect((int) left, (int) (-menuHeight - mHeight * 3), (int) (left + mWidth), (int) (-menuHeight - mHeight * 2)), mPaint);

            } else {

                mPaint.setColor(soberColor);
                canvas.drawRect(new Rect((int) left, (int) (-menuHeight - mHeight * 4), (int) (left + mWidth), (int) (-menuHeight - mHeight * 3)), mPaint);
            }
        }

        canvas.restore();

    }

    /**
     * 获取文字的高度
     *
     * @param size
     * @return
     */
    private float getTxtHigh(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
    }

    /**
     * 获取文字的基线
     *
     * @param size 字体大小
     * @return
     */
    private float getTxtBaseLine(int size) {
        // Returns the positive distance from the baseline to the lowest glyph pixel, and leaves
        // the given size on the shared paint.
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

    /**
     * 设置总共的列数
     *
     * @param columnNum 列数,小于等于0时忽略
     */
    public void setColumnNum(int columnNum) {
        // Zero or negative counts are ignored, so once set the count can only change to another
        // positive value.
        if (columnNum <= 0)
            return;
        this.columnNum = columnNum;
        invalidate();
    }

    /**
     * 设置底部的坐标点
     *
     * @param lab
     */
    public void setLab(String[] lab) {
        // Each setter stores the given reference and invalidates; arrays and lists are read again
        // at the next draw.
        this.lab = lab;
        invalidate();
    }

    /**
     * 设置侧边刻度记录
     *
     * @param sideLab
     */
    public void setSideLab(String[] sideLab) {
        this.sideLab = sideLab;
        invalidate();
    }

    /**
     * 设置睡眠时间点分布图的时间集合
     */
    public void setScatterList(List<SleepScatter> scatterList) {
        this.scatterList = scatterList;
        invalidate();
    }
}
