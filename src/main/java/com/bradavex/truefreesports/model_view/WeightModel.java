/*
 * Looks up a user's most recent weight record on a background CustomThread and posts the result,
 * even when it is null, to mutableLiveData. A new call interrupts and replaces the previous
 * thread, and onCleared interrupts the current one.
 */
package com.bradavex.truefreesports.model_view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.weight.WeightDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

public class WeightModel extends ViewModel {

    public MutableLiveData<WeightDataCache> mutableLiveData = new MutableLiveData<>();

    final String TAG = getClass().getSimpleName();

    /**
     * 查询最近的一次体重数据
     */
    public void getLastlyWeight(String userId) {
        if (mThread != null){
            mThread.interrupt();
            mThread = null;
        }
        mThread = new CustomThread(userId);
        mThread.start();
    }

    Thread mThread;

    @Override
    protected void onCleared() {
        if (mThread != null){
            mThread.interrupt();
            mThread = null;
        }
        super.onCleared();
    }

    /**
     * Keeps the userId passed at construction, so each thread queries the id it was started with.
     */
    class CustomThread extends Thread{
        String userId;

        public CustomThread(String userId) {
            this.userId = userId;
        }

        @Override
        public void run() {
            super.run();
            // 在这里处理查询的代码
            WeightDataCache data = UIDataProvider.queryNearestWeight(userId);
            Log.e(TAG,"查询出来的体重:"+(new Gson()).toJson(data));
            // postValue is used because this runs on the worker thread.
            mutableLiveData.postValue(data);
        }
    }

}
