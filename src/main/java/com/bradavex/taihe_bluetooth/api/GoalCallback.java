/*
 * Response callback, extending EABleResponse, that delivers one EABleDailyGoal through goalInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;

public interface GoalCallback extends EABleResponse {

    void goalInfo(EABleDailyGoal goal);


}
