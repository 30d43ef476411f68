/*
 * Asks E03Manager to reset the watch, then posts true to mutableLiveData when the command is sent
 * and false when the exchange fails.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;

public class ResetE03Watch extends ViewModel {
    public MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();

    public void sendEABleData(Object eableData) {

        E03Manager.getE03Manager().resetWatch(new GeneralCallback() {
            @Override
            public void success() {

            }

            // True is posted from sendSuccess, not from success; success() posts nothing.
            @Override
            public void sendSuccess() {
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(true);
                }
            }

            @Override
            public void mutualFail(int i, String s) {
                // The failure code and message are not forwarded, so observers only see false.
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(false);
                }
            }
        });
    }

}
