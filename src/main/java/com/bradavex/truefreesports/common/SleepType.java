/*
 * Only these three values exist; a SleepScatter point with no stage holds null instead.
 */
package com.bradavex.truefreesports.common;

/**
 * Sleep stage of one point on the sleep scatter chart.
 */
public enum SleepType {
    deepSleep,
    lightSleep,
    blink
}
