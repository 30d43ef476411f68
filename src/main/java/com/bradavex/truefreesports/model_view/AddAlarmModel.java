/*
 * Each request method wraps an EABleReminder with toJson and passes the string to one
 * UiSendDeviceOrder call, returning nothing here. E03 alarms take a separate path: addE03Alarm
 * calls E03Manager and posts the outcome, and queryE03Alarm reads the stored rows off the main
 * thread. Both use postValue, so results reach observers on the main thread whatever thread
 * produced them.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.truefreesports.been.Alarm;
import com.common.lib.green_db.E03_db.E03Alarm;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.google.gson.Gson;

import java.util.List;

/**
 * Alarms and schedule events of the watch. Requests for the watches of this SDK go out through
 * UiSendDeviceOrder as Alarm JSON, and their answers come back on the bus keys of the screens.
 * E03 alarms go to the watch directly (e03Mutable tells whether it took one) and are kept in the
 * local store (mutableLiveData lists them).
 */
public class AddAlarmModel extends ViewModel {
    /**
     * true after the watch confirms an alarm, false on mutualFail; sendSuccess posts nothing, so
     * observers see only the final outcome.
     */
    public MutableLiveData<Boolean> e03Mutable = new MutableLiveData<>();
    /**
     * Holds every stored E03Alarm row after queryE03Alarm; nothing here filters them by user or
     * device.
     */
    public MutableLiveData<List<E03Alarm>> mutableLiveData = new MutableLiveData<>();

    /**
     * Goes out as addDailyReminder, while submitRemind uses addEventReminder; both send the same
     * Alarm JSON shape.
     */
    public void SetEventRemind(EABleReminder reminder) {
        UiSendDeviceOrder.addDailyReminder(toJson(reminder));
    }

    public void submitRemind(EABleReminder reminder) {
        UiSendDeviceOrder.addEventReminder(toJson(reminder));
    }

    public void queryAlarmRemind() {
        UiSendDeviceOrder.queryAlarm();
    }

    public void queryEventRemind() {
        UiSendDeviceOrder.queryEvent();
    }

    public void deleteRemind(EABleReminder reminder) {
        UiSendDeviceOrder.deleteAlarm(toJson(reminder));
    }

    public void openOrShutdownAlarm(EABleReminder reminder) {
        UiSendDeviceOrder.openOrShutdownAlarm(toJson(reminder));
    }

    /**
     * Alarms change through singleModifyAlarm; events have both modifyEvent and singleModifyEvent
     * below, which send the same JSON to different calls.
     */
    public void modifyAlarm(EABleReminder reminder) {
        UiSendDeviceOrder.singleModifyAlarm(toJson(reminder));
    }

    public void deleteEvent(EABleReminder reminder) {
        UiSendDeviceOrder.deleteEvent(toJson(reminder));
    }

    public void modifyEvent(EABleReminder reminder) {
        UiSendDeviceOrder.modifyEvent(toJson(reminder));
    }

    public void singleModifyEvent(EABleReminder reminder) {
        UiSendDeviceOrder.singleModifyEvent(toJson(reminder));
    }

    /**
     * Sets one E03 alarm on the watch (its slot is whichClock).
     */
    public void addE03Alarm(E03Alarm alarm) {
        E03Manager.getE03Manager().setAlarm(alarm, new GeneralCallback() {
            @Override
            public void success() {
                if (e03Mutable != null) {
                    e03Mutable.postValue(true);
                }
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int failCode, String errorMsg) {
                if (e03Mutable != null) {
                    e03Mutable.postValue(false);
                }
            }
        });
    }

    /**
     * Lists the E03 alarms kept on the phone.
     */
    public void queryE03Alarm() {
        // A new thread is started per call, so overlapping queries can finish in any order and the
        // last post wins.
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<E03Alarm> alarms = GreenDaoManager.getInstance().getSession().getE03AlarmDao().loadAll();
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(alarms);
                }
            }
        }.start();
    }

    /**
     * The JSON follows Alarm's fields, not EABleReminder's, because Alarm.of converts first; a new
     * Gson is built on every call.
     */
    private String toJson(EABleReminder reminder) {
        return new Gson().toJson(Alarm.of(reminder));
    }
}
