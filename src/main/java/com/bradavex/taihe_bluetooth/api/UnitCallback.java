/*
 * Response callback, extending EABleResponse, that delivers one EABleDevUnit object through
 * unitInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;

public interface UnitCallback extends EABleResponse {

    void unitInfo(EABleDevUnit info);


}
