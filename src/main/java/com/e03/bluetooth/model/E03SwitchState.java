/*
 * Immutable: the bit field is set once in the constructor and handed back unchanged, with no
 * decoding here.
 */
package com.e03.bluetooth.model;

/**
 * The switches the E03 watch reports, one bit per switch, as the watch sends them.
 */
public class E03SwitchState {
    private final int states;

    public E03SwitchState(int states) {
        this.states = states;
    }

    public int getStates() {
        return states;
    }
}
