/*
 * Draws a gradient ring with centred text, and can turn the gradient by re-posting one Runnable on
 * the view's message queue. startAnimation arms the loop and stopAnimation or detaching disarms
 * it. Each frame advances rotation, which onDraw reads to rotate the SweepGradient's local matrix.
 * All state is touched on the UI thread through post, so no locking is used.
 */
package com.view.semicircleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring shaded from the start colour through the middle colour to the end colour, with a text in
 * its middle. While animated (a measurement under way) the shading turns round by the given
 * speed in degrees a frame, once or until stopAnimation.
 */
public class AnimationArcTextView extends View {

    /**
     * Delay between posted frames, close to 60 a second. The real rate depends on how busy the
     * main looper is.
     */
    private static final long FRAME_MS = 16;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Matrix matrix = new Matrix();
    private String txt = "";
    private int startColor = Color.rgb(15, 216, 143);
    private int middleColor = Color.rgb(15, 216, 143);
    private int endColor = Color.rgb(228, 234, 239);
    /**
     * Drawn angle, kept in 0 to 360 by the modulo in the frame loop.
     */
    private float rotation;
    /**
     * Total degrees turned since the last startAnimation, never wrapped. Only this can tell when a
     * single turn is done.
     */
    private float turned;
    private boolean repeat;
    private int speed;
    private boolean animating;

    /**
     * Re-posts itself while animating, so at most one copy runs as long as startAnimation only
     * posts when animating was false.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!animating) {
                return;
            }
            // With speed 7, a rotation of 357 becomes 4 rather than 364.
            rotation = (rotation + speed) % 360f;
            turned += speed;
            // For a single turn at speed 7, turned reaches 357 after 51 frames, so the loop stops
            // on frame 52 at 364 degrees, about 0.83 s later.
            if (!repeat && turned >= 360f) {
                animating = false;
            } else {
                postDelayed(this, FRAME_MS);
            }
            // Runs on the stopping frame too, so the last rotation is drawn.
            invalidate();
        }
    };

    public AnimationArcTextView(Context context) {
        this(context, null);
    }

    public AnimationArcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setTxt(String txt) {
        this.txt = txt == null ? "" : txt;
        invalidate();
    }

    public String getTxt() {
        return txt;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        invalidate();
    }

    public void setMiddleColor(int middleColor) {
        this.middleColor = middleColor;
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        invalidate();
    }

    /**
     * @param repeat true: turns until stopAnimation; false: one turn
     * @param speed  degrees a frame
     */
    public void startAnimation(boolean repeat, int speed) {
        this.repeat = repeat;
        // A speed of 0 or less becomes 1, so a started animation always moves.
        this.speed = Math.max(1, speed);
        // Resetting the count means calling again during a single turn gives a full new turn.
        turned = 0f;
        // If a loop is already running, only repeat and speed change. Posting again would run two
        // loops and double the speed.
        if (!animating) {
            animating = true;
            post(frame);
        }
    }

    public void stopAnimation() {
        animating = false;
        // Drops a frame already queued. Resetting rotation sends the gradient back to its rest
        // position.
        removeCallbacks(frame);
        rotation = 0f;
        invalidate();
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no frames are posted to a view off the screen; rotation is kept.
        removeCallbacks(frame);
        animating = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // For a 280 px view: stroke 20, oval inset by 20 on each side, so 240 px wide. Half the
        // stroke then stays as margin.
        float stroke = size / 14f;
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // startColor is repeated at the end so the sweep meets itself at 360 degrees without a
        // seam.
        SweepGradient gradient = new SweepGradient(oval.centerX(), oval.centerY(),
                new int[]{startColor, middleColor, endColor, startColor}, null);
        // A SweepGradient begins at 3 o'clock; the -90 moves its start to 12 o'clock, and rotation
        // then turns it clockwise from there.
        matrix.setRotate(rotation - 90f, oval.centerX(), oval.centerY());
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
        arcPaint.setStrokeWidth(stroke);
        canvas.drawArc(oval, 0f, 360f, false, arcPaint);
        textPaint.setTextSize(size / 6f);
        // The baseline sits a third of the text size below the centre, which roughly centres the
        // glyphs vertically.
        canvas.drawText(txt, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
