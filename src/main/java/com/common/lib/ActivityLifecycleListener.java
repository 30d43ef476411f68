/*
 * Tracks the app's activities so other parts of the app learn, through broadcasts limited to this
 * package, when the UI comes to the foreground or goes to the background, and so the Bluetooth
 * scan stops once no screen that needs it is left. onActivityStarted and onActivityStopped keep a
 * count of visible activities. The step from 0 to 1 sends the foreground broadcast, the step from
 * 1 to 0 sends the background one, and isForegroundRunning reads the count. onActivityCreated and
 * onActivityDestroyed keep activityList of live activities, which the finish methods walk to close
 * screens.
 */
package com.common.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.common.lib.scan.BluetoothScanUtils;
import com.common.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听App界面切换到前台或者后台
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final String TAG = getClass().getSimpleName();
    /**
     * Number of started but not yet stopped activities, where 0 means background; for example A
     * started (1), B started on top (2), A stopped (1) sends no broadcast because the count never
     * reaches 0 during the switch.
     */
    private int mActivityCount = 0;
    /**
     * Activities created and not yet destroyed, in creation order; added in onActivityCreated and
     * removed in onActivityDestroyed.
     */
    List<Activity> activityList = new ArrayList<>();

    public ActivityLifecycleListener() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e(TAG, "创建的页面名字:" + activity.getClass().getSimpleName());
        // Every creation sends the foreground broadcast, whether or not another activity is
        // already visible, and then records the activity.
        Intent intent = new Intent("com.east.apex.bluetooth.front.running");
        Log.e(TAG, "包名:" + WatchApplication.getmContext().getPackageName());
        // setPackage restricts delivery to receivers inside this app's own package.
        intent.setPackage(WatchApplication.getmContext().getPackageName());
        WatchApplication.getmContext().sendBroadcast(intent);
        activityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mActivityCount == 0) {
            // No activity was visible before, so the app comes from background to foreground
            Intent intent = new Intent("com.east.apex.bluetooth.front.running");
            Log.e(TAG, "包名:" + WatchApplication.getmContext().getPackageName());
            intent.setPackage(WatchApplication.getmContext().getPackageName());
            WatchApplication.getmContext().sendBroadcast(intent);
            LogUtils.d(TAG, "后台切换到前台");
        }
        // Incremented after the check, so only the first started activity of a foreground period
        // sends the broadcast.
        mActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // One activity has stopped to be visible so total visible activities are decremented by one
        mActivityCount--;
        if (mActivityCount == 0) {
            // No visible activity left, so the app goes from foreground to background
            Intent intent = new Intent("com.east.apex.bluetooth.back.running");
            intent.setPackage(WatchApplication.getmContext().getPackageName());
            WatchApplication.getmContext().sendBroadcast(intent);
            LogUtils.d(TAG, "前台切换到后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void  onActivityDestroyed(Activity activity) {
        // Removed first so the emptiness check sees the list without this activity; when the last
        // one is destroyed the list is empty, so the scan stops, the background broadcast goes out
        // and the method returns early.
        activityList.remove(activity);
        if (activityList == null || activityList.isEmpty()) {
            //所有界面均销毁
            BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
            Intent intent = new Intent("com.east.apex.bluetooth.back.running");
            intent.setPackage(WatchApplication.getmContext().getPackageName());
            WatchApplication.getmContext().sendBroadcast(intent);
            Log.e(TAG, "所有UI界面均销毁,停止蓝牙扫描");
            return;
        }
        //属于手动扫描界面销毁
        if (activity != null && (activity.getClass().getSimpleName().equalsIgnoreCase("ScanDeviceActivity")
                || activity.getClass().getSimpleName().equalsIgnoreCase("QRCodeAddActivity"))) {
            Log.e(TAG, "手动扫描界面与扫码界面有一个销毁");
            // The scan keeps running if the other scan screen is still alive; for example, if
            // QRCodeAddActivity is closed while ScanDeviceActivity is still in the list, the flag
            // becomes true and the scan continues. Names are compared by simple class name,
            // ignoring case.
            boolean isScanOrQrCode = false;
            for (int i = 0; i < activityList.size(); i++) {
                Activity activities = activityList.get(i);
                if (activities != null) {
                    if (activities.getClass().getSimpleName().equalsIgnoreCase("QRCodeAddActivity") ||
                            activities.getClass().getSimpleName().equalsIgnoreCase("ScanDeviceActivity")) {
                        isScanOrQrCode = true;
                        break;
                    }
                }
            }
            if (!isScanOrQrCode) {
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                Log.e(TAG, "手动扫描界面销毁,且扫码界面也不存在,停止蓝牙扫描");
            }
        }

    }

    /**
     * True while at least one activity is between started and stopped.
     */
    public boolean isForegroundRunning() {
        return mActivityCount > 0;
    }

    /**
     * Finishes every live activity whose fully qualified class name differs, ignoring case, from
     * activityClass, so only instances of that class stay open. finish() only schedules
     * destruction, so entries leave the list later in onActivityDestroyed. An exception is logged
     * and ends the loop, which leaves later activities open.
     */
    public void finishActivity(Class activityClass) {
        if (activityClass != null) {
            try {
                if (activityList != null && !activityList.isEmpty()) {
                    for (Activity activity : activityList) {
                        if (activity == null) {
                            continue;
                        }
                        Log.e("名字", "Activity名字:" + activity.getClass().getName() + ",类名:" + activityClass.getName());
                        if (!activity.getClass().getName().equalsIgnoreCase(activityClass.getName()) && !activity.isDestroyed()) {
                            Log.e(TAG, "开始销毁页面");
                            activity.finish();
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "销毁页面时出现异常:" + e.getMessage());
            }
        }
    }

    /**
     * Finishes every activity not yet destroyed; as each is destroyed, onActivityDestroyed
     * eventually sees an empty list and stops the scan.
     */
    public void exitAllActivity() {
        try {
            if (activityList != null && !activityList.isEmpty()) {
                for (Activity activity : activityList) {
                    if (activity != null && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "销毁页面时出现异常:" + e.getMessage());
        }
    }

    /**
     * Same filtering as finishActivity but without a null check on activityClass;
     * WatchApplication's wrapper only calls it with a non-null class.
     */
    public void removeActivityNotContain(Class activityClass) {
        try {
            if (activityList != null && !activityList.isEmpty()) {
                for (Activity activity : activityList) {
                    if (activity == null) {
                        continue;
                    }
                    if (!activity.getClass().getName().equalsIgnoreCase(activityClass.getName())) {
                        if (!activity.isDestroyed()) {
                            activity.finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "销毁页面时出现异常:" + e.getMessage());
        }
    }
}
