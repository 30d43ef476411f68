/*
 * Draws a scatter chart of single values over column slots and reports taps on its dots. draw()
 * paints the bottom labels, then grid lines with right-aligned side labels, then one filled circle
 * per BloodScatter. Each circle is placed in a slot by getInterval(), raised by its value as a
 * percentage of the chart height, and coloured by the 90 and 70 thresholds. drawScatter refills
 * recordList with a hit box per circle on each pass, and onTouch reports the index of the first
 * box that contains the tap. Dots appear only after setColumnNum, setSideLab and setScatterList
 * have supplied data.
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
import com.bradavex.truefreesports.been.BloodScatter;

import java.util.ArrayList;
import java.util.List;

public class BloodScatterView extends View implements View.OnTouchListener{
    private final String TAG = getClass().getSimpleName();
    private String [] lab;
    private String [] sideLab;
    private int labColor;
    private int labSize;
    private int labInterval;//标线和标签的间隔
    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;
    private int lineColor;
    private Paint mPaint;
    private int normalColor;//默认标记的颜色
    private int alertColor;//警告色
    private int warningColor;
    private int sideLabColor;//左侧标注的颜色
    private int sideLabSize;//左侧标注的字体大小
    private int columnNum;//列数
    private List<BloodScatter> scatterList;//散点数据
    private List<PointRecord> recordList;
    /**
     * List index of the dot drawn in the select colours; -1 matches none. setSelectNum cannot
     * return it to -1, but setScatterList does.
     */
    private int selectNum = -1;//默认选中的标记
    private int selectNormalColor;
    private int selectAlertColor;
    private int selectWarnColor;
    private ColumnClickListener columnClickListener;

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    public BloodScatterView(Context context) {
        this(context,null);
    }

    public BloodScatterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BloodScatterView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodScatterView);
        // Only attributes present in the XML are assigned, so any left out keep 0 instead of the
        // defaults passed to the getters.
        for (int i=0;i<typedArray.length();i++){
            int index = typedArray.getIndex(i);
            if (index==R.styleable.BloodScatterView_alertColor)alertColor=typedArray.getColor(R.styleable.BloodScatterView_alertColor,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_labColor)labColor=typedArray.getColor(R.styleable.BloodScatterView_sc_labColor,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_labInterval)labInterval=typedArray.getDimensionPixelOffset(R.styleable.BloodScatterView_sc_labInterval,defaultSize);
            else if (index==R.styleable.BloodScatterView_sc_labSize)labSize=typedArray.getDimensionPixelOffset(R.styleable.BloodScatterView_sc_labSize,defaultSize);
            else if (index==R.styleable.BloodScatterView_sc_lineColor)lineColor=typedArray.getColor(R.styleable.BloodScatterView_sc_lineColor,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_normal)normalColor=typedArray.getColor(R.styleable.BloodScatterView_sc_normal,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_select_normal)selectNormalColor=typedArray.getColor(R.styleable.BloodScatterView_sc_select_normal,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_select_warn)selectWarnColor=typedArray.getColor(R.styleable.BloodScatterView_sc_select_warn,defaultColor);
            else if (index==R.styleable.BloodScatterView_sc_select_alert)selectAlertColor=typedArray.getColor(R.styleable.BloodScatterView_sc_select_alert,defaultColor);
            else if (index==R.styleable.BloodScatterView_sideLabColor)sideLabColor=typedArray.getColor(R.styleable.BloodScatterView_sideLabColor,defaultColor);
            else if (index==R.styleable.BloodScatterView_sideLabSize)sideLabSize=typedArray.getDimensionPixelOffset(R.styleable.BloodScatterView_sideLabSize,defaultSize);
            else if (index==R.styleable.BloodScatterView_warnColor)warningColor=typedArray.getColor(R.styleable.BloodScatterView_warnColor, defaultColor);
        }
        typedArray.recycle();
        setOnTouchListener(this);//设置对点击的监听器
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //绘制方法
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //1.绘制底部的标签
        drawLab(canvas);
        //2.绘制左侧的数字标签
        drawMark(canvas);
        //3.绘制点
        drawScatter(canvas);
    }

    //绘制底部标签
    private void drawLab(Canvas canvas) {
        if (lab==null)return;
        canvas.save();
        canvas.translate(0,getHeight());
        // Integer division; a single label divides by one. The gap is truncated, e.g. width 1080
        // with 8 labels gives 900/7 = 128.
        float size = (getWidth()-180)/Math.max(1, lab.length-1);
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        for (int i=0;i<lab.length;i++){
            if (i==0) {
                //最左侧单独绘制,居右
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // Right-aligned at 30 plus its width, the first label starts at x = 30, the left
                // edge of the first dot slot.
                canvas.drawText(lab[i],30+mPaint.measureText(lab[i]),-getTxtBaseLine(labSize),mPaint);
            }else if (i==lab.length-1){
                //最右侧标签单独绘制
                mPaint.setTextAlign(Paint.Align.RIGHT);
                // The last label ends 150 px from the right edge, which leaves room for the
                // right-aligned side labels drawn at the full width.
                canvas.drawText(lab[i],getWidth()-150,-getTxtBaseLine(labSize),mPaint);
            }else {
                //其他居中
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(lab[i],i*size+30,-getTxtBaseLine(labSize),mPaint);
            }
        }

        canvas.restore();
    }

    //绘制左侧标注
    private void drawMark(Canvas canvas) {
        if (sideLab==null)return;
        // getTxtHigh changes mPaint's text size to labSize, so sideLabSize has to be set after
        // this call.
        float drawHigh = getTxtHigh(labSize)+labInterval;
        float drawHeight = getHeight()-drawHigh;//实际可绘制的高度
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(sideLabSize);
        canvas.save();
        canvas.translate(0,getHeight());
        for (int i=0;i<sideLab.length;i++){
            mPaint.setColor(lineColor);
            // Same layout as the bar chart: line i is i/n of the drawable height above the bottom
            // label band, so the top line marks a value of 100.
            canvas.drawLine(0,-drawHigh-i*drawHeight/sideLab.length,getWidth(),-drawHigh-i*drawHeight/sideLab.length,mPaint);
            mPaint.setColor(sideLabColor);
            // Labels end at the right edge of the view and sit just above their line.
            canvas.drawText(sideLab[i],getWidth(),-drawHigh-i*drawHeight/sideLab.length-getTxtBaseLine(sideLabSize),mPaint);
        }
        canvas.restore();
    }

    //绘制散点图
    private void drawScatter(Canvas canvas) {
        if (columnNum<=0)return;
        if (scatterList==null || scatterList.isEmpty() || sideLab==null)return;
        // Each dot owns one slot of the width minus 180. For example, width 1080 with 12 columns
        // gives 75 px slots.
        float paddingSize = (getWidth()-180F)/columnNum;//标注区域宽度
        float txtHigh = getTxtHigh(labSize)+labInterval;//标注字体的高度
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(0,getHeight());
        if (recordList==null)recordList=new ArrayList<>();
        recordList.clear();
        for (int i=0;i<scatterList.size();i++){
            BloodScatter scatter = scatterList.get(i);
            int point = scatter.getInterval();
            int blood = scatter.getBlood();
            //判断是否是选中的数据
            if (i==selectNum){
                //选中的设置不同的颜色
                if (blood>=90){
                    mPaint.setColor(selectNormalColor);
                }else if (blood>=70 && blood<90){
                    mPaint.setColor(selectAlertColor);
                }else {
                    mPaint.setColor(selectWarnColor);
                }
            }else {
                //判断当前点对应的值,并设置不同的颜色
                if (blood>=90){
                    mPaint.setColor(normalColor);
                }else if (blood>=70 && blood<90){
                    mPaint.setColor(alertColor);
                }else {
                    mPaint.setColor(warningColor);
                }
            }
            float hl = blood/100F*(getHeight()-txtHigh);//实际数字对应的高度
            // A value of 100 maps onto the top grid line.
            float height = hl*(sideLab.length-1)/sideLab.length;//由于上划线给了一个点的空间,因此所有位移需要-1
            //超过最大值,显示在最大值处
            if (height>getHeight()-txtHigh){
                height = getHeight()-txtHigh-10;
            }
            // The circle is centred in its slot with radius paddingSize/2+10, so neighbouring dots
            // overlap by 20 px. For example, a 75 px slot at point 2 gives centre x 217.5 and
            // radius 47.5.
            canvas.drawCircle(point*paddingSize+30+paddingSize/2,-txtHigh-height,paddingSize/2+10,mPaint);
            PointRecord record = new PointRecord();
            // The hit box spans the circle's full width horizontally (170 to 265 in the example
            // above) and extends 20 px beyond the radius vertically, in unshifted view
            // coordinates.
            record.left = point*paddingSize+30-10;
            record.right = point*paddingSize+30+paddingSize+10;
            record.bottom = getHeight()-txtHigh-height+paddingSize/2+30;
            record.top = getHeight()-txtHigh-height-paddingSize/2-30;
            // One record is added per list entry, so recordList indices match scatterList indices.
            recordList.add(record);
        }
        canvas.restore();
    }

    //获取文字的高度
    private float getTxtHigh(int numSize){
        // Also leaves mPaint at this text size, which is why callers set the size they need
        // afterwards.
        mPaint.setTextSize(numSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent-fontMetrics.ascent-fontMetrics.leading;
    }

    //获取基线到底部的距离,用于绘制文字
    private float getTxtBaseLine(int labSize){
        mPaint.setTextSize(labSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

    //外部调用方法,设置底部标签
    public void setLab(String[] lab) {
        this.lab = lab;
        invalidate();
    }

    //外部调用方法,设置左侧标签
    public void setSideLab(String[] sideLab){
        this.sideLab=sideLab;
        invalidate();
    }

    //外部调用方法,设置列数
    public void setColumnNum(int columnNum){
        // A positive count keeps the slot-width division in drawScatter nonzero.
        if (columnNum<=0)return;
        this.columnNum = columnNum;
        invalidate();
    }

    //外部调用方法,选中的标记
    public void setSelectNum(int selectNum){
        // Negative indices are ignored, so this cannot clear a selection. Indices past the end
        // just highlight nothing.
        if (selectNum<0)return;
        this.selectNum = selectNum;
        invalidate();
    }

    //外部调用方法,设置绘制的线条点
    public void setScatterList(List<BloodScatter> scatterList) {
        selectNum = -1;//重置状态
        this.scatterList = scatterList;
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();
            if (recordList==null || recordList.isEmpty())return true;
            for (int i=0;i<recordList.size();i++){
                PointRecord record = recordList.get(i);
                // Boxes are checked in list order and overlapping dots go to the earlier entry. A
                // tap does not change selectNum; the listener must call setSelectNum itself.
                if (x>=record.left && x<=record.right && y<record.bottom &&y>record.top){
                    if (columnClickListener!=null)
                    columnClickListener.clickListener(i);
                    return true;
                }
            }
        }
        // Every touch is reported as handled, whether or not it hit a dot.
        return true;
    }

    //点击事件接口
    public interface ColumnClickListener{
        void clickListener(int position);
    }

    //点的实体类
    class PointRecord{
        float left;
        float right;
        float top;
        float bottom;
    }

}
