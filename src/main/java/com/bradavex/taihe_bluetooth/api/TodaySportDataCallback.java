/*
 * Response callback, extending EABleResponse, that delivers one TodaySportData object through
 * todayData.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.TodaySportData;

public interface TodaySportDataCallback extends EABleResponse {

    void todayData(TodaySportData todaySportData);
}
