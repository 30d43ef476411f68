/*
 * Generic over the row type, so each adapter hands over its own item type.
 */
package com.bradavex.truefreesports.api;

/**
 * Receives a tap on a list row: its position and the item it shows.
 */
public interface AdapterItemClickListener<T> {
    void itemClick(int position, T item);
}
