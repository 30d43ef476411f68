/*
 * Response callback, extending EABleResponse, that delivers one EABleWatchFace object through
 * watchFaceInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;

public interface WatchFaceCallback extends EABleResponse {

    void watchFaceInfo(EABleWatchFace watchFace);


}
