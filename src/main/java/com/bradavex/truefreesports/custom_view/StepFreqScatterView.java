/*
 * Draws a step-frequency scatter chart: a row of bottom labels, horizontal grid lines with
 * right-aligned side labels, and one colored dot per StepFreq, placed by its column interval and
 * its step value. Each drawing pass rebuilds a list of hit rectangles, one per dot in list order.
 * On a finger-down, onTouch scans that list and reports the index of the first hit to the
 * registered ColumnClickListener. The setters only store data and invalidate. No dots appear until
 * the column count, the scatter list and the side labels are all set.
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
import com.bradavex.truefreesports.been.StepFreq;

import java.util.ArrayList;
import java.util.List;

public class StepFreqScatterView extends View implements View.OnTouchListener {
    private final String TAG = getClass().getSimpleName();
    private int defaultColor = Color.BLACK;
    private int defaultSize = 10;
    /**
     * Bottom axis labels; null skips drawLab. The first starts at x=30, the last ends 150 px from
     * the right edge, and the rest are spaced evenly between.
     */
    private String[] lab;
    /**
     * Side labels, one per grid line from the bottom up; null also suppresses every dot, since
     * drawScatter scales heights by its length.
     */
    private String[] sideLab;
    //侧边label颜色
    private int sideLabColor;
    //侧边label字体大小
    private int sideLabSize;
    //label颜色
    private int labColor;
    //label字体大小
    private int labSize;
    //label与边缘的间距
    private int labInterval;
    //线的颜色
    private int lineColor;
    //列总数
    private int columnNum;
    //选中列
    private int selectNum=-1;
    //正常列数的颜色
    private int normalColor;
    //报警列的颜色
    private int alertColor;
    //警告列的颜色
    private int warningColor;
    private Paint mPaint;
    private List<StepFreq> freqList;
    /**
     * Hit rectangles in view coordinates, rebuilt on each drawScatter so index i matches freqList
     * index i; onTouch reads whatever the last draw left here.
     */
    private List<PointRecord> recordList;
    private ColumnClickListener columnClickListener;

    public StepFreqScatterView(Context context) {
        this(context, null);
    }

    public StepFreqScatterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepFreqScatterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are matched by styleable index 0 to 8, so this mapping follows the attribute
        // order in R.styleable.StepFreqScatterView; attributes absent from XML stay 0 instead of
        // taking the defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StepFreqScatterView);
        int num = array.length();
        for (int i = 0; i < num; i++) {
            int index = array.getIndex(i);
            if (index == 0) {
                alertColor = array.getColor(0, defaultColor);
            } else if (index == 1) {
                labColor = array.getColor(1, defaultColor);
            } else if (index == 2) {
                labInterval = array.getDimensionPixelOffset(2, defaultSize);
            } else if (index == 3) {
                labSize = array.getDimensionPixelOffset(3, defaultSize);
            } else if (index == 4) {
                lineColor = array.getColor(4, defaultColor);
            } else if (index == 5) {
                normalColor = array.getColor(5, defaultColor);
            } else if (index == 6) {
                sideLabColor = array.getColor(6, defaultColor);
            } else if (index == 7) {
                sideLabSize = array.getDimensionPixelOffset(7, defaultSize);
            } else if (index == 8) {
                warningColor = array.getColor(8, defaultColor);
            }
        }
        array.recycle();
        // The view is its own touch listener, so onTouch receives its events.
        this.setOnTouchListener(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    public void setColumnClickListener(ColumnClickListener columnClickListener) {
        this.columnClickListener = columnClickListener;
    }

    /**
     * super.draw paints the background first, then the three layers follow in order, so dots land
     * on top of grid lines and labels.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawLab(canvas);
        drawMark(canvas);
        drawScatter(canvas);
    }

    private void drawLab(Canvas canvas) {
        if (lab == null) {
            return;
        }
        canvas.save();
        canvas.translate(0, getHeight());
        // This is integer division; a single label divides by one. With a width of 1080 and 7
        // labels the step is (1080-180)/6 = 150.
        float interval = (getWidth()-180) / Math.max(1, lab.length-1);
        mPaint.setTextSize(labSize);
        mPaint.setColor(labColor);
        for (int i = 0; i < lab.length; i++) {
            if (i == 0) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                float txtWidth = mPaint.measureText(lab[i]);
                // With right alignment, x = 30 + text width puts the first label's left edge at
                // 30, the same x origin as the dots; the y offset lifts the baseline by the font
                // bottom so descenders end at the view's bottom edge.
                canvas.drawText(lab[i], 30 + txtWidth, -getTxtBaseLine(labSize), mPaint);
            } else if (i == lab.length - 1) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(lab[i], getWidth() - 150, -getTxtBaseLine(labSize), mPaint);
            }else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(lab[i],30+i*interval, -getTxtBaseLine(labSize), mPaint);
            }
        }
        canvas.restore();
    }

    private void drawMark(Canvas canvas) {
        if (sideLab == null) {
            return;
        }
        // The plot area starts above the bottom label band, which is label height plus
        // labInterval. getTxtHigh changes the paint's text size, so sideLabSize has to be applied
        // after this call.
        float bottomSpacing = getTxtHigh(labSize) + labInterval;
        float canvasHigh = getHeight() - bottomSpacing;
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(sideLabSize);
        canvas.save();
        canvas.translate(0, getHeight());
        for (int i = 0; i < sideLab.length; i++) {
            mPaint.setColor(lineColor);
            // Grid line i sits canvasHigh*i/n above the plot bottom: with canvasHigh 1000 and four
            // side labels the lines are at 0, 250, 500 and 750.
            canvas.drawLine(0, -bottomSpacing - canvasHigh * i / sideLab.length, getWidth(), -bottomSpacing - canvasHigh * i / sideLab.length, mPaint);
            mPaint.setColor(sideLabColor);
            //计算文字基线
            canvas.drawText(sideLab[i], getWidth(), -bottomSpacing - canvasHigh * i / sideLab.length - getTxtBaseLine(sideLabSize), mPaint);
        }
        canvas.restore();
    }

    private void drawScatter(Canvas canvas) {
        // columnNum divides the width and sideLab.length scales every dot, so a missing one aborts
        // the pass.
        if (columnNum <= 0 || freqList == null || freqList.isEmpty() || sideLab == null) {
            return;
        }
        // Column width, e.g. width 1080 and 9 columns give (1080-180)/9 = 100 px per column,
        // starting at x=30.
        float sp = (getWidth() - 180F) / columnNum;
        float bottomSpacing = getTxtHigh(labSize) + labInterval;
        mPaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.translate(0, getHeight());
        if (recordList == null){
            recordList =new ArrayList<>();
        }
        recordList.clear();
        for (int i = 0; i < freqList.size(); i++) {
            StepFreq stepFreq = freqList.get(i);
            int freqInterval = stepFreq.getInterval();
            int mStep = stepFreq.getCurrentStepFreq();
            // Color bands: 185 and above use alertColor, 93 to 184 use normalColor, and anything
            // lower uses warningColor.
            if (mStep >= 185) {
                mPaint.setColor(alertColor);
            } else if (mStep >= 93 && mStep < 185) {
                mPaint.setColor(normalColor);
            } else {
                mPaint.setColor(warningColor);
            }
            // Heights scale so that 184 reaches the top grid line, (n-1)/n of the plot height.
            // E.g. plot height 1000, four side labels, value 92: 92/184*1000 = 500, then *3/4 =
            // 375 px above the plot bottom.
            float scatter = (float) mStep / 184 * (getHeight() - bottomSpacing);
            scatter = scatter * (sideLab.length - 1) / sideLab.length;
            //防止散点超出绘图区域
            if (scatter > getHeight() - bottomSpacing) {
                // A value above 184*n/(n-1) (over 245 with four labels) is pinned 10 px under the
                // top of the plot area.
                scatter = getHeight() - bottomSpacing - 10;
            }
            // The dot is centered in its column, e.g. sp 100 and interval 2 give 30+200+50 = 280;
            // the drawn radius is fixed at 7 px.
            float left = 30 + sp * freqInterval;
            float radius = sp / 2;
            canvas.drawCircle(left+radius, -bottomSpacing - scatter, 7, mPaint);
            PointRecord pointRecord = new PointRecord();
            // The hit box spans the column plus 10 px on each side, and radius+30 px above and
            // below the dot center, in untranslated view coordinates so raw touch positions
            // compare directly.
            pointRecord.left=left-10;
            pointRecord.right=left+sp+10;
            pointRecord.bottom=getHeight()-bottomSpacing-scatter+radius+30;
            pointRecord.top=getHeight()-bottomSpacing-scatter-radius-30;
            recordList.add(pointRecord);
        }
        canvas.restore();
    }

    /**
     * 获取文字的总高度
     *
     * @param size
     * @return
     */
    private float getTxtHigh(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
    }

    private float getTxtBaseLine(int size) {
        mPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        return fontMetrics.bottom;
    }

    /**
     * 设置底部标签
     *
     * @param lab
     */
    public void setLab(String[] lab) {
        this.lab = lab;
        this.invalidate();
    }

    /**
     * 设置左侧标题
     *
     * @param sideLab
     */
    public void setSideLab(String[] sideLab) {
        this.sideLab = sideLab;
        this.invalidate();
    }

    /**
     * 设置列数
     *
     * @param columnNum
     */
    public void setColumnNum(int columnNum) {
        // Values of zero or below are ignored, so a set column count cannot be cleared.
        if (columnNum <= 0) {
            return;
        }
        this.columnNum = columnNum;
        this.invalidate();
    }

    public void setSelectNum(int selectNum){
        if (selectNum<0){
            return;
        }
        this.selectNum=selectNum;
        this.invalidate();
    }

    /**
     * 设置散列
     *
     * @param scatterList
     */
    public void setScatterList(List<StepFreq> scatterList) {
        // New data resets the selection index to -1.
        this.selectNum=-1;
        this.freqList = scatterList;
        this.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is tested, but returning true for every action consumes the whole
        // gesture.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                float x=event.getX();
                float y=event.getY();
                if (recordList==null||recordList.isEmpty()){
                    break;
                }
                for (int i=0;i<recordList.size();i++){
                    PointRecord pointRecord=recordList.get(i);
                    // Horizontal bounds are inclusive and vertical bounds exclusive. Neighboring
                    // boxes can overlap by 20 px, and the first match in list order wins.
                    if (x>=pointRecord.left&&x<=pointRecord.right&&y<pointRecord.bottom&&y>pointRecord.top){
                        if (columnClickListener!=null){
                            columnClickListener.clickListener(i);
                        }
                        break;
                    }
                }
                break;
        }
        return true;
    }
    class PointRecord{
        float left;
        float right;
        float top;
        float bottom;
    }
    /**
     * Receives the freqList index of the tapped dot.
     */
    public interface ColumnClickListener{
        void clickListener(int selectNum);

    }
}
