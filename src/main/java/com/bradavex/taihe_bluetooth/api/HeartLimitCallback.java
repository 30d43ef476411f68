/*
 * Response callback, extending EABleResponse, that delivers one EABleHr object through
 * heartLimitInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHr;

public interface HeartLimitCallback  extends EABleResponse {

    void heartLimitInfo(EABleHr info);


}
