/*
 * Declared in the same order as the e_app_ops_type codes of EABleStartCheck, so each code is the
 * ordinal plus one.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * What a measurement started from the app measures.
 */
public enum CheckType {
    hr, stress, blood_oxygen
}
