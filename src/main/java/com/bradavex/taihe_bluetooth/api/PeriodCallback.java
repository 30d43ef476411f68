/*
 * Response callback, extending EABleResponse, that delivers one EABlePeriod object through
 * periodInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;

public interface PeriodCallback extends EABleResponse {

    void periodInfo(EABlePeriod info);
}
