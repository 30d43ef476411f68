/*
 * Response callback, extending EABleResponse, that delivers one EABleAutoCheckSleep object through
 * sleepInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleAutoCheckSleep;

public interface SleepCheckCallback extends EABleResponse {

    void sleepInfo(EABleAutoCheckSleep eaBleAutoCheckSleep);


}
