/*
 * Draws a grey 270-degree track and a coloured arc over it, whose length follows progress, plus
 * centred text. Setters store a value and invalidate; onDraw rebuilds the geometry from the
 * current size on each pass.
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
 * An open arc (270 degrees, gap at the bottom) filled to the given progress (0-100), with a text
 * in its middle.
 */
public class ArcProgressView extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock: 135 is lower left, and a 270 sweep ends at 45,
     * lower right, leaving a 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private String txt = "";

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setProgress(float progress) {
        // 150 is stored as 100 and -5 as 0, so the arc never passes the track's end.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setTxt(String txt) {
        this.txt = txt == null ? "" : txt;
        invalidate();
    }

    public String getTxt() {
        return txt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // For a 240 px view: stroke 20, oval 200 px wide.
        float stroke = size / 12f;
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(228, 234, 239));
        // The track is drawn first so the progress arc paints over it; the reverse order would
        // hide the progress.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.rgb(255, 54, 139));
        // At progress 50 the sweep is 135, so the arc ends at 270, the top centre.
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / 100f, false, arcPaint);
        // Text is a fifth of the side, larger than in the ring views that use a sixth or less.
        textPaint.setTextSize(size / 5f);
        canvas.drawText(txt, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
