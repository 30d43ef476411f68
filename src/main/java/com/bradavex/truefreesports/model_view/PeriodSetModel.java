/*
 * Sends period settings to the device and loads the user profile. setPeriod copies each device
 * period record into a serializable form, turning the period-type enum into its value, then sends
 * the Gson JSON through UiSendDeviceOrder. queryPerson loads the profile on a worker thread,
 * replaces any earlier worker, and posts the result to personMutable.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.truefreesports.been.PeriodSerialize;
import com.bradavex.truefreesports.been.PeriodSerializeData;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PeriodSetModel extends ViewModel {
    final String TAG = getClass().getSimpleName();
    Thread mThread;
    /**
     * periodMutable is not set by any method in this class.
     */
    public MutableLiveData<Boolean> periodMutable = new MutableLiveData<>();
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    /**
     * period.getDataList() must not be null. An empty list still sends a payload, with an empty
     * data list.
     */
    public void setPeriod(EABlePeriod period) {
        PeriodSerialize periodSerialize = new PeriodSerialize();
        List<EABlePeriodData> list_periodData = period.getDataList();
        List<PeriodSerializeData> list = new ArrayList<>();
        for (int i = 0; i < list_periodData.size(); i++) {
            PeriodSerializeData data = new PeriodSerializeData();
            data.setDays(list_periodData.get(i).getDays());
            // getValue is used because the serialized record holds the plain value, not the enum
            // object.
            data.setPeriodType(list_periodData.get(i).getPeriodType().getValue());
            data.setTime_stamp(list_periodData.get(i).getTime_stamp());
            list.add(data);
        }
        periodSerialize.setDataList(list);
        String json = new Gson().toJson(periodSerialize);
        UiSendDeviceOrder.syncPeriod(json);
    }

    public void queryPerson() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                Person userInfo = UIDataProvider.getUserInfo();
                if (personMutable != null) {
                    personMutable.postValue(userInfo);
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
