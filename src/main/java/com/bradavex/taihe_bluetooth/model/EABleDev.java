/*
 * One enum; e_ops is field 1, sent as its ordinal, and a null e_ops encodes as an empty payload.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.DevOps;

/**
 * An operation the app asks of the watch.
 */
public class EABleDev {
    private DevOps e_ops;

    public DevOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(DevOps e_ops) {
        this.e_ops = e_ops;
    }
}
