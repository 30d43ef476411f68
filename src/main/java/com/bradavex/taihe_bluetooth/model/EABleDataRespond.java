/*
 * An int id and a flag enum; in name order e_common_flag is field 1, sent as its ordinal, and
 * request_id is field 2, so request 3001 is written as 10 B9 17.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.DataRespondCommonFlag;

/**
 * The app's acknowledgement of a bulk-data batch: its request id (3001-3013) and flag.
 */
public class EABleDataRespond {
    private int request_id;
    private DataRespondCommonFlag e_common_flag;

    public int getRequest_id() {
        return request_id;
    }

    public void setRequest_id(int request_id) {
        this.request_id = request_id;
    }

    public DataRespondCommonFlag getE_common_flag() {
        return e_common_flag;
    }

    public void setE_common_flag(DataRespondCommonFlag e_common_flag) {
        this.e_common_flag = e_common_flag;
    }
}
