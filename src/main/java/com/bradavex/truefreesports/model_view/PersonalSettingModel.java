/*
 * Saves the user profile through UIDataProvider, then posts the same Person to one of three
 * LiveData. This lets the tourist, registered-user and daily-goal screens each observe only their
 * own save. The save runs on the caller's thread, before the post.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class PersonalSettingModel extends ViewModel {
    public MutableLiveData<Person> saveTouristMutable = new MutableLiveData<>();
    public MutableLiveData<Person> saveRegisterMutable = new MutableLiveData<>();
    public MutableLiveData<Person> dailyMutable = new MutableLiveData<>();

    public void saveTouristInfo(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (saveTouristMutable != null) {
            saveTouristMutable.postValue(person);
        }
    }

    public void saveUserInfo(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (saveRegisterMutable != null) {
            saveRegisterMutable.postValue(person);
        }
    }

    /**
     * Uses the same full-profile save; the goal saved is whatever the caller set on person.
     */
    public void saveDailyGoal(Person person) {
        UIDataProvider.saveUserInfo(person);
        if (dailyMutable != null) {
            dailyMutable.postValue(person);
        }
    }
}
