/*
 * Adds to a RecyclerView adapter the two queries a group header decoration needs, left for
 * subclasses to answer per row.
 */
package com.bradavex.truefreesports.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sport record list whose rows fall into groups (the month of the record); MultiItemDecoration
 * draws a group's name above its first row.
 */
public abstract class MultiSportAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * True for the first row of a group.
     */
    public abstract boolean isItemHeader(int position);

    public abstract String getGroupName(int position);
}
