/*
 * A plain mutable holder of whole numbers, each 0 until set, with no checks on ranges or on
 * agreement between fields. The date and time fields carry the clock reading. The zone is held
 * twice, once as a single signed offset and once split into hours and minutes, so whoever fills
 * the object must set both forms from the same offset.
 */
package com.bradavex.truefreesports.been;

/**
 * Phone time sent to the watch: date and time of day, the zone offset (ms, signed) and its
 * hours and minutes, the sync mode and the 12/24 hour system as numeric codes.
 */
public class SyncTime {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * An int of milliseconds holds any zone offset with room to spare: +5 h 30 min is 19,800,000
     * ms, and even 14 h is 50,400,000 ms, far below the int limit of about 2.1 billion.
     */
    private int e_time_zone;
    private int time_zone_hour;
    private int time_zone_minute;
    private int e_sync_mode;
    private int e_hour_system;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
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

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getE_time_zone() {
        return e_time_zone;
    }

    public void setE_time_zone(int e_time_zone) {
        this.e_time_zone = e_time_zone;
    }

    public int getTime_zone_hour() {
        return time_zone_hour;
    }

    public void setTime_zone_hour(int time_zone_hour) {
        this.time_zone_hour = time_zone_hour;
    }

    public int getTime_zone_minute() {
        return time_zone_minute;
    }

    public void setTime_zone_minute(int time_zone_minute) {
        this.time_zone_minute = time_zone_minute;
    }

    public int getE_sync_mode() {
        return e_sync_mode;
    }

    public void setE_sync_mode(int e_sync_mode) {
        this.e_sync_mode = e_sync_mode;
    }

    public int getE_hour_system() {
        return e_hour_system;
    }

    public void setE_hour_system(int e_hour_system) {
        this.e_hour_system = e_hour_system;
    }
}
