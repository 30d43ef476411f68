/*
 * of() turns a watch EABleReminder into plain ints. The operation becomes its index in
 * REMINDER_OPS, and types and actions become enum ordinals, with a null type read as user and a
 * null action as 0. toReminder() turns them back, mapping an unknown operation code to
 * ReminderOps.unknown and clamping type and action numbers into the enum's range. Every other
 * entry field is copied unchanged both ways.
 */
package com.bradavex.truefreesports.been;

import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reminders (alarms and schedule events) as they travel between the screens and the watch
 * service, with every enumeration as its numeric value: the operation (e_ops), the reminder type
 * (e_type, as ReminderType position) and the entries (s_index; e_action as CommonAction position).
 * The operation is numbered as the alarm screens decode it.
 */
public class Alarm {
    public int id;
    public int e_ops;
    public int e_type;
    public List<Index> s_index;

    /**
     * Reminder operations as the alarm screens number them.
     */
    private static final ReminderOps[] REMINDER_OPS = {ReminderOps.add, ReminderOps.edit, ReminderOps.del,
            ReminderOps.del_remind, ReminderOps.del_alarm, ReminderOps.del_remind_alarm, ReminderOps.replace_type, ReminderOps.all_in};

    /**
     * Linear search; any operation not in the table, such as unknown or null, gives -1.
     */
    private static int opsCode(ReminderOps ops) {
        for (int i = 0; i < REMINDER_OPS.length; i++) {
            if (REMINDER_OPS[i] == ops) {
                return i;
            }
        }
        return -1;
    }

    private static ReminderOps opsOf(int code) {
        // The reverse of opsCode: -1, or any code above 7, becomes unknown.
        return code >= 0 && code < REMINDER_OPS.length ? REMINDER_OPS[code] : ReminderOps.unknown;
    }

    /**
     * The reminders of the watch in this numeric form.
     */
    public static Alarm of(EABleReminder reminder) {
        Alarm alarm = new Alarm();
        alarm.id = reminder.getId();
        alarm.e_ops = opsCode(reminder.getE_ops());
        alarm.e_type = reminder.getE_type() == null ? ReminderType.user.ordinal() : reminder.getE_type().ordinal();
        alarm.s_index = new ArrayList<>();
        // of() always sets s_index, using an empty list when the reminder has none.
        if (reminder.getS_index() != null) {
            for (EABleReminderIndex index : reminder.getS_index()) {
                Alarm.Index item = new Alarm.Index();
                item.id = index.getId();
                item.sw = index.getSw();
                item.e_type = index.getE_type() == null ? ReminderType.user.ordinal() : index.getE_type().ordinal();
                // A missing action is stored as 0, the first CommonAction.
                item.e_action = index.getE_action() == null ? 0 : index.getE_action().ordinal();
                item.sec_sw = index.getSec_sw();
                item.sleep_duration = index.getSleep_duration();
                item.week_cycle_bit = index.getWeek_cycle_bit();
                item.year = index.getYear();
                item.month = index.getMonth();
                item.day = index.getDay();
                item.hour = index.getHour();
                item.minute = index.getMinute();
                item.content = index.getContent();
                item.alarmName = index.getAlarmName();
                alarm.s_index.add(item);
            }
        }
        return alarm;
    }

    /**
     * These reminders as the watch takes them.
     */
    public EABleReminder toReminder() {
        EABleReminder reminder = new EABleReminder();
        reminder.setId(id);
        reminder.setE_ops(opsOf(e_ops));
        // An out-of-range type number becomes the nearest valid ordinal instead of failing.
        reminder.setE_type(ReminderType.values()[clamp(e_type, ReminderType.values().length)]);
        // A null s_index leaves the reminder's index list unset, unlike of(), which always builds
        // one; an empty list sends an empty one.
        if (s_index != null) {
            List<EABleReminderIndex> indices = new ArrayList<>();
            for (Alarm.Index item : s_index) {
                EABleReminderIndex index = new EABleReminderIndex();
                index.setId(item.id);
                index.setSw(item.sw);
                index.setE_type(ReminderType.values()[clamp(item.e_type, ReminderType.values().length)]);
                index.setE_action(CommonAction.values()[clamp(item.e_action, CommonAction.values().length)]);
                index.setSec_sw(item.sec_sw);
                index.setSleep_duration(item.sleep_duration);
                index.setWeek_cycle_bit(item.week_cycle_bit);
                index.setYear(item.year);
                index.setMonth(item.month);
                index.setDay(item.day);
                index.setHour(item.hour);
                index.setMinute(item.minute);
                index.setContent(item.content);
                index.setAlarmName(item.alarmName);
                indices.add(index);
            }
            reminder.setS_index(indices);
        }
        return reminder;
    }

    /**
     * Pins index into 0..size-1. With size 4, clamp(99, 4) gives 3, clamp(-3, 4) gives 0, and
     * clamp(2, 4) stays 2.
     */
    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size - 1));
    }

    /**
     * One reminder entry.
     */
    public static class Index {
        public int id;
        public int sw;
        /**
         * Holds a ReminderType ordinal, which is read back through clamp.
         */
        public int e_type;
        /**
         * Holds a CommonAction ordinal; it is 0 when the watch gave none.
         */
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
