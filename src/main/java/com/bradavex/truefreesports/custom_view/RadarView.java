/*
 * Draws five concentric filled circles, largest first so the smaller ones stay visible, using
 * colours and radii from styled attributes. On top of them it draws a 30-degree blue pie wedge
 * whose inner part is repainted in the innermost circle's colour. The constructor reads the
 * attributes, and onMeasure makes the view square and forces the radii into descending order.
 * onDraw then paints the circles and the wedge around the view's centre. getShader and getPath
 * lazily build and cache a diagonal gradient and a ring-sector path in centre-origin coordinates.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.bradavex.truefreesports.R;

import java.util.ArrayList;
import java.util.List;

public class RadarView extends View {
    private final String TAG = getClass().getSimpleName();
    private Paint mPaint;
    /**
     * Fallback for a colour attribute that is present but cannot be read; colours whose attribute
     * is absent stay 0, which is transparent.
     */
    private int defaultColor = Color.CYAN;
    /**
     * Fallback in pixels for a present radius attribute; radii whose attribute is absent stay 0,
     * so without fiveRadius the view measures 0 by 0 unless a dimension is exact.
     */
    private int defaultRadius = 20;
    private int innerColor;                //最内侧第一个圆的颜色
    private int innerFrameColor;           //最内侧第一个圆的边框颜色
    private int firstRadius;               //最内侧第一个圆的半径
    private int secondColor;               //第二个圆的颜色
    private int secondFrameColor;          //第二个圆的边框颜色
    private int secondRadius;              //第二个圆的半径
    private int thirdColor;               //第三个圆的颜色
    private int thirdRadius;              //第三个圆的半径
    private int fourColor;               //第四个圆的颜色
    private int fourRadius;              //第四个圆的半径
    private int fiveColor;               //第五个圆的颜色
    private int fiveRadius;              //第五个圆的半径
    private LinearGradient linearGradient;
    private Path mPath;

    /**
     * Start angle in degrees, with 0 at three o'clock and angles growing clockwise; -120 with a
     * sweep of 30 covers the arc up to twelve o'clock.
     */
    private float currentDegree = -120;
    private int arcDegree = 30;
    /**
     * Gradient stops, added in the order their attributes appear in the TypedArray, so it holds
     * zero to three colours.
     */
    private List<Integer> shaderColor = new ArrayList<>();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        // Iterates only the attributes actually set in XML or style; each one is read with its own
        // default.
        for (int i = 0; i < a.length(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.RadarView_innerColor) {
                innerColor = a.getColor(R.styleable.RadarView_innerColor, defaultColor);
            } else if (index == R.styleable.RadarView_innerFrameColor) {
                innerFrameColor = a.getColor(R.styleable.RadarView_innerFrameColor, defaultColor);
            } else if (index == R.styleable.RadarView_firstRadius) {
                firstRadius = a.getDimensionPixelOffset(R.styleable.RadarView_firstRadius, defaultRadius);
            } else if (index == R.styleable.RadarView_secondColor) {
                secondColor = a.getColor(R.styleable.RadarView_secondColor, defaultColor);
            } else if (index == R.styleable.RadarView_secondFrameColor) {
                secondFrameColor = a.getColor(R.styleable.RadarView_secondFrameColor, defaultColor);
            } else if (index == R.styleable.RadarView_secondRadius) {
                secondRadius = a.getDimensionPixelOffset(R.styleable.RadarView_secondRadius, defaultRadius);
            } else if (index == R.styleable.RadarView_thirdColor) {
                thirdColor = a.getColor(R.styleable.RadarView_thirdColor, defaultColor);
            } else if (index == R.styleable.RadarView_thirdRadius) {
                thirdRadius = a.getDimensionPixelOffset(R.styleable.RadarView_thirdRadius, defaultRadius);
            } else if (index == R.styleable.RadarView_fourColor) {
                fourColor = a.getColor(R.styleable.RadarView_fourColor, defaultColor);
            } else if (index == R.styleable.RadarView_fourRadius) {
                fourRadius = a.getDimensionPixelOffset(R.styleable.RadarView_fourRadius, defaultRadius);
            } else if (index == R.styleable.RadarView_fiveColor) {
                fiveColor = a.getColor(R.styleable.RadarView_fiveColor, defaultColor);
            } else if (index == R.styleable.RadarView_fiveRadius) {
                fiveRadius = a.getDimensionPixelOffset(R.styleable.RadarView_fiveRadius, defaultRadius);
            } else if (index == R.styleable.RadarView_shader_left) {
                shaderColor.add(a.getColor(R.styleable.RadarView_shader_left, defaultColor));
            } else if (index == R.styleable.RadarView_shader_center) {
                shaderColor.add(a.getColor(R.styleable.RadarView_shader_center, defaultColor));
            } else if (index == R.styleable.RadarView_shader_right) {
                shaderColor.add(a.getColor(R.styleable.RadarView_shader_right, defaultColor));
            }
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode_w = MeasureSpec.getMode(widthMeasureSpec);
        int mode_h = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        // Only width exact: the view becomes width by width, or 2 * fiveRadius square if that is
        // larger. For example, width 400 and fiveRadius 150 give 400 by 400, while fiveRadius 250
        // gives 500 by 500. Both or neither exact gives 2 * fiveRadius square regardless of the
        // size offered.
        if (mode_w == MeasureSpec.EXACTLY && mode_h != MeasureSpec.EXACTLY) {
            if (width >= 2 * fiveRadius) {
                setMeasuredDimension(width, width);
            } else {
                setMeasuredDimension(2 * fiveRadius, 2 * fiveRadius);
            }
        } else if (mode_w != MeasureSpec.EXACTLY && mode_h == MeasureSpec.EXACTLY) {
            if (height >= 2 * fiveRadius) {
                setMeasuredDimension(height, height);
            } else {
                setMeasuredDimension(2 * fiveRadius, 2 * fiveRadius);
            }
        } else {
            setMeasuredDimension(2 * fiveRadius, 2 * fiveRadius);
        }
        // Forces strictly shrinking radii outward to inward. For example, five 150 and four 150
        // give four 120; third 130 gives 100; second 100 gives 85; first 90 gives 75. After one
        // pass the order holds, so later measures change nothing.
        if (fourRadius >= fiveRadius) {
            fourRadius = fiveRadius - 30;
        }
        if (thirdRadius >= fourRadius) {
            thirdRadius = fourRadius - 20;
        }
        if (secondRadius >= thirdRadius) {
            secondRadius = thirdRadius - 15;
        }
        if (firstRadius >= secondRadius) {
            firstRadius = secondRadius - 10;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircleBackground(canvas);
        drawableRadar(canvas);
    }

    private void drawCircleBackground(Canvas canvas) {
        // Fills from the outermost circle inward so each smaller circle paints over the larger one
        // beneath it.
        mPaint.clearShadowLayer();
        mPaint.setColor(fiveColor);
        mPaint.setStyle(Paint.Style.FILL);
        // Integer division puts the centre on a whole pixel, e.g. width 301 gives x 150.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, fiveRadius, mPaint);

        mPaint.setColor(fourColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, fourRadius, mPaint);

        mPaint.setColor(thirdColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, thirdRadius, mPaint);

        mPaint.setColor(secondColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, secondRadius, mPaint);
        mPaint.setColor(secondFrameColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        // A 6 px stroke at the same radius paints a frame ring reaching 3 px inside and 3 px
        // outside the filled edge.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, secondRadius, mPaint);

        mPaint.setColor(innerColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, firstRadius, mPaint);
        mPaint.setColor(innerFrameColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, firstRadius, mPaint);
    }

    private void drawableRadar(Canvas canvas) {
        // Translating to the centre lets the arc rectangles be symmetric around 0; restore undoes
        // it for later drawing.
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        mPaint.clearShadowLayer();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(Color.BLUE);
        // The paint still has stroke width 6 from the frame rings, so with FILL_AND_STROKE a 3 px
        // inset makes the wedge reach exactly fiveRadius.
        RectF rectF = new RectF(-fiveRadius + 3, -fiveRadius + 3, fiveRadius - 3, fiveRadius - 3);
        // The angles match the initial currentDegree and arcDegree; useCenter true closes the arc
        // to the centre as a pie slice.
        canvas.drawArc(rectF, -120, 30, true, mPaint);
        mPaint.setColor(innerColor);
        // A 6 px inset plus the 3 px of stroke ends this slice at firstRadius - 3, the inner edge
        // of the innermost frame ring, hiding the wedge over the innermost circle.
        RectF rectF1 = new RectF(-firstRadius + 6, -firstRadius + 6, firstRadius - 6, firstRadius - 6);
        canvas.drawArc(rectF1, -120, 30, true, mPaint);
        canvas.restore();

    }

    /**
     * Built once on first call and cached, so later radius changes do not move it. Stops are
     * spaced evenly because positions are null, and the gradient runs diagonally from (0,
     * fiveRadius - firstRadius) to (fiveRadius - firstRadius, 0). Returns null when no shader
     * colours were set.
     */
    private Shader getShader() {
        if (null == linearGradient && null != shaderColor && !shaderColor.isEmpty()) {
            int[] colors = new int[shaderColor.size()];
            for (int i = 0; i < shaderColor.size(); i++) {
                colors[i] = shaderColor.get(i);
            }
            linearGradient = new LinearGradient(0, fiveRadius - firstRadius, fiveRadius - firstRadius, 0,
                    colors, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    /**
     * Built once and cached. It combines the outer pie slice with the inner one by XOR, leaving
     * only the ring sector between firstRadius and fiveRadius. The coordinates are centre-origin,
     * so the canvas must be translated to the centre before drawing it.
     */
    private Path getPath() {
        if (null == mPath) {
            RectF rectF_out = new RectF(-fiveRadius, -fiveRadius, fiveRadius, fiveRadius);
            mPath = new Path();
            mPath.addArc(rectF_out, currentDegree, arcDegree);
            mPath.lineTo(0, 0);
            mPath.close();

            Path mPath1 = new Path();
            RectF rectF_in = new RectF(-firstRadius, -firstRadius, firstRadius, firstRadius);
            mPath1.addArc(rectF_in, currentDegree, arcDegree);
            mPath1.lineTo(0, 0);
            mPath1.close();
            mPath.op(mPath1, Path.Op.XOR);
        }
        return mPath;
    }
}
