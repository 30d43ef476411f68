/*
 * A mutable reply with plain accessors. A new instance has otaStatus 0, which reads as accept,
 * until setOtaStatus is called.
 */
package com.bradavex.truefreesports.been;

/**
 * The watch's answer to a file transfer step, as the watch service passes it to the screens:
 * otaStatus 0 accept, 1 reject, 2 already this version, 3 proceed, 4 CRC error, 5 complete, and
 * the bytes the watch has received.
 */
public class OtaResult {
    private int otaStatus;
    /**
     * An int, so counts above Integer.MAX_VALUE bytes cannot be held.
     */
    private int receive_bytes;

    public int getOtaStatus() {
        return otaStatus;
    }

    public void setOtaStatus(int otaStatus) {
        this.otaStatus = otaStatus;
    }

    public int getReceive_bytes() {
        return receive_bytes;
    }

    public void setReceive_bytes(int receive_bytes) {
        this.receive_bytes = receive_bytes;
    }
}
