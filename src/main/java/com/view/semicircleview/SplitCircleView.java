/*
 * Draws a 240-degree ring divided into coloured bands from a SplitData list, with a marker dot for
 * progress and two lines of centred text. onDraw first finds the smallest min and largest max over
 * all bands. angleOf then maps band edges and progress linearly onto the arc within that range, so
 * bands and dot share one scale. With no data, a plain grey track is drawn instead.
 */
package com.view.semicircleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.view.semicircleview.been.SplitData;

import java.util.ArrayList;
import java.util.List;

/**
 * An open ring split into the bands of its data list (each spanning its min to max of the whole
 * range), a dot at the progress value, the text in the middle and the description under it.
 */
public class SplitCircleView extends View {

    /**
     * 150 is lower left; a 240 sweep ends at 30, lower right, leaving a 120-degree gap at the
     * bottom.
     */
    private static final float START_ANGLE = 150f;
    private static final float SWEEP_ANGLE = 240f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * setDataList keeps the caller's list as given; null becomes an empty list.
     */
    private List<SplitData> dataList = new ArrayList<>();
    private float progress;
    private String txt = "";
    private String txtDescription = "";
    private int descriptionColor = Color.GRAY;

    public SplitCircleView(Context context) {
        this(context, null);
    }

    public SplitCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<SplitData> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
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

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription == null ? "" : txtDescription;
        invalidate();
    }

    public String getTxtDescription() {
        return txtDescription;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
        invalidate();
    }

    /**
     * With min 0 and max 200, a value of 50 maps to 150 + 240 × 0.25 = 210. Values outside the
     * range are clamped to an end of the arc, and a range with max not above min maps everything
     * to the start.
     */
    private float angleOf(float value, float min, float max) {
        float ratio = max > min ? (value - min) / (max - min) : 0f;
        return START_ANGLE + SWEEP_ANGLE * Math.max(0f, Math.min(1f, ratio));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 14f;
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        ringPaint.setStrokeWidth(stroke);
        // The range spans all bands. A band whose min is above its max still widens it, because
        // min and max are gathered separately.
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (SplitData data : dataList) {
            min = Math.min(min, data.getMin());
            max = Math.max(max, data.getMax());
        }
        if (dataList.isEmpty()) {
            ringPaint.setColor(Color.rgb(228, 234, 239));
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, ringPaint);
        }
        for (SplitData data : dataList) {
            float start = angleOf(data.getMin(), min, max);
            float end = angleOf(data.getMax(), min, max);
            ringPaint.setColor(data.getColor());
            // Each band is trimmed by 1 degree at both ends, giving 2-degree gaps between bands
            // with the paint's default butt caps. The Math.max stops a band narrower than 2
            // degrees from getting a negative sweep.
            canvas.drawArc(oval, start + 1f, Math.max(0f, end - start - 2f), false, ringPaint);
        }
        // A progress of 0 or less shows no dot. The dot also needs data, since min and max are
        // meaningless without it.
        if (!dataList.isEmpty() && progress > 0) {
            // cos and sin use the same clockwise-from-3-o'clock angles as drawArc, because the
            // screen's y axis points down.
            double angle = Math.toRadians(angleOf(progress, min, max));
            float cx = oval.centerX() + (float) (oval.width() / 2 * Math.cos(angle));
            float cy = oval.centerY() + (float) (oval.height() / 2 * Math.sin(angle));
            textPaint.setColor(Color.WHITE);
            // The fill-style text paint paints the white dot; the stroke paint then outlines it.
            canvas.drawCircle(cx, cy, stroke * 0.8f, textPaint);
            // Changes the shared stroke width, which the next onDraw resets before drawing the
            // bands.
            ringPaint.setStrokeWidth(stroke / 4f);
            ringPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx, cy, stroke * 0.8f, ringPaint);
        }
        // Needed because the dot left the text paint white.
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(size / 5f);
        canvas.drawText(txt, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3f, textPaint);
        textPaint.setColor(descriptionColor);
        textPaint.setTextSize(size / 10f);
        // The description's baseline sits a quarter of the side below the centre, under the main
        // text.
        canvas.drawText(txtDescription, getWidth() / 2f, getHeight() / 2f + size / 4f, textPaint);
    }
}
