/*
 * Response callback, extending EABleResponse, that delivers one EABleDistanceFormat object through
 * distanceUnitInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleDistanceFormat;

public interface DistanceUnitCallback extends EABleResponse {

    void distanceUnitInfo(EABleDistanceFormat eaBleDistanceFormat);

}
