/*
 * Control passes from syncData to the E03 manager, whose callback either goes straight to the
 * listener on failure or starts saveData on a new thread on success. The listener can therefore be
 * called from a callback thread or from the worker thread, never on purpose from the main thread.
 * The listener is fixed at construction and may be null, in which case the outcome is only logged
 * or dropped.
 */
package com.bradavex.truefreesports.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.callback.e03.E03SyncMultiResultListener;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.core.E03Manager;

/**
 * Home pull-to-refresh of an E03 watch. A refresh asks the watch for its records (the service
 * stores them, sleep and sports in the temporary tables, as when the watch hands them over on its
 * own and finishes with syncDataComplete); once the watch has answered, it moves what has arrived
 * into the user's data and tells the screens ({@link AppCommon#DATA_UPDATE_COMPLETE}).
 * The listener hears syncSuccess when that is done, syncFailed when the watch is not connected,
 * did not answer, or the data could not be moved (the home screen then waits for the watch's own completion).
 */
public class SyncE03DataFromWatch {
    private final String TAG = getClass().getSimpleName();
    private final E03SyncMultiResultListener listener;

    public SyncE03DataFromWatch(E03SyncMultiResultListener listener) {
        this.listener = listener;
    }

    /** Moves the data on its own thread; userId is the signed-in user (or tourist) whose data is moved. */
    public void syncData(String userId) {
        // sendSuccess only means the request went out; records are moved only in success, once the
        // watch has answered.
        E03Manager.getE03Manager().syncHealthData(new GeneralCallback() {
            @Override
            public void sendSuccess() {
            }

            @Override
            public void success() {
                saveData(userId);
            }

            @Override
            public void mutualFail(int code, String message) {
                Log.e(TAG, "E03数据同步失败:" + message);
                // Reported directly on the callback's thread, with no new thread started.
                if (listener != null) listener.syncFailed();
            }
        });
    }

    private void saveData(String userId) {
        // The database move and the broadcast run on their own thread, and the listener is called
        // from this thread too, so screen work in the listener has to be posted to the main
        // thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean done = false;
                // An empty userId or a connection lost since the answer skips the move; done then
                // stays false and the listener hears syncFailed.
                if (!TextUtils.isEmpty(userId) && UIDataProvider.getConnectState()) {
                    try {
                        new SyncTemp2Local().queryTempMultiData(userId);
                        if (WatchApplication.getmContext() != null) {
                            // The broadcast goes out only after the move has finished, so the
                            // screens reload data that is already saved.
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
