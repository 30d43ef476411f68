/*
 * Groups one reminder command: an id, an operation, a type and a list of entries. The command's
 * e_type and each entry's own e_type are separate fields, and nothing keeps them equal.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.ReminderOps;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import java.util.List;

/**
 * A reminder command with its entries.
 */
public class EABleReminder {
    private int id;
    private ReminderOps e_ops;
    private ReminderType e_type;
    /**
     * The setter keeps the caller's list, so changes made to it later show through getS_index; it
     * may be null.
     */
    private List<EABleReminderIndex> s_index;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ReminderOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(ReminderOps e_ops) {
        this.e_ops = e_ops;
    }

    public ReminderType getE_type() {
        return e_type;
    }

    public void setE_type(ReminderType e_type) {
        this.e_type = e_type;
    }

    public List<EABleReminderIndex> getS_index() {
        return s_index;
    }

    public void setS_index(List<EABleReminderIndex> s_index) {
        this.s_index = s_index;
    }
}
