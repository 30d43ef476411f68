/*
 * Clears all stored data for one user on a worker thread and reports completion through
 * mutableLiveData, which receives true after GreenDaoManager.clearAllData returns.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.GreenDaoManager;

public class UserInfoView extends ViewModel {
    final String TAG = this.getClass().getSimpleName();
    Thread mThread;
    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
    /**
     * A repeat call interrupts and replaces the earlier thread reference; only true is ever
     * posted.
     */
    public void deleteDBData(final String userId) {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        mThread = new Thread(){
            @Override
            public void run() {
                super.run();
                GreenDaoManager.getInstance().clearAllData(userId);
                mutableLiveData.postValue(true);
            }
        };
        mThread.start();
    }
    /**
     * Interrupts and drops the delete thread when the ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        if (mThread!=null){
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }
}
