/*
 * Describes one sport entry in a sortable list: its type, a name, an id, a visibility flag and a
 * position kept in typeSort.
 */
package com.bradavex.truefreesports.been;

public class SportSortBean {
    public SportSortBean() {

    }

    /**
     * Leaves sportId at 0 and isVisible false; use the four-argument form when an id is needed.
     */
    public SportSortBean(int type, String name, int typeSort) {
        this.type = type;
        this.name = name;
        this.typeSort = typeSort;
    }

    /**
     * sportId comes before typeSort and both are ints, so swapped arguments compile without error.
     */
    public SportSortBean(int type, String name, int sportId, int typeSort) {
        this.type = type;
        this.name = name;
        this.sportId = sportId;
        this.typeSort = typeSort;
    }

    /**
     * 运动类型
     */
    private int type;
    /**
     * 名字
     */
    private String name;
    /**
     * 可排序运动id
     */
    private int sportId;
    /**
     * 是否导入
     */
    private boolean isVisible;

    public int getSportId() {
        return sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    /**
     * Reads false after every constructor until setVisible(true) is called.
     */
    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * 运动类型位置
     */
    private int typeSort;

    public int getTypeSort() {
        return typeSort;
    }

    public void setTypeSort(int typeSort) {
        this.typeSort = typeSort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
