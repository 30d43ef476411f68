/*
 * Reads and stores the user's goals on background threads and sends goal changes to whichever
 * watch family is connected. Goals for the main SDK go out as JSON device orders with no result
 * here. E03 goals go straight through E03Manager, one goal per call. Each E03 goal has its own
 * LiveData, so answers for different goals sent close together are not mixed up.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03DailyGoal;
import com.google.gson.Gson;

/**
 * Daily goals: the user's stored goals, and each goal sent to the watch. Watches of this SDK get
 * the whole goal set through UiSendDeviceOrder (answers on the screen's bus keys); an E03 watch
 * gets one goal at a time and its answer comes back on the goal's e03*Mutable.
 */
public class SetGoalModel extends ViewModel {
    public MutableLiveData<Person> queryPersonMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03CalorieMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03StepMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03SportTimeMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03DistanceMutable = new MutableLiveData<>();

    public void queryPerson() {
        // The provider read runs off the calling thread, and the person is posted back for
        // observers on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (queryPersonMutable != null) {
                    queryPersonMutable.postValue(person);
                }
            }
        }.start();
    }

    public void saveUserInfo(Person person) {
        // Fire-and-forget write: nothing is posted, so callers get no signal when the save has
        // finished.
        new Thread() {
            @Override
            public void run() {
                super.run();
                UIDataProvider.saveUserInfo(person);
            }
        }.start();
    }

    public void setSleepGoal(EABleDailyGoal dailyGoal) {
        // Gson serializes the whole goal object into the order's JSON payload.
        UiSendDeviceOrder.setSleepTimeGoal(new Gson().toJson(dailyGoal));
    }

    public void setCalorieGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setCalorieGoal(new Gson().toJson(dailyGoal));
    }

    public void setStepGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setStepGoal(new Gson().toJson(dailyGoal));
    }

    public void setSportTimeGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setSportGoal(new Gson().toJson(dailyGoal));
    }

    public void setDistanceGoal(EABleDailyGoal dailyGoal) {
        UiSendDeviceOrder.setDistanceGoal(new Gson().toJson(dailyGoal));
    }

    /**
     * There is one wrapper per goal, so each answer lands on the matching LiveData.
     */
    public void setE03Calorie(E03DailyGoal goal) {
        setE03Goal(goal, e03CalorieMutable);
    }

    public void setE03Step(E03DailyGoal goal) {
        setE03Goal(goal, e03StepMutable);
    }

    public void setE03SportTime(E03DailyGoal goal) {
        setE03Goal(goal, e03SportTimeMutable);
    }

    public void setE03Distance(E03DailyGoal goal) {
        setE03Goal(goal, e03DistanceMutable);
    }

    /**
     * success posts true and mutualFail posts false. sendSuccess posts nothing, so observers hear
     * only the watch's final answer.
     */
    private void setE03Goal(E03DailyGoal goal, final MutableLiveData<Boolean> result) {
        E03Manager.getE03Manager().setDailyGoal(goal, new GeneralCallback() {
            @Override
            public void success() {
                result.postValue(true);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int failCode, String errorMsg) {
                result.postValue(false);
            }
        });
    }
}
