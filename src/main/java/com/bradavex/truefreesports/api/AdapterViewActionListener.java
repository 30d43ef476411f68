/*
 * A separate callback from the whole-row tap; each caller decides what the state numbers mean.
 */
package com.bradavex.truefreesports.api;

/**
 * Receives an action on a view inside a list row: the row's state when tapped and its position.
 */
public interface AdapterViewActionListener {
    void actionListener(int state, int position);
}
