/*
 * Forwards heart rate reads and writes as device orders through UiSendDeviceOrder. It holds no
 * state and posts no results itself.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.google.gson.Gson;

/**
 * The watch's heart rate settings: the automatic check interval (0 turns it off) and the high and
 * low rate alarm. Answers come back on the screen's bus keys.
 */
public class SetHeartModel extends ViewModel {

    public void queryHeartCheckFreq() {
        UiSendDeviceOrder.queryHeartCheck();
    }

    /**
     * The interval the screen falls back to when the switch is turned (0 off).
     */
    public void setDefaultFreqMutable(int freq) {
        UiSendDeviceOrder.setHeartFreq(freq);
    }

    public void setHeartCheckFreq(int freq) {
        // The interval is sent as given, with 0 switching automatic checks off.
        UiSendDeviceOrder.setCheckHeartFreq(freq);
    }

    public void queryAlertHeart() {
        UiSendDeviceOrder.queryAlarmHeart();
    }

    public void setAlertHeart(EABleHr hr) {
        // The alarm settings travel as the JSON that Gson builds from the EABleHr fields.
        UiSendDeviceOrder.setHeartAlarm(new Gson().toJson(hr));
    }
}
