/*
 * Loads heart-rate records for one user and time range from the local GreenDao store on a worker
 * thread, then posts the list to mutableLiveData. A new request interrupts and replaces the
 * earlier thread. onCleared interrupts that thread and nulls the LiveData, and the worker checks
 * for null, so a worker finishing after clearing skips its post.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.hr.HeartDataCache;

import java.util.List;

public class QueryAppointHeartData extends ViewModel {
    protected final String TAG = getClass().getSimpleName();
    protected MutableLiveData<List<HeartDataCache>> mutableLiveData = new MutableLiveData<>();
    Thread mThread;

    public void getMutableLiveData(final long startTime, final long endTime, final String userId) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The arguments are reordered here to user id, start, end, the order the DAO query
                // takes.
                getLocalData(userId, startTime, endTime);
            }
        };
        mThread.start();
    }

    private void getLocalData(String userId, long startTime, long endTime) {
        List<HeartDataCache> list = GreenDaoManager.getInstance().queryRegionHeart(userId, startTime, endTime);
        if (mutableLiveData != null) {
            mutableLiveData.postValue(list);
        }
    }

    @Override
    protected void onCleared() {
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = null;
        mutableLiveData = null;
        super.onCleared();
    }
}
