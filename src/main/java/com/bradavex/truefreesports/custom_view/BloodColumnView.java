/*
 * Draws a bar chart of value ranges over labelled time slots and reports taps on its bars. draw()
 * paints the bottom labels first, then horizontal grid lines with side labels, then one vertical
 * bar per BloodColumn. Each bar's top and bottom are its maximum and minimum read as percentages
 * of the chart height, and its fill is split at the 90 and 80 levels into up to three colours.
 * drawColumn rebuilds pointsList on every pass and onTouch searches that list, so a tap can only
 * hit bars from the latest draw. Bars appear only after setColumnNum, setSideLab and
 * setBloodColumnList have all supplied data, and a selection is shown only through setSelectTime.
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
import android.view.View;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.BloodColumn;

import java.util.ArrayList;
import java.util.List;

public class BloodColumnView extends View implements View.OnTouchListener{
    final String TAG = getClass().getSimpleName();
    private String [] lab;//最底部标签
    private String [] sideLab;//最左侧标签
    private int labColor;//标签字体颜色
    private int labSize;//标签字体大小
    private int labInterval;//横坐标轴和数字标签的间隔
    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;
    private int lineColor;//标线颜色
    private int normalColor;//正常数据的颜色
    private int selectNormalColor;//选中时对应的正常标柱颜色
    private int selectWarningColor;//选中时对应的警戒状态
    private int alertColor;//警告状态标柱的颜色
    private int selectAlertColor;//选中时对应的警告状态标柱的颜色
    /**
     * Chooses both how the bottom labels are spaced in drawLab and whether bars are shifted by
     * half a bar width in drawColumn.
     */
    private Type type = Type.startAndEnd;//默认横坐标标注方式
    private int sideLabColor;//左侧数字标注颜色
    private int sideLabSize;//左侧数字标注字体大小
    private Paint mPaint;
    private int warningColor;//警戒状态标柱的颜色
    private List<BloodColumn> bloodColumnList;
    private int columnNum;//选项数量
    /**
     * Index into bloodColumnList of the bar drawn in the select colours; -1 matches no index, so
     * no bar is highlighted.
     */
    private int selectTime = -1;//默认未选择时间,0-(columnNum-1)
    /**
     * In drawColumn, highPaint takes the normal colours, middlePaint the alert colours and
     * lowPaint the warning colours, whatever the comments on their creation say.
     */
    private Paint highPaint,middlePaint,lowPaint;//画笔,用于绘制高中低标柱
    /**
     * Holds one hit box per drawn bar in view coordinates, in the same order as bloodColumnList,
     * so a box's position is the index passed to the click listener.
     */
    private List<PointRecord> pointsList;
    private ColumnClickListener columnClickListener;

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    public BloodColumnView(Context context) {
        this(context,null);
    }

    public BloodColumnView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BloodColumnView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BloodColumnView);
        // Only attributes actually present in the XML are read, so any colour or size left out
        // keeps its Java default of 0 rather than defaultColor or defaultSize.
        for (int i=0;i<typedArray.length();i++){
            int attr = typedArray.getIndex(i);
            if (attr==R.styleable.BloodColumnView_labColor)labColor=typedArray.getColor(R.styleable.BloodColumnView_labColor, defaultColor);
            else if (attr==R.styleable.BloodColumnView_labSize)labSize=typedArray.getDimensionPixelOffset(R.styleable.BloodColumnView_labSize, defaultSize);
            else if (attr==R.styleable.BloodColumnView_labInterval)labInterval=typedArray.getDimensionPixelOffset(R.styleable.BloodColumnView_labInterval,defaultSize);
            else if (attr==R.styleable.BloodColumnView_lineColor)lineColor=typedArray.getColor(R.styleable.BloodColumnView_lineColor,defaultColor);
            else if (attr==R.styleable.BloodColumnView_lab_normal)normalColor=typedArray.getColor(R.styleable.BloodColumnView_lab_normal,defaultColor);
            else if (attr==R.styleable.BloodColumnView_select_normal)selectNormalColor=typedArray.getColor(R.styleable.BloodColumnView_select_normal,defaultColor);
            else if (attr==R.styleable.BloodColumnView_select_warning)selectWarningColor=typedArray.getColor(R.styleable.BloodColumnView_select_warning,defaultColor);
            else if (attr==R.styleable.BloodColumnView_lab_alert)alertColor=typedArray.getColor(R.styleable.BloodColumnView_lab_alert,defaultColor);
            else if (attr==R.styleable.BloodColumnView_select_alert)selectAlertColor=typedArray.getColor(R.styleable.BloodColumnView_select_alert,defaultColor);
            else if (attr==R.styleable.BloodColumnView_sidelabColor)sideLabColor=typedArray.getColor(R.styleable.BloodColumnView_sidelabColor,defaultColor);
            else if (attr==R.styleable.BloodColumnView_sidelabSize)sideLabSize=typedArray.getDimensionPixelOffset(R.styleable.BloodColumnView_sidelabSize,defaultSize);
            else if (attr==R.styleable.BloodColumnView_lab_warning)warningColor=typedArray.getColor(R.styleable.BloodColumnView_lab_warning,defaultColor);
        }
        typedArray.recycle();
        // The view listens to its own touches, and onTouch needs pointsList, which is filled only
        // by a draw pass.
        setOnTouchListener(this);//添加触控监听器,用于判断点击的标柱
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        highPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//正常状态标柱画笔
        middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//警戒状态标柱画笔
        lowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//警告状态标柱画笔
    }

    //绘制方法
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //1.绘制底部的标签
        drawLab(canvas);
        //2.绘制左侧的数字标签
        drawMark(canvas);
        //3.绘制标柱
        drawColumn(canvas);
    }

    //绘制底部的标签
    private void drawLab(Canvas canvas) {
        if (lab==null)return;
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        // The text area is the width minus 180 px. With startAndEnd the labels sit on slot edges,
        // so there are length-1 gaps; otherwise they sit in slot centres, so there are length
        // gaps. For example, width 1080 with 5 labels gives 225 or 180.
        float size = (type==Type.startAndEnd ? (getWidth()-180F)/(lab.length-1) : (getWidth()-180F)/(lab.length));//标签间距
        canvas.save();
        // The origin moves to the bottom edge, so label baselines use negative y; lifting them by
        // the font's bottom metric keeps descenders inside the view.
        canvas.translate(0,getHeight());
        for (int i=0;i<lab.length;i++){
            if (type == Type.startAndEnd) {
                if (i == 0) {
                    //最左侧单独绘制,右对齐
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    // Right-aligning at 150 plus the text width makes the first label start
                    // exactly at x = 150, the left edge of the bar area.
                    canvas.drawText(lab[i], 150+mPaint.measureText(lab[i]), -getTxtBaseLine(labSize), mPaint);
                } else if (i == lab.length - 1) {
                    //最右侧标签单独绘制
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(lab[i], getWidth()-30 , -getTxtBaseLine(labSize), mPaint);
                } else {
                    //其他标签右对齐
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(lab[i], i*size+150, -getTxtBaseLine(labSize), mPaint);
                }
            }else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(lab[i], i*size+150+size/2, -getTxtBaseLine(labSize), mPaint);

            }
        }
        canvas.restore();
    }

    //绘制左侧标注
    private void drawMark(Canvas canvas) {
        if (sideLab==null)return;
        float txtHigh = getTxtHigh(labSize)+labInterval;
        float drawHigh = getHeight()-txtHigh;
        canvas.save();
        canvas.translate(0,getHeight());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i=0;i<sideLab.length;i++){
            mPaint.setColor(lineColor);
            // Line i sits i/n of the drawable height above the bottom label band, so n labels give
            // lines from 0 up to (n-1)/n; the top line is what a value of 100 maps to in
            // drawColumn.
            canvas.drawLine(0, -txtHigh-i*drawHigh/sideLab.length,getWidth(), -txtHigh-i*drawHigh/sideLab.length,mPaint);//绘制标线
            mPaint.setColor(sideLabColor);
            mPaint.setTextSize(sideLabSize);
            // Right-aligned at its own width, each label starts at x = 0 and sits just above its
            // grid line.
            canvas.drawText(sideLab[i], mPaint.measureText(sideLab[i]), -txtHigh-i*drawHigh/sideLab.length-getTxtBaseLine(sideLabSize),mPaint);//绘制数字
        }
        canvas.restore();
    }

    private void drawColumn(Canvas canvas) {
        // Nothing is drawn until sideLab is set, because its length is read below.
        if(columnNum<=0)return;//必须要提供标签数量
        if (bloodColumnList==null || bloodColumnList.isEmpty() || sideLab==null)return;
        float txtHigh = getTxtHigh(labSize)+labInterval;//底部标签及间隔的高度,用于减高度
        canvas.save();
        // Origin is moved to the bottom grid line, so bar edges are negative heights above it,
        // while PointRecord values below are stored in unshifted view coordinates.
        canvas.translate(0,getHeight()-txtHigh);
        mPaint.setStyle(Paint.Style.FILL);
        // Each slot is 2*space wide and each bar is one space wide. For example, width 1080 with
        // 24 columns gives 900/48 = 18.75 px.
        float space = (getWidth()-180F)/(columnNum*2);//标签区域宽度,为标签宽度的一半(标签绘制在正中)
        if (pointsList==null)pointsList=new ArrayList<>();
        pointsList.clear();
        // warningHigh is the height that a value of 90 maps to, and alertHeight is the height for
        // 80, using the same (n-1)/n scaling as the bars. For example, a chart height of 600 with
        // 5 side labels gives 432 and 384.
        float drawHigh = (getHeight()-txtHigh)*0.9F;
        float warningHigh = drawHigh*(sideLab.length-1)/sideLab.length;

        float alertHigh = (getHeight()-txtHigh)*0.8F;
        float alertHeight = alertHigh*(sideLab.length-1)/sideLab.length;
        //绘制所有时间段的数据
        for(int i=0;i<bloodColumnList.size();i++){
            BloodColumn column = bloodColumnList.get(i);
            // The bar's horizontal slot comes from its interval, not from its list position, so
            // list order only affects hit-test indices.
            int time = column.getInterval();
            float high = column.getMaxBlood();
            float low = column.getMinBlood();

            float hightHeight = high/100.0F*(getHeight()-txtHigh);//按百分比换算为高度
            // The (n-1)/n factor maps 100 onto the top grid line. For example, 95 on a 600 px
            // chart with 5 side labels gives 570*4/5 = 456 px.
            float highHeight = hightHeight*(sideLab.length-1)/sideLab.length;

            float lowHeight = low/100.0F*(getHeight()-txtHigh);//按百分比换算为高度
            float lowsHeight = lowHeight*(sideLab.length-1)/sideLab.length;
            Rect rect = new Rect();
            // For example, with space 18.75 and time 3, startAndEnd gives l = 112.5 and a bar from
            // x 262 to 281, and center shifts it right by about 9 px; the int casts truncate.
            if (type==Type.startAndEnd) {//类型不同,左右两侧的数据左右间距不一样
                float l = time * space * 2;
                rect.left = (int) (l + 150);
                rect.right = (int) (l + 150 + space);
            }else {
                float l = time * space * 2 + space/2;
                rect.left = (int) (l + 150);
                rect.right = (int) (l + 150 + space);
            }

            // The hit box is widened by space/2 on each side and by 20 px above and below the
            // bar's value range, which makes short bars easier to tap.
            PointRecord record = new PointRecord();
            record.left = rect.left-space/2;
            record.right = rect.right+space/2;
            record.top = getHeight()-txtHigh-highHeight-20F;
            record.bottom = getHeight()-txtHigh-lowsHeight+20F;
            //判断是否是选中的数据
            if (i==selectTime){
                highPaint.setColor(selectNormalColor);
                middlePaint.setColor(selectAlertColor);
                lowPaint.setColor(selectWarningColor);
            }else {
                highPaint.setColor(normalColor);
                middlePaint.setColor(alertColor);
                lowPaint.setColor(warningColor);
            }
            // Branches on which bands the range crosses: at or above 90 uses highPaint, 80 to
            // below 90 uses middlePaint, and below 80 uses lowPaint. Each band present becomes its
            // own rectangle, cut at the 90 and 80 heights.
            if (high>=90){
                if (low>=90){
                    //都在正常范围内
                    if (high>=low+5){
                        rect.top = (int)-highHeight;
                        rect.bottom = (int)-lowsHeight;
                    }else {
                        //如果高低差小于5则单独计算
                        rect.top = (int)-highHeight;
                        rect.bottom = rect.top+10;//统一高度
                    }
                    canvas.drawRect(rect,highPaint);

                }else {
                    // The maximum is in the top band and the minimum in the middle band, so two
                    // rectangles meet at the 90 line.
                    if (low>=80 && low<90){
                        //只能显示两种颜色,判断两个数字的差异并作相应的处理
                        if (high>=low+5){
                            rect.bottom = (int)-warningHigh;
                            rect.top = (int)-highHeight;
                            canvas.drawRect(rect,highPaint);

                            rect.bottom = (int)-lowsHeight;
                            rect.top = (int)-warningHigh;
                            canvas.drawRect(rect,middlePaint);

                        }else {
                            //差值小于5,上下各延伸10
                            rect.top = (int)-highHeight-10;
                            rect.bottom = (int) -warningHigh;
                            canvas.drawRect(rect,highPaint);

                            rect.bottom = (int) -lowsHeight+10;
                            rect.top = (int)-warningHigh;
                            canvas.drawRect(rect,middlePaint);
                        }
                    }else {
                        //三种颜色都有,直接按高中低绘制
                        rect.bottom = (int) -warningHigh;
                        rect.top = (int)-highHeight;
                        canvas.drawRect(rect,highPaint);

                        //第二部分(需要计算最后一点的间距)
                        rect.bottom = (int) -alertHeight;
                        rect.top=(int) -warningHigh;
                        canvas.drawRect(rect,middlePaint);

                        //最后一部分
                        rect.bottom = (int) -lowsHeight;
                        rect.top = (int) -alertHeight;
                        Log.e(TAG,"最大值>=90,最小值<80,最大值的开始高度:"+warningHigh+",中部开始高度:"+alertHeight+",最低开始高度:"+lowsHeight+",最大值:"+high+",最小值:"+low);
                        canvas.drawRect(rect,lowPaint);
                    }
                }
            }else {
                //high<90
                if (high>=80 && high<90){
                    //包含两种颜色以下
                    if (low<90 && low>=80){
                        //只有一种颜色
                        if (high>low+5){
                            rect.top = (int)-highHeight;
                            rect.bottom = (int)-lowsHeight;
                            canvas.drawRect(rect,middlePaint);
                        }else {
                            //低于等于5的误差,底部统一+10
                            rect.top = (int)-highHeight;
                            rect.bottom = (int)-lowsHeight+10;
                            canvas.drawRect(rect,middlePaint);
                        }
                    }else {
                        //一定有警戒和警告
                        rect.bottom = (int) -alertHeight;
                        rect.top = (int)-highHeight;
                        canvas.drawRect(rect,middlePaint);

                        //下下部分
                        rect.bottom = (int) -lowsHeight;
                        rect.top = (int) -alertHeight;
                        canvas.drawRect(rect,lowPaint);
                    }
                }else {
                    //只有一种颜色
                    if (high>=low+5){
                        rect.top = (int)-highHeight;
                        rect.bottom = (int)-lowsHeight;
                    }else {
                        rect.top = (int)-highHeight;
                        rect.bottom = (int)-lowsHeight+10;
                    }

                    canvas.drawRect(rect,lowPaint);
                }
            }
            // A record is added for every list entry whichever branch drew it, keeping pointsList
            // indices aligned with bloodColumnList.
            pointsList.add(record);
        }
        canvas.restore();
    }

    public void setLab(String[] lab) {
        this.lab = lab;
        invalidate();
    }

    public void setSideLab(String[] sideLab) {
        this.sideLab = sideLab;
        invalidate();
    }

    private float getTxtHigh(int dimensionPixelSize) {
        mPaint.setTextSize(dimensionPixelSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Gives the line height minus leading for the given size. It also leaves mPaint set to
        // that text size, so any later text must set its own size.
        return fontMetrics.descent-fontMetrics.ascent-fontMetrics.leading;
    }

    //获取基线到底部的距离,用于绘制文字
    private float getTxtBaseLine(int labSize){
        mPaint.setTextSize(labSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The font's bottom metric is the distance below the baseline to the lowest glyph. This
        // call also changes mPaint's text size.
        return fontMetrics.bottom;
    }

    //触摸事件,判断点击的标柱
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press is tested, and the coordinates are view-relative, matching the
        // unshifted PointRecord values.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            float x = event.getX();
            float y = event.getY();
            if(pointsList==null || pointsList.isEmpty())return true;
            for(int i=0;i<pointsList.size();i++){
                PointRecord record = pointsList.get(i);
                // The first matching box in list order wins, so where padded boxes of neighbouring
                // bars overlap, the earlier bar gets the tap.
                if (x>=record.left && x<=record.right && y<record.bottom && y>record.top){
                    //回调点击的标柱位置
                    if (columnClickListener!=null)
                        columnClickListener.clickListener(i);
                    return true;
                }
            }
        }
        // Every touch event is consumed, even a miss or a move, so the view's other click handling
        // does not see them.
        return true;
    }

    /**
     * 设置坐标标签的显示类型:标签是显示在数据两侧
     */
    public void setType(Type type){
        this.type = type;
        invalidate();
    }

    //标签显示方式
    public enum Type{startAndEnd,center}

    //绘制个标柱对应的矩形的实体类
    class PointRecord{
        float left;
        float right;
        float top;
        float bottom;

    }

    public interface ColumnClickListener{
        void clickListener(int position);
    }

    /**
     * Non-positive counts are ignored, keeping the division in drawColumn nonzero. postInvalidate
     * lets this be called off the UI thread.
     */
    public void setColumnNum(int num){
        if (num<=0)return;
        columnNum = num;
        postInvalidate();
    }

    /**
     * A new list clears the selection, because the old index may point to a different entry or
     * past the end.
     */
    public void setBloodColumnList(List<BloodColumn> list){
        selectTime = -1;//重置选中的时间状态
        bloodColumnList = list;
        postInvalidate();
    }

    /**
     * No range check is made; an index outside the list simply highlights nothing. Taps do not
     * call this, so the listener must do it to show a selection.
     */
    public void setSelectTime(int position){
        selectTime = position;
        invalidate();
    }
}
