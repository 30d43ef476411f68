/*
 * Only the position is passed, not the item, so the receiver maps it back to its own data.
 */
package com.e03.bluetooth.callback;

/**
 * A tap on the item at position of a list or grid.
 */
public interface OnItemClickListener {
    void itemClickListener(int position);
}
