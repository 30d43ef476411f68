/*
 * Response callback, extending EABleResponse, that delivers one EABleHomePage object through
 * menuInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHomePage;

public interface MenuCallback extends EABleResponse {

    void menuInfo(EABleHomePage homePage);

}
