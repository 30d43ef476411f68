/*
 * Four levels from off to strongest as plain constants; no_vibration is ordinal 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Vibration strength of the watch.
 */
public enum VibrationIntensity {
    no_vibration, weak, medium, strong
}
