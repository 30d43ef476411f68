/*
 * Loads the nearest blood-oxygen record for a user on a background thread and publishes it to
 * observers through mutableLiveData. Each getLastlyBlood call interrupts the worker held in
 * mThread before starting a new one, and onCleared interrupts any worker still held.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.bradavex.truefreesports.provider.UIDataProvider;

public class BloodOxygenModel extends ViewModel {

    final String TAG = getClass().getSimpleName();

    public MutableLiveData<BloodOxygenCache> mutableLiveData = new MutableLiveData<>();

    Thread mThread;


    /**
     * Interrupting only sets the old thread's flag, and run never checks it, so an earlier query
     * still finishes and posts after a newer request has started.
     */
    public void getLastlyBlood(String userId){
        if (null != mThread){
            mThread.interrupt();
            mThread = null;
        }
        mThread = new CustomThread(userId);
        mThread.start();
    }



    @Override
    protected void onCleared() {
        if (null != mThread){
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }


    class CustomThread extends Thread {

        String userId;

        public CustomThread(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            super.run();
            // Runs off the main thread, which is why the result goes through postValue; a null
            // cache is posted as is.
            BloodOxygenCache oxygenCache = UIDataProvider.queryNearestOxygen(userId);
            if (null != mutableLiveData){
                mutableLiveData.postValue(oxygenCache);
            }
        }
    }

}
