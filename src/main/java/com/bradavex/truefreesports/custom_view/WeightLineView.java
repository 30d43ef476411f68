/*
 * Draws a weight line chart: x-axis labels along the bottom, horizontal grid lines with
 * right-aligned scale labels, a line through the weight points with a gradient-filled area beneath
 * it, and a circle at each point, one of which can be highlighted. Callers supply labels, scale
 * strings, the column count and the points through setters, and each setter triggers a redraw.
 * Each drawLine pass rebuilds the tap rectangles in recordList. On a touch-down, onTouch searches
 * those rectangles and reports the tapped point's index to the ColumnClickListener.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.WeightBrokeLine;

import java.util.ArrayList;
import java.util.List;

public class WeightLineView extends View implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();


    /**
     * Each is set only when the matching XML attribute is present; otherwise it stays 0, which
     * means a transparent color or a zero size. labInterval is added to the label text height to
     * form the strip reserved below the plot.
     */
    private int labColor,labInterval,labSize,lineColor,selectPointColor,sideColor,sideSize;

    /**
     * A color, used for the line stroke and for the rings around unselected points.
     */
    private int connectLine;
    /**
     * Index into pointList of the highlighted point; -1 matches no index, so nothing is
     * highlighted.
     */
    private int selectPoint=-1;

    private String[]lab;
    /**
     * Scale labels listed from the bottom grid line upward; the last one must parse as a float,
     * because it is the value placed on the top grid line.
     */
    private String[]sideRate;
    private int[]gradientColor;
    private float[]gradientPosition;

    private List<WeightBrokeLine>pointList;
    /**
     * One tap rectangle per point, in pointList order and in view coordinates, so onTouch can map
     * a touch back to a point index.
     */
    private List<PointRecord>recordList;


    private Paint mPaint,linePaint,shadePaint;

    private Path linePath,shadePath;
    private LinearGradient linearGradient;


    private int defaultColor=Color.BLACK;
    private int defaultSize=10;
    /**
     * Number of columns the plot width is split into; each point's getInterval picks its column.
     */
    private int rateNum;


    private ColumnClickListener columnClickListener;

    public void  setColumnClickListener(ColumnClickListener columnClickListener){
        this.columnClickListener=columnClickListener;
    }

    public interface ColumnClickListener{
        /**
         * Receives the index in pointList of the tapped point.
         */
        void clickListener(int postion);
    }


    public WeightLineView(Context context) {
        this(context,null);
    }

    public WeightLineView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WeightLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.WeightLineView);

        // Only attributes actually set in XML are visited, so the fallback values passed to the
        // getters are never used here.
        for (int x=0;x<typedArray.length();x++){
            int id=typedArray.getIndex(x);
            if (id==R.styleable.WeightLineView_labColor){
                labColor=typedArray.getColor(R.styleable.WeightLineView_labColor,defaultColor);
            }else if (id==R.styleable.WeightLineView_labInterval){
                labInterval=typedArray.getDimensionPixelOffset(R.styleable.WeightLineView_labInterval,defaultSize);
            }else if (id==R.styleable.WeightLineView_labSize){
                labSize=typedArray.getDimensionPixelOffset(R.styleable.WeightLineView_labSize,defaultSize);
            }else if (id==R.styleable.WeightLineView_lineColor){
                lineColor=typedArray.getColor(R.styleable.WeightLineView_lineColor,defaultColor);
            }else if (id==R.styleable.WeightLineView_selectPointColor){
                selectPointColor=typedArray.getColor(R.styleable.WeightLineView_selectPointColor,defaultColor);
            }else if (id==R.styleable.WeightLineView_sideColor){
                sideColor=typedArray.getColor(R.styleable.WeightLineView_sideColor,defaultColor);
            }else if (id==R.styleable.WeightLineView_sideSize){
                sideSize=typedArray.getDimensionPixelSize(R.styleable.WeightLineView_sideSize,defaultSize);
            }else if (id==R.styleable.WeightLineView_connectLine){
                connectLine=typedArray.getColor(R.styleable.WeightLineView_connectLine,defaultColor);
            }
        }

        typedArray.recycle();

        setOnTouchListener(this);

        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        shadePaint=new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters because later layers paint over earlier ones, so the point circles end up
        // above the line and the fill.
        drawLab(canvas);
        drawMark(canvas);
        drawLine(canvas);
        drawSelectPoint(canvas);
    }


    public void setGradientColor(int[] gradientColor) {
        this.gradientColor = gradientColor;
        invalidate();
    }

    public void setGradientPosition(float[] gradientPosition) {
        this.gradientPosition = gradientPosition;
        invalidate();
    }

    public void setSelectPoint(int selectPoint) {
        this.selectPoint = selectPoint;
        invalidate();
    }

    public void setPointList(List<WeightBrokeLine> pointList) {
        // Clearing the selection stops an index from the old list from highlighting a point in the
        // new one.
        this.selectPoint=-1;
        this.pointList = pointList;
        invalidate();
    }

    public void setSideRate(String[] sideRate) {
        this.sideRate = sideRate;
        invalidate();
    }

    public void setLab(String[] lab) {
        this.lab = lab;
        invalidate();
    }

    public void setRateNum(int rateNum) {
        this.rateNum = rateNum;
        invalidate();
    }

    /**
     * 画下面的X轴的标注
     */
    private void drawLab(Canvas canvas) {
        if (lab==null){
            return;
        }
        // Labels share the width minus 180 px; for example, width 1080 with six labels gives 150
        // px slots, and the first label is centered at 30+75=105, the same x that drawLine uses
        // for column 0.
        float stepWidth=(getWidth()-(15*12))/(float)lab.length;
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        mPaint.setStyle(Paint.Style.FILL);

        canvas.save();

        // Moving the origin to the bottom edge lets y positions be written as negative distances
        // up from the bottom.
        canvas.translate(0,getHeight());

        for (int x=0;x<lab.length;x++){

            mPaint.setTextAlign(Paint.Align.CENTER);
            // The baseline is raised by the font's bottom metric so descenders stay inside the
            // view.
            canvas.drawText(lab[x],30+x*stepWidth+stepWidth/2,-getTxtBaseLine(labSize),mPaint);
        }

        canvas.restore();
    }


    /**
     * 画背景网格线
     */
    private void drawMark(Canvas canvas) {
        if (sideRate==null){
            return;
        }
        // all is the label strip height, and the grid spans the rest. For example, height 600, a
        // 60 px strip and five scale values give stepHigh 108, with lines at 60, 168, 276, 384 and
        // 492 px above the bottom, so no line is drawn at the top edge.
        float all=getTxtHigh(labSize)+labInterval;
        float stepHigh=(getHeight()-all)/sideRate.length;
        canvas.save();
        canvas.translate(0,getHeight());
        for (int x=0;x<sideRate.length;x++){

            mPaint.setColor(lineColor);
            canvas.drawLine(0,-all-x*stepHigh,getWidth(),-all-x*stepHigh,mPaint);

            mPaint.setColor(sideColor);
            mPaint.setTextSize(sideSize);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Scale text is right-aligned at the right edge and lifted by its bottom metric so it
            // sits just above its grid line.
            canvas.drawText(sideRate[x],getWidth(),-all-x*stepHigh-getTxtBaseLine(sideSize),mPaint);

        }
        canvas.restore();
    }


    /**
     * 绘制连线与阴影区域
     */
    private void drawLine(Canvas canvas) {

        if (pointList==null||rateNum<=0||pointList.isEmpty()||sideRate==null){
            return;
        }
        Log.e(TAG,"开始划线");
        float txtHigh=getTxtHigh(labSize)+labInterval;
        // Uses the same column width and 30 px left offset as drawSelectPoint, so vertices,
        // circles and tap rectangles line up.
        float stepWidth=(getWidth()-30*6)/(float)rateNum;
        float maxLong=0;
        float minLong=0;
        try{
            // The last scale value is the data maximum; heights below are scaled from 0 up to it.
            maxLong=Float.valueOf(sideRate[sideRate.length-1]);
            minLong=Float.valueOf(sideRate[0]);
        }catch (Exception e){

        }

        canvas.save();
        canvas.translate(0,getHeight());

        linePath=new Path();
        shadePath=new Path();

        // The gradient is built only on the first draw after gradientColor is set, from the
        // gradientColor and height at that time. It runs from the bottom edge to the top.
        if (linearGradient==null&&gradientColor!=null){
            linearGradient=new LinearGradient(0,0,0, -getHeight(),gradientColor,null, Shader.TileMode.CLAMP);
            shadePaint.setShader(linearGradient);
        }

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(connectLine);
        linePaint.setStrokeWidth(3);

        if (recordList==null){
            recordList=new ArrayList<>();
        }
        recordList.clear();

        for (int x=0;x<pointList.size();x++){

            WeightBrokeLine line=pointList.get(x);
            int data=line.getInterval();
            // Scaling by (n-1)/n puts a weight equal to the last scale value on the top grid line.
            // For example, with a 540 px plot, five scale values and a maximum of 100, weight 50
            // gives 270 and then 216 px, while weight 100 gives 432 px, matching drawMark's top
            // line.
            float mLong=line.getWeight()/maxLong*(getHeight()-txtHigh);
            mLong=mLong*(sideRate.length-1)/sideRate.length;
            // Weights above the maximum are clamped to the top of the plot area.
            if (mLong>getHeight()-txtHigh){
                mLong=getHeight()-txtHigh;
            }
            // The first point starts both paths; x is the center of the point's column.
            if (x==0){
                linePath.moveTo(30+data*stepWidth+stepWidth/2,-txtHigh-mLong);
                shadePath.moveTo(30+data*stepWidth+stepWidth/2,-txtHigh-mLong);
            }else {
                linePath.lineTo(30+data*stepWidth+stepWidth/2,-txtHigh-mLong);
                shadePath.lineTo(30+data*stepWidth+stepWidth/2,-txtHigh-mLong);
                // After the last vertex, the fill path drops to the top of the label strip, runs
                // back under the first point's column and closes. With a single point it never
                // gets past the first moveTo, so no area is filled.
                if (x==pointList.size()-1){
                    shadePath.lineTo(30+data*stepWidth+stepWidth/2,-txtHigh);
                    shadePath.lineTo(30+(pointList.get(0).getInterval())*stepWidth+stepWidth/2,-txtHigh);
                    shadePath.close();
                }
            }

            PointRecord pointRecord=new PointRecord();
            pointRecord.left=30+data*stepWidth;
            pointRecord.right=pointRecord.left+stepWidth;

            // The rectangle uses view coordinates (y down): its bottom is 20 px below the vertex,
            // shifted up by the bottom padding, and it is stepWidth+20 px tall across the point's
            // whole column.
            pointRecord.bottom=getHeight()-txtHigh-getPaddingBottom()-mLong+20;
            pointRecord.top=pointRecord.bottom-stepWidth-20;
            recordList.add(pointRecord);
        }

        // The fill is drawn after the line, so where they overlap the gradient covers the stroke.
        canvas.drawPath(linePath,linePaint);
        canvas.drawPath(shadePath,shadePaint);

        linePaint.setStrokeWidth(0);
        canvas.restore();
    }

    private void drawSelectPoint(Canvas canvas) {
        if (rateNum<=0||pointList==null||pointList.isEmpty()||sideRate==null){
            return;
        }
        float txtHigh=getTxtHigh(labSize)+labInterval;
        float stepWidth=(getWidth()-30*6)/(float)rateNum;
        float maxLong=0;
        float minLong=0;
        try{
            maxLong=Float.valueOf(sideRate[sideRate.length-1]);
            minLong=Float.valueOf(sideRate[0]);
        }catch (Exception e){

        }

        canvas.save();
        canvas.translate(0,getHeight());

        for (int x=0;x<pointList.size();x++){

            WeightBrokeLine line=pointList.get(x);
            int data=line.getInterval();
            // Same height math as drawLine, except that a clamped value sits 10 px below the top
            // of the plot area.
            float mLong=line.getWeight()/maxLong*(getHeight()-txtHigh);
            mLong=mLong*(sideRate.length-1)/sideRate.length;
            if (mLong>getHeight()-txtHigh){
                mLong=getHeight()-txtHigh-10;
            }

            // The selected point is a solid circle; every other point gets a white fill plus a 3
            // px ring in the line color.
            if (selectPoint==x){
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(selectPointColor);
                mPaint.setStrokeWidth(0);
                canvas.drawCircle(30+data*stepWidth+stepWidth/2,-txtHigh-mLong,10,mPaint);
            }else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(30+data*stepWidth+stepWidth/2,-txtHigh-mLong,10,mPaint);

                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(connectLine);
                mPaint.setStrokeWidth(3);
                canvas.drawCircle(30+data*stepWidth+stepWidth/2,-txtHigh-mLong,10,mPaint);
            }

        }
        // mPaint is shared with the label and grid drawing, so its stroke width and style are
        // reset here.
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.restore();
    }

    /**
     * ascent is negative, so descent minus ascent is the full text height, with leading
     * subtracted; this also changes mPaint's text size.
     */
    private float getTxtHigh(int txtSize){
        mPaint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics=mPaint.getFontMetrics();
        return fontMetrics.descent-fontMetrics.ascent-fontMetrics.leading;

    }

    /**
     * Returns how far the font's lowest glyph part reaches below the baseline; this also changes
     * mPaint's text size.
     */
    private float getTxtBaseLine(int txtSize){
        mPaint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics=mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

    /**
     * Tap rectangle for one point, filled in by drawLine.
     */
    class PointRecord{
        float left,right,top,bottom;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only touch-down is hit-tested, but true is returned for every event, so the view keeps
        // receiving the rest of the gesture.
        if (event.getAction()!=MotionEvent.ACTION_DOWN){
            return true;
        }
        float x=event.getX();
        float y=event.getY();

        if (recordList==null||recordList.isEmpty()){
            return true;
        }

        // The first matching rectangle wins, and its index matches pointList order. The selection
        // is not changed here; the listener is expected to call setSelectPoint.
        for (int a=0;a<recordList.size();a++){
            PointRecord record=recordList.get(a);

            if (x>=record.left&&x<=record.right&&y<record.bottom&&y>record.top){
                if (columnClickListener!=null){
                    columnClickListener.clickListener(a);
                    return true;
                }
            }
        }
        return true;
    }
}
