/*
 * Forwards do-not-disturb reads and writes as device orders through UiSendDeviceOrder and holds no
 * state.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.google.gson.Gson;

/**
 * The watch's do-not-disturb window: read it, or send it as JSON. Answers come back on the
 * screen's bus keys.
 */
public class DisturbModel extends ViewModel {

    public void queryDisturbInfo() {
        UiSendDeviceOrder.queryDND();
    }

    public void setDisturb(EABleNotDisturb notDisturb) {
        // Gson turns the object's fields into the JSON text the order carries.
        UiSendDeviceOrder.setDND(new Gson().toJson(notDisturb));
    }
}
