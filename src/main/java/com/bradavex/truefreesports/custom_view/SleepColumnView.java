/*
 * Draws a stacked bar chart of sleep stages and reports taps on its bars. The constructor reads
 * colours and sizes from XML attributes. Setters store the bottom labels, side labels, column
 * count, layout type, column data and highlighted index, and each one asks for a redraw. Each draw
 * paints the bottom labels, then grid lines with side labels, then the bars, with the origin moved
 * to the bottom-left corner so heights grow toward negative y. While drawing bars it rebuilds one
 * hit box per column in list order, and the touch handler tests these to pass the tapped index to
 * a listener.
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
import com.bradavex.truefreesports.been.SleepColumn;

import java.util.ArrayList;
import java.util.List;

public class SleepColumnView extends View implements View.OnTouchListener {
    private final String TAG = this.getClass().getSimpleName();


    //柱体图数据的颜色属性值
    private int blinkColor;
    private int deepSleepColor;
    private int labColor;
    private int labInterval;
    private int labSize;
    private int lightSleepColor;
    private int lineColor;
    private int sideLabColor;
    private int sideLabSize;
    private int soberColor;
    //选中时的柱体属性值
    private int selectSoberColor;
    private int selectLightColor;
    private int selectDeepColor;
    private int selectBlinkColor;
    /**
     * Passed as fallbacks to the typed-array getters. The constructor only visits attributes that
     * are set, so an omitted attribute leaves its field at 0 rather than at these values.
     */
    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;


    private Paint mPaint;
    /**
     * Bottom axis labels; null skips drawLab. With startAndEnd the first and last labels sit at
     * the plot's left and right ends; with center each label is centred in its own equal slot.
     */
    private String[] lab;
    /**
     * One label per grid line, drawn bottom to top. drawColumn also parses them as whole hours to
     * scale bar heights.
     */
    private String[] sideLab;
    /**
     * Number of equal slots the plot width is split into, each one bar width plus one equal gap.
     * It stays 0, so no bars are drawn, until a positive value is set.
     */
    private int columnNum;
    private Type type = Type.startAndEnd;
    private List<SleepColumn> columnList;
    /**
     * Index into columnList of the bar drawn in the select colours; -1 after setColumnList means
     * no bar.
     */
    private int selectTime;
    /**
     * Hit boxes in view coordinates, rebuilt by drawColumn so that entry i matches columnList
     * entry i; read by onTouch.
     */
    private List<PointRecord> pointsList;
    private ColumnClickListener columnClickListener;

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    public SleepColumnView(Context context) {
        this(context, null);
    }

    public SleepColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // getIndex returns only the attributes the layout sets, so the loop never touches the
        // others.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SleepColumnView);
        int count = typedArray.length();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SleepColumnView_blinkColor) {
                blinkColor = typedArray.getColor(attr, defaultColor);

            } else if (attr == R.styleable.SleepColumnView_deepSleepColor) {
                deepSleepColor = typedArray.getColor(attr, defaultColor);

            } else if (attr == R.styleable.SleepColumnView_labColor) {
                labColor = typedArray.getColor(attr, defaultColor);

            } else if (attr == R.styleable.SleepColumnView_labInterval) {
                labInterval = typedArray.getDimensionPixelOffset(attr, defaultSize);
            } else if (attr == R.styleable.SleepColumnView_labSize) {
                labSize = typedArray.getDimensionPixelOffset(attr, defaultSize);
            } else if (attr == R.styleable.SleepColumnView_lightSleepColor) {
                lightSleepColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_lineColor) {
                lineColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_sideLabColor) {
                sideLabColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_sideLabSize) {
                sideLabSize = typedArray.getDimensionPixelOffset(attr, defaultSize);
            } else if (attr == R.styleable.SleepColumnView_soberColor) {
                soberColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_selectSoberColor) {
                selectSoberColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_selectLightColor) {
                selectLightColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_selectDeepColor) {
                selectDeepColor = typedArray.getColor(attr, defaultColor);
            } else if (attr == R.styleable.SleepColumnView_selectBlinkColor) {
                selectBlinkColor = typedArray.getColor(attr, defaultColor);
            }
        }
        typedArray.recycle();


        // The view listens to its own touches, which onTouch tests against pointsList.
        setOnTouchListener(this);
        // One Paint serves every drawing step. Each step sets the colour, text size and alignment
        // it needs, and getTxtHigh and getTxtBaseLine also change its text size.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }


    /**
     * Layers are painted in this order so the bars cover the grid lines beneath them.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawLab(canvas);
        drawMark(canvas);
        drawColumn(canvas);
    }

    /**
     * 画底部字体
     * 最右数字在View的最右边缘,其他依次顺推
     * 垂直方向基于Baseline
     */
    private void drawLab(Canvas canvas) {
        if (lab == null) {
            return;
        }
        // 180 pixels of width are held back: the plot starts 150 pixels from the left and the last
        // label ends 30 pixels before the right edge. The division is done in int, so the
        // remainder is dropped; width 1081 with five startAndEnd labels gives 901 / 4 = 225.
        // Math.max keeps the divisor at least 1 for one or zero labels.
        float offset = type == Type.startAndEnd ?
                (getWidth() - 180) / Math.max(1, lab.length - 1) :
                (getWidth() - 180) / Math.max(1, lab.length);
        canvas.save();
        // With the origin on the bottom edge, y is measured upward as a negative value; restore
        // undoes this for the later layers.
        canvas.translate(0, getHeight());
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        for (int i = 0; i < lab.length; i++) {
            if (type == Type.startAndEnd) {
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // Right-aligned at its own width plus 150, so the first label's left edge sits
                    // exactly at the 150-pixel plot start. Lifting the baseline by the font's
                    // bottom metric keeps the lowest glyph inside the view.
                    canvas.drawText(lab[i],
                            mPaint.measureText(lab[i]) + 150.0F,
                            -getTxtBaseLine(labSize),
                            mPaint);
                } else if (i == lab.length - 1) {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(lab[i], getWidth() - 30, -getTxtBaseLine(labSize), mPaint);
                } else {
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // Middle labels end at their tick: on a 900-pixel plot with five labels, label
                    // 2 ends at 2 * 225 + 150 = 600.
                    canvas.drawText(lab[i], i * offset + 150.0F, -getTxtBaseLine(labSize), mPaint);
                }
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Centred in slot i. With four labels over 900 pixels the offset is 225, so label
                // 0 is centred at 150 + 112.5 = 262.5.
                canvas.drawText(lab[i], i * offset + 150.0F + offset / 2, -getTxtBaseLine(labSize), mPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 画侧方标记
     */
    private void drawMark(Canvas canvas) {
        if (sideLab == null) {
            return;
        }
        float offset = getTxtHigh(labSize) + labInterval;
        // The remaining height is split into one interval per side label, so the top line is one
        // interval below the top edge. Height 600, offset 100 and five labels put lines at 100,
        // 200, 300, 400 and 500 above the bottom.
        float offsetLine = (getHeight() - offset) / sideLab.length;
        canvas.save();
        canvas.translate(0, getHeight());
        for (int i = 0; i < sideLab.length; i++) {
            //画线
            mPaint.setColor(lineColor);
            canvas.drawLine(0, -offset - i * offsetLine, getWidth(), -offset - i * offsetLine, mPaint);
            //画字
            mPaint.setColor(sideLabColor);
            mPaint.setTextSize(sideLabSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Each label is right-aligned at its own width, so it starts at x 0. It is lifted by
            // the font's bottom metric so it sits just above its line.
            canvas.drawText(sideLab[i], mPaint.measureText(sideLab[i]), -offset - i * (getHeight() - offset) / sideLab.length - getTxtBaseLine(sideLabSize), mPaint);

        }
        canvas.restore();
    }

    /**
     * 画柱体
     */
    private void drawColumn(Canvas canvas) {
        // On this early return pointsList keeps the hit boxes from the previous draw.
        if (columnNum <= 0 || columnList == null || columnList.isEmpty()) {
            return;
        }

        float offset = getTxtHigh(labSize) + labInterval;//坐标轴底部字体高度+标志间距Top
        // Each slot is twice this width, a bar plus an equal gap; 900 usable pixels and 9 columns
        // give 50-pixel bars on a 100-pixel pitch.
        float offSetColumn = (getWidth() - 180.0F) / (columnNum * 2);
        mPaint.setStyle(Paint.Style.FILL);


        //纵轴总时长(小时):最大刻度再加一个刻度间隔
        int singleColumnLength = 0;
        try {
            // The last label plus the step between the first two: labels 0, 2, 4, 6, 8 give 10
            // hours, matching drawMark's top line at four fifths of the plot height. If sideLab is
            // null, has fewer than two entries or holds non-integers, the value stays 0.
            singleColumnLength = Integer.valueOf(sideLab[sideLab.length - 1]) + Integer.valueOf(sideLab[1]) - Integer.valueOf(sideLab[0]);
        } catch (Exception e) {

        }
        canvas.save();
        canvas.translate(0, getHeight());
        // Created on first use, then cleared so it holds only the boxes from this draw.
        if (pointsList == null) {
            pointsList = new ArrayList<>();
        }
        pointsList.clear();
        for (int i = 0; i < columnList.size(); i++) {
            SleepColumn sleepColumn = columnList.get(i);
            float deepSleepTime = sleepColumn.getDeepTime();
            float lightSleepTime = sleepColumn.getLightTime();
            float blinkTime = sleepColumn.getBlinkTime();
            float soberTime = sleepColumn.getSoberTime();
            // Times are in milliseconds and are scaled against the axis length in milliseconds.
            // For example, 7,200,000 ms (2 hours) on a 10-hour axis with 500 plot pixels gives 100
            // pixels. Negative times give zero height.
            float deepSleepLength = deepSleepTime >= 0 ? (deepSleepTime / (singleColumnLength * 60 * 60 * 1000) * (getHeight() - offset)) : 0;
            float lightSleepLength = lightSleepTime >= 0 ? (lightSleepTime / (singleColumnLength * 60 * 60 * 1000) * (getHeight() - offset)) : 0;
            float blinkLength = blinkTime >= 0 ? (blinkTime / (singleColumnLength * 60 * 60 * 1000) * (getHeight() - offset)) : 0;
            float soberLength = soberTime >= 0 ? (soberTime / (singleColumnLength * 60 * 60 * 1000) * (getHeight() - offset)) : 0;


            // startAndEnd puts each bar at the left of its slot, and center shifts it right by
            // half a bar to centre it. Position comes from getInterval, while the highlight
            // compares the list index i with selectTime.
            if (type == Type.startAndEnd) {
                if (selectTime == i) {
                    mPaint.setColor(selectDeepColor);
                } else {
                    mPaint.setColor(deepSleepColor);
                }
                //draw deepSleep
                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F),
                        (int) (-offset - deepSleepLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn),
                        (int) (-offset)), mPaint);

                //draw lightSleep
                if (selectTime == i) {
                    mPaint.setColor(selectLightColor);
                } else {
                    mPaint.setColor(lightSleepColor);
                }

                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F),
                        (int) (-offset - deepSleepLength - lightSleepLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn),
                        (int) (-offset - deepSleepLength)), mPaint);

                //draw blink
                if (selectTime == i) {
                    mPaint.setColor(selectBlinkColor);
                } else {
                    mPaint.setColor(blinkColor);
                }

                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn),
                        (int) (-offset - deepSleepLength - lightSleepLength)), mPaint);

                //draw sober
                if (selectTime == i) {
                    mPaint.setColor(selectSoberColor);
                } else {
                    mPaint.setColor(soberColor);
                }

                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength - soberLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength)), mPaint);

                // The box reaches half a bar width past each side of the bar. It is kept in
                // untranslated view coordinates, with y growing downward, to match MotionEvent
                // positions.
                PointRecord pointRecord = new PointRecord();
                pointRecord.left = sleepColumn.getInterval() * offSetColumn * 2 + 150.0F - offSetColumn / 2;
                pointRecord.right = sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2;
                pointRecord.bottom = getHeight() - offset;
                pointRecord.top = getHeight() - offset - deepSleepLength - lightSleepLength - blinkLength - soberLength;
                pointsList.add(pointRecord);
            } else {//center
                //draw deepSleep
                if (selectTime == i) {
                    mPaint.setColor(selectDeepColor);
                } else {
                    mPaint.setColor(deepSleepColor);
                }

                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn / 2),
                        (int) (-offset - deepSleepLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2),
                        (int) (-offset)), mPaint);

                //draw lightSleep
                if (selectTime == i) {
                    mPaint.setColor(selectLightColor);
                } else {
                    mPaint.setColor(lightSleepColor);
                }

                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn / 2),
                        (int) (-offset - deepSleepLength - lightSleepLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2),
                        (int) (-offset - deepSleepLength)), mPaint);

                //draw blink
                if (selectTime == i) {
                    mPaint.setColor(selectBlinkColor);
                } else {
                    mPaint.setColor(blinkColor);
                }
                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn / 2),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2),
                        (int) (-offset - deepSleepLength - lightSleepLength)), mPaint);

                //draw sober
                if (selectTime == i) {
                    mPaint.setColor(selectSoberColor);
                } else {
                    mPaint.setColor(soberColor);
                }
                canvas.drawRect(new Rect((int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn / 2),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength - soberLength),
                        (int) (sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2),
                        (int) (-offset - deepSleepLength - lightSleepLength - blinkLength)), mPaint);

                PointRecord pointRecord = new PointRecord();
                // Here the box spans exactly the slot, from its left edge to one full pitch
                // further.
                pointRecord.left = sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn / 2 - offSetColumn / 2;
                pointRecord.right = sleepColumn.getInterval() * offSetColumn * 2 + 150.0F + offSetColumn + offSetColumn / 2 + offSetColumn / 2;
                pointRecord.bottom = getHeight() - offset;
                pointRecord.top = getHeight() - offset - deepSleepLength - lightSleepLength - blinkLength - soberLength;
                pointsList.add(pointRecord);
            }
        }
        canvas.restore();

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the first touch of a gesture is tested.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (pointsList == null || pointsList.isEmpty()) {
                return true;
            }
            for (int i = 0; i < pointsList.size(); i++) {
                PointRecord pointRecord = pointsList.get(i);
                // The first box containing the point wins; the x edges count as inside and the y
                // edges do not. The listener gets the columnList index and must call setSelectTime
                // itself to move the highlight.
                if (x >= pointRecord.left && x <= pointRecord.right && y < pointRecord.bottom && y > pointRecord.top) {
                    if (columnClickListener != null) {
                        columnClickListener.clickListener(i);
                        return true;
                    }
                }
            }
        }
        // Returning true for every event keeps the whole gesture with this view, even when no bar
        // is hit or no listener is set.
        return true;
    }


    /**
     * 获取字体高度
     */
    private float getTxtHigh(int size) {
        // This sets the shared paint's text size as a side effect. ascent is negative, so descent
        // minus ascent is the full text height, and leading is then subtracted.
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float highTxt = fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
        return highTxt;
    }

    /**
     * 获取Baseline距离Bottom位置长度
     */
    private float getTxtBaseLine(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // bottom is the furthest any glyph reaches below the baseline, so text drawn at -bottom
        // from the lower edge stays inside the view.
        return fontMetrics.bottom;
    }


    public void setLab(String[] lab) {
        this.lab = lab;
        invalidate();
    }

    public void setSideLab(String[] sideLab) {
        this.sideLab = sideLab;
        invalidate();
    }

    public void setColumnNum(int columnNum) {
        // Zero or less is ignored and the old count is kept, so the slot width in drawColumn
        // always has a positive divisor once a count is set.
        if (columnNum <= 0) {
            return;
        }
        this.columnNum = columnNum;
        invalidate();

    }


    public void setType(Type type) {
        this.type = type;
        invalidate();
    }


    public void setColumnList(List<SleepColumn> columnList) {
        // New data starts with no highlighted bar. The list is kept by reference, so changes made
        // to it later show on the next redraw.
        selectTime = -1;
        this.columnList = columnList;
        invalidate();
    }

    public void setSelectTime(int selectTime) {
        // Negative values are ignored, so this cannot clear the highlight; only setColumnList
        // does. An index past the list end is stored but matches no bar.
        if (selectTime < 0) {
            return;
        }
        this.selectTime = selectTime;
        invalidate();
    }

    /**
     * startAndEnd spreads the bottom labels from end to end and puts bars at the left of their
     * slots; center centres both labels and bars in equal slots.
     */
    public enum Type {
        startAndEnd, center
    }


    /**
     * Tap area of one bar, in view coordinates.
     */
    class PointRecord {
        float left;
        float right;
        float top;
        float bottom;
    }

    /**
     * Receives the columnList index of the bar touched.
     */
    public interface ColumnClickListener {
        void clickListener(int which);
    }
}
