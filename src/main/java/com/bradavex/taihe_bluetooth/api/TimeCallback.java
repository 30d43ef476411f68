/*
 * Response callback, extending EABleResponse, that delivers one EABleSyncTime object through
 * syncTime.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleSyncTime;

public interface TimeCallback extends EABleResponse {


    void syncTime(EABleSyncTime time);

}
