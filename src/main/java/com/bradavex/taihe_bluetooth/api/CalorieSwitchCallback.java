/*
 * Response callback, extending EABleResponse, that reports a single int value.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface CalorieSwitchCallback  extends EABleResponse {

  void switchInfo(int  model);


}
