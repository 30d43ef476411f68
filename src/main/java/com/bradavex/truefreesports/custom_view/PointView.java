/*
 * Draws one filled, anti-aliased circle in the view's centre, with a radius that starts at 10.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot of the pairing progress; BindHintActivity pulses it by animating "pointRadius" (px).
 */
public class PointView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointRadius = 10;

    public PointView(Context context) {
        this(context, null);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2196F3);
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        // invalidate makes each animated value appear on the next frame; without it the dot would
        // keep its old size.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is not limited to the view's size, so a radius above half the smaller side is
        // cut off at the edges.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, pointRadius, paint);
    }
}
