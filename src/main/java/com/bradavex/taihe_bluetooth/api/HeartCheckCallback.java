/*
 * Response callback, extending EABleResponse, that reports one int heart value.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface HeartCheckCallback  extends EABleResponse {

    void heartInfo(int currentHr);


}
