/*
 * Response callback, extending EABleResponse, that reports one MAC address string.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface MacAddressCallback extends EABleResponse {

    void macAddress(String macAddress);
}
