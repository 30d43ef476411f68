/*
 * Three enum constants for watch variants, with no fields or behaviour attached.
 */
package com.bradavex.taihe_bluetooth;

public enum EABLEBlueToothType {
    watch_A,
    watch_M,
    watch_E;
}
