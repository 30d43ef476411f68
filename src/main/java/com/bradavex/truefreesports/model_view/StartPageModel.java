/*
 * Each of the three start steps reports through its own LiveData or an Activity call. The steps
 * chain by observing saveLiveData, then personMutableLiveData, then calling skipJump with the
 * person received. Nothing is kept between the steps except what UIDataProvider stores.
 */
package com.bradavex.truefreesports.model_view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.AddWatchActivity;
import com.bradavex.truefreesports.ui.LoginActivity;
import com.bradavex.truefreesports.ui.MainActivity;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;

/**
 * Start chain of the launcher: saveUserIdAndTokenAndWeather hands the user id, token and weather
 * that older versions kept in SharedUtils to the data provider (where the service side reads
 * them), getPersonInfo reads the stored person, and skipJump opens the next screen.
 */
public class StartPageModel extends AndroidViewModel {
    final String TAG = getClass().getSimpleName();

    /**
     * Posted once the values are saved.
     */
    public MutableLiveData<Boolean> saveLiveData = new MutableLiveData<>();

    /**
     * The stored person, or null when nobody is logged in.
     */
    public MutableLiveData<Person> personMutableLiveData = new MutableLiveData<>();

    public StartPageModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A value already held by the provider wins over the SharedUtils one.
     */
    public void saveUserIdAndTokenAndWeather() {
        Application context = getApplication();
        String userId = SharedUtils.getString(SharedUtils.USER_ID, context);
        // TextUtils.isEmpty counts null and "" alike, so a value is copied only when the provider
        // has none and SharedUtils has a non-empty one.
        if (TextUtils.isEmpty(UIDataProvider.getUserId()) && !TextUtils.isEmpty(userId)) {
            UIDataProvider.setUserId(userId);
        }
        String token = SharedUtils.getString(SharedUtils.TOKEN, context);
        if (TextUtils.isEmpty(UIDataProvider.getToken()) && !TextUtils.isEmpty(token)) {
            UIDataProvider.setToken(token);
        }
        String weather = SharedUtils.getString(SharedUtils.WEATHER_INFO, context);
        if (TextUtils.isEmpty(UIDataProvider.getWeather()) && !TextUtils.isEmpty(weather)) {
            UIDataProvider.setWeather(weather);
        }
        // Posted true even when nothing was copied, so the chain always moves on.
        saveLiveData.postValue(true);
    }

    public void getPersonInfo() {
        // Reads the provider on the calling thread and uses postValue, so it also works from a
        // worker thread.
        personMutableLiveData.postValue(UIDataProvider.getUserInfo());
    }

    /**
     * No stored person: LoginActivity; a person without a bound watch: AddWatchActivity; else
     * MainActivity. The start page is closed in every case.
     */
    public void skipJump(Activity activity, Person person) {
        Class<?> target;
        if (person == null) {
            target = LoginActivity.class;
        } else if (TextUtils.isEmpty(person.uDeviceName)) {
            target = AddWatchActivity.class;
        } else {
            target = MainActivity.class;
        }
        Log.e(TAG, "启动页跳转:" + target.getSimpleName());
        activity.startActivity(new Intent(activity, target));
        // Finishing removes the start page from the back stack, so Back from the next screen does
        // not return to it.
        activity.finish();
    }
}
