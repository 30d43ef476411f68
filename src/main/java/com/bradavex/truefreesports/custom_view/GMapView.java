/*
 * Keeps a scrolling parent from taking gestures while a finger is on the map: on every event
 * except ACTION_UP it asks the parent not to intercept, and on ACTION_UP it lifts that request.
 * Returning false lets all events flow on to the map itself.
 */
package com.bradavex.truefreesports.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

public class GMapView extends MapView {

    public GMapView(Context context) {
        super(context);
    }

    public GMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            //手指抬起时 允许父布局拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

}
