/*
 * One row of the stored E03 alarm list, which GreenDaoManager inserts, replaces and deletes. The
 * full constructor sets every column at once; the empty one leaves the fields at their defaults
 * for the setters to fill.
 */
package com.common.lib.green_db.E03_db;

/**
 * An alarm set on an E03 watch. The watch itself does not report its alarms, so they are kept here.
 */
public class E03Alarm {

    /**
     * Boxed so that it can be null; GreenDaoManager.deleteE03Alarm deletes rows by this value.
     */
    private Long id;
    private int hour;
    private int minute;
    private byte alarmCycle;
    private boolean open;
    private int whichClock;

    public E03Alarm() {
    }

    public E03Alarm(Long id, int hour, int minute, byte alarmCycle, boolean open, int whichClock) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.alarmCycle = alarmCycle;
        this.open = open;
        this.whichClock = whichClock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public byte getAlarmCycle() {
        return alarmCycle;
    }

    public void setAlarmCycle(byte alarmCycle) {
        this.alarmCycle = alarmCycle;
    }

    /**
     * getOpen and isOpen read the same field.
     */
    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getWhichClock() {
        return whichClock;
    }

    public void setWhichClock(int whichClock) {
        this.whichClock = whichClock;
    }

    public boolean isOpen() {
        return open;
    }
}
