/*
 * Touch handling moves the panel only through translationY, clamped between 0, which is fully
 * open, and the height minus the visible strip. Each change is sent to the listener as a pixel
 * step. onInterceptTouchEvent takes a drag away from the child views, and onTouchEvent then moves
 * the panel. show resets the translation without calling the listener.
 */
package com.bradavex.truefreesports.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The data panel at the bottom of the outdoor workout screen. It is hidden until show(); then the
 * user drags it up and down between its full height and a strip at the bottom, and each drag step
 * is reported (positive upward) so the map above can follow it.
 */
public class SlideBottomLayout extends LinearLayout {
    /**
     * Height that stays in view when the panel is pulled down, in dp.
     */
    private static final int MIN_VISIBLE_DP = 115;
    private ShortSlideListener shortSlideListener;
    private float lastY;

    public SlideBottomLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SlideBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public interface ShortSlideListener {
        /**
         * margin is the pixel step of one move. It is positive when the panel goes up and negative
         * when it goes down.
         */
        void onShortSlide(int margin);
    }

    public void setShortSlideListener(ShortSlideListener shortSlideListener) {
        this.shortSlideListener = shortSlideListener;
    }

    /**
     * Brings the panel into view, fully open.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        setTranslationY(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        // A move is taken from the children once the finger is more than 10 px from where it went
        // down. lastY is not updated here, so the first move handled by onTouchEvent includes that
        // distance.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getRawY() - lastY) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A panel 900 px high at density 3 can slide down 900 − 345 = 555 px.
                float maxTranslation = Math.max(0, getHeight() - MIN_VISIBLE_DP * getResources().getDisplayMetrics().density);
                float translation = Math.max(0, Math.min(maxTranslation, getTranslationY() + event.getRawY() - lastY));
                // With translation at 100, a finger moving down 20 px gives 120 and moved = −20.
                // At either limit moved is 0, and nothing is set or reported.
                int moved = Math.round(getTranslationY() - translation);
                lastY = event.getRawY();
                if (moved != 0) {
                    setTranslationY(translation);
                    if (shortSlideListener != null) {
                        shortSlideListener.onShortSlide(moved);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
