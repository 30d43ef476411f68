/*
 * Response callback, extending EABleResponse, that delivers one EABleHomeTimeZone object through
 * timeZoneInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleHomeTimeZone;

public interface TimeZoneCallback extends EABleResponse {

    void timeZoneInfo(EABleHomeTimeZone homeTimeZone);
}
