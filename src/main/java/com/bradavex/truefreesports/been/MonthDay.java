/*
 * A mutable cell with plain accessors. currentDay is text rather than a number, so the empty
 * placeholder and real days share one field.
 */
package com.bradavex.truefreesports.been;

/**
 * One cell of the period calendar: the day of month as text (empty for a placeholder cell
 * before the first day) and its period type.
 */
public class MonthDay {
    private String currentDay;
    private int type;
    /**
     * Stored apart from currentDay and not derived from it, so an empty day does not set this
     * flag, nor does this flag clear the day.
     */
    private boolean placeHolder;

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        this.placeHolder = placeHolder;
    }
}
