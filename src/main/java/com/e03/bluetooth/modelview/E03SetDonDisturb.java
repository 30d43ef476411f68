/*
 * Passes the settings and itself, as callback, to E03Manager, so the watch's answer ends up in the
 * inherited mutableLiveData.
 */
package com.e03.bluetooth.modelview;

import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03DonDisturb;

/**
 * Sends the do-not-disturb settings to the watch.
 */
public class E03SetDonDisturb extends E03SettingModel {

    public void sendEABleData(E03DonDisturb disturb) {
        E03Manager.getE03Manager().setDonDisturb(disturb, this);
    }
}
