/*
 * A single volatile int holds the state, so a value one thread writes is seen at once by callers
 * reading it on another thread, without locking.
 */
package com.bradavex.taihe_bluetooth;

/**
 * The connection state of one EABleBluetoothConnect: 100 connecting, 99 connected and ready, 101
 * disconnected, 103 Bluetooth off, 104 device not found, 89 closed by the app. It starts at 0,
 * before any connect.
 */
public class EABleBluetoothState {
    private volatile int currentState;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }
}
