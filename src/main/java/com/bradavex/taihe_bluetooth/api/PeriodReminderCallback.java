/*
 * Response callback, extending EABleResponse, that delivers one EABlePeriodReminder object through
 * periodReminderInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABlePeriodReminder;

public interface PeriodReminderCallback extends EABleResponse {

    void periodReminderInfo(EABlePeriodReminder eaBlePeriodReminder);
}
