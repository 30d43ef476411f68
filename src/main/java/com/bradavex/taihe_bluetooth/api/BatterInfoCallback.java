/*
 * Response callback, extending EABleResponse, that hands one EABleBatInfo object to batterInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleBatInfo;

public interface BatterInfoCallback extends EABleResponse {

    void batterInfo(EABleBatInfo info);


}
