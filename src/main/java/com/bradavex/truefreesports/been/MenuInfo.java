/*
 * A mutable row with plain accessors and no checks. order is a stored number, and nothing here
 * keeps it in step with the row's position in a list.
 */
package com.bradavex.truefreesports.been;

/**
 * One row of the watch menu editor: row kind (1 a page, 2 the hidden-pages header), its place,
 * icon and title, and whether it can be dragged.
 */
public class MenuInfo {
    /**
     * A new row has type 0, which is neither the page kind 1 nor the header kind 2, until setType
     * is called.
     */
    private int type;
    private int order;
    private int menuIcon;
    private String menuTitle;
    private boolean drag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public boolean isDrag() {
        return drag;
    }

    public void setDrag(boolean drag) {
        this.drag = drag;
    }
}
