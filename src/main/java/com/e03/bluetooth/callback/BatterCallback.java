/*
 * batterLevel receives the level as an int; failures arrive through the inherited EABleResponse
 * methods.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;

/**
 * Result of the battery query: the level the watch reports, or mutualFail.
 */
public interface BatterCallback extends EABleResponse {
    void batterLevel(int batter);
}
