/*
 * Draws a night's SleepItem list as bars scaled to fit the view width. onDraw first scans every
 * item for the earliest start and latest end, then maps each drawable item's start and end onto
 * that range and sets its height and colour by its type. The list is held by reference, so a
 * caller that changes it sees the change at the next draw.
 */
package com.view.semicircleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.view.semicircleview.been.SleepItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A night as columns along the time axis: each item spans its sleep time from its start, as tall
 * and coloured as its stage (deep tallest, then light, REM, awake). Items of the other types
 * (falling asleep, off the wrist, getting up) leave a gap.
 */
public class SleepColumnView extends View {

    /** SleepMode values */
    private static final int LIGHT = 1;
    private static final int AWAKE = 2;
    private static final int REM = 3;
    /**
     * Drawn the same as LIGHT: same height and colour.
     */
    private static final int LIGHT_2 = 4;
    private static final int DEEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setItemList stores the caller's list itself, not a copy, and null becomes an empty list.
     */
    private List<SleepItem> itemList = new ArrayList<>();

    public SleepColumnView(Context context) {
        this(context, null);
    }

    public SleepColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemList(List<SleepItem> itemList) {
        this.itemList = itemList == null ? new ArrayList<>() : itemList;
        invalidate();
    }

    public List<SleepItem> getItemList() {
        return itemList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for an empty list, which also keeps start and end from staying at their
        // sentinel values.
        if (itemList.isEmpty()) {
            return;
        }
        // The range covers every item, including types that are skipped below, so their time still
        // takes up width as a gap.
        long start = Long.MAX_VALUE;
        long end = Long.MIN_VALUE;
        for (SleepItem item : itemList) {
            start = Math.min(start, item.getCurrentTime());
            end = Math.max(end, item.getCurrentTime() + item.getSleepTime());
        }
        // At least 1, so items that all share one start and have zero length do not divide by
        // zero.
        float span = Math.max(1L, end - start);
        float height = getHeight();
        for (SleepItem item : itemList) {
            float level;
            // Any type not listed here, such as the other SleepMode values, draws nothing.
            switch (item.getSleepType()) {
                case DEEP:
                    level = 1f;
                    paint.setColor(Color.rgb(41, 54, 166));
                    break;
                case LIGHT:
                case LIGHT_2:
                    level = 0.75f;
                    paint.setColor(Color.rgb(36, 108, 186));
                    break;
                case REM:
                    level = 0.5f;
                    paint.setColor(Color.rgb(65, 198, 255));
                    break;
                case AWAKE:
                    level = 0.25f;
                    paint.setColor(Color.rgb(251, 118, 89));
                    break;
                default:
                    continue;
            }
            // With start 0, a span of 8 h and a width of 400 px, an item from 2 h lasting 1 h runs
            // from x 100 to x 150.
            float left = (item.getCurrentTime() - start) / span * getWidth();
            float right = (item.getCurrentTime() + item.getSleepTime() - start) / span * getWidth();
            // The top is height times (1 - level): deep fills the whole height and awake only the
            // bottom quarter.
            canvas.drawRect(left, height * (1f - level), right, height, paint);
        }
    }
}
