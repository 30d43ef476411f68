/*
 * While scrolled to the top, this ScrollView takes over drag handling itself and moves its own top
 * margin inside a RelativeLayout parent, so the whole view slides down with the finger.
 * dispatchTouchEvent sends events to rollListener only when getScrollY() is 0; otherwise normal
 * scrolling applies. rollListener compares each event's raw Y with mLastY, the Y of the previous
 * event it handled. It keeps the margin between 0 and startPoint + 100 while dragging, and snaps
 * it back to startPoint on release if it is larger.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class PullUpScrollView extends ScrollView {
    /**
     * Raw screen Y of the last event handled by rollListener; a move's delta is the current raw Y
     * minus this.
     */
    private int mLastY;
    /**
     * Margin the view settles at after release when pulled past it; a drag may reach startPoint +
     * 100, which is 300 px with this default.
     */
    private int startPoint = 200;

    public PullUpScrollView(Context context) {
        super(context);
    }

    public PullUpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullUpScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 滚动到顶部时，由自身处理拖动并调整上边距
        if (getScrollY() == 0) {
            rollListener(ev);
            // Reports the event as handled whatever rollListener did with it, so the normal
            // dispatch path is skipped at the top.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    private void rollListener(MotionEvent ev){
        int action = ev.getAction();
        int rawY = (int) ev.getRawY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // DOWN still reaches ScrollView so its own gesture state starts; mLastY is set at
                // the end of this method.
                super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down since the last event, e.g. 520 - 500 = 20.
                int tempIndex = rawY - mLastY;
                // Requires the parent to give RelativeLayout.LayoutParams, otherwise this cast
                // throws.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                if (layoutParams.topMargin == 0) {
                    if (tempIndex < 0) {
                        // With no margin and an upward drag, the content scrolls to an absolute
                        // offset equal to the drag distance instead of moving the view.
                        smoothScrollTo(0, Math.abs(tempIndex));
                    } else {
                        layoutParams.topMargin += tempIndex;
                        // Caps the pull, e.g. startPoint 200: margin 290 + 20 = 310 becomes 300.
                        if (layoutParams.topMargin > startPoint + 100) {
                            layoutParams.topMargin = startPoint + 100;
                        }
                    }
                } else {
                    if (tempIndex < 0) {
                        layoutParams.topMargin += tempIndex;
                        // An upward drag shrinks the margin but never below 0.
                        if (layoutParams.topMargin < 0) {
                            layoutParams.topMargin = 0;
                        }
                    } else  {
                        if(layoutParams.topMargin >= startPoint + 100) {
                            // Already at the cap, so a further downward move changes nothing and
                            // no relayout is requested.
                            return;
                        } else {
                            layoutParams.topMargin += tempIndex;
                            if (layoutParams.topMargin >= startPoint + 100) {
                                layoutParams.topMargin = startPoint + 100;
                            }
                        }
                    }
                }
                // Editing topMargin in place takes effect only after a new layout pass.
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                // On release, a margin above startPoint snaps back to it; a margin at or below
                // startPoint is left where it is.
                if (layoutParams.topMargin > startPoint) {
                    layoutParams.topMargin = startPoint;
                    requestLayout();
                }
                break;
        }
        mLastY = rawY;
    }
}
