/*
 * Response callback, extending EABleResponse, that delivers one EABleFeatures object through
 * featuresList.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;

public interface FeaturesCallback extends EABleResponse {

    void featuresList(EABleFeatures features);

}
