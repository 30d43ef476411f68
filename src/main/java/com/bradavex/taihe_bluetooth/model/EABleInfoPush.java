/*
 * Wraps one list of EABlePushSwitch entries; since each entry holds only a switch, its position in
 * the list is all that ties it to an app.
 */
package com.bradavex.taihe_bluetooth.model;

import java.util.List;

/**
 * Per-app notification switches, in the watch's app order.
 */
public class EABleInfoPush {
    private List<EABlePushSwitch> s_app_sw;

    public List<EABlePushSwitch> getS_app_sw() {
        return s_app_sw;
    }

    public void setS_app_sw(List<EABlePushSwitch> s_app_sw) {
        this.s_app_sw = s_app_sw;
    }
}
