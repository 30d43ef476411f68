/*
 * Each value and goal is stored by index 0 to 3 into two parallel arrays, and every change calls
 * invalidate so onDraw rebuilds the rings from them. onDraw sizes everything from the smaller side
 * of the view. For each ring it draws a light grey full track, then the coloured progress arc
 * starting at the top.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Today's four rings, outside in: steps, distance, calories and active time, each drawn as the
 * part of its goal reached (a full ring at or over the goal), with the middle icon in the centre.
 */
public class RingView extends View {
    private static final int[] RING_COLORS = {0xFF2E7D32, 0xFF1565C0, 0xFFE65100, 0xFF6A1B9A};
    private final float[] values = new float[4];
    /**
     * Default goals, used until setGoal receives a positive value.
     */
    private final float[] goals = {7000, 5000, 500000, 1800};
    private Bitmap middleIcon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setStepNum(float steps) {
        set(0, steps);
    }

    public void setDistanceNum(float distance) {
        set(1, distance);
    }

    public void setCalorieNum(float calorie) {
        set(2, calorie);
    }

    public void setTimeNum(float time) {
        set(3, time);
    }

    public void setGoalStep(int goal) {
        setGoal(0, goal);
    }

    public void setGoalDistance(int goal) {
        setGoal(1, goal);
    }

    public void setGoalCalorie(int goal) {
        setGoal(2, goal);
    }

    public void setGoalTime(int goal) {
        setGoal(3, goal);
    }

    /**
     * The ring icons are drawn by the cards beside the view; only the middle icon is drawn here.
     */
    public void setStepIcon(int resId) {
    }

    public void setDistanceIcon(int resId) {
    }

    public void setCalorieIcon(int resId) {
    }

    public void setTimeIcon(int resId) {
    }

    public void setMiddleIcon(int resId) {
        middleIcon = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    private void set(int index, float value) {
        // Negative values are drawn as 0, so a ring never sweeps backwards.
        values[index] = Math.max(0, value);
        invalidate();
    }

    private void setGoal(int index, int goal) {
        // A goal of 0 or below is ignored and the previous one kept, so the divisor in onDraw is
        // never zero.
        if (goal > 0) {
            goals[index] = goal;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a fourteenth of the smaller side; for example, a 280 px side gives a 20 px
        // stroke.
        float stroke = size / 14f;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 4; i++) {
            // Each radius runs to the middle of its stroke. With size 280 and stroke 20 the radii
            // are 130, 100, 70 and 40, so the outer ring touches the edge and each next ring sits
            // 30 px further in, leaving a 10 px gap.
            float radius = size / 2f - stroke * (1.5f * i + 0.5f);
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            paint.setColor(Color.LTGRAY);
            canvas.drawArc(rect, 0, 360, false, paint);
            paint.setColor(RING_COLORS[i]);
            // A start of -90 puts each arc's start at twelve o'clock, and the part reached is
            // capped at 1: 3500 of 7000 steps draws 180 degrees, and 9000 of 7000 draws a full
            // circle.
            canvas.drawArc(rect, -90, 360f * Math.min(1f, values[i] / goals[i]), false, paint);
        }
        if (middleIcon != null) {
            // The icon is drawn at its own pixel size, not scaled to fit the inner ring.
            canvas.drawBitmap(middleIcon, cx - middleIcon.getWidth() / 2f, cy - middleIcon.getHeight() / 2f, null);
        }
    }
}
