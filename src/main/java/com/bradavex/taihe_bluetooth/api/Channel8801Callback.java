/*
 * Response callback reporting a boxed Boolean outcome together with an int command code.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;

public interface Channel8801Callback extends EABleResponse {

    void responseData(Boolean eaBleResponse,int cmd);


}
