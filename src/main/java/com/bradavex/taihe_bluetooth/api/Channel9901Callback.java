/*
 * Response callback, extending EABleResponse, that delivers one EABleOtaRespond object through
 * otaInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;

public interface Channel9901Callback extends EABleResponse {

    void otaInfo(EABleOtaRespond info);


}
