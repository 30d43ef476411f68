/*
 * Draws a solid horizontal bar from the left padding edge whose length is progressValue/maxValue
 * of the padded width, in the progressColor attribute. Both setters store their value and trigger
 * a redraw, and nothing is drawn until both values are positive.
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

public class WeightProgress extends View {

    private final String TAG = getClass().getSimpleName();


    /**
     * Stays 0, which is transparent, unless the progressColor attribute is set in XML.
     */
    private int progressColor;

    private float maxValue;
    private float progressValue;

    private Paint mPaint;

    private int defaultColor=Color.BLACK;
    public WeightProgress(Context context) {
        this(context,null);
    }

    public WeightProgress(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public WeightProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.WeightProgress);

        for (int x=0;x<typedArray.length();x++){
            int id=typedArray.getIndex(x);
            if (id==R.styleable.WeightProgress_progressColor){
                progressColor=typedArray.getColor(R.styleable.WeightProgress_progressColor,defaultColor);
            }
        }

        typedArray.recycle();

        mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero maximum would divide by zero below, and a zero or negative value has no bar to
        // draw.
        if (maxValue<=0||progressValue<=0){
            return;
        }

        mPaint.setColor(progressColor);
        mPaint.setStyle(Paint.Style.FILL);

        Rect rect=new Rect();
        rect.top=getPaddingTop();
        rect.bottom=getHeight()-getPaddingBottom();
        rect.left=getPaddingLeft();
        // For example, width 300 with 10 px padding on each side and progress 30 of 60 gives
        // 0.5×280=140 px, so the right edge is at 150.
        float value=progressValue/maxValue*(getWidth()-getPaddingLeft()-getPaddingRight());
        rect.right= (int) (getPaddingLeft()+value);

        canvas.drawRect(rect,mPaint);

    }

    /**
     * Either setter may be called first; the bar appears once both values are positive.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;

        invalidate();
    }

    public void setProgressValue(float progressValue) {
        this.progressValue = progressValue;

        invalidate();
    }
}
