/*
 * getStepInfo reads the user's nearest daily record on a worker thread through
 * UIDataProvider.queryNearestDaily and posts it to mutableLiveData for the screen. mThread holds
 * the one query in flight, and onCleared interrupts it when the ViewModel is released.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.sport.SportDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

/**
 * The user's latest day of step records, for the step screen. A new call stops the previous query; the result (null
 * when there is none) is posted as it comes.
 */
public class StepModel extends ViewModel {
    public MutableLiveData<SportDataCache> mutableLiveData = new MutableLiveData<>();
    Thread mThread;

    public void getStepInfo(String userId) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Null when there is no record, no cursor or a failed query. That null is posted
                // too, so observers must handle it.
                SportDataCache last = UIDataProvider.queryNearestDaily(userId);
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(last);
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
