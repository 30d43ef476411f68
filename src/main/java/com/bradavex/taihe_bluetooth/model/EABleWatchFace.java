/*
 * Names the active dial either by the int id or by the string user_wf_id; id is 0 and user_wf_id
 * null until set.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Current dial: a built-in id, or the id of a user dial.
 */
public class EABleWatchFace {
    private int id;
    private String user_wf_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_wf_id() {
        return user_wf_id;
    }

    public void setUser_wf_id(String user_wf_id) {
        this.user_wf_id = user_wf_id;
    }
}
