/*
 * Passes the reminder and itself, as callback, to E03Manager; the result reaches the inherited
 * mutableLiveData.
 */
package com.e03.bluetooth.modelview;

import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03Remind;

/**
 * Sends the sedentary reminder to the watch.
 */
public class SetE03Sedentary extends E03SettingModel {

    public void sendEABleData(E03Remind remind) {
        E03Manager.getE03Manager().setSedentary(remind, this);
    }
}
