/*
 * Response callback, extending EABleResponse, that delivers one VibrationIntensity value through
 * vibrateMode.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.enumeration.VibrationIntensity;

public interface VibrateCallback extends EABleResponse {

    void vibrateMode(VibrationIntensity vibrationIntensity);


}
