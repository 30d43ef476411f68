/*
 * Response callback, extending EABleResponse, that delivers one EABleGesturesBrightScreen object
 * through switchInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleGesturesBrightScreen;

public interface RaiseHandBrightScreenCallback  extends EABleResponse {

    void switchInfo(EABleGesturesBrightScreen eaBleGesturesBrightScreen);

}
