/*
 * Pairs an OtaStatus with the number of bytes the watch holds.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;

/**
 * The watch's answer in a transfer, with the bytes it holds so far.
 */
public class EABleOtaRespond {
    private OtaStatus otaStatus;
    /**
     * Measured in bytes, so 16384 against a total of 65536 means a quarter has arrived.
     */
    private int receive_bytes;

    public OtaStatus getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(OtaStatus otaStatus) {
        this.otaStatus = otaStatus;
    }

    public int getReceive_bytes() {
        return receive_bytes;
    }

    public void setReceive_bytes(int receive_bytes) {
        this.receive_bytes = receive_bytes;
    }
}
