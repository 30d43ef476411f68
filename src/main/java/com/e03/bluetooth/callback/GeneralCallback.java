/*
 * Adds only success to EABleResponse; E03Manager's send maps any answer to success and drops the
 * data the watch returned.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;

/**
 * Result of an E03 command that the watch only acknowledges: sendSuccess once the command is
 * written, then success when the watch takes it, or mutualFail.
 */
public interface GeneralCallback extends EABleResponse {
    void success();
}
