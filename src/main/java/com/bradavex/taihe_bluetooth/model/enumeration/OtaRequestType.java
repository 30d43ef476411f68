/*
 * Seven file kinds as plain constants, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Kind of file an OTA request announces.
 */
public enum OtaRequestType {
    apollo, res, tp, hr, gps, user_wf, agps
}
