/*
 * Runs the watch-binding screen: it reads the device name, address and sign from the launching
 * intent, asks for a bind through a broadcast and waits for the outcome through a receiver. Three
 * dots pulse one after another while binding, chained through handler messages. Failure broadcasts
 * retry the bind up to six attempts, and each retry re-arms a two-minute timeout runnable. A
 * success broadcast, or a connection found at timeout, saves the device through the view model,
 * whose update posts the success screen three seconds later. Flags isSuccess, isRefuse and outTime
 * stop later broadcasts from changing a result already shown.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.PermissionUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.dailog.NotificationReminderDialog;
import com.bradavex.truefreesports.databinding.ActivityBindHintBinding;
import com.bradavex.truefreesports.model_view.BindModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.LocationUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.bradavex.truefreesports.utils.UiSendBroadcast;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.veldenix.been.WatchIdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity on the binding screen, with the generated binding for its layout, that drives one bind
 * attempt sequence and shows its success or failure state.
 */
public class BindHintActivity extends BaseActivity<ActivityBindHintBinding> {

    /**
     * Receiver registered in initData and unregistered in onDestroy; it is non-null only while
     * registered.
     */
    private EABleStateChangeListener eaBleStateChangeListener;
    BindModel bindModel;
    /**
     * Pulse animators for point1, point2 and point3; each one's end message starts the next, so
     * they run as a loop until deleteAnimator drops their listeners.
     */
    ObjectAnimator animator, animator1, animator2;
    private String EABle_name;
    private String EABle_address;
    private String EABle_sign;
    /**
     * Number of bind requests sent so far; it is raised only when message 30743 is handled, and
     * retries stop once it reaches 6.
     */
    private int count;
    /**
     * Watch info from the stored "device_info" JSON, keyed both by code and by name so
     * setDeviceImage can look up either; it stays null when no JSON is stored.
     */
    private Map<String, WatchIdInfo.WatchInfo> mWatchInfoMap;
    /**
     * Set once success is reached; the receiver and the timeout read it to ignore events that come
     * after success.
     */
    private volatile boolean isSuccess;
    /**
     * Set when the watch reports another user or the user refuses pairing; later failure
     * broadcasts are then ignored.
     */
    private boolean isRefuse;
    /**
     * Set when the two-minute timeout fires without a connection, so late failure broadcasts do
     * not redraw the failure screen.
     */
    private volatile boolean outTime;

