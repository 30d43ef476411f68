package com.bradavex.truefreesports.been;

import java.util.List;

/**
 * Reminders (alarms and schedule events) as they travel between the screens and the watch
 * service, with every enumeration as its numeric value: the operation (e_ops), the reminder type
 * (e_type) and the entries (s_index).
 */
public class Alarm {
    public int id;
    public int e_ops;
    public int e_type;
    public List<Index> s_index;

    /**
     * One reminder entry.
     */
    public static class Index {
        public int id;
        public int sw;
        public int e_type;
        public int e_action;
        public int sec_sw;
        public int sleep_duration;
        public int week_cycle_bit;
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public String content;
        public int alarmName;
    }
}
