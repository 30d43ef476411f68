/*
 * Response callback, extending EABleResponse, that delivers one EABleAutoMonitor object through
 * checkInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleAutoMonitor;

public interface HrOxygenPressureCheckCallback extends EABleResponse {

    void checkInfo(EABleAutoMonitor autoMonitor);


}
