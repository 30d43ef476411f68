/*
 * scrollOffset is the one moving value. Drags change it through scrollBy; a release picks a target
 * slot, and settleTo animates to that slot through the scroller. computeScroll advances the
 * animation on each frame, and onSettled then fixes selectedPosition and fires the selection
 * event. A cyclic wheel wraps the offset back to the first lap there. Listeners see state changes
 * from dragging to scrolling to idle, and idle is always set before the selection event.
 */
package com.bradavex.truefreesports.ui.view.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.bradavex.truefreesports.ui.view.wheelview.contract.OnWheelChangedListener;
import com.bradavex.truefreesports.ui.view.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It shows five entries with the selected one in the middle, scrolls by
 * drag and fling, and settles on the nearest entry. A cyclic wheel wraps from its last entry to
 * its first. Entries are shown through the formatter when one is set, else as their text.
 */
public class WheelView extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    /**
     * Reported while the wheel animates toward a slot after a release.
     */
    public static final int SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_COUNT = 5;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private OnWheelChangedListener listener;
    private WheelFormatter formatter;
    private boolean cyclic;
    /**
     * At 17 sp on a density-3 screen with default font scale, the text is 51 px and each row is
     * (int)(51 × 2.2) = 112 px.
     */
    private int itemHeight;
    /**
     * Scroll offset in pixels; entry i sits at i * itemHeight.
     */
    private int scrollOffset;
    /**
     * Changed only by setDefaultPosition and onSettled, so during a drag it still holds the
     * previous choice.
     */
    private int selectedPosition;
    private float lastY;
    private int scrollState = SCROLL_STATE_IDLE;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2.2f);
    }

    public void setData(List<?> list) {
        setData(list, 0);
    }

    public void setData(List<?> list, int defaultPosition) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        setDefaultPosition(defaultPosition);
    }

    /**
     * Entries min, min + step, ... up to max, starting on defaultPosition.
     */
    public void setDataRange(int min, int max, int step, int defaultPosition) {
        List<Integer> list = new ArrayList<>();
        // A step below 1 is treated as 1. For example, min 0, max 10 and step 5 give 0, 5 and 10.
        for (int i = min; i <= max; i += Math.max(step, 1)) {
            list.add(i);
        }
        setData(list, defaultPosition);
    }

    public void setDefaultPosition(int position) {
        // Any running settle is stopped and the offset jumps to the clamped position. No listener
        // event is fired.
        scroller.forceFinished(true);
        selectedPosition = clamp(position);
        scrollOffset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setCyclicEnabled(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return selectedPosition;
    }

    public Object getCurrentItem() {
        // Returns null when there is no data.
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is five rows tall and six text sizes wide. resolveSize lets an exact or
        // smaller parent size win.
        int height = resolveSize(itemHeight * VISIBLE_COUNT, heightMeasureSpec);
        int width = resolveSize((int) (paint.getTextSize() * 6), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = data.size();
        if (size == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        // floorDiv rounds negative cyclic offsets down. An offset of 250 with rows of 100 gives
        // first = 2 − 2 − 1 = −1, and rows −1 to 6 are drawn, so partly visible rows at both edges
        // are included.
        int first = Math.floorDiv(scrollOffset, itemHeight) - VISIBLE_COUNT / 2 - 1;
        for (int i = first; i <= first + VISIBLE_COUNT + 2; i++) {
            int index = i;
            if (cyclic) {
                // On a cyclic wheel, floorMod maps row −1 of 12 entries to entry 11, so the last
                // entry shows above the first.
                index = Math.floorMod(i, size);
            } else if (i < 0 || i >= size) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            paint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            // Alpha fades by a third per row from the center: 255 at the center, 127 at 1.5 rows,
            // and never below 20 percent from 2.4 rows on.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / 3f)));
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // The baseline is shifted by half the ascent plus descent, so the text is centered
            // vertically on the row.
            float baseline = itemCenter - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(formatItem(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // The parent is kept from taking the drag, so a surrounding scroll view does not
                // steal the wheel's vertical moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                changeState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive step, which raises the offset and brings
                // later entries to the middle.
                scrollBy((int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int target = scrollOffset;
                if (Math.abs(velocity) > minFling) {
                    // The velocity is negated because a finger moving up has negative velocity but
                    // should increase the offset. The fling runs only to read its end point and is
                    // stopped at once, and the settle animation then replaces it.
                    scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    target = scroller.getFinalY();
                    scroller.forceFinished(true);
                }
                // The target is rounded to the nearest row: a fling ending at 1,180 with rows of
                // 100 settles on slot 12, which settleTo clamps on a wheel that is not cyclic.
                settleTo(Math.round(target / (float) itemHeight));
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw while the scroller moves. The frame on which it finishes triggers
        // onSettled.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY();
            notifyScrolled();
            invalidate();
            if (scroller.isFinished()) {
                onSettled();
            }
        }
    }

    private void scrollBy(int dy) {
        scrollOffset += dy;
        if (!cyclic) {
            // A wheel that is not cyclic cannot be dragged before the first entry or past the last
            // one. A cyclic offset is unbounded until it settles.
            scrollOffset = Math.max(0, Math.min(scrollOffset, (data.size() - 1) * itemHeight));
        }
        notifyScrolled();
        invalidate();
    }

    private void settleTo(int slot) {
        if (!cyclic) {
            slot = clamp(slot);
        }
        int dy = slot * itemHeight - scrollOffset;
        // A tap without movement lands exactly on a slot, so it selects at once without animating.
        if (dy == 0) {
            onSettled();
            return;
        }
        changeState(SCROLL_STATE_SCROLLING);
        scroller.startScroll(0, scrollOffset, 0, dy, 250);
        invalidate();
    }

    private void onSettled() {
        int size = data.size();
        int slot = Math.round(scrollOffset / (float) itemHeight);
        int position = cyclic ? Math.floorMod(slot, size) : clamp(slot);
        // With 12 entries, slot 13 becomes position 1 and slot −1 becomes 11. The offset is then
        // moved onto that row, which looks the same on screen.
        if (cyclic && slot != position) {
            // Back to the first lap, so the offset stays small.
            scrollOffset = position * itemHeight;
            if (listener != null) {
                listener.onWheelLoopFinished(this);
            }
        }
        changeState(SCROLL_STATE_IDLE);
        selectedPosition = position;
        if (listener != null) {
            listener.onWheelSelected(this, position);
        }
        invalidate();
    }

    private void notifyScrolled() {
        if (listener != null) {
            listener.onWheelScrolled(this, scrollOffset);
        }
    }

    private void changeState(int state) {
        // Events fire only on a real change, so repeated touches while dragging send no duplicate
        // states.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(this, state);
            }
        }
    }

    private int clamp(int position) {
        if (data.isEmpty()) {
            // Empty data clamps to 0, which keeps selectedPosition and the offset at 0.
            return 0;
        }
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private String formatItem(Object item) {
        if (formatter != null) {
            return formatter.formatItem(item);
        }
        return String.valueOf(item);
    }
}
