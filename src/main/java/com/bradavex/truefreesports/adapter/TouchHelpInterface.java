/*
 * Implemented by a reorderable adapter and driven by TouchHelp: onItemSelect as a gesture starts,
 * onItemMove on each crossing, onItemDissmiss on a swipe and onItemClear when it ends.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows can be dragged into another order (and swiped away) through an
 * ItemTouchHelper callback.
 */
public interface TouchHelpInterface {
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemDissmiss(RecyclerView.ViewHolder source);

    void onItemSelect(RecyclerView.ViewHolder source);

    void onItemClear(RecyclerView.ViewHolder source);
}
