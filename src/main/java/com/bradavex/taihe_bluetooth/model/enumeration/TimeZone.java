/*
 * Three plain constants; the simple name matches java.util.TimeZone, so a file that uses both must
 * qualify one.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Side of UTC of the phone's time zone.
 */
public enum TimeZone {
    east, west, zero
}
