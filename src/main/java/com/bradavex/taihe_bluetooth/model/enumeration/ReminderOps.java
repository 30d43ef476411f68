/*
 * Nine operations as plain constants; unknown comes last, at ordinal 8.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Operation of a reminder command.
 */
public enum ReminderOps {
    add, edit, del, del_alarm, del_remind, del_remind_alarm, replace_type, all_in, unknown
}
