/*
 * Holds a File rather than its bytes, plus two counters. Nothing checks sentDataSize against the
 * file's length or oneReadSize against zero.
 */
package com.bradavex.truefreesports.been;

import java.io.File;

/**
 * A firmware file being sent to the watch: the file, the bytes the watch holds and the block
 * sent at once.
 */
public class OtaFirmwareData {
    private File f;
    private int sentDataSize;
    /**
     * 0 on a new instance until setOneReadSize is called.
     */
    private int oneReadSize;

    public File getF() {
        return f;
    }

    public void setF(File f) {
        this.f = f;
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
