/*
 * A mutable pair with plain accessors. shareIcon is an int image id that starts at 0, and
 * shareName starts null until set.
 */
package com.bradavex.truefreesports.been;

/**
 * One share target: its icon and name.
 */
public class ShareApp {
    private int shareIcon;
    private String shareName;

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
