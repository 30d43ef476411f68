/*
 * Runs the installed-dial query through E03Manager with an anonymous callback that posts the
 * result to mutableLiveData. Each call starts a new query, and observers see whichever answer is
 * posted last.
 */
package com.e03.bluetooth.modelview;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.e03.bluetooth.callback.InstalledDialCallback;
import com.e03.bluetooth.core.E03Manager;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

/**
 * Asks the watch for the dials it holds; mutableLiveData gets them, or null when the query fails.
 */
public class QueryE03InstalledDial extends AndroidViewModel {
    /**
     * Null is posted on failure, so observers must check for it before using the list.
     */
    public MutableLiveData<List<UIFile>> mutableLiveData = new MutableLiveData<>();

    public QueryE03InstalledDial(@NonNull Application application) {
        super(application);
    }

    public void queryInstalledDial() {
        E03Manager.getE03Manager().queryInstalledDial(new InstalledDialCallback() {
            @Override
            public void installedDial(List<UIFile> dials) {
                mutableLiveData.postValue(dials);
            }

            // Sending alone is not reported; only the list or the failure is.
            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                mutableLiveData.postValue(null);
            }
        });
    }
}
