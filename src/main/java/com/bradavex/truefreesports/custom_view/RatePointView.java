/*
 * Draws a dot chart: category labels along the bottom edge, horizontal scale lines labelled on the
 * right from the sideRate strings, and one filled circle per pointList entry, a slot wide and
 * scaled against the number in the last sideRate entry. The entry whose index equals selectPoint
 * takes selectPointColor, the rest pointColor. drawPoint also rebuilds recordList, the tap boxes
 * onTouch checks on ACTION_DOWN to report a point's index to the ColumnClickListener, so taps find
 * nothing before the first draw with points.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateBrokenLine;

import java.util.ArrayList;
import java.util.List;

public class RatePointView extends View implements View.OnTouchListener {
    private Paint mPaint;

    private int labInterval; //字体间距值
    private int labColor; //字体颜色值
    private int labSize; //字体大小

    private int lineColor; //刻度线颜色

    private int selectPointColor; //选中点的颜色值
    private int sideColor; //字体颜色值
    private int sideSize; //字体大小

    private int rateNum; //横向等分的个数
    /**
     * -1 means no selection; setPointList puts it back to -1.
     */
    private int selectPoint = -1;

    private List<RateBrokenLine> pointList;
    private String[] lab;
    private String[] sideRate;

    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;
    private int pointColor;
    /**
     * Tap boxes in view coordinates, in pointList order, so a box's index is the one reported to
     * the listener.
     */
    private List<PointRecord> recordList;

    public RatePointView(Context context) {
        this(context, null);
    }

    public RatePointView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RatePointView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Only attributes present in the XML are visited, so any left out stay at Java's default 0
        // rather than defaultColor or defaultSize.
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.RatePointView);
        for (int i = 0; i < array.length(); i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.RatePointView_labColor) {
                labColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RatePointView_labInterval) {
                labInterval = array.getDimensionPixelOffset(index, defaultSize);
            } else if (index == R.styleable.RatePointView_labSize) {
                labSize = array.getDimensionPixelOffset(index, defaultSize);
            } else if (index == R.styleable.RatePointView_lineColor) {
                lineColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RatePointView_selectPointColor) {
                selectPointColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RatePointView_sideColor) {
                sideColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RatePointView_sideSize) {
                sideSize = array.getDimensionPixelSize(index, defaultSize);
            } else if (index == R.styleable.RatePointView_pointColor) {
                pointColor = array.getColor(index, defaultColor);
            }
        }
        array.recycle();
        setOnTouchListener(this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }


    private ColumnClickListener columnClickListener;

    public interface ColumnClickListener {
        void clickListener(int dayOf);
    }

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        drawLab(canvas);
        drawMark(canvas);
        drawPoint(canvas);
    }

    /**
     * 绘制标签
     */
    private void drawLab(Canvas canvas) {
        // The label span leaves 30 px at the left and 150 px at the right; Math.max keeps a single
        // label from dividing by zero. E.g. width 1080 and 4 labels give 900/3 = 300.
        if (lab == null) {
            return;
        }

        //标签水平间距  去除第一个模块的开销
        int space = (getWidth() - (30 + 30 + 80 + 40)) / Math.max(1, lab.length - 1);

        //设置画笔字体的基本属性
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);

        canvas.save();
        // With the origin at the bottom edge, drawing at minus the font's bottom metric rests each
        // label's lowest glyph extent on that edge.
        canvas.translate(0, getHeight());
        for (int index = 0; index < lab.length; index++) {
            if (index == 0) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(lab[index], 30 + mPaint.measureText(lab[index]), -getTxtBaseLine(labSize), mPaint);
            } else if (index == lab.length - 1) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(lab[index], getWidth() - 80 - 30 - 40, -getTxtBaseLine(labSize), mPaint);
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(lab[index], 30 + space * index, -getTxtBaseLine(labSize), mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 绘制刻度
     */
    private void drawMark(Canvas canvas) {
        if (sideRate == null) {
            return;
        }

        float interval = getTxtHigh(labSize) + labInterval;

        //设置刻度分割
        float spaceValue = (getHeight() - interval) / sideRate.length;
        // Line i is drawn i steps of (height-interval)/sideRate.length above the label strip, so
        // the top line stays one step below the top edge.
        canvas.save();
        canvas.translate(0, getHeight());
        for (int index = 0; index < sideRate.length; index++) {
            mPaint.setColor(lineColor);
            canvas.drawLine(0, -interval - spaceValue * index,
                    getWidth(), -interval - spaceValue * index, mPaint);

            //再画字
            mPaint.setColor(sideColor);
            mPaint.setTextSize(sideSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(sideRate[index], getWidth(),
                    -interval - spaceValue * index - getTxtBaseLine(sideSize), mPaint);
        }
        canvas.restore();
    }

    /**
     * 画圆点
     */
    private void drawPoint(Canvas canvas) {
        // If this returns early, recordList keeps the boxes of the last plotting draw.
        if (pointList == null || rateNum <= 0 || pointList.isEmpty() || sideRate == null) {
            return;
        }
        //去除坐标轴的高度
        float height = getTxtHigh(labSize) + labInterval;

        //得到可用的总宽度
        float allLayoutWidth = getWidth() - (30 + 30 + 80 + 40);
        //按照排列个数等分切割成每份的宽度
        float portionWidth = allLayoutWidth / rateNum;
        //按照刻度分割以最大的那个为基准
        float standardRate = 0;
        // The strip here is labSize text height plus labInterval, without bottom padding;
        // standardRate stays 0 if the last sideRate entry is not a number.
        try {
            standardRate = Float.valueOf(sideRate[sideRate.length - 1]);
        } catch (Exception ignored) {
        }

        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        // After this translate, y 0 is the top of the label strip, so a dot's y is just minus its
        // scaled value.
        canvas.translate(0, getHeight() - height);

        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        recordList.clear();
        for (int index = 0; index < pointList.size(); index++) {
            RateBrokenLine horizontalPoint = pointList.get(index);
            int currentIndex = horizontalPoint.getInterval();
            float currentVerticalRate = ((float) (horizontalPoint.getCurrentRate())) / standardRate * (getHeight() - height);
            // A value equal to standardRate rises (n-1)/n of the usable height, n being
            // sideRate.length, e.g. 450*4/5 = 360 px for 5 entries.
            currentVerticalRate = currentVerticalRate * (sideRate.length - 1) / sideRate.length;
            if (currentVerticalRate > (getHeight() - height)) {
                // Over-range values sit half a slot lower so the circle, whose radius is half a
                // slot, just touches the top edge: height 500, strip 50 and slot 150 put the
                // centre 375 px up, at view y 75.
                currentVerticalRate = getHeight() - height - portionWidth / 2;
            }

            // Each circle fills its slot: diameter portionWidth, centre half a slot right of the
            // slot start.
            float left = currentIndex * (portionWidth) + 30;
            float radius = portionWidth / 2;
            float x = left + radius;
            float y = -currentVerticalRate;
            if(index==selectPoint){
                mPaint.setColor(selectPointColor);
            }else {
                mPaint.setColor(pointColor);
            }
            canvas.drawCircle(x, y, radius, mPaint);

            PointRecord pointRecord = new PointRecord();
            pointRecord.left = left;
            pointRecord.right = left + portionWidth;
            // The box spans the slot's width and, vertically, from the circle's top to 20 px below
            // its bottom, both raised by the bottom padding; e.g. slot 150, centre at view y 300
            // and no padding give bottom 395, top 225.
            pointRecord.bottom = getHeight() - height - getPaddingBottom() - currentVerticalRate + radius + 20;
            pointRecord.top = pointRecord.bottom - portionWidth - 20;
            recordList.add(pointRecord);
        }
        canvas.restore();
    }

    /**
     * 获取字体的高度
     */
    private float getTxtHigh(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent - fm.leading;
    }

    /**
     * 获取文字baseline的高度位置
     */
    private float getTxtBaseLine(int size) {
        // The bottom metric is the distance below the baseline; callers draw at minus it so text
        // clears the line it rests on.
        mPaint.setTextSize(size);
        float fontHeight = mPaint.getFontMetrics().bottom;
        return fontHeight;
    }

    /**
     * 设置点的值的list
     */
    public void setPointList(List<RateBrokenLine> pointList) {
        this.selectPoint = -1;
        this.pointList = pointList;
        // postInvalidate may be called from any thread, unlike the invalidate used by setLab,
        // setSideRate and setRateNum.
        postInvalidate();
    }

    /**
     * 设置选中点
     */
    public void setSelectPoint(int selectPoint) {
        this.selectPoint = selectPoint;
        postInvalidate();
    }

    /**
     * 设置模块名称数组
     */
    public void setLab(String[] lab) {
        this.lab = lab;
        invalidate();
    }

    /**
     * 设置刻度数组  默认最后一个是基准值
     */
    public void setSideRate(String[] sideRate) {
        this.sideRate = sideRate;
        invalidate();
    }

    /**
     * 设置横向等分的个数
     */
    public void setRateNum(int rateNum) {
        // Zero or negative counts are ignored and the previous count kept.
        if (rateNum <= 0) {
            return;
        }
        this.rateNum = rateNum;
        invalidate();
    }

    class PointRecord {
        float left;
        float top;
        float right;
        float bottom;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is tested, and the first containing box in list order wins, with top
        // and bottom edges excluded; true is returned for every event, so the view takes the whole
        // gesture even on a miss.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            if (recordList == null || recordList.isEmpty()) {
                return true;
            }

            for (int index = 0; index < recordList.size(); index++) {
                PointRecord pointRecord = recordList.get(index);
                if (x >= pointRecord.left && x <= pointRecord.right) {
                    if (y < pointRecord.bottom && y > pointRecord.top) {
                        if (columnClickListener != null) {
                            columnClickListener.clickListener(index);
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }
}
