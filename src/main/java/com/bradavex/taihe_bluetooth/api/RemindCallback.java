/*
 * Response callback, extending EABleResponse, that delivers one EABleAncsSw object through
 * remindInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleAncsSw;

public interface RemindCallback extends EABleResponse {

    void remindInfo(EABleAncsSw eaBleAncsSw);


}
