/*
 * Draws three concentric upper half rings whose flat edge sits on the view's bottom. setProgress
 * clamps and stores the three values, and onDraw paints, for each ring, a grey track and then a
 * coloured arc whose length follows its value.
 */
package com.view.semicircleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three nested half rings (outer to inner: calorie, steps, distance), each filled to its progress
 * (0-100) from left to right.
 */
public class SemicircleView extends View {

    /**
     * The order matches the progress array: index 0, the outer ring, is calorie.
     */
    private static final int[] COLORS = {Color.rgb(255, 122, 26), Color.rgb(56, 112, 255), Color.rgb(16, 229, 242)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float[] progress = new float[3];

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float calorie, float step, float distance) {
        progress[0] = clamp(calorie);
        progress[1] = clamp(step);
        progress[2] = clamp(distance);
        invalidate();
    }

    public float[] getProgress() {
        // A copy, so callers cannot change what is drawn without going through setProgress.
        return progress.clone();
    }

    private static float clamp(float value) {
        // NaN is checked first because Math.max and Math.min would pass it through and give an arc
        // of undefined length.
        return Float.isNaN(value) ? 0f : Math.max(0f, Math.min(100f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A half ring of radius r needs 2r of width and r of height, so the smaller bound wins. A
        // 400 x 300 view gives radius 200.
        float radius = Math.min(getWidth() / 2f, getHeight());
        float stroke = radius / 10f;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        // The centre is on the bottom edge, so only the upper half of each circle is in view.
        float cy = getHeight();
        for (int i = 0; i < 3; i++) {
            // For radius 200 and stroke 20 the radii are 188, 158 and 128. The 0.6 inset keeps the
            // outer stroke inside the view, and 1.5 strokes between rings leave half a stroke of
            // gap.
            float r = radius - stroke * (0.6f + 1.5f * i);
            oval.set(cx - r, cy - r, cx + r, cy + r);
            paint.setColor(Color.rgb(228, 234, 239));
            // Starts at 9 o'clock and sweeps clockwise over the top to 3 o'clock; a progress of 50
            // stops at the top.
            canvas.drawArc(oval, 180f, 180f, false, paint);
            paint.setColor(COLORS[i]);
            canvas.drawArc(oval, 180f, 180f * progress[i] / 100f, false, paint);
        }
    }
}
