/*
 * installedDial receives the watch's answer after E03Manager casts it to a list of UIFile;
 * failures arrive through EABleResponse.
 */
package com.e03.bluetooth.callback;

import com.common.lib.base.callback.EABleResponse;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

/**
 * Result of the installed-dial query: the dials the watch holds, or mutualFail.
 */
public interface InstalledDialCallback extends EABleResponse {
    void installedDial(List<UIFile> dials);
}
