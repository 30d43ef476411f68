/*
 * Plain holder for one notification; the strings stay null and the flag 0 until set.
 */
package com.e03.bluetooth.model;

/**
 * One notification for the E03 watch: its text, the app's name and the app's flag (its place in
 * the watch's list of push apps).
 */
public class E03PushInfo {
    private String pushContent;
    /**
     * Carries the app's name, not further message text.
     */
    private String pushExtra;
    /**
     * The app's position in the watch's push list, not an id on the phone.
     */
    private int pushFlag;

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushExtra() {
        return pushExtra;
    }

    public void setPushExtra(String pushExtra) {
        this.pushExtra = pushExtra;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }
}
