/*
 * Response callback, extending EABleResponse, that delivers one EABleDeviceLanguage object through
 * languageInfo.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleDeviceLanguage;

public interface LanguageCallback extends EABleResponse {

    void languageInfo(EABleDeviceLanguage deviceLanguage);

}
