/*
 * Response callback, extending EABleResponse, that delivers one EABleReadDebug object through
 * debugInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleReadDebug;

public interface DeviceBugCallback extends EABleResponse {

    void debugInfo(EABleReadDebug info);


}
