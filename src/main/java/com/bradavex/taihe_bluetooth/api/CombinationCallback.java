/*
 * Response callback, extending EABleResponse, that delivers one EABleCombination object through
 * combinationInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleCombination;

public interface CombinationCallback  extends EABleResponse {

    void combinationInfo(EABleCombination combination);

}
