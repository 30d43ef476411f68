/*
 * Sends the user's profile and unit settings to watches, and clears or saves stored user data. For
 * one device family, each set method copies an EABlePersonInfo into a User, turns it into JSON
 * with Gson and passes the string to a UiSendDeviceOrder call, with no result reported here. For
 * E03 watches, each set method passes its parameters to E03Manager and reports the outcome on its
 * own Boolean LiveData: true on success, false on mutualFail. deleteDBData clears a user's
 * database data on a worker thread and posts true to deleteMutable. saveUserInfo stores a Person
 * and echoes it to saveUserMutable.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;
import com.e03.bluetooth.model.E03WatchParam;
import com.bradavex.taihe_bluetooth.model.EABleDevUnit;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.truefreesports.been.User;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

public class UserModel extends ViewModel {
    Thread mThread;
    public MutableLiveData<Boolean> birthdayMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> unitMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> highMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> weightMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> deleteMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> sexMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03SexMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03AgeMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03UnitMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03HighMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03WightMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveUserMutable = new MutableLiveData<>();
    /**
     * Copies every person field, not only the age, so the device gets a whole profile. The hand,
     * sex and skin-colour values are read through getValue() only when present; otherwise that
     * User field is left unset. The JSON goes to UiSendDeviceOrder.setAge.
     */
    public void setBirthday(EABlePersonInfo birthday) {
        User user = new User();
        user.setWeight(birthday.getWeight());
        user.setAge(birthday.getAge());
        user.setHeight(birthday.getHeight());
        if (birthday.getE_hand_info() != null)
            user.setE_hand_info(birthday.getE_hand_info().getValue());
        if (birthday.getE_sex_info() != null)
            user.setE_sex_info(birthday.getE_sex_info().getValue());
        if (birthday.getE_skin_color() != null)
            user.setE_skin_color(birthday.getE_skin_color().getValue());
        String birth = new Gson().toJson(user);
        UiSendDeviceOrder.setAge(birth);

    }
    /**
     * Sends the numeric value of the unit's format. Both unit and getE_format() must be non-null,
     * or getValue() throws.
     */
    public void setUnit(EABleDevUnit unit) {
        UiSendDeviceOrder.setUnit(unit.getE_format().getValue());
    }
    /**
     * Builds the same full profile as setBirthday; only the target, UiSendDeviceOrder.setHigh,
     * differs.
     */
    public void setHigh(EABlePersonInfo high) {
        User user = new User();
        user.setWeight(high.getWeight());
        user.setAge(high.getAge());
        user.setHeight(high.getHeight());
        if (high.getE_hand_info() != null)
            user.setE_hand_info(high.getE_hand_info().getValue());
        if (high.getE_sex_info() != null)
            user.setE_sex_info(high.getE_sex_info().getValue());
        if (high.getE_skin_color() != null)
            user.setE_skin_color(high.getE_skin_color().getValue());
        String highString = new Gson().toJson(user);
        UiSendDeviceOrder.setHigh(highString);
    }
    /**
     * Same full profile copy, sent through UiSendDeviceOrder.setWeight.
     */
    public void setWeight(EABlePersonInfo weight) {
        User user = new User();
        user.setWeight(weight.getWeight());
        user.setAge(weight.getAge());
        user.setHeight(weight.getHeight());
        if (weight.getE_hand_info() != null)
            user.setE_hand_info(weight.getE_hand_info().getValue());
        if (weight.getE_sex_info() != null)
            user.setE_sex_info(weight.getE_sex_info().getValue());
        if (weight.getE_skin_color() != null)
            user.setE_skin_color(weight.getE_skin_color().getValue());
        String weightString = new Gson().toJson(user);
        UiSendDeviceOrder.setWeight(weightString);
    }
    /**
     * Runs clearAllData off the main thread. A repeat call interrupts and replaces the earlier
     * thread reference, and deleteMutable gets true only after clearAllData returns.
     */
    public void deleteDBData(final String userId) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                GreenDaoManager.getInstance().clearAllData(userId);
                deleteMutable.postValue(true);
            }
        };
        mThread.start();
    }
    /**
     * Same full profile copy as setBirthday; the JSON goes to UiSendDeviceOrder.setSex.
     */
    public void setGender(EABlePersonInfo gender) {
        User user = new User();
        user.setWeight(gender.getWeight());
        user.setAge(gender.getAge());
        user.setHeight(gender.getHeight());
        if (gender.getE_hand_info() != null)
            user.setE_hand_info(gender.getE_hand_info().getValue());
        if (gender.getE_sex_info() != null)
            user.setE_sex_info(gender.getE_sex_info().getValue());
        if (gender.getE_skin_color() != null)
            user.setE_skin_color(gender.getE_skin_color().getValue());
        String sex = new Gson().toJson(user);
        UiSendDeviceOrder.setSex(sex);
    }

    /**
     * Hands the whole E03WatchParam to setE03Param. success posts true and mutualFail posts false
     * to e03SexMutable; sendSuccess posts nothing, so observers see only those two outcomes.
     */
    public void setE03Gender(E03WatchParam param) {
        E03Manager.getE03Manager().setE03Param(param, new GeneralCallback() {
            @Override
            public void success() {
                if (e03SexMutable != null)
                    e03SexMutable.postValue(true);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String fail) {
                if (e03SexMutable != null)
                    e03SexMutable.postValue(false);
            }
        });
    }

    /**
     * Same callback pattern as setE03Gender, reporting on e03AgeMutable.
     */
    public void setE03Age(E03WatchParam param) {
        E03Manager.getE03Manager().setE03Param(param, new GeneralCallback() {
            @Override
            public void success() {
                if (e03AgeMutable != null)
                    e03AgeMutable.postValue(true);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String fail) {
                if (e03AgeMutable != null)
                    e03AgeMutable.postValue(false);
            }
        });
    }

    /**
     * Passes i with a fixed second argument of 1 to setUnitAndHourSystem. The callback's int
     * parameter is also named i and hides the method's i inside mutualFail.
     */
    public void setE03Unit(int i) {
        E03Manager.getE03Manager().setUnitAndHourSystem(i, 1, new GeneralCallback() {
            @Override
            public void success() {
                if (e03UnitMutable != null)
                    e03UnitMutable.postValue(true);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String fail) {
                if (e03UnitMutable != null)
                    e03UnitMutable.postValue(false);
            }
        });
    }

    /**
     * Same callback pattern, reporting on e03HighMutable.
     */
    public void setE03High(E03WatchParam param) {
        E03Manager.getE03Manager().setE03Param(param, new GeneralCallback() {
            @Override
            public void success() {
                if (e03HighMutable != null)
                    e03HighMutable.postValue(true);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String fail) {
                if (e03HighMutable != null)
                    e03HighMutable.postValue(false);
            }
        });
    }

    /**
     * Same callback pattern, reporting on e03WightMutable.
     */
    public void setE03Weight(E03WatchParam param) {
        E03Manager.getE03Manager().setE03Param(param, new GeneralCallback() {
            @Override
            public void success() {
                if (e03WightMutable != null)
                    e03WightMutable.postValue(true);
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int i, String fail) {
                if (e03WightMutable != null)
                    e03WightMutable.postValue(false);
            }
        });
    }
    /**
     * Stores on the caller's thread first, then posts the same Person, so observers update only
     * after the write.
     */
    public void saveUserInfo(Person userInfo) {
        UIDataProvider.saveUserInfo(userInfo);
        if (saveUserMutable != null) {
            saveUserMutable.postValue(userInfo);
        }
    }
    /**
     * Interrupts and drops the delete thread reference when the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        if (mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
