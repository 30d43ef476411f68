/*
 * A plain holder: both fields start null and are set and read only through the accessors, with no
 * checks, so either may still be null when it is read.
 */
package com.bradavex.taihe_bluetooth.core;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.data_package.EABleSendData;

/**
 * One queued command of a channel and the response its reply goes to.
 */
public class QueueBeen {
    private EABleSendData eaBleSendData;
    private EABleResponse eaBleResponse;

    public EABleSendData getEaBleSendData() {
        return eaBleSendData;
    }

    public void setEaBleSendData(EABleSendData eaBleSendData) {
        this.eaBleSendData = eaBleSendData;
    }

    public EABleResponse getEaBleResponse() {
        return eaBleResponse;
    }

    public void setEaBleResponse(EABleResponse eaBleResponse) {
        this.eaBleResponse = eaBleResponse;
    }
}
