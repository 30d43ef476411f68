/*
 * Requests the E03 device's version string through E03Manager and posts it to mutableLiveData; a
 * failed request posts null instead. The call returns at once, and the value arrives later on the
 * callback.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.e03.bluetooth.callback.VersionCallback;
import com.e03.bluetooth.core.E03Manager;

public class QueryE03Version extends ViewModel {
    protected final String TAG = getClass().getSimpleName();
    protected MutableLiveData<String> mutableLiveData = new MutableLiveData<>();

    public void getMutableLiveData() {
        queryVersion();
    }

    private void queryVersion() {
        E03Manager.getE03Manager().getVersionInfo(new VersionCallback() {
            @Override
            public void versionInfo(String string) {
                if (mutableLiveData != null){
                    mutableLiveData.postValue(string);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int errCode, String errMsg) {
                if (mutableLiveData != null){
                    mutableLiveData.postValue(null);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        // Late callbacks check for null, so once this runs they skip posting.
        mutableLiveData = null;
        super.onCleared();
    }
}
