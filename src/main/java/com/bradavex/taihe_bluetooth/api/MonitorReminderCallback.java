/*
 * Unlike the other callback interfaces here, it does not extend EABleResponse.
 */
package com.bradavex.taihe_bluetooth.api;

import com.bradavex.taihe_bluetooth.model.EABleMonitorReminder;

public interface MonitorReminderCallback  {

    void monitorReminder(EABleMonitorReminder eaBleMonitorReminder);

}
