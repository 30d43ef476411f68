/*
 * Loads the stored user profile off the main thread and posts it to personMutable. A new call
 * interrupts and replaces any earlier loader, and onCleared interrupts the current one.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.user.Person;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class PeriodModel extends ViewModel {
    Thread mThread;
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    public void queryPerson() {
        // Interrupt only flags the old thread. It has no check of its own, so it still posts if it
        // finishes.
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
