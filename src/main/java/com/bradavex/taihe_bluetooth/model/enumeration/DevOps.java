/*
 * Three plain constants with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Operations the app asks of the watch itself.
 */
public enum DevOps {
    search_watch, stop_search_watch, stop_camera
}
