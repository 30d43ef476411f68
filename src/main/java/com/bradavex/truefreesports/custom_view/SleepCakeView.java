/*
 * Draws a square pie centred in the view, with its slices dividing a full turn among four stage
 * durations read from a SleepCake. It then covers the middle with a white disc that shows a
 * separate total as hours and minutes. Both setters only store a value and call invalidate(), so
 * onDraw reads the two values together on the next frame, whatever order they were set in. When no
 * SleepCake is set, only the disc and the label are drawn.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bradavex.truefreesports.been.SleepCake;

/**
 * Pie of the sleep stages (deep, light, blink, awake), each slice its share of the total, with the
 * total sleep time (hours and minutes) in the middle.
 */
public class SleepCakeView extends View {
    /**
     * One fill color for each entry of the parts array in onDraw, matched by index, so this array
     * must keep four entries in that same order.
     */
    private static final int[] STAGE_COLORS = {0xFF3F51B5, 0xFF03A9F4, 0xFFFFC107, 0xFFFF7043};
    private SleepCake sleepCake;
    /**
     * Milliseconds; the pie slices never read it, so the label and the slices can show different
     * totals.
     */
    private long totalSleepTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SleepCakeView(Context context) {
        this(context, null);
    }

    public SleepCakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSleepCake(SleepCake sleepCake) {
        this.sleepCake = sleepCake;
        invalidate();
    }

    /**
     * @param totalSleepTime in ms
     */
    public void setTotalSleepTime(long totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pie uses the shorter side, so a 300 by 200 view gets a 200-wide pie centred
        // horizontally.
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
        if (sleepCake != null) {
            long[] parts = {sleepCake.getDeepTime(), sleepCake.getLightTime(), sleepCake.getBlinkTime(), sleepCake.getSoberTime()};
            long sum = parts[0] + parts[1] + parts[2] + parts[3];
            // -90 degrees puts the first slice at twelve o'clock, and each later slice starts
            // where the previous one ended, going clockwise.
            float start = -90;
            paint.setStyle(Paint.Style.FILL);
            // The sum > 0 test draws no slice when all parts are zero, so the division below never
            // has a zero divisor; parts 120, 60, 30, 30 give sum 240 and sweeps of 180, 90, 45 and
            // 45 degrees.
            for (int i = 0; i < parts.length && sum > 0; i++) {
                float sweep = 360f * parts[i] / sum;
                paint.setColor(STAGE_COLORS[i]);
                canvas.drawArc(rect, start, sweep, true, paint);
                start += sweep;
            }
        }
        paint.setColor(Color.WHITE);
        // The disc's radius is a third of the size and the pie's is half, so a ring size/6 wide
        // stays visible.
        canvas.drawCircle(cx, cy, size / 3f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 8f);
        // Integer division drops seconds: 27,000,000 ms gives 450 minutes, drawn as "7h30m".
        long minutes = totalSleepTime / 60000;
        // The baseline sits size/24 below the centre, a third of the size/8 text height, so the
        // label is drawn near the disc's middle.
        canvas.drawText(minutes / 60 + "h" + minutes % 60 + "m", cx, cy + size / 24f, paint);
    }
}
