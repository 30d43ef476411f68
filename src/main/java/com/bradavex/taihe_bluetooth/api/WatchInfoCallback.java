/*
 * ReadData delivers this reply by finding watchInfo as the callback's only one-argument method and
 * passing it the decoded payload.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;

/**
 * Delivers the watch's identity and screen, the answer to EADataInfoType.watch_info.
 */
public interface WatchInfoCallback extends EABleResponse {

    void watchInfo(EABleWatchInfo watchInfo);

}
