/*
 * Wraps one reminder entry by reference with a plain getter and setter. The entry is null until
 * setEaBleReminderIndex is called.
 */
package com.bradavex.truefreesports.been;

import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;

/**
 * One row of the alarm or schedule list, holding the watch's reminder entry.
 */
public class RemindEvent {
    private EABleReminderIndex eaBleReminderIndex;

    public EABleReminderIndex getEaBleReminderIndex() {
        return eaBleReminderIndex;
    }

    public void setEaBleReminderIndex(EABleReminderIndex eaBleReminderIndex) {
        this.eaBleReminderIndex = eaBleReminderIndex;
    }
}
