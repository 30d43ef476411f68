package com.bradavex.truefreesports.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.callback.e03.E03SyncMultiResultListener;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.temp.SyncTemp2Local;

/**
 * Home pull-to-refresh of an E03 watch. The E03 watch hands its records over on its own (the
 * service keeps them in the temporary tables and finishes with syncDataComplete); a refresh moves
 * what has arrived into the user's data and tells the screens ({@link AppCommon#DATA_UPDATE_COMPLETE}).
 * The listener hears syncSuccess when that is done, syncFailed when the watch is not connected or
 * the data could not be moved (the home screen then waits for the watch's own completion).
 */
public class SyncE03DataFromWatch {
    private final String TAG = getClass().getSimpleName();
    private final E03SyncMultiResultListener listener;

    public SyncE03DataFromWatch(E03SyncMultiResultListener listener) {
        this.listener = listener;
    }

    /** Runs on its own thread; userId is the signed-in user (or tourist) whose data is moved. */
    public void syncData(String userId) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean done = false;
                if (!TextUtils.isEmpty(userId) && UIDataProvider.getConnectState()) {
                    try {
                        new SyncTemp2Local().queryTempMultiData(userId);
                        if (WatchApplication.getmContext() != null) {
                            WatchApplication.getmContext().sendBroadcast(new Intent(AppCommon.DATA_UPDATE_COMPLETE));
                        }
                        done = true;
                    } catch (Exception e) {
                        Log.e(TAG, "E03数据保存失败:" + e.getMessage());
                    }
                }
                if (listener != null) {
                    if (done) listener.syncSuccess();
                    else listener.syncFailed();
                }
            }
        }.start();
    }
}
