/*
 * Loads resting heart-rate records for one user and time range from UIDataProvider on a worker
 * thread, then posts the list to restingMutable. A newer query replaces the previous worker, and
 * onCleared interrupts it.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.resting.RestingRateCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

import java.util.List;

public class RestingHeartModel extends ViewModel {
    Thread mThread;

    public MutableLiveData<List<RestingRateCache>> restingMutable = new MutableLiveData<>();

    public void queryRestingHeart(String userId,long startTime,long endTime) {
        if(mThread!=null){
            mThread.interrupt();
            mThread = null;
        }

        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                // The provider takes the time range first and the user id last, which is a
                // different order from this method's parameters.
                List<RestingRateCache> restingRateCaches = UIDataProvider.queryRestingRate(startTime,endTime,userId);
                if(restingMutable!=null){
                    restingMutable.postValue(restingRateCaches);
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onCleared() {
        if(mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
