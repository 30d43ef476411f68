/*
 * Plain holder without checks: cycle and duration take any int, and calendar stays null until set.
 */
package com.e03.bluetooth.model;

/**
 * Menstrual period settings for the E03 watch: on or off, cycle and duration in days, and the
 * first day of the last period as yyyyMMdd.
 */
public class E03Period {
    /**
     * Off by default.
     */
    private boolean open;
    private int cycle;
    private int duration;
    /**
     * Kept as text in the yyyyMMdd form, neither parsed nor checked here.
     */
    private String calendar;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }
}
