/*
 * Response callback, extending EABleResponse, that delivers one EABleNotDisturb object through
 * donDisturbInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;

public interface DonDisturbCallback extends EABleResponse {

   void donDisturbInfo(EABleNotDisturb info);

}
