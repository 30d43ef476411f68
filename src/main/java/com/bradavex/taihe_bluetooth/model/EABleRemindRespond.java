/*
 * Pairs an int result code with the id of the reminder it answers.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * The watch's answer to a reminder command: result 0 is success.
 */
public class EABleRemindRespond {
    /**
     * Any value other than 0 is not success; nothing here limits the codes.
     */
    private int code;
    private int id;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
