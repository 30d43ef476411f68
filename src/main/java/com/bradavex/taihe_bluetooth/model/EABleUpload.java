/*
 * Single-field request for the watch's stored data; the field is a raw int, so any value passes
 * through unchecked.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Asks the watch for its stored data; multi_sports_data_req 5 asks for all of it.
 */
public class EABleUpload {
    private int multi_sports_data_req;

    public int getMulti_sports_data_req() {
        return multi_sports_data_req;
    }

    public void setMulti_sports_data_req(int multi_sports_data_req) {
        this.multi_sports_data_req = multi_sports_data_req;
    }
}
