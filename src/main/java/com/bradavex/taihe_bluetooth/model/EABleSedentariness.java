/*
 * Holds the sedentary reminder settings as thirteen plain ints: a main switch and interval, a
 * daily active window, a separate noon break window with its own switch, a step threshold and a
 * weekday mask. No setter checks ranges or ordering; each field is stored exactly as given, and
 * all default to 0.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Sedentary reminder: switch, interval in minutes, active window, noon break and step threshold.
 */
public class EABleSedentariness {
    private int sw;
    /**
     * In minutes, so 60 gives hourly reminders; zero is stored without check.
     */
    private int interval;
    /**
     * The active window is four separate ints, so 9, 0, 18, 0 means 09:00 to 18:00; nothing checks
     * that the end comes after the begin.
     */
    private int begin_hour;
    private int begin_minute;
    private int end_hour;
    private int end_minute;
    /**
     * The noon break has its own switch, so its window values are kept while it is off.
     */
    private int noon_sw;
    /**
     * The break window is likewise four separate ints, so 12, 0, 13, 30 means 12:00 to 13:30, and
     * nothing checks that it lies inside the active window.
     */
    private int noon_begin_hour;
    private int noon_begin_minute;
    private int noon_end_hour;
    private int noon_end_minute;
    /**
     * An int step count stored as given; negative values are not rejected.
     */
    private int step_threshold;
    private int week_cycle_bit;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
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

    public int getNoon_sw() {
        return noon_sw;
    }

    public void setNoon_sw(int noon_sw) {
        this.noon_sw = noon_sw;
    }

    public int getNoon_begin_hour() {
        return noon_begin_hour;
    }

    public void setNoon_begin_hour(int noon_begin_hour) {
        this.noon_begin_hour = noon_begin_hour;
    }

    public int getNoon_begin_minute() {
        return noon_begin_minute;
    }

    public void setNoon_begin_minute(int noon_begin_minute) {
        this.noon_begin_minute = noon_begin_minute;
    }

    public int getNoon_end_hour() {
        return noon_end_hour;
    }

    public void setNoon_end_hour(int noon_end_hour) {
        this.noon_end_hour = noon_end_hour;
    }

    public int getNoon_end_minute() {
        return noon_end_minute;
    }

    public void setNoon_end_minute(int noon_end_minute) {
        this.noon_end_minute = noon_end_minute;
    }

    public int getStep_threshold() {
        return step_threshold;
    }

    public void setStep_threshold(int step_threshold) {
        this.step_threshold = step_threshold;
    }

    public int getWeek_cycle_bit() {
        return week_cycle_bit;
    }

    public void setWeek_cycle_bit(int week_cycle_bit) {
        this.week_cycle_bit = week_cycle_bit;
    }
}
