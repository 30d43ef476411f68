/*
 * Response callback, extending EABleResponse, that delivers the whole contact list as one List of
 * EABleContact.
 */
package com.bradavex.taihe_bluetooth.api;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.model.EABleContact;

import java.util.List;

public interface ReadBookListCallback extends EABleResponse {

    void bookList(List<EABleContact> list);


}
