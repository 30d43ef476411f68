/*
 * Connects the notification-switch screen to the device. Reads and writes of the push settings go
 * out as orders through UiSendDeviceOrder, and the settings object is sent as Gson JSON. The
 * deprecated app scan runs on its own thread and posts its list to pushAppMutable. onCleared nulls
 * the LiveData fields so that a late scan skips its post.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.base.been.AppPush;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleInfoPush;
import com.bradavex.truefreesports.utils.AppInfoUtils;
import com.google.gson.Gson;

import java.util.List;

public class NotifySwitchModel extends ViewModel {
    final String TAG = getClass().getSimpleName();
    public MutableLiveData<EABleInfoPush> pushMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> setMutable = new MutableLiveData<>();
    public MutableLiveData<List<AppPush>> pushAppMutable = new MutableLiveData<>();

    /**
     * Only sends the query; no LiveData in this class is set from the reply.
     */
    public void getPushSwitchInfo() {
        UiSendDeviceOrder.queryAppPush();
    }

    public void setPushSwitch(EABleInfoPush res) {
        // The whole settings object is serialized, so every switch it holds is sent, not only the
        // ones that changed.
        String json = new Gson().toJson(res);
        UiSendDeviceOrder.setAppPush(json);
    }

    @Deprecated
    public void getAppInfo() {
        // A new thread is built on each call, so repeated calls run separate scans side by side.
        new Thread() {
            @Override
            public void run() {
                super.run();
                AppInfoUtils infoUtils = new AppInfoUtils();
                List<AppPush> list = infoUtils.getPushAppInfo();
                if (pushAppMutable != null) {
                    pushAppMutable.postValue(list);
                }
            }
        }.start();
    }

    @Override
    protected void onCleared() {
        pushAppMutable = null;
        pushMutable = null;
        setMutable = null;
        super.onCleared();
    }
}
