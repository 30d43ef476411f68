/*
 * A plain holder with no logic. The progress counter is not tied to the array here, so keeping
 * sentDataSize within sendDta.length is up to the caller.
 */
package com.bradavex.truefreesports.been;

/**
 * A file being sent to the watch: its bytes, how many have been sent and the chunk read at once.
 */
public class OtaData {
    /**
     * The getter returns this array itself, so changes made through it change the held data.
     */
    private byte[] sendDta;
    private int sentDataSize;
    private int oneReadSize;

    public byte[] getSendDta() {
        return sendDta;
    }

    public void setSendDta(byte[] sendDta) {
        this.sendDta = sendDta;
    }

    public int getSentDataSize() {
        return sentDataSize;
    }

    public void setSentDataSize(int sentDataSize) {
        this.sentDataSize = sentDataSize;
    }

    public int getOneReadSize() {
        return oneReadSize;
    }

    public void setOneReadSize(int oneReadSize) {
        this.oneReadSize = oneReadSize;
    }
}
