/*
 * Response callback, extending EABleResponse, that delivers one EABleRemindRespond through
 * editResult.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleRemindRespond;

public interface EditAttentionCallback extends EABleResponse {

    void editResult(EABleRemindRespond eaBleRemindRespond);
}
