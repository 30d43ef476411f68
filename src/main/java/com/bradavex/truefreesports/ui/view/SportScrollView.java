/*
 * Only the first touch of a gesture is tested: a gesture that starts above the content is refused
 * as a whole. One that starts on the content is handled by the ScrollView even if it moves higher.
 */
package com.bradavex.truefreesports.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scrolling sheet of a sport record, laid over its route map. Its content starts lower down
 * (setChildView gives the content's top), and a touch on the open area above the content is left
 * to the map beneath; the content itself scrolls as usual.
 */
public class SportScrollView extends ScrollView {
    private int childTop;

    public SportScrollView(Context context) {
        super(context);
    }

    public SportScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Where the content starts inside the scrolled area, in pixels.
     */
    public void setChildView(int childTop) {
        this.childTop = childTop;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getY plus the scroll gives the point in content coordinates. With childTop 600 and a
        // scroll of 200, a touch at 350 maps to 550 and is refused. Returning false lets the views
        // beneath, such as the map, receive the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getY() + getScrollY() < childTop) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
