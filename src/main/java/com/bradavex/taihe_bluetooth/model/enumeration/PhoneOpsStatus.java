/*
 * Two outcomes, with success first, at ordinal 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Outcome of a find-phone operation.
 */
public enum PhoneOpsStatus {
    success, fail
}
