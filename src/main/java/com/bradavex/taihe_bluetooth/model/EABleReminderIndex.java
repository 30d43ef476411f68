/*
 * Holds one reminder entry as plain fields: an id, a type, a date and time split into ints, a
 * weekday bitmask, a snooze length, an action, text and an alarm number. Only the String form of
 * setAlarmName does any work, parsing text into the same int field that the int setter writes.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;

/**
 * One alarm or event; week_cycle_bit has bit 0 for Monday, sleep_duration is the snooze in seconds.
 */
public class EABleReminderIndex {
    private int id;
    private ReminderType e_type;
    private int sw;
    /**
     * Year, month and day are stored as given, with no check that they form a real date.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Bit 0 is Monday, so Monday plus Wednesday is 1 + 4 = 5, and all seven days is 127.
     */
    private int week_cycle_bit;
    private int sec_sw;
    /**
     * In seconds, so 300 is a five-minute snooze.
     */
    private int sleep_duration;
    private CommonAction e_action;
    private String content;
    /**
     * Written by both setAlarmName overloads; the last call wins.
     */
    private int alarmName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ReminderType getE_type() {
        return e_type;
    }

    public void setE_type(ReminderType e_type) {
        this.e_type = e_type;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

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

    public int getWeek_cycle_bit() {
        return week_cycle_bit;
    }

    public void setWeek_cycle_bit(int week_cycle_bit) {
        this.week_cycle_bit = week_cycle_bit;
    }

    public int getSec_sw() {
        return sec_sw;
    }

    public void setSec_sw(int sec_sw) {
        this.sec_sw = sec_sw;
    }

    public int getSleep_duration() {
        return sleep_duration;
    }

    public void setSleep_duration(int sleep_duration) {
        this.sleep_duration = sleep_duration;
    }

    public CommonAction getE_action() {
        return e_action;
    }

    public void setE_action(CommonAction e_action) {
        this.e_action = e_action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Which alarm clock of an E03 watch this is.
     */
    public int getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(int alarmName) {
        this.alarmName = alarmName;
    }

    /**
     * The same number as text, as the alarm bean carries it.
     */
    public void setAlarmName(String alarmName) {
        // Null gives 0, and surrounding spaces are trimmed first, so " 2 " gives 2; non-numeric
        // text such as "two" makes Integer.parseInt throw NumberFormatException.
        this.alarmName = alarmName == null ? 0 : Integer.parseInt(alarmName.trim());
    }
}
