/*
 * Stored per app name, so GreenDaoManager.savePushState replaces the earlier state of a name
 * already present.
 */
package com.common.lib.green_db.E03_db;

/**
 * Notification switch of one app for E03 watches, keyed by the app name: 1 on, 0 off.
 */
public class E03PushSwitchState {

    private String pName;
    /**
     * Nothing here checks that the value is 1 or 0.
     */
    private int state;

    public E03PushSwitchState() {
    }

    public E03PushSwitchState(String pName, int state) {
        this.pName = pName;
        this.state = state;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
