/*
 * Pairs one packet's bytes with a sent flag that starts false; the setter stores the array it is
 * given rather than a copy.
 */
package com.bradavex.taihe_bluetooth.data_package;

/**
 * One OTA packet and whether it has been written.
 */
public class EABleSendDataContent {
    private byte[] dataBytes;
    private boolean hasBeenSent;

    public byte[] getDataBytes() {
        return dataBytes;
    }

    public void setDataBytes(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public boolean isHasBeenSent() {
        return hasBeenSent;
    }

    public void setHasBeenSent(boolean hasBeenSent) {
        this.hasBeenSent = hasBeenSent;
    }
}
