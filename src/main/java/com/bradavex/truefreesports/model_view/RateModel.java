/*
 * Fetches the latest heart rate record on a worker thread and posts it to cacheMutable, keeping
 * one referenced worker at a time.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.hr.HeartDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

/**
 * The user's latest heart rate record, for the heart rate screen. A new call stops the previous query; the result (null
 * when there is none) is posted as it comes.
 */
public class RateModel extends ViewModel {
    public MutableLiveData<HeartDataCache> cacheMutable = new MutableLiveData<>();
    Thread mThread;

    public void getHeartInfo(String userId) {
        // Interrupts and forgets the previous worker before starting another, so onCleared has
        // just one thread to interrupt.
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                HeartDataCache last = UIDataProvider.queryNearestHeart(userId);
                if (cacheMutable != null) {
                    // postValue is used because the query runs off the main thread.
                    cacheMutable.postValue(last);
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        // Runs when the owner is destroyed; the last worker is interrupted and the field cleared.
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
