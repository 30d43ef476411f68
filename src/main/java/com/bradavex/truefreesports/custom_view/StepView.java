/*
 * Draws a circular step-progress ring. It paints a full background circle, then an arc that starts
 * at twelve o'clock and sweeps clockwise by current/goal. A bitmap icon sits just above the center
 * and the value text with its unit just below it. Styling comes from XML attributes; progress and
 * text come from setters, each of which invalidates. onMeasure can overwrite arcWidth and force a
 * square size, and each text-measuring helper changes the shared paint's text size, so every
 * drawing step sets the paint state it needs first.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.bradavex.truefreesports.R;

public class StepView extends View {
    private final String TAG = getClass().getSimpleName();
    private final int defaultWidth = 10;
    //管道颜色
    private int pipeColor;
    //弧形的颜色
    private int arcColor;
    //图标
    private Drawable icon;
    //图标宽度
    private int iconWidth;
    //图标高度
    private int iconHigh;
    //文字
    private String txt;
    //文字颜色
    private int txtColor;
    //文字大小
    private int txtSize;
    //文字单位
    private String unitTxt;
    //文字单位大小
    private int unitSize;
    //弧形的宽度
    private int arcWidth;
    private final int defaultColor = Color.BLACK;
    /**
     * Progress numerator and denominator; the arc is drawn only while both are above zero.
     */
    private float currentStep;
    private float goalStep;
    private Paint mPaint;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by styleable index 0 to 10. Ones absent from XML keep 0, meaning
        // transparent colors and zero sizes, instead of the defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        int num = array.length();
        for (int i = 0; i < num; i++) {
            int index = array.getIndex(i);
            if (index == 2) {
                icon = array.getDrawable(2);
            } else if (index == 0) {
                arcColor = array.getColor(0, defaultColor);
            } else if (index == 5) {
                pipeColor = array.getColor(5, defaultColor);
            } else if (index == 8) {
                txtColor = array.getColor(8, defaultColor);
            } else if (index == 7) {
                txt = array.getString(7);
            } else if (index == 1) {
                arcWidth = array.getDimensionPixelOffset(1, defaultWidth);
            } else if (index == 4) {
                iconWidth = array.getDimensionPixelOffset(4, 0);
            } else if (index == 3) {
                iconHigh = array.getDimensionPixelOffset(3, 0);
            } else if (index == 6) {
                txtSize = array.getDimensionPixelOffset(6, defaultWidth);
            } else if (index == 9) {
                unitTxt = array.getString(9);
            } else if (index == 10) {
                unitSize = array.getDimensionPixelOffset(10, defaultWidth);
            }
        }
        // The unit is never larger than the value text: a 40 px unit beside a 30 px value is cut
        // to 30.
        if (unitSize > txtSize) {
            unitSize = txtSize;
        }
        array.recycle();
        mPaint = new Paint();
        mPaint.setFilterBitmap(true);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //修正控件过大
        int specSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int width = outMetrics.widthPixels;
        // A stroke at least half the screen width is reset to 10 px; the field itself changes, so
        // later draws use it too.
        if (arcWidth >= width / 2) {
            arcWidth = defaultWidth;
        }
        // When twice the stroke exceeds the space, the view is forced square at twice the stroke
        // plus 20: arcWidth 60 with 100 px available gives 140 x 140.
        if (arcWidth * 2 > specSize) {
            int w = arcWidth * 2 + 2 * 10;
            setMeasuredDimension(w, w);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPipe(canvas);
        drawArc(canvas);
        drawIcon(canvas);
        drawTxt(canvas);
    }

    private void drawPipe(Canvas canvas) {
        mPaint.setColor(pipeColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(arcWidth);
        // Radius minus half the stroke keeps the stroke's outer edge on the view edge; width alone
        // sets the radius, so the circle assumes a square view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2 - arcWidth / 2, mPaint);
    }

    private void drawArc(Canvas canvas) {
        if (currentStep <= 0 || goalStep <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //从顶部开始绘制弧形
        canvas.rotate(-90);
        mPaint.setStrokeWidth(arcWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(arcColor);
        RectF rectF = new RectF(-getWidth() / 2 + arcWidth / 2, -getHeight() / 2 + arcWidth / 2, getWidth() / 2 - arcWidth / 2, getHeight() / 2 - arcWidth / 2);
        // The sweep is the progress fraction of 360: 5000 of 10000 gives 180 degrees, ending at
        // six o'clock, and the round caps extend each end by half the stroke.
        canvas.drawArc(rectF, 0, currentStep / goalStep * 360, false, mPaint);
        canvas.restore();
    }

    private void drawIcon(Canvas canvas) {
        if (icon == null) {
            return;
        }
        // The cast requires the icon to be a BitmapDrawable; its bitmap is scaled into iconWidth
        // by iconHigh with the bottom edge 10 px above the center.
        BitmapDrawable bmpDraw = (BitmapDrawable) icon;
        Bitmap bmp = bmpDraw.getBitmap();
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        Rect rect = new Rect(-iconWidth / 2, -10 - iconHigh, iconWidth / 2, -10);
        canvas.drawBitmap(bmp, null, rect, mPaint);
        canvas.restore();
    }

    private void drawTxt(Canvas canvas) {
        if (TextUtils.isEmpty(txt) && TextUtils.isEmpty(unitTxt)) {
            Log.e(TAG, "文字与文字单位均不存在");
            return;
        }
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        mPaint.setStrokeWidth(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        if (TextUtils.isEmpty(unitTxt) && !TextUtils.isEmpty(txt)) {
            Log.e(TAG, "画文字");
            mPaint.setColor(txtColor);
            mPaint.setTextSize(txtSize);
            // The baseline sits three quarters of the text height plus 10 px below the center,
            // placing the text under the icon.
            canvas.drawText(txt, 0, getTxtRect().high / 4 * 3 + 10, mPaint);
        } else if (!TextUtils.isEmpty(unitTxt) && TextUtils.isEmpty(txt)) {
            Log.e(TAG, "画单位");
            mPaint.setColor(txtColor);
            mPaint.setTextSize(unitSize);
            canvas.drawText(unitTxt, 0, getUnitRect().high / 4 * 3 + 10, mPaint);
        } else {
            TxtSize txtRect=getTxtRect();
            TxtSize unitRect=getUnitRect();
            mPaint.setColor(txtColor);
            mPaint.setTextSize(unitSize);
            mPaint.setTextSize(txtSize);
            // Both pieces are center-aligned and shifted so they meet without a gap and the pair
            // is centered: a value 100 px wide and a unit 40 px wide span -70 to 30 and 30 to 70.
            // Both use the value's baseline.
            canvas.drawText(txt, -unitRect.width/ 2, txtRect.high / 4 * 3 + 10, mPaint);
            mPaint.setTextSize(unitSize);
            canvas.drawText(unitTxt, txtRect.width/ 2, txtRect.high / 4 * 3 + 10, mPaint);
        }
        canvas.restore();
    }

    /**
     * Returns the value text's height and width at txtSize and leaves the paint at that size;
     * drawTxt only calls it when txt is non-empty.
     */
    private TxtSize getTxtRect() {
        mPaint.setTextSize(txtSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        TxtSize txtSize = new TxtSize();
        txtSize.high = fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
        txtSize.width=mPaint.measureText(txt);
        return txtSize;
    }

    private TxtSize getUnitRect() {
        mPaint.setTextSize(unitSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        TxtSize txtSize = new TxtSize();
        txtSize.high = fontMetrics.descent - fontMetrics.ascent - fontMetrics.leading;
        txtSize.width=mPaint.measureText(unitTxt);
        return txtSize;
    }

    /**
     * Negative progress is ignored; zero is stored but hides the arc.
     */
    public void setCurrentStep(float progress) {
        if (progress < 0) {
            return;
        }
        currentStep = progress;
        this.invalidate();
    }

    public void setGoalStep(float goalStep) {
        if (goalStep < 0) {
            return;
        }
        this.goalStep = goalStep;
        this.invalidate();
    }

    /**
     * Empty strings are ignored, so these setters cannot clear the text.
     */
    public void setTxt(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        this.txt = txt;
        this.invalidate();
    }

    public void setUnitTxt(String unitTxt) {
        if (TextUtils.isEmpty(unitTxt)) {
            return;
        }
        this.unitTxt = unitTxt;
        this.invalidate();
    }
    /**
     * Measured height and width of one text run.
     */
    class TxtSize{
        public float high;
        public float width;
    }


}
