/*
 * versionInfo receives the watch's answer cast to String by E03Manager; failures come through
 * EABleResponse.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;

/**
 * Result of the firmware version query: the version the watch reports, or mutualFail.
 */
public interface VersionCallback extends EABleResponse {
    void versionInfo(String version);
}
