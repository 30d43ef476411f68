/*
 * Six reply codes as plain constants, with accept first, at ordinal 0.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * The watch's answer to an OTA request or data block.
 */
public enum OtaStatus {
    accept, reject, reject_version_error, proceed, crc_error, complete
}
