/*
 * Response callback, extending EABleResponse, that delivers one EABleDev object through
 * deviceOpsInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleDev;

public interface DeviceOpsCallback  extends EABleResponse {

    void deviceOpsInfo( EABleDev dev);

}
