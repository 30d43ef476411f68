/*
 * Response callback, extending EABleResponse, that delivers one EABleHabitRespond through
 * editResult.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHabitRespond;

public interface HabitResultCallback  extends EABleResponse {

    void editResult(EABleHabitRespond respond);


}
