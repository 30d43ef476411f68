/*
 * Bean for the watch clock: six int fields for the date and time of day, the UTC offset split into
 * a side plus an hour and minute part, and the sync mode and 12- or 24-hour format as enums. Every
 * field is a plain value with no range check, so an impossible date such as day 31 of a 30-day
 * month passes through unchanged.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.taihe_bluetooth.model.enumeration.TimeZone;

/**
 * Date, time and zone of the watch.
 */
public class EABleSyncTime {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Gives the side of UTC, while time_zone_hour and time_zone_minute give the size of the
     * offset, so UTC+5:30 would be east, 5, 30 and UTC itself zero.
     */
    private TimeZone e_time_zone;
    private int time_zone_hour;
    private int time_zone_minute;
    private SyncMode e_sync_mode;
    /**
     * Sent as its ordinal, so hour_24 is 0 and hour_12 is 1.
     */
    private HourSystem e_hour_system;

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

    public TimeZone getE_time_zone() {
        return e_time_zone;
    }

    public void setE_time_zone(TimeZone e_time_zone) {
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

    public SyncMode getE_sync_mode() {
        return e_sync_mode;
    }

    public void setE_sync_mode(SyncMode e_sync_mode) {
        this.e_sync_mode = e_sync_mode;
    }

    public HourSystem getE_hour_system() {
        return e_hour_system;
    }

    public void setE_hour_system(HourSystem e_hour_system) {
        this.e_hour_system = e_hour_system;
    }
}
