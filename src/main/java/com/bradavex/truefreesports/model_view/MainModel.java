/*
 * Holds LiveData for watch OTA responses and watch info; queryWatchInfo only sends the device-info
 * command through UiSendDeviceOrder and returns nothing itself.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;

public class MainModel extends ViewModel {

    /**
     * TAG is the runtime class's simple name, so a subclass logs under its own name.
     */
    final String TAG = getClass().getSimpleName();

    public MutableLiveData<EABleOtaRespond> requestOtaMutable = new MutableLiveData<>();

    public MutableLiveData<EABleOtaRespond> sendDataMutable = new MutableLiveData<>();

    public MutableLiveData<EABleWatchInfo> queryMutable = new MutableLiveData<>();


    public void queryWatchInfo() {

        UiSendDeviceOrder.getMainDeviceInfo();

    }


}
