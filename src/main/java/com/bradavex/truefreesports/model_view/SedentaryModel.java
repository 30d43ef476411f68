/*
 * Serializes sedentary-reminder settings to JSON with Gson and passes them to UiSendDeviceOrder,
 * and also sends the matching query order; neither call waits for or returns a result.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.google.gson.Gson;

public class SedentaryModel extends ViewModel {

    public MutableLiveData<Boolean> setSedentary = new MutableLiveData<>();
    public MutableLiveData<EABleSedentariness> queryMutable = new MutableLiveData<>();

    public void setSedentary(EABleSedentariness sedentariness) {
        UiSendDeviceOrder.setSedentary(new Gson().toJson(sedentariness));
    }

    public void querySedentary(){
        UiSendDeviceOrder.querySedentary();
    }
}
