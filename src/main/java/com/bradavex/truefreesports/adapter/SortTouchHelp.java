/*
 * Lets the user reorder rows of a SportTopSortAdapter by long-press dragging them up or down, with
 * swiping turned off. ItemTouchHelper calls onSelectedChanged when a drag starts, onMove for each
 * step past another row, and clearView when the drag ends. Each of these is passed on to the
 * matching adapter method.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SortTouchHelp extends ItemTouchHelper.Callback {
    private final String TAG = getClass().getSimpleName();
    private SportTopSortAdapter mSportTopSortAdapter;

    public SortTouchHelp(SportTopSortAdapter mSportTopSortAdapter) {
        this.mSportTopSortAdapter = mSportTopSortAdapter;
    }

    /**
     * With swiping disabled, onSwiped is never reached and can stay empty.
     */
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public boolean isLongPressDragEnabled() {
        return true;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag up and down only
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so only vertical drags are accepted.
        return makeMovementFlags(dragFlags, 0);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move took effect. It must stay true for the
        // dragged row to keep following the finger past its neighbours.
        mSportTopSortAdapter.onItemMove(source, target);
        return true;
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state is reported when the drag is released. Filtering it out means
        // onItemSelect only runs when a row is picked up, and never with the holder
        // ItemTouchHelper passes on release.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            mSportTopSortAdapter.onItemSelect(viewHolder);
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // onItemClear is skipped while RecyclerView is computing a layout, a time when the adapter
        // must not change its data.
        if (!recyclerView.isComputingLayout()) {
            mSportTopSortAdapter.onItemClear(viewHolder);
        }
    }
}
