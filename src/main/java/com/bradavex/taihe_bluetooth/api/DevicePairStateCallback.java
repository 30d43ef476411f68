/*
 * Response callback, extending EABleResponse, that reports one int pair state value.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface DevicePairStateCallback extends EABleResponse {

    void pairState(int  state);


}
