/*
 * Response callback, extending EABleResponse, that delivers one EABleAutoStressDetection object
 * through stressSwitch.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;

public interface StressMonitorCallback extends EABleResponse {

    void stressSwitch(EABleAutoStressDetection stressDetection);

}
