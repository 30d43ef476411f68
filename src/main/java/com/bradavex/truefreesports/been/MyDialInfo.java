/*
 * A mutable row with plain accessors and no checks. name and styleName start null.
 */
package com.bradavex.truefreesports.been;

/**
 * One built-in dial of the system dial list: its name, its style's name and its preview image.
 */
public class MyDialInfo {
    private String name;
    private String styleName;
    /**
     * An int image id that starts at 0 until setResId is called, with no check on its value.
     */
    private int resId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
