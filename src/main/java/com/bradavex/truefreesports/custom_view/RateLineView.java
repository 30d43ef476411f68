/*
 * Draws a rate chart: category labels along the bottom edge, horizontal scale lines labelled on
 * the right from the sideRate strings, a stroked polyline through the pointList values with a
 * gradient-filled area beneath it, and a larger dot on the selected point. Setters store data and
 * request a redraw, and draw() runs four passes in a fixed order. Heights are scaled against the
 * number in the last sideRate entry, and x positions against rateNum equal slots. drawLine also
 * rebuilds recordList, the hit boxes onTouch tests on ACTION_DOWN, so taps report nothing until a
 * draw with points has run.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.RateBrokenLine;

import java.util.ArrayList;
import java.util.List;

public class RateLineView extends View implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();
    private Paint mPaint;

    private int labInterval; //字体间距值
    private int labColor; //字体颜色值
    private int labSize; //字体大小

    private int lineColor; //刻度线颜色

    private int selectPointColor; //选中点的颜色值
    private int sideColor; //字体颜色值
    private int sideSize; //字体大小

    /**
     * Stays 0 until setRateNum gets a positive value; drawLine and drawSelectPoint draw nothing
     * while it is 0.
     */
    private int rateNum; //横向等分的个数
    /**
     * -1 means no selection; setPointList puts it back to -1.
     */
    private int selectPoint = -1;

    private List<RateBrokenLine> pointList;
    private String[] lab;
    private String[] sideRate;
    private Path mPath;
    /**
     * Hit boxes in view coordinates, one per plotted point in pointList order, so a box's list
     * index is the value passed to the click listener.
     */
    private List<PointRecord> recordList;

    private Paint shadePaint;
    private Path shadePath;
    private LinearGradient linearGradient;
    private int[] gradientColor;

    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;
    /**
     * Colour of the polyline and of the single-point circle, read from the lineConnect attribute.
     */
    private int connectLine;

    public RateLineView(Context context) {
        this(context, null);
    }

    public RateLineView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RateLineView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Only attributes present in the XML are visited via getIndex, so any left out keep Java's
        // default 0 (a transparent colour or zero size), not defaultColor or defaultSize.
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.RateLineView);
        for (int i = 0; i < array.length(); i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.RateLineView_labColor) {
                labColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RateLineView_labInterval) {
                labInterval = array.getDimensionPixelOffset(index, defaultSize);
            } else if (index == R.styleable.RateLineView_labSize) {
                labSize = array.getDimensionPixelOffset(index, defaultSize);
            } else if (index == R.styleable.RateLineView_lineColor) {
                lineColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RateLineView_selectPointColor) {
                selectPointColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RateLineView_sideColor) {
                sideColor = array.getColor(index, defaultColor);
            } else if (index == R.styleable.RateLineView_sideSize) {
                sideSize = array.getDimensionPixelSize(index, defaultSize);
            } else if (index == R.styleable.RateLineView_lineConnect) {
                connectLine = array.getColor(index, defaultColor);
            }
        }
        array.recycle();
        setOnTouchListener(this);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPath = new Path();
        shadePath = new Path();
    }

    private ColumnClickListener columnClickListener;
    public interface ColumnClickListener {
        /**
         * Receives the pointList index of the point whose hit box was tapped.
         */
        void clickListener(int dayOf);
    }

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }


    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // setPointList calls reset() on both paints, returning them to default settings, so
        // anti-aliasing, style and stroke width are reapplied at the start of every draw.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        shadePaint.setStrokeWidth(2);
        shadePaint.setAntiAlias(true);

        // Later passes paint over earlier ones, so the selected dot is drawn last and stays on
        // top.
        drawLab(canvas);
        drawMark(canvas);
        drawLine(canvas);
        drawSelectPoint(canvas);
    }

    /**
     * 绘制标签
     */
    private void drawLab(Canvas canvas) {
        // The label span leaves 30 px at the left and 150 px at the right and is split into
        // lab.length-1 gaps; e.g. width 1080 and 5 labels give 900/4 = 225, so label 2 is centred
        // at 30+450 = 480. A single label gets a gap of 0.
        if (lab == null) {
            return;
        }

        //标签水平间距  去除第一个模块的开销
        int space = lab.length > 1 ? (getWidth()-(30+30+80+40))/(lab.length-1) : 0;

        //设置画笔字体的基本属性
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);

        canvas.save();
        // The origin moves to the bottom edge, so negative y counts upward; drawing at minus the
        // font's bottom metric rests each label's lowest glyph extent on that edge.
        canvas.translate(0, getHeight());
        for (int index=0;index<lab.length;index++) {
            if(index==0){
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // Right-aligned at 30 plus its own width, the first label starts exactly at x 30.
                canvas.drawText(lab[index], 30+mPaint.measureText(lab[index]), -getTxtBaseLine(labSize),mPaint);
            }else if(index==lab.length-1){
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // The last label ends at width-150, the right end of the span.
                canvas.drawText(lab[index], getWidth()-80-30-40, -getTxtBaseLine(labSize), mPaint);
            }else{
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(lab[index], 30+space*index, -getTxtBaseLine(labSize), mPaint);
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

        // interval is the bottom label strip: one labSize text height plus labInterval.
        float interval = getTxtHigh(labSize) + labInterval;

        //设置刻度分割
        float spaceValue = (getHeight() - interval) / sideRate.length;
        // The height above the strip is split into sideRate.length steps with line i drawn i steps
        // up; e.g. height 500, interval 50 and 5 entries give lines at view y 450, 360, 270, 180
        // and 90, so the top line stays one step below the top edge.
        canvas.save();
        canvas.translate(0, getHeight());
        for (int index=0;index<sideRate.length;index++) {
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
     * 画圆点和线
     */
    private void drawLine(Canvas canvas) {
        // When this returns early, recordList keeps whatever boxes the last plotting draw left in
        // it.
        if (pointList == null || rateNum <= 0 || pointList.isEmpty() || sideRate == null) {
            return;
        }

        //去除坐标轴的高度
        float height = getTxtHigh(labSize) + labInterval + getPaddingBottom();
        //得到可用的总宽度
        float allLayoutWidth = getWidth()-(30+30+80+40);
        //按照排列个数等分切割成每份的宽度
        float portionWidth = allLayoutWidth / rateNum;
        //按照刻度分割以最大的那个为基准
        float standardRate = 0;
        // height adds bottom padding to the label strip, and each of the rateNum slots is
        // (width-180)/rateNum wide, e.g. 150 px for width 1080 and 6 slots. standardRate stays 0
        // if the last sideRate entry does not parse as a number.
        try {
            standardRate = Float.valueOf(sideRate[sideRate.length - 1]);
        }catch (Exception ignored){}

        canvas.save();
        canvas.translate(0, getHeight());

        mPaint.setColor(connectLine);
        mPaint.setColor(connectLine);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);

        if(recordList==null){
            recordList = new ArrayList<>();
        }
        recordList.clear();

        // mPath and shadePath are rebuilt on every draw.
        mPath.reset();
        shadePath.reset();
        mPath.moveTo(0+30,-height);
        shadePath.moveTo(0+30,-height);
        // A single point gets a 5 px outlined circle at its slot's left edge and no line or shaded
        // area.
        if(pointList.size()==1){
            RateBrokenLine horizontalPoint = pointList.get(0);
            int currentIndex = horizontalPoint.getInterval();
            // A value equal to standardRate reaches (n-1)/n of the usable height, n being
            // sideRate.length, where drawMark puts its top line when bottom padding is 0; e.g.
            // usable height 450, 5 entries and half of standardRate give 225*4/5 = 180 px up, on
            // the middle line.
            float currentVerticalRate = ((float) (horizontalPoint.getCurrentRate())) / standardRate * (getHeight() - height);
            currentVerticalRate = currentVerticalRate*(sideRate.length-1)/sideRate.length;
            if (currentVerticalRate > (getHeight() - height)) {
                currentVerticalRate = getHeight() - height;
            }

            PointRecord pointRecord = new PointRecord();
            // The box runs from 30 px left of the point to 30 px past the slot's right edge, and
            // from the point's y down to 30 px below it, in untranslated view coordinates so
            // onTouch can compare raw event positions.
            pointRecord.left=currentIndex * (portionWidth)+30-30;
            pointRecord.right=currentIndex * (portionWidth)+30+portionWidth+30;
            pointRecord.bottom = getHeight() - height - currentVerticalRate+30;
            pointRecord.top = pointRecord.bottom-30;
            recordList.add(pointRecord);

            canvas.drawCircle(currentIndex *(portionWidth) + 30, -height - currentVerticalRate, 5, mPaint);
            canvas.restore();
        }else{
            for (int index=0;index<pointList.size();index++) {
                RateBrokenLine horizontalPoint = pointList.get(index);
                int currentInterval = horizontalPoint.getInterval();
                float currentVerticalRate = ((float) (horizontalPoint.getCurrentRate())) / standardRate * (getHeight() - height);
                currentVerticalRate = currentVerticalRate *(sideRate.length-1)/sideRate.length;
                if (currentVerticalRate > (getHeight() - height)) {
                    currentVerticalRate = getHeight() - height;
                }

                // The first point sits at its slot's left edge and every later point one slot
                // further right, at its slot's right edge.
                if(index==0){
                    mPath.moveTo(currentInterval * (portionWidth) + 30,-height - currentVerticalRate);
                    shadePath.moveTo(currentInterval * (portionWidth) + 30,-height - currentVerticalRate);
                }else {
                    mPath.lineTo(currentInterval * (portionWidth)+30+(portionWidth), -height - currentVerticalRate );
                    shadePath.lineTo(currentInterval * (portionWidth)+30+(portionWidth), -height - currentVerticalRate );

                    if(index==pointList.size()-1){
                        //封闭阴影区域
                        shadePath.lineTo(currentInterval * (portionWidth)+30+(portionWidth), -height );
                        shadePath.lineTo(pointList.get(0).getInterval() * (portionWidth)+30, -height );
                        shadePath.close();
                    }
                }

                PointRecord pointRecord = new PointRecord();
                pointRecord.left=currentInterval * (portionWidth)+30-30;
                pointRecord.right=currentInterval * (portionWidth)+30+portionWidth+30;
                pointRecord.bottom = getHeight() - height - currentVerticalRate+30;
                pointRecord.top = pointRecord.bottom-30;
                recordList.add(pointRecord);

                canvas.drawPath(mPath, mPaint);
            }
            // Built once, on the first multi-point draw after setGradientColor, and reused, so a
            // later setGradientColor does not change it. gradientColor must hold at least two
            // colours. The gradient runs from the bottom (y 0 after the translate) to the top edge.
            if (linearGradient == null && gradientColor != null) {
                linearGradient = new LinearGradient(0, 0, 0, -getHeight(), gradientColor, null, Shader.TileMode.CLAMP);
            }
            // Set on every pass because setPointList's reset() drops the shader; while
            // gradientColor is null the shader is null and the paint's own colour fills the area.
            shadePaint.setShader(linearGradient);
            canvas.drawPath(shadePath, shadePaint);
            canvas.restore();
        }
    }

    /**
     * 画选中的圆点
     */
    private void drawSelectPoint(Canvas canvas) {
        if (selectPoint < 0 || rateNum <= 0 || sideRate == null) {
            return;
        }

        //去除坐标轴的高度
        float height = getTxtHigh(labSize) + labInterval + getPaddingBottom();
        //得到可用的总宽度
        float allLayoutWidth = getWidth()-(30+30+80+40);
        //按照排列个数等分切割成每份的宽度
        float portionWidth = allLayoutWidth / rateNum;
        //按照刻度分割以最大的那个为基准
        float standardRate = 0;
        try {
            standardRate = Float.valueOf(sideRate[sideRate.length - 1]);
        }catch (Exception ignored){}

        // FILL makes this 10 px dot solid, unlike drawLine's 5 px single-point outline.
        mPaint.setColor(selectPointColor);
        mPaint.setStyle(Paint.Style.FILL);

        canvas.save();
        canvas.translate(0, getHeight());

        // selectPoint must be a valid index into pointList. The strip here is the label height
        // plus labInterval and bottom padding, as in drawLine. The dot sits on its plotted vertex.
        RateBrokenLine horizontalPoint = pointList.get(selectPoint);
        int currentIndex = horizontalPoint.getInterval();
        float currentVerticalRate = ((float) (horizontalPoint.getCurrentRate())) / standardRate * (getHeight() - height);
        currentVerticalRate = currentVerticalRate *(sideRate.length-1)/sideRate.length;
        if (currentVerticalRate > (getHeight() - height)) {
            currentVerticalRate = getHeight() - height;
        }

        canvas.drawCircle(currentIndex * (portionWidth)+30 + (selectPoint == 0 ? 0 : portionWidth),
                -height - currentVerticalRate, 10, mPaint);
        canvas.restore();
    }

    /**
     * 设置渐变颜色
     */
    public void setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
        invalidate();
    }

    /**
     * 设置点的值的list
     */
    public void setPointList(List<RateBrokenLine> pointList) {
        this.pointList = pointList;
        this.selectPoint = -1;
        // reset() returns each paint to its defaults, including dropping the shader; draw() and
        // drawLine set back what they use.
        if(mPaint!=null){
            this.mPaint.reset();
        }
        if(mPath!=null){
            this.mPath.reset();
        }
        if(shadePaint!=null){
            this.shadePaint.reset();
        }
        if(shadePath!=null){
            this.shadePath.reset();
        }
        // invalidate must run on the UI thread, whereas setSelectPoint uses postInvalidate, which
        // may be called from any thread.
        invalidate();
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
        if(rateNum<=0){
            return;
        }
        this.rateNum = rateNum;
        invalidate();
    }

    /**
     * 获取字体的高度
     */
    private float getTxtHigh(int size) {
        // Changes mPaint's text size as a side effect. ascent is negative, so descent minus ascent
        // is the full glyph span, from which leading is taken off.
        mPaint.setTextSize(size);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return  fm.descent - fm.ascent - fm.leading;
    }

    /**
     * Returns the font's bottom metric, the distance below the baseline; callers draw at minus
     * this so the text clears the line it rests on.
     */
    private float getTxtBaseLine(int size){
        mPaint.setTextSize(size);
        float fontHeight = mPaint.getFontMetrics().bottom;
        return fontHeight;
    }

    class PointRecord{
        float left;
        float top;
        float right;
        float bottom;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is tested, and the first box in list order containing the point wins,
        // with its top and bottom edges excluded. true is returned for every event, so the view
        // takes the whole gesture even on a miss.
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();

            if(recordList==null||recordList.isEmpty()){
                return true;
            }

            for (int index=0;index<recordList.size();index++) {
                PointRecord pointRecord = recordList.get(index);
                if(x>=pointRecord.left&&x<=pointRecord.right){
                    if(y<pointRecord.bottom&&y>pointRecord.top){
                        if(columnClickListener!=null) {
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
