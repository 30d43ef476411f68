/*
 * Pairs a PhoneOps operation with a PhoneOpsStatus; both are stored as given and are null until
 * set.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOps;
import com.bradavex.taihe_bluetooth.model.enumeration.PhoneOpsStatus;

/**
 * The app's answer to a find-phone report.
 */
public class EABlePhoneSeek {
    private PhoneOps e_ops;
    /**
     * Set separately from e_ops, and nothing ties a given status to a given operation.
     */
    private PhoneOpsStatus e_ops_status;

    public PhoneOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(PhoneOps e_ops) {
        this.e_ops = e_ops;
    }

    public PhoneOpsStatus getE_ops_status() {
        return e_ops_status;
    }

    public void setE_ops_status(PhoneOpsStatus e_ops_status) {
        this.e_ops_status = e_ops_status;
    }
}
