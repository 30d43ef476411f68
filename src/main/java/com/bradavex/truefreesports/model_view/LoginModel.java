/*
 * Saves a Person through UIDataProvider on the caller's thread, then posts it to one of three
 * LiveData fields, one for each kind of edit (profile, daily goal, country), so each screen
 * observes only its own save.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class LoginModel extends ViewModel {


    public MutableLiveData<Person> saveMutable = new MutableLiveData<>();

    public MutableLiveData<Person> dailyMutable = new MutableLiveData<>();

    public MutableLiveData<Person> countryMutable = new MutableLiveData<>();


    /**
     * The person is posted only after saveUserInfo returns, so observers see it once the save call
     * has finished.
     */
    public void saveUserInfo(Person person) {

        UIDataProvider.saveUserInfo(person);

        if (saveMutable != null) {

            saveMutable.postValue(person);

        }

    }

    public void saveDailyGoal(Person person) {

        UIDataProvider.saveUserInfo(person);
        if (dailyMutable != null) {
            dailyMutable.postValue(person);
        }

    }

    public void saveCountry(Person person) {

        UIDataProvider.saveUserInfo(person);

        if (countryMutable != null) {

            countryMutable.postValue(person);

        }

    }

}
