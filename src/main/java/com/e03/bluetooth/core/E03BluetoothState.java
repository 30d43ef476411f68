package com.e03.bluetooth.core;

import com.bradavex.taihe_bluetooth.EABleBluetoothState;

/**
 * The state of one E03 connection, in the same numbers as the other watch family: 100
 * connecting, 99 connected, 101 disconnected or closed.
 */
public class E03BluetoothState extends EABleBluetoothState {
}
