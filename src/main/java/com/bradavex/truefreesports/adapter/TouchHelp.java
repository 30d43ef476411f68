/*
 * Every row gets the same drag and swipe directions from the constructor. During a gesture,
 * ItemTouchHelper first calls onSelectedChanged at the start. It then calls onMove on each
 * crossing, or onSwiped when a row is swiped out, and clearView at the end. Each of these is
 * forwarded to the interface.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe for any TouchHelpInterface adapter, in the directions it is given. Moves,
 * swipes, the start of a drag and its release are handed to the adapter.
 */
public class TouchHelp extends ItemTouchHelper.Callback {
    private final TouchHelpInterface touchHelpInterface;
    private final int dragFlags;
    private final int swipeFlags;

    public TouchHelp(TouchHelpInterface touchHelpInterface, int dragFlags, int swipeFlags) {
        this.touchHelpInterface = touchHelpInterface;
        this.dragFlags = dragFlags;
        this.swipeFlags = swipeFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Passing 0 swipe flags turns swiping off, so a drag-only list passes 0 here.
        return swipeFlags != 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        touchHelpInterface.onItemMove(source, target);
        // Always reports the move as done, so onItemMove must already have reordered the data and
        // notified the adapter.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        touchHelpInterface.onItemDissmiss(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The end of a gesture also arrives here as ACTION_STATE_IDLE, with a null holder; only
        // starts are forwarded.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            touchHelpInterface.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Notifying an adapter while the RecyclerView computes layout throws, so onItemClear is
        // skipped in that case.
        if (!recyclerView.isComputingLayout()) {
            touchHelpInterface.onItemClear(viewHolder);
        }
    }
}
