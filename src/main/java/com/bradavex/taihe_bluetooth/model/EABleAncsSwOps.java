/*
 * A switch and an alert enum; in name order e_action is field 1, sent as its ordinal, and sw is
 * field 2.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;

/**
 * One notification switch: on (1) or off (0), and how the watch alerts.
 */
public class EABleAncsSwOps {
    private int sw;
    /**
     * A null e_action is left out of the message.
     */
    private CommonAction e_action;

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public CommonAction getE_action() {
        return e_action;
    }

    public void setE_action(CommonAction e_action) {
        this.e_action = e_action;
    }
}
