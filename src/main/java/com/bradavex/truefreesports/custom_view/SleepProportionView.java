/*
 * Draws one horizontal bar, proportionHigh tall and centred vertically, split left to right into
 * deep, light and blink segments. Each segment's width is its time divided by standSleepTime,
 * times the view width, and whatever width remains is filled with the sober colour. The setters
 * ignore negative values and request a redraw, and nothing is painted until standSleepTime is
 * positive.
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

/**
 * 总占比的自定义view,包含四段的占比,分布为清醒占比,深睡眠占比,浅睡眠占比,眨眼占比
 * 该自定义VIEW的属性，可在布局中使用
 * blinkColor眨眼的颜色
 * deepSleepColor深度睡眠的颜色
 * lightSleepColor浅度睡眠的颜色
 * soberColor未睡眠的颜色
 * proportionHigh占比条的高
 */

public class SleepProportionView extends View {
    //眨眼颜色
    private int blinkColor;
    //深度睡眠颜色
    private int deepSleepColor;
    //浅度睡眠颜色
    private int lightSleepColor;
    //未睡眠颜色
    private int soberColor;
    //默认颜色
    private final int defaultColor = Color.BLACK;
    //默认尺寸
    private final int defaultSize = 10;
    private float deepSleepTime;
    private float lightSleepTime;
    private float blinkTime;
    private float soberTime;
    private float standSleepTime;
    private int proportionHigh;
    //画笔
    private Paint mPaint;

    public SleepProportionView(Context context) {
        this(context, null);
    }

    public SleepProportionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fields whose attribute is not matched keep 0, so an unset colour is transparent and an unset
     * proportionHigh gives a bar of no height.
     */
    public SleepProportionView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SleepProportionView);
        for (int j = 0; j < ta.length(); j++) {
            int attr = ta.getIndex(j);
            if (attr == R.styleable.SleepProportionView_blinkColor) {
                blinkColor = ta.getColor(R.styleable.SleepProportionView_blinkColor, defaultColor);
            } else if (attr == R.styleable.SleepProportionView_deepSleepColor) {
                deepSleepColor = ta.getColor(R.styleable.SleepProportionView_deepSleepColor, defaultColor);
            } else if (attr == R.styleable.SleepProportionView_lightSleepColor) {
                lightSleepColor = ta.getColor(R.styleable.SleepProportionView_lightSleepColor, defaultColor);
            } else if (attr == R.styleable.SleepProportionView_soberColor) {
                soberColor = ta.getColor(R.styleable.SleepProportionView_soberColor, defaultColor);
            } else if (attr == R.styleable.SleepProportionView_proportionHigh) {
                proportionHigh = ta.getDimensionPixelOffset(R.styleable.SleepProportionView_proportionHigh, defaultSize);
            }
        }
        ta.recycle();


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * Only raises the measured height: when the offered height is below proportionHigh, the height
     * becomes proportionHigh and the width the offered size; otherwise the result of
     * super.onMeasure stands. Example: proportionHigh 20 with 12 offered measures 20 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int viewWidth, viewHeight;


        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightSize < proportionHigh) {
            viewHeight = proportionHigh;
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(viewWidth, viewHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returning here also keeps the widths below from dividing by zero; example:
        // standSleepTime 480, deepSleepTime 120 and width 1000 give a 250 px deep segment.
        if (standSleepTime <= 0) return;

        //深睡眠进度长度
        float deepSleepLong = deepSleepTime / standSleepTime * getWidth();
        //浅睡眠进度长度
        float lightSleepLong = lightSleepTime / standSleepTime * getWidth();
        //眨眼进度长度
        float blinkLong = blinkTime / standSleepTime * getWidth();

        //居中绘制 所以画布平移到居中
        canvas.save();
        // Integer halving; with the origin at the middle, each rect spans -proportionHigh/2 to
        // proportionHigh/2, so an odd height of 15 draws 14 px, from -7 to 7.
        canvas.translate(0, getHeight() / 2);
        //填充模式的画笔
        mPaint.setStyle(Paint.Style.FILL);

        //让前面矩形的右坐标作为下一个矩形的左坐标 从而实现依次进行绘制以此减少重复代码

        //填充深度睡眠
        mPaint.setColor(deepSleepColor);
        canvas.drawRect(new Rect(0, -proportionHigh / 2, (int) deepSleepLong, proportionHigh / 2), mPaint);

        //填充浅睡眠
        mPaint.setColor(lightSleepColor);
        // Each segment starts where the previous one ended, with the sums cast to int, so
        // neighbouring segments leave no gap between them.
        canvas.drawRect(new Rect((int) deepSleepLong, -proportionHigh / 2, (int) (deepSleepLong + lightSleepLong), proportionHigh / 2), mPaint);

        //填充眨眼
        mPaint.setColor(blinkColor);
        canvas.drawRect(new Rect((int) (deepSleepLong + lightSleepLong), -proportionHigh / 2, (int) (deepSleepLong + lightSleepLong + blinkLong), proportionHigh / 2), mPaint);

        //填充未睡眠
        mPaint.setColor(soberColor);
        // The sober segment takes the rest of the width, so its size comes from the other three
        // segments, not from a time value.
        canvas.drawRect(new Rect((int) (deepSleepLong + lightSleepLong + blinkLong), -proportionHigh / 2, getWidth(), proportionHigh / 2), mPaint);

        canvas.restore();

    }

    public void setStandSleepTime(float standSleepTime) {
        // A negative value is dropped and the previous one kept; zero is accepted, and for
        // standSleepTime zero hides the bar.
        if (standSleepTime < 0) return;
        this.standSleepTime = standSleepTime;
        invalidate();
    }

    public void setDeepSleepTime(float deepSleepTime) {
        if (deepSleepTime < 0) return;
        this.deepSleepTime = deepSleepTime;
        invalidate();
    }

    public void setLightSleepTime(float lightSleepTime) {
        if (lightSleepTime < 0) return;
        this.lightSleepTime = lightSleepTime;
        invalidate();
    }

    public void setBlinkTime(float blinkTime) {
        if (blinkTime < 0) return;
        this.blinkTime = blinkTime;
        invalidate();
    }

    public void setSoberTime(float soberTime) {
        if (soberTime < 0) return;
        this.soberTime = soberTime;
        invalidate();
    }
}
