/*
 * Base view model of the E03 settings: subclasses hand themselves to E03Manager as the
 * GeneralCallback, and screens observe mutableLiveData.
 */
package com.e03.bluetooth.modelview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.e03.bluetooth.callback.GeneralCallback;

/**
 * A screen's E03 setting: mutableLiveData gets true when the watch takes it, false when it fails.
 */
public abstract class E03SettingModel extends ViewModel implements GeneralCallback {
    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();

    @Override
    public void success() {
        // postValue, so the answer may come on any thread; observers receive it on the main
        // thread.
        mutableLiveData.postValue(true);
    }

    @Override
    public void sendSuccess() {
    }

    @Override
    public void mutualFail(int code, String message) {
        mutableLiveData.postValue(false);
    }
}
