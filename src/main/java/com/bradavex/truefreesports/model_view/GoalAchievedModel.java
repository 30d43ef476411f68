/*
 * Reads the stored user on a background thread and forwards goal-reminder orders as JSON through
 * UiSendDeviceOrder. Each set method sends the whole EABleDailyGoal, and the method chosen decides
 * which reminder order the watch receives.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.google.gson.Gson;

/**
 * The goal-achieved reminders of the watch: reads the user and the watch's daily goals, and sends
 * the goals with one reminder switch changed. The watch's answers come back on the bus keys of the
 * screen.
 */
public class GoalAchievedModel extends ViewModel {
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    public void queryPerson() {
        // The provider read runs off the calling thread, and postValue hands the person back to
        // observers on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (personMutable != null) {
                    personMutable.postValue(person);
                }
            }
        }.start();
    }

    public void queryDialyGoal() {
        UiSendDeviceOrder.queryGoalAchieved();
    }

    public void setSleepGoal(EABleDailyGoal dailyGoal) {
        // The whole goal object is serialized, not just the switch this method names.
        UiSendDeviceOrder.setSleepGoalAchieved(new Gson().toJson(dailyGoal));
    }

    public void setSportTimeGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setSportAchieved(new Gson().toJson(dailyGoal));
    }

    public void setDistanceGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setDistanceAchieved(new Gson().toJson(dailyGoal));
    }

    public void setCalorieGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setCalorieAchieved(new Gson().toJson(dailyGoal));
    }

    public void setStepGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setStepAchieved(new Gson().toJson(dailyGoal));
    }
}
