/*
 * Response callback, extending EABleResponse, that reports one int brightness value.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface ScreenBrightnessCallback extends EABleResponse {

    void screenBrightness(int  info); 

}
