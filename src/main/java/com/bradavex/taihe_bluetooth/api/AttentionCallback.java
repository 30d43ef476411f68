/*
 * Response callback, extending EABleResponse, that hands back one EABleReminder through
 * attentionInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleReminder;

public interface AttentionCallback extends EABleResponse {

    void attentionInfo(EABleReminder reminder);


}
