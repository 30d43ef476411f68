/*
 * Response callback, extending EABleResponse, that delivers one EABleSosContact object through
 * sosInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleSosContact;

public interface SosCantactCallback extends EABleResponse {

    void sosInfo(EABleSosContact info);
}