    /**
     * Timeout task posted 120000 ms after each bind request. Each retry removes the previous copy
     * first, so the two minutes count from the latest attempt.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If the link came up but no success broadcast arrived, the device is still saved
            // through message -89, which leads to the success screen.
            if (UIDataProvider.getConnectState() || isSuccess) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(-89);
                }
            } else {
                Log.e(TAG, "绑定失败");
                // Mark the timeout before broadcasting the disconnect, so a disconnect broadcast
                // sent back by that request hits the outTime guard and does not start a retry.
                outTime = true;
                EABleFileUtils.getEaBleFileUtils().saveLog("绑定失败,绑定已超时2分钟");
                UiSendBroadcast.sendDisconnectBroadcast(EABle_name);
                isSuccess = false;
                deleteAnimator();
                dataBinding.stateIcon.setVisibility(View.VISIBLE);
                dataBinding.stateText.setText(getString(R.string.Binding_failed));
                dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                dataBinding.stateDescribe.setText(getString(R.string.Bind_faild_describe));
                dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                dataBinding.submitButton.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Bound to the main looper, so every message below and the timeout runnable update views on
     * the UI thread. onDestroy sets it to null, which the null checks elsewhere rely on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 156, 157 and 158 are sent by the end listeners of animator, animator1 and animator2,
            // and each starts the next dot: point1, then point2, then point3, then point1 again.
            if (msg.what == 156) {
                if (animator1 != null) {
                    animator1.start();
                }
            } else if (msg.what == 157) {
                if (animator2 != null) {
                    animator2.start();
                }
            } else if (msg.what == 158) {
                if (animator != null) {
                    animator.start();
                }
            } else if (msg.what == -89) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(249);
                }
                EABleFileUtils.getEaBleFileUtils().saveLog("开始保存设备信息");
                bindModel.saveDeviceInfo(EABle_name, EABle_address, EABle_sign, SharedUtils.getString("device_info", BindHintActivity.this));
            } else if (msg.what == 175) {
                EABleFileUtils.getEaBleFileUtils().saveLog("连接成功之后设定结果");
                setSuccessUi(true);
            } else if (msg.what == 30743) {
                count++;
                Log.e(TAG, "第" + count + "次开始绑定蓝牙");
                UiSendBroadcast.sendBindDeviceBroadcast(EABle_name, EABle_address);
            } else if (msg.what == 30744) {//绑定成功
                setSuccessUi(true);
            }
        }
    };
    /**
     * Phone, call-log and contacts group that checkHasPermission asks for before CALL_PHONE.
     */
    private String[] permission = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS};
    private String[] permission2 = new String[]{Manifest.permission.CALL_PHONE};
    private String[] location = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Permissions that setSuccessUi asks for, built by addPermissionList the first time it is
     * needed.
     */
    private List<String> mPermissionList;
    private NotificationReminderDialog notificationReminderDialog;
    /**
     * Set by a successful location callback, so checkHasPermission does not start another weather
     * sync.
     */
    private boolean isSyncWeather = false;

    /**
     * Switches the screen to its success state and stops the pulse. It shows the
     * notification-reminder dialog while the notification listener is off, and with isCheckDfu
     * asks for any missing permissions from the full list.
     */
    private void setSuccessUi(boolean isCheckDfu) {
        isSuccess = true;
        deleteAnimator();
        dataBinding.stateIcon.setVisibility(View.VISIBLE);
        dataBinding.stateText.setText(getString(R.string.Binding_succeeded));
        dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
        dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_success));
        dataBinding.stateDescribe.setVisibility(View.INVISIBLE);
        dataBinding.submitButton.setVisibility(View.VISIBLE);
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_succeeded));
        if (!SystemRunningUtils.isNotificationListenerEnabled(this)) {
            // The dialog is created once and reused, and isShowing stops a second show when
            // success is reached twice, for example by 30744 and then 175.
            if (notificationReminderDialog == null) {
                notificationReminderDialog = new NotificationReminderDialog(this);
            }
            if (!notificationReminderDialog.isShowing()){
                notificationReminderDialog.show();
            }
        }
        if (isCheckDfu) {
            // The list is filled only when null or empty, so repeated successes reuse it.
            if (mPermissionList == null || mPermissionList.size() == 0) {
                addPermissionList();
            }
            // Request code -1 is not handled in onRequestPermissionsResult, so granting or
            // refusing here does not start a bind.
            if (!PermissionUtils.hasPermissions(this, mPermissionList.toArray(new String[0]))) {
                PermissionUtils.requestPermissions(this, mPermissionList.toArray(new String[0]), -1);
            }
        }
    }

    /**
     * Rebuilds the permission list from scratch; clearing an existing list stops entries from
     * being added twice. Example: on API 33 it holds the 8 base entries plus ANSWER_PHONE_CALLS,
     * the two Bluetooth entries and the two Android 13 entries, 13 in all.
     */
    private void addPermissionList() {
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
        } else {
            mPermissionList.clear();
        }
        mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        mPermissionList.add(Manifest.permission.READ_CALL_LOG);
        mPermissionList.add(Manifest.permission.READ_CONTACTS);
        mPermissionList.add(Manifest.permission.CALL_PHONE);
        mPermissionList.add(Manifest.permission.CAMERA);
        // Each block adds only permissions that exist at that API level, so older devices are
        // never asked for an unknown permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPermissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            mPermissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Asks for at most one permission group per call, in a fixed order: storage, then (only when
     * the stored account already has a device name) location, phone/call-log/contacts, CALL_PHONE,
     * ANSWER_PHONE_CALLS on 8.0+, BLUETOOTH_SCAN and BLUETOOTH_CONNECT on 12+. Nothing happens
     * without a user id or a matching account.
     */
    private void checkHasPermission() {
        if (PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            String userId = UIDataProvider.getUserId();
            if (!TextUtils.isEmpty(userId)) {
                Person person = GreenDaoManager.getInstance().queryAccount(userId);
                if (person != null && !TextUtils.isEmpty(person.uDeviceName)) {//已经有设备信息
                    // Without location the method asks only for location, and the weather sync
                    // below is skipped until a later call.
                    if (PermissionUtils.hasPermissions(this, location)) {
                        //还需要获取其他动态权限
                        try {
                            // The else-if chain moves on to the next group only when the earlier
                            // one is already granted, so a single call never raises two dialogs.
                            if (!PermissionUtils.hasPermissions(this, permission)) {
                                PermissionUtils.requestPermissions(this, permission, -1);
                            } else if (!PermissionUtils.hasPermissions(this, permission2)) {
                                PermissionUtils.requestPermissions(this, permission2, -1);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (!PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.ANSWER_PHONE_CALLS})) {
                                    PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.ANSWER_PHONE_CALLS}, -1);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    if (!PermissionUtils.hasPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_SCAN})) {
                                        PermissionUtils.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_SCAN}, -1);
                                    } else {
                                        if (!PermissionUtils.hasPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT})) {
                                            PermissionUtils.requestPermissions(this, new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, -1);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.d(e.getLocalizedMessage());
                        }
                        // Weather is synced only with location granted and a live connection, and
                        // only until a location result succeeds.
                        if (UIDataProvider.getConnectState() && !isSyncWeather) {
                            syncWeather(true);
                        }
                    } else {
                        PermissionUtils.requestPermissions(this, location, -1);
                    }
                }
            }
        } else {
            PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, -1);
        }
    }


    /**
     * Gets a location and broadcasts it so weather and AGPS data can be updated. Results with a
     * non-zero error code are dropped, and isSyncWeather stays false so a later call can try
     * again.
     */
    public void syncWeather(boolean isCheckDfu) {
        try {
            // The provider is chosen by SystemRunningUtils.isZh_rCN(). This branch passes the city
            // name and -1 as the last argument; the other passes a null city and 0.
            if (SystemRunningUtils.isZh_rCN()) {
                LocationUtils.getInstance().startGaoLocation(new LocationResultListener() {
                    @Override
                    public void locationResult(LocationResult locationResult) {
                        if (locationResult != null && locationResult.getErrorCode() == 0) {
                            UiSendBroadcast.sendBackUpdateWeatherAndAgpsBroadcast(locationResult.getLongitude(),
                                    locationResult.getLatitude(), locationResult.getAltitude(), locationResult.getCityName(), isCheckDfu, -1);
                            isSyncWeather = true;
                        }
                    }
                }, BindHintActivity.this);
            } else {
                LocationUtils.getInstance().startGoogleLocation(new LocationResultListener() {
                    @Override
                    public void locationResult(LocationResult locationResult) {
                        if (locationResult != null && locationResult.getErrorCode() == 0) {
                            UiSendBroadcast.sendBackUpdateWeatherAndAgpsBroadcast(locationResult.getLongitude(),
                                    locationResult.getLatitude(), locationResult.getAltitude(), null, isCheckDfu, 0);
                            isSyncWeather = true;
                        } else {
                            Log.e(TAG, "谷歌定位错误");
                        }
                    }
                }, BindHintActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Starts the notification service only when the listener permission is on and PushService
        // is not already running, so it is never started twice.
        if (SystemRunningUtils.isNotificationListenerEnabled(this) && !SystemRunningUtils.isServiceRunning(PushService.class.getName(), this)) {
            SystemRunningUtils.startNotificationService(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets up the screen in order: load the watch-info map, hook the view model, read the intent
     * extras, register the receiver, start the pulse, pick the watch image, then start the bind or
     * finish. The map must be filled before setDeviceImage is called further down.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.e(TAG, "页面开始");
        String jsonWatchInfo = SharedUtils.getString("device_info", this);
        // Each entry goes in twice, under its code and under its name. A name that equals another
        // entry's code overwrites that entry.
        if (!TextUtils.isEmpty(jsonWatchInfo)) {
            List<WatchIdInfo.WatchInfo> watchInfoList = new Gson().fromJson(jsonWatchInfo, new TypeToken<List<WatchIdInfo.WatchInfo>>() {
            }.getType());
            mWatchInfoMap = new HashMap<>();
            for (WatchIdInfo.WatchInfo wathInfo : watchInfoList) {
                mWatchInfoMap.put(wathInfo.getCode(), wathInfo);
                mWatchInfoMap.put(wathInfo.getName(), wathInfo);
                LogUtils.d(TAG, wathInfo.getName() + "---" + wathInfo.getCode());
            }
        }
        bindModel = new ViewModelProvider(BindHintActivity.this).get(BindModel.class);

        // Any emit from saveMutable, including null, posts 175 three seconds later, which shows
        // the success screen.
        bindModel.saveMutable.observe(BindHintActivity.this, new Observer<Person>() {
            @Override
            public void onChanged(Person person) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(175, 3000);
                }
            }
        });
        // EABleSign is passed to setDeviceImage as its mac argument, and its first six characters
        // are used as a watch code.
        EABle_address = getIntent().getStringExtra("EABleAddress");
        EABle_sign = getIntent().getStringExtra("EABleSign");
        EABle_name = getIntent().getStringExtra("EABleName");
        Log.e(TAG, "蓝牙名:" + EABle_name);
        if (eaBleStateChangeListener == null) {
            eaBleStateChangeListener = new EABleStateChangeListener();
        }
        // One receiver handles every bind outcome; the actions listed are the only ones its
        // onReceive branches on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        intentFilter.addAction("com.east.apex.bluetooth.state.no.device");
        intentFilter.addAction("com.east.apex.bluetooth.bind.success");
        intentFilter.addAction("com.east.apex.bluetooth.state.open.id.different");
        intentFilter.addAction("com.east.apex.bluetooth.connecting.or.end");
        intentFilter.addAction("com.east.apex.bluetooth.connect.fails");
        intentFilter.addAction("com.east.apex.connect.error");
        intentFilter.addAction("com.east.apex.unsuport.ble");
        intentFilter.addAction("com.east.apex.bluetooth.refuse.pair");
        // From Android 13 the not-exported flag is passed, so broadcasts from other apps are not
        // delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eaBleStateChangeListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eaBleStateChangeListener, intentFilter);
        }

        // ObjectAnimator sets the view's "pointRadius" property from 10 to 20 and back over 300
        // ms, so one dot takes 300 ms and a full cycle of three dots about 900 ms.
        animator = ObjectAnimator.ofInt(dataBinding.point1, "pointRadius", 10, 20, 10);
        animator1 = ObjectAnimator.ofInt(dataBinding.point2, "pointRadius", 10, 20, 10);
        animator2 = ObjectAnimator.ofInt(dataBinding.point3, "pointRadius", 10, 20, 10);
        animator.setDuration(300);
        animator1.setDuration(300);
        animator2.setDuration(300);
        // The end listener hands over to point2 through message 156; removing listeners in
        // deleteAnimator breaks the loop.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(156);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Ends with message 157, which starts point3.
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(157);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Ends with message 158, which starts point1 again and closes the loop.
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(158);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Starting only the first animator is enough; the listeners start the other two in turn.
        animator.start();
        dataBinding.stateText.setText(getString(R.string.DeviceBinding));
        dataBinding.stateText.setTextColor(getResources().getColor(R.color.bind_state_text_color));
        dataBinding.stateDescribe.setText(getString(R.string.Binding_progress_describe));
        dataBinding.stateIcon.setVisibility(View.GONE);
        // Remote images from the watch-info map come first; the name checks below run only when no
        // image is found there.
        if (!setDeviceImage(EABle_sign, EABle_name, dataBinding.watchIcon)) {
            if (!TextUtils.isEmpty(EABle_name)) {
                // Most names match whole and ignore case. The contains checks match part of the
                // name and are case-sensitive, and the first matching branch wins.
                if (EABle_name.equalsIgnoreCase("APEX A02")) {
                    Glide.with(this).load(R.drawable.a02_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX M02L")) {
                    Glide.with(this).load(R.drawable.m02_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX M02")) {
                    Glide.with(this).load(R.drawable.m02_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX M51")) {
                    Glide.with(this).load(R.drawable.m51_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX M52")) {
                    Glide.with(this).load(R.drawable.m52_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("3PLUS M51")) {
                    Glide.with(this).load(R.drawable.m51_3plus_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.contains("APEX E03") || EABle_name.contains("APEX_E03")) {
                    Glide.with(this).load(R.drawable.e03_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("iTouch Flex")) {
                    Glide.with(this).load(R.drawable.g01_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G01")) {
                    Glide.with(this).load(R.drawable.g01_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G02") || EABle_name.equalsIgnoreCase("APEX G06")) {
                    Glide.with(this).load(R.drawable.g02_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("3PLUS G06")) {
                    Glide.with(this).load(R.drawable.g06_3plus_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("3PLUS G02")) {
                    Glide.with(this).load(R.drawable.g02_3plus_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G03")) {
                    Glide.with(this).load(R.drawable.g03_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G07")) {
                    Glide.with(this).load(R.drawable.g07_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G03A") || EABle_name.equalsIgnoreCase("Ranger Smart") || EABle_name.equalsIgnoreCase("Wanderer Smart")) {
                    Glide.with(this).load(R.drawable.g07_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G01A") || EABle_name.equalsIgnoreCase("Love & Sports Smartwatch")) {
                    Glide.with(this).load(R.drawable.g01_a_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("Love & Sports Fit")) {
                    Glide.with(this).load(R.drawable.dial_fit_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.contains("QCY Watch GTR")) {
                    Glide.with(this).load(R.drawable.g08l_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("FLEX CONNECT")) {
                    Glide.with(this).load(R.drawable.flex_g06b_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("LEAP CALL")) {
                    Glide.with(this).load(R.drawable.leap_call_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("STRIDE VOICE")) {
                    Glide.with(this).load(R.drawable.stride_voice_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("M53")) {
                    Glide.with(this).load(R.drawable.g05_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("G03A")) {
                    Glide.with(this).load(R.drawable.g03_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G06B")) {
                    Glide.with(this).load(R.drawable.g06_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("APEX G09")) {
                    Glide.with(this).load(R.drawable.g09_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("M54")) {
                    Glide.with(this).load(R.drawable.m54_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("S53")) {
                    Glide.with(this).load(R.drawable.s53_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("M55") || EABle_name.equalsIgnoreCase("APEX G10")) {
                    Glide.with(this).load(R.drawable.m55_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("S01") || EABle_name.equalsIgnoreCase("S_01")) {
                    Glide.with(this).load(R.drawable.s01_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("S02")) {
                    Glide.with(this).load(R.drawable.s02_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("S51")) {
                    Glide.with(this).load(R.drawable.s51_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("M56") || EABle_name.equalsIgnoreCase("G05") || EABle_name.equalsIgnoreCase("G08") || EABle_name.equalsIgnoreCase("G_05")) {
                    Glide.with(this).load(R.drawable.m56_icon).into(dataBinding.watchIcon);
                } else if (EABle_name.equalsIgnoreCase("S52")) {
                    Glide.with(this).load(R.drawable.s52_icon).into(dataBinding.watchIcon);
                } else {
                    Glide.with(this).load(R.mipmap.ota_device_icon).into(dataBinding.watchIcon);
                }
            } else {
                Glide.with(this).load(R.mipmap.ota_device_icon).into(dataBinding.watchIcon);
            }
        }
        dataBinding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are ignored, so MainActivity is not started twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(BindHintActivity.this, MainActivity.class));
                // The bind-end broadcast is sent whatever the result shown, before this screen
                // closes.
                UiSendBroadcast.sendBindEndBroadcast();
                finish();
            }
        });
        // With no address there is nothing to bind, so the screen closes. The receiver registered
        // above is still released in onDestroy.
        if (TextUtils.isEmpty(EABle_address)) {
            finish();
        } else {
            // On Android 12 and later, binding waits for BLUETOOTH_SCAN. Request code 31 is
            // resumed in onRequestPermissionsResult, which starts the bind and the timeout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int hasBluetoothScan = this.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
                if (hasBluetoothScan != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 31);
                } else {
                    // An existing connection goes straight to the success screen with no bind
                    // request and no timeout.
                    if (UIDataProvider.getConnectState()) {//已经连接
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(30744);//绑定成功
                        }
                    } else {
                        if (mHandler != null) {
                            // Sends the first bind request (count becomes 1) and arms the
                            // two-minute timeout.
                            mHandler.sendEmptyMessage(30743);
                            mHandler.postDelayed(runnable, 120000);
                        }
                    }
                }
            } else {
                if (UIDataProvider.getConnectState()) {//已经连接
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(30744);//绑定成功
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(30743);
                        mHandler.postDelayed(runnable, 120000);
                    }
                }
            }
        }
    }

    /**
     * Loads a watch image from the info map and returns true only when one was set. The key is
     * tried first as the first six characters of mac, then as deviceName. A null map, short or
     * empty keys, entries with no image and any exception all return false.
     */
    private boolean setDeviceImage(String mac, String deviceName, AppCompatImageView imageView) {
        try {
            if (mWatchInfoMap != null) {
                if (!TextUtils.isEmpty(mac) && mac.length() >= 6) {
                    // Example: a mac of "ABCDEF123" gives the key "ABCDEF"; a value under 6
                    // characters skips this lookup.
                    String type = mac.substring(0, 6);
                    if (mWatchInfoMap.get(type) != null && !TextUtils.isEmpty(mWatchInfoMap.get(type).getImage())) {
                        Glide.with(this).load(mWatchInfoMap.get(type).getImage()).into(imageView);
                        return true;
                    }
                }
                if (!TextUtils.isEmpty(deviceName) && mWatchInfoMap.get(deviceName) != null && !TextUtils.isEmpty(mWatchInfoMap.get(deviceName).getImage())) {
                    Glide.with(this).load(mWatchInfoMap.get(deviceName).getImage()).into(imageView);
                    return true;
                }

            }
        } catch (Exception e) {
            LogUtils.d(TAG, "加载失败--" + e.getLocalizedMessage());

        }
        return false;

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_hint;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void setTitle() {
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding));
    }

    /**
     * Stops the dot pulse: without listeners, the animation in progress ends without queuing the
     * next dot, and pending step messages are dropped. Hiding stateLayout then clears the dots off
     * the screen.
     */
    private void deleteAnimator() {
        if (animator != null) {
            animator.removeAllListeners();
        }
        if (animator1 != null) {
            animator1.removeAllListeners();
        }
        if (animator2 != null) {
            animator2.removeAllListeners();
        }
        if (mHandler != null) {
            mHandler.removeMessages(158);
            mHandler.removeMessages(157);
            mHandler.removeMessages(156);
            mHandler.removeMessages(155);
            mHandler.removeMessages(154);
        }
        dataBinding.stateLayout.setVisibility(View.GONE);
    }

    /**
     * Tears down in order: stop the pulse, clear every pending message and the timeout, drop the
     * handler, unregister the receiver and destroy the dialog. Null checks elsewhere rely on
     * mHandler being null afterwards.
     */
    @Override
    protected void onDestroy() {
        // The view model is dropped first. After this, a late -89 message would have no model to
        // save with, but clearing the handler below removes any that are queued.
        bindModel = null;
        deleteAnimator();
        super.onDestroy();
        animator = null;
        animator1 = null;
        animator2 = null;
        if (mHandler != null) {
            // Removing all callbacks before the field is set to null ensures the timeout runnable
            // and any delayed bind or success message never run after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        runnable = null;
        // Setting the field to null keeps a second onDestroy pass from unregistering twice.
        if (eaBleStateChangeListener != null) {
            unregisterReceiver(eaBleStateChangeListener);
            eaBleStateChangeListener = null;
        }
        if (notificationReminderDialog != null){
            notificationReminderDialog.destroyDialog();
            notificationReminderDialog = null;
        }
    }

    /**
     * Back presses are consumed, so the screen can only be left through the submit button.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * Handles only request code 31, raised in initData; other codes, such as the -1 requests, are
     * passed to super and then ignored here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 31) {
            // Starts as true only when there is at least one result, so an empty result array (an
            // interrupted request) counts as denied.
            boolean xx = grantResults.length > 0;
            for (int x : grantResults) {
                if (x != PackageManager.PERMISSION_GRANTED) {
                    xx = false;
                    break;
                }
            }
            // With both Bluetooth permissions granted, binding starts as in initData: one request
            // plus the two-minute timeout.
            if (xx) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(30743);
                    mHandler.postDelayed(runnable, 120000);
                }
            } else {
                // On denial no bind is sent and no timeout is armed, so the screen stays in its
                // binding state until the user leaves.
                showToast(getString(R.string.Bluetooth_connect_permission));
            }
        }
    }

    /**
     * Turns the bind broadcasts into retries or final screens. Disconnect, connect failure,
     * no-device and connect-error retry while count is below 6; Bluetooth off, unsupported BLE,
     * another user and refused pairing fail at once; bind success saves the device.
     */
    class EABleStateChangeListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG, "广播");
            String action = intent.getAction();
            // Intents with no action are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                // Once a result is final (success, refusal or timeout), a later disconnect changes
                // nothing.
                if (isSuccess || isRefuse || outTime) {//已成功、被拒绝或已超时
                    EABleFileUtils.getEaBleFileUtils().saveLog("断连时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                // Example: the first request sets count to 1, so failures at counts 1 to 5
                // schedule requests 2 to 6, and a failure after the sixth request (count 6) shows
                // the failure screen.
                if (count < 6) {
                    if (mHandler != null) {
                        // Clearing everything drops the old timeout and any queued bind, so
                        // exactly one retry and one timeout stay pending.
                        mHandler.removeCallbacksAndMessages(null);
                        // The retry is sent 3000 ms later, and the timeout restarts from this
                        // point.
                        mHandler.sendEmptyMessageDelayed(30743, 3000);
                        mHandler.postDelayed(runnable, 120000);
                    }
                } else {
                    // Out of retries: show failure and cancel the timeout, so it cannot later mark
                    // outTime or broadcast a disconnect.
                    isSuccess = false;
                    deleteAnimator();
                    dataBinding.stateIcon.setVisibility(View.VISIBLE);
                    dataBinding.stateText.setText(getString(R.string.Binding_failed));
                    dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                    dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                    dataBinding.stateDescribe.setText(getString(R.string.Bind_faild_describe));
                    dataBinding.submitButton.setVisibility(View.VISIBLE);
                    dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                    if (mHandler != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.connecting.or.end")) {//正在连接

            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.connect.fails")) {//连接失败
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("连接失败时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                if (count < 6) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(30743, 3000);
                        mHandler.postDelayed(runnable, 120000);

                    }
                } else {
                    isSuccess = false;
                    deleteAnimator();
                    dataBinding.stateIcon.setVisibility(View.VISIBLE);
                    dataBinding.stateText.setText(getString(R.string.Binding_failed));
                    dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                    dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                    dataBinding.stateDescribe.setText(getString(R.string.Bind_faild_describe));
                    dataBinding.submitButton.setVisibility(View.VISIBLE);
                    dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                    if (mHandler != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.no.device")) {//找不到设备
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("找不到设备时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                if (count < 6) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(30743, 3000);
                        mHandler.postDelayed(runnable, 120000);

                    }
                } else {
                    isSuccess = false;
                    deleteAnimator();
                    dataBinding.stateIcon.setVisibility(View.VISIBLE);
                    dataBinding.stateText.setText(getString(R.string.Binding_failed));
                    dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                    dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                    dataBinding.stateDescribe.setText(getString(R.string.Bind_faild_describe));
                    dataBinding.submitButton.setVisibility(View.VISIBLE);
                    dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                    if (mHandler != null) {
                        mHandler.removeCallbacks(runnable);
                    }
                }

            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {//蓝牙未打开
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("蓝牙关闭时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                isSuccess = false;
                deleteAnimator();
                dataBinding.stateIcon.setVisibility(View.VISIBLE);
                dataBinding.stateText.setText(getString(R.string.Binding_failed));
                dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                dataBinding.stateDescribe.setText(getString(R.string.Not_turn));
                dataBinding.submitButton.setVisibility(View.VISIBLE);
                dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.connect.error")) {//连接错误
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("连接错误时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                if (count < 6) {
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(30743, 3000);
                        mHandler.postDelayed(runnable, 120000);
                    }
                } else {
                    // A missing errorCode reads as -1 and falls to the default failure branch.
                    int code = intent.getIntExtra("errorCode", -1);
                    String info = intent.getStringExtra("errorInfo");
                    Log.e(TAG, "错误码:" + info);
                    // Code 1 leaves the screen unchanged and does not cancel the timeout, so the
                    // timeout still settles the result.
                    switch (code) {
                        case 1:
                            break;
                        default:
                            isSuccess = false;
                            deleteAnimator();
                            dataBinding.stateIcon.setVisibility(View.VISIBLE);
                            dataBinding.stateText.setText(getString(R.string.Binding_failed));
                            dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                            dataBinding.stateDescribe.setText(getString(R.string.Bind_faild_describe));
                            dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                            dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                            dataBinding.submitButton.setVisibility(View.VISIBLE);
                            if (mHandler != null) {
                                mHandler.removeCallbacks(runnable);
                            }
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.open.id.different")) {//其他用户
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("不同用户时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                isRefuse = true;
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                    mHandler.removeMessages(30743);
                }
                isSuccess = false;
                deleteAnimator();
                dataBinding.stateIcon.setVisibility(View.VISIBLE);
                dataBinding.stateText.setText(getString(R.string.Binding_failed));
                dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                dataBinding.stateDescribe.setText(getString(R.string.Watch_userId_different_describe));
                dataBinding.submitButton.setVisibility(View.VISIBLE);
                dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
            } else if (action.equalsIgnoreCase("com.east.apex.unsuport.ble")) {//不支持蓝牙
                if (isSuccess || isRefuse || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("不支持BLE时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                isSuccess = false;
                deleteAnimator();
                dataBinding.stateIcon.setVisibility(View.VISIBLE);
                dataBinding.stateText.setText(getString(R.string.Binding_failed));
                dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                dataBinding.stateDescribe.setText(getString(R.string.Not_supported));
                dataBinding.submitButton.setVisibility(View.VISIBLE);
                dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {//用户拒绝配对
                // isRefuse is set before the guard, so a refusal is recorded even when success or
                // timeout has already been shown.
                isRefuse = true;
                if (isSuccess || outTime) {
                    EABleFileUtils.getEaBleFileUtils().saveLog("拒绝配对时,已成功一次,或者被拒绝,或者以发生连接超时");
                    return;
                }
                isSuccess = false;
                deleteAnimator();
                dataBinding.stateIcon.setVisibility(View.VISIBLE);
                dataBinding.stateText.setText(getString(R.string.Binding_failed));
                dataBinding.stateIcon.setImageDrawable(getDrawable(R.mipmap.bind_hint_fail));
                dataBinding.stateText.setTextColor(getResources().getColor(R.color.nick_text_color));
                dataBinding.stateDescribe.setText(getString(R.string.Refuse_pair));
                dataBinding.submitButton.setVisibility(View.VISIBLE);
                dataBinding.appTitle.titleTxt.setText(getString(R.string.Binding_failed));
                if (mHandler != null) {
                    mHandler.removeCallbacks(runnable);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {//绑定成功
                Log.e(TAG, "绑定成功,开启信息推送权限");
                isSuccess = true;
                // Sets the shared static flag so code outside this screen can see that a bind has
                // succeeded.
                AppCommon.isBindSuccess = true;
                EABleFileUtils.getEaBleFileUtils().saveLog("绑定成功");
                if (mHandler != null) {
                    // Clearing the handler cancels the timeout and any queued retry before the
                    // save starts, so a late timeout cannot report failure.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.sendEmptyMessage(-89);
                }
            }
        }
    }
}
