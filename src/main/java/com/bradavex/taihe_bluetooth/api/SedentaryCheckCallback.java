/*
 * Response callback, extending EABleResponse, that delivers one EABleSedentariness object through
 * sedentaryInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;

public interface SedentaryCheckCallback  extends EABleResponse {

    void sedentaryInfo(EABleSedentariness sedentariness);


}
