/*
 * Response callback, extending EABleResponse, that delivers one EABleInfoPush object through
 * pushInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;

public interface InfoPushCallback  extends EABleResponse {

    void pushInfo(EABleInfoPush info);


}
