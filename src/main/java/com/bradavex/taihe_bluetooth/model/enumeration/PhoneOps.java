/*
 * Two plain constants, start and stop, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Find-phone operation the app reports back to the watch.
 */
public enum PhoneOps {
    search_phone, stop_search_phone
}
