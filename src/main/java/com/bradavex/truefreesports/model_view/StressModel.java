/*
 * getStressInfo reads the user's nearest stress record on a worker thread through
 * UIDataProvider.queryNearestStress and posts it to stressMutable for the screen. mThread holds
 * the one query in flight, and onCleared interrupts it when the ViewModel is released.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.pressure.PressDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

/**
 * The user's latest stress record, for the stress screen. A new call stops the previous query; the result (null
 * when there is none) is posted as it comes.
 */
public class StressModel extends ViewModel {
    public MutableLiveData<PressDataCache> stressMutable = new MutableLiveData<>();
    Thread mThread;

    public void getStressInfo(String userId) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // Null when there is no record, no cursor or a failed query. That null is posted
                // as well, so observers must handle it.
                PressDataCache last = UIDataProvider.queryNearestStress(userId);
                if (stressMutable != null) {
                    stressMutable.postValue(last);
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
