/*
 * Response callback, extending EABleResponse, that delivers one EABleSleepBloodSwitch object
 * through sleepBloodMonitor.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleSleepBloodSwitch;

public interface SleepBloodMonitorCallback extends EABleResponse {

    void sleepBloodMonitor(EABleSleepBloodSwitch sleepBloodSwitch);

}
