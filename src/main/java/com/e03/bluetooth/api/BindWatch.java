/*
 * Declares how one watch link is opened, from its MAC address and name, and how it is closed.
 */
package com.e03.bluetooth.api;

/**
 * Opens and closes the Bluetooth link to one E03 watch.
 */
public interface BindWatch {
    void bindBluetooth(String macAddress, String name);

    void closeBluetooth();
}
