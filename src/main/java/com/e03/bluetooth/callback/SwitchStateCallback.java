/*
 * success receives an E03SwitchState that E03Manager builds from the integer the watch returns.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;
import com.e03.bluetooth.model.E03SwitchState;

/**
 * Result of the switch-state query: the switches the watch reports, or mutualFail.
 */
public interface SwitchStateCallback extends EABleResponse {
    void success(E03SwitchState e03SwitchState);
}
