/*
 * Drives a firmware update over the 9901 channel. startRequestOta sends the update request and
 * sendOtaData pushes firmware data; each posts the device's reply to its own LiveData. Replies
 * arrive on callbacks, so postValue is used. A failure posts null, so observers must read null as
 * a failed step. The battery level is requested with a separate device order.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.truefreesports.been.OtaFirmwareData;

public class OtaModel extends ViewModel {
    protected final String TAG = getClass().getSimpleName();
    public MutableLiveData<EABleOtaRespond> requestMutable = new MutableLiveData<>();
    public MutableLiveData<EABleOtaRespond> sendOtaDataMutable = new MutableLiveData<>();
    public MutableLiveData<Integer> batterMutable = new MutableLiveData<>();

    /**
     * Each call hands the manager the current sent and per-read sizes taken from the data object;
     * this class keeps no progress of its own between calls.
     */
    public void sendOtaData(OtaFirmwareData data) {
        EABleManager.getInstance().sendOtaData(new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond eaBleOtaRespond) {
                if (sendOtaDataMutable != null) {
                    sendOtaDataMutable.postValue(eaBleOtaRespond);
                }
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int i, String s) {
                if (sendOtaDataMutable != null) {
                    sendOtaDataMutable.postValue(null);
                }
            }
        }, data.getF(), data.getSentDataSize(), data.getOneReadSize());
    }

    public void startRequestOta(EABleOtaRequest request) {
        EABleManager.getInstance().updateOtaInfo(request, new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond eaBleOtaRespond) {
                if (requestMutable != null) {
                    requestMutable.postValue(eaBleOtaRespond);
                }
            }

            @Override
            public void mutualFail(int i, String s) {
                // Logs the code together with the message when there is one, and the code alone
                // otherwise, before posting null.
                if (!TextUtils.isEmpty(s)) {
                    Log.e(TAG, "失败码:" + i + ",错误信息:" + s);
                } else {
                    Log.e(TAG, "失败:" + i);
                }
                if (requestMutable != null) {
                    requestMutable.postValue(null);
                }
            }

            @Override
            public void sendSuccess() {

            }
        });
    }

    /**
     * Only sends the order; batterMutable is not set by any method in this class.
     */
    public void getBatterInfo() {
        UiSendDeviceOrder.getBatteryInfo();
    }
}
