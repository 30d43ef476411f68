/*
 * Response callback, extending EABleResponse, that delivers one EABleBloodPressure object to its
 * single method.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleBloodPressure;

public interface BloodPressureCallback  extends EABleResponse {

    void bloodPressureInfo(EABleBloodPressure eaBleBloodPressure);


}
