package com.bradavex.taihe_bluetooth.core;

/**
 * Link options shared by the connection and the packet builders.
 */
public class EABleBluetoothOption {
    /**
     * Payload bytes of one GATT packet: the granted MTU less the 3-byte ATT header, 20 until an MTU
     * is granted.
     */
    public static volatile int maxMtu = 20;
}
