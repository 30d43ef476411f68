/*
 * A mutable pair, set through the two-argument constructor or the setters. The no-argument
 * constructor leaves type 0 and edit false.
 */
package com.bradavex.truefreesports.been;

/**
 * A sport pinned to the sport tab: its type and whether the user may remove it.
 */
public class FixedSportBean {
    private int type;
    private boolean edit;

    /**
     * Declared because the two-argument constructor removes the implicit no-argument one.
     */
    public FixedSportBean() {
    }

    public FixedSportBean(int type, boolean edit) {
        this.type = type;
        this.edit = edit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
