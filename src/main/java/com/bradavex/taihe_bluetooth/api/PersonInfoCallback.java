/*
 * Response callback, extending EABleResponse, that delivers one EABlePersonInfo object through
 * personInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;

public interface PersonInfoCallback  extends EABleResponse {

    void personInfo(EABlePersonInfo info);


}
