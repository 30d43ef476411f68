/*
 * Holds one debug text string, null until set and stored as given.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Debug log read from the watch.
 */
public class EABleReadDebug {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
