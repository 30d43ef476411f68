/*
 * Fetches the user's Person record from UIDataProvider on a background thread and posts it to
 * personMutable. Each call interrupts the previous thread, and onCleared does the same.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class AllDialModel extends ViewModel {
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();
    Thread mThread;

    /**
     * Each started thread posts its result, because there is no check that it is still the current
     * one, so observers may receive more than one value.
     */
    public void queryPerson() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                Person person = UIDataProvider.getUserInfo();
                if (personMutable != null) {
                    personMutable.postValue(person);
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
