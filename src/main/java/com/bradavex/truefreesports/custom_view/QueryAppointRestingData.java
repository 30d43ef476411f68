/*
 * Loads resting-rate cache rows for one user and time range from the GreenDao database on a
 * background thread, and publishes the list through mutableLiveData. Each getMutableLiveData call
 * interrupts the previous thread and starts a new one. onCleared interrupts the thread and drops
 * the LiveData, so a query that reads the field after clearing skips posting.
 */
package com.bradavex.truefreesports.custom_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.resting.RestingRateCache;

import java.util.List;

public class QueryAppointRestingData extends ViewModel {
    protected final String TAG = getClass().getSimpleName();

    Thread mThread;
    protected MutableLiveData<List<RestingRateCache>> mutableLiveData = new MutableLiveData<>();

    public void getMutableLiveData(long startTime, long endTime, String userId) {
        if (null != mThread) {
            // interrupt() only sets the thread's interrupt flag; the run body here never checks
            // it.
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                getLocalData(userId, startTime, endTime);
            }
        };
        mThread.start();
    }

    private void getLocalData(String phone, long start, long end){
        List<RestingRateCache> restingRateCaches = GreenDaoManager.getInstance().queryRegionResting(phone, start, end);
        // A local copy makes the null check and the post use the same reference even if onCleared
        // nulls the field in between.
        MutableLiveData<List<RestingRateCache>> liveData = mutableLiveData;
        if (null != liveData) {
            // postValue is required because this runs off the main thread.
            liveData.postValue(restingRateCaches);
        }
    }


    @Override
    protected void onCleared() {
        if (null != mThread) {
            mThread.interrupt();
        }
        mThread = null;
        mutableLiveData = null;
        super.onCleared();
    }
}
