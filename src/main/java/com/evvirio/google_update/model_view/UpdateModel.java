/*
 * Checks through Google Play's in-app update service whether a newer build is published and
 * reports the answer through a single LiveData. Each call to getMutableLiveData starts a new check
 * and returns the same LiveData, which later receives either the AppUpdateInfo when an update is
 * available or resumable, or null in every other case: no Play services, no Play Store package, a
 * failed or empty query, no update, or an exception during setup. Observers therefore read a null
 * value as nothing to offer.
 */
package com.evvirio.google_update.model_view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.UpdateAvailability;

public class UpdateModel extends AndroidViewModel {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Shared by every check; postValue works from any thread and delivers on the main thread, and
     * if several posts land before delivery only the last is dispatched.
     */
    protected MutableLiveData<AppUpdateInfo> mutableLiveData = new MutableLiveData<>();

    public UpdateModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Starts a fresh check as a side effect on each call, so calling it from several places
     * triggers several Play queries feeding the same LiveData.
     */
    public MutableLiveData<AppUpdateInfo> getMutableLiveData() {

        getNewVersion();

        return mutableLiveData;
    }

    @SuppressLint("WrongConstant")
    void getNewVersion() {

        try {
            //判斷是否存在google service
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplication()) != ConnectionResult.SUCCESS) {
                Log.e(TAG, "不存在google 服务");
                if (mutableLiveData != null)
                    mutableLiveData.postValue(null);
            } else {
                PackageManager pm = getApplication().getPackageManager();
                // getPackageInfo throws NameNotFoundException when the Play Store package is
                // absent, so that case reaches the outer catch and also yields null.
                if (pm.getPackageInfo("com.android.vending", 0) == null) {//判斷是否存在play store
                    Log.e(TAG, "不存在google play store");
                    if (mutableLiveData != null)
                        mutableLiveData.postValue(null);
                } else {
                    final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplication());

                    final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

                    if (appUpdateInfoTask != null) {
                        Log.e(TAG, "开始检测新的App版本");

                        appUpdateInfoTask.addOnCompleteListener(new OnCompleteListener<AppUpdateInfo>() {
                            @Override
                            public void onComplete(@NonNull Task<AppUpdateInfo> task) {

                                Log.e(TAG, "获取到App信息");

                                // isSuccessful is checked first because getResult on a failed task
                                // throws instead of returning null.
                                if (task != null && task.isSuccessful()) {
                                    final AppUpdateInfo appUpdateInfo = task.getResult();
                                    if (appUpdateInfo != null) {

                                        Log.e(TAG, "存在APP信息:" + appUpdateInfo.availableVersionCode());

                                        // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS is treated like
                                        // an available update so an interrupted immediate update
                                        // is offered again.
                                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                                            Log.e(TAG, "存在更新");
                                            if (mutableLiveData != null)
                                                mutableLiveData.postValue(appUpdateInfo);
                                        } else {
                                            Log.e(TAG, "不存在更新");
                                            if (mutableLiveData != null)
                                                mutableLiveData.postValue(null);
                                        }

                                    } else {

                                        if (mutableLiveData != null)
                                            mutableLiveData.postValue(null);
                                    }
                                } else {
                                    if (mutableLiveData != null)
                                        mutableLiveData.postValue(null);
                                }

                            }
                        });
                    } else {
                        if (mutableLiveData != null)
                            mutableLiveData.postValue(null);
                    }
                }
            }
        } catch (Exception e) {
            if (mutableLiveData != null)
                mutableLiveData.postValue(null);
        }

    }

}
