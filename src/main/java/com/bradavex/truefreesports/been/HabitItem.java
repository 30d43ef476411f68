/*
 * A mutable, Serializable habit row with one getter and setter per field and no checks, so a time
 * such as 25:70, or an end before the begin, is kept as given. It mirrors Habit.HabitItem except
 * for that class's cycle field. Code moving a habit between the two must copy the fields one by
 * one and either drop the cycle or supply it.
 */
package com.bradavex.truefreesports.been;

import java.io.Serializable;

/**
 * One habit row of the habit screens, with its icon, reminder action and state as numeric
 * codes (icon -1 marks the row that adds a habit).
 */
public class HabitItem implements Serializable {
    private int id;
    private String content;
    private int begin_hour;
    private int begin_minute;
    private int end_hour;
    private int end_minute;
    /**
     * Stored apart from the begin and end times and not derived from them here, so changing the
     * times leaves duration as it was.
     */
    private int duration;
    /**
     * A new instance starts at 0, not -1, so the add-habit row only gets its marker through
     * setE_icon_id(-1).
     */
    private int e_icon_id;
    private int e_action;
    private int habitState;
    /**
     * The three colour parts are separate ints with no range check, so values outside 0 to 255 are
     * kept as given.
     */
    private int redColor;
    private int greenColor;
    private int blueColor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBegin_hour() {
        return begin_hour;
    }

    public void setBegin_hour(int begin_hour) {
        this.begin_hour = begin_hour;
    }

    public int getBegin_minute() {
        return begin_minute;
    }

    public void setBegin_minute(int begin_minute) {
        this.begin_minute = begin_minute;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }

    public int getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(int end_minute) {
        this.end_minute = end_minute;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getE_icon_id() {
        return e_icon_id;
    }

    public void setE_icon_id(int e_icon_id) {
        this.e_icon_id = e_icon_id;
    }

    public int getE_action() {
        return e_action;
    }

    public void setE_action(int e_action) {
        this.e_action = e_action;
    }

    public int getHabitState() {
        return habitState;
    }

    public void setHabitState(int habitState) {
        this.habitState = habitState;
    }

    public int getRedColor() {
        return redColor;
    }

    public void setRedColor(int redColor) {
        this.redColor = redColor;
    }

    public int getGreenColor() {
        return greenColor;
    }

    public void setGreenColor(int greenColor) {
        this.greenColor = greenColor;
    }

    public int getBlueColor() {
        return blueColor;
    }

    public void setBlueColor(int blueColor) {
        this.blueColor = blueColor;
    }
}
