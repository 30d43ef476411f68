/*
 * A mutable row with plain accessors and no checks. Every field is null or 0 until its setter
 * runs.
 */
package com.bradavex.truefreesports.been;

/**
 * One online dial of a dial list: its name, preview image URL and install state.
 */
public class DialOnline {
    private String name;
    private String thumbnial;
    /**
     * A numeric state code, 0 until setDialState is called.
     */
    private int dialState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnial() {
        return thumbnial;
    }

    public void setThumbnial(String thumbnial) {
        this.thumbnial = thumbnial;
    }

    public int getDialState() {
        return dialState;
    }

    public void setDialState(int dialState) {
        this.dialState = dialState;
    }
}
