/*
 * Response callback, extending EABleResponse, that reports one int time value.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface RestScreenCallback  extends EABleResponse {

    void restScreen(int  time);
}
