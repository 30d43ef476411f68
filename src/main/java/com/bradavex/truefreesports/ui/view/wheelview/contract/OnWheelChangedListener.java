/*
 * WheelView reports offset in pixels and position as an index into its data.
 */
package com.bradavex.truefreesports.ui.view.wheelview.contract;

import com.bradavex.truefreesports.ui.view.wheelview.widget.WheelView;

/**
 * Events of a WheelView: the scroll offset while it moves, the position it settles on, the
 * scroll state (idle, dragging, settling) and the wrap of a cyclic wheel past its first entry.
 */
public interface OnWheelChangedListener {
    void onWheelScrolled(WheelView view, int offset);

    void onWheelSelected(WheelView view, int position);

    void onWheelScrollStateChanged(WheelView view, int state);

    /**
     * Called when a cyclic wheel settles a full turn away in either direction, just before the
     * selection event.
     */
    void onWheelLoopFinished(WheelView view);
}
