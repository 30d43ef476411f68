/*
 * A binding enum and a user string; in name order e_ops is field 1, sent as its ordinal, and
 * user_id field 2, length-delimited; either is left out when null.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;

/**
 * A binding step and the user it binds.
 */
public class EABleBinding {
    private BindingOps e_ops;
    private String user_id;

    public BindingOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(BindingOps e_ops) {
        this.e_ops = e_ops;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
