/*
 * Same path as the other settings: E03Manager gets this model as callback, and the result lands in
 * mutableLiveData.
 */
package com.e03.bluetooth.modelview;

import com.e03.bluetooth.core.E03Manager;

/**
 * Turns the watch's automatic heart-rate measuring on or off.
 */
public class E03SetHeartSwitch extends E03SettingModel {

    public void sendEABleData(boolean open) {
        E03Manager.getE03Manager().setHeartSwitch(open, this);
    }
}
