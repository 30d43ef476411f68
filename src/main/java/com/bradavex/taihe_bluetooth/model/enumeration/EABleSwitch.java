/*
 * Two-state switch; close comes first, so its ordinal is 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * An on/off state reported by the watch.
 */
public enum EABleSwitch {
    close, open
}
