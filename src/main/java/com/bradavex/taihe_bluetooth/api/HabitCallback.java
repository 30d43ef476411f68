/*
 * Response callback, extending EABleResponse, that delivers one EABleHabit through habitInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHabit;

public interface HabitCallback extends EABleResponse {

    void habitInfo(EABleHabit info);


}
