/*
 * Restarts the device connection through WatchApplication when the system reports boot completed,
 * media mounted or user present.
 */
package com.bradavex.truefreesports.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;

/**
 * @ClassName StartUpBroadcast
 * @Description 开机广播
 */
public class StartUpBroadcast extends BroadcastReceiver {
    final String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared case-insensitively, and each of the three takes the same
        // RestartConnect path; a null or empty action, or any other action, is ignored.
        if (!TextUtils.isEmpty(action)) {
            if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
                Log.e(TAG, "获取到开机广播");
                WatchApplication.getInstance().RestartConnect();
            } else if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
                Log.e(TAG, "获取到SD卡挂载广播");
                WatchApplication.getInstance().RestartConnect();
            } else if (action.equalsIgnoreCase(Intent.ACTION_USER_PRESENT)) {
                Log.e("StartUpBroadcast", "获取到亮屏广播");
                WatchApplication.getInstance().RestartConnect();
            }
        }
    }
}
