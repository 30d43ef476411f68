/*
 * Hosts the app's four bottom-tab screens and coordinates them with the paired watch through
 * broadcasts, event-bus replies and a main-thread Handler. A radio-group change calls
 * initFragment, which reuses or creates the tab fragment and records its id in fragmentId.
 * ReceiveInitBroadcast and several other methods use that id to decide which fragment to refresh.
 * Watch replies arrive on named LiveEventBus channels and become numbered Handler messages. Those
 * messages form the AGPS transfer sequence: 199 downloads files, a worker thread builds agps.bin,
 * 198 asks the watch for status, 197 sends data, and 193 to 196 delete the cached files and end
 * the transfer. Lifecycle callbacks set isResume and enterBack, which gate dialogs and abort
 * transfers, and onDestroy cancels requests, unregisters the receiver, clears the Handler and
 * releases dialogs before calling super.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evvirio.google_update.UpdateUtils;
import com.evvirio.google_update.model_view.UpdateModel;
import com.common.lib.WatchApplication;
import com.common.lib.common.AppCommon;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.SyncDataDialog;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.truefreesports.PermissionUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationEvent;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.dailog.FirmwareUpdateDialog;
import com.bradavex.truefreesports.dailog.GpsSyncDialog;
import com.bradavex.truefreesports.dailog.NotificationReminderDialog;
import com.bradavex.truefreesports.dailog.PermissionDialog;
import com.bradavex.truefreesports.dailog.UpdateDialog;
import com.bradavex.truefreesports.fragment.DeviceFragment;
import com.bradavex.truefreesports.fragment.HomeNewFragment;
import com.bradavex.truefreesports.fragment.MyselfFragment;
import com.bradavex.truefreesports.fragment.SportFragment;
import com.bradavex.truefreesports.model_view.MainModel;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.route.PageRoute;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.truefreesports.utils.AgpsUpdateUtils;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.truefreesports.utils.E03OtaUtils;
import com.bradavex.truefreesports.utils.LocationUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.bradavex.truefreesports.utils.UiSendBroadcast;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.WatchIdInfo;
import com.veldenix.request_api.GetWatchIdRequest;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One activity instance owns all tab fragments, dialogs and transfer state. Every callback below
 * reads and writes these fields on the main thread, except the AGPS worker thread, which writes
 * fileSize, crcCode and dialFile.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Used as the log tag and also as the EasyHttp request tag, so EasyHttp.cancel(TAG) in
     * onDestroy drops the watch-id request started in onCreate.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Holds the time of the last ACTION_DOWN that isFastClick let through. It starts at 0, so the
     * first touch is far more than 300 ms later and passes.
     */
    private long LAST_CLICK_TIME;// 上次点击时间
    /**
     * isResume is true from initData or onStart until onStop, and gates the firmware dialog and
     * the firmware check after binding. isShowHint stops the Bluetooth-off toast from repeating
     * until onStart or a bind broadcast resets it. enterBack is set by onStop, and while set,
     * messages 198 and 197 stop the AGPS transfer.
     */
    private boolean isResume, isShowHint, enterBack;
    /**
     * Holds the fragment last passed to showFragment, which hides it in the same transaction that
     * shows the next one.
     */
    private Fragment currentFragment;
    private HomeNewFragment homeNewFragment;
    private SportFragment mSportFragment;
    private DeviceFragment deviceFragment;
    /**
     * Reassigned on every initFragment call and set to null in onDestroy, so showFragment relies
     * on initFragment having run first.
     */
    private FragmentManager fragmentManager;
    private MyselfFragment myselfFragment;
    private Unbinder unbinder;
    private UpdateDialog updateDialog;
    private NotificationReminderDialog notificationReminderDialog;
    private PermissionDialog permissionDialog;
    private SyncDataDialog syncDataDialog;
    private FirmwareUpdateDialog firmwareUpdateDialog;
    private GpsSyncDialog gpsSyncDialog;
    /**
     * Set and cleared by the search-phone broadcasts. When it is still true at onResume, that
     * method opens the search screen and resets it, so the screen only opens while the activity is
     * in front.
     */
    private boolean mStartSearchPhoneActivity;
    /**
     * Set and cleared by the camera broadcasts and handled in onResume in the same way as
     * mStartSearchPhoneActivity.
     */
    private boolean mStartCamera;
    @BindView(R.id.page_bottom)
    RadioGroup bottomGroup;
    @BindView(R.id.homePage)
    RadioButton homeRadio;
    @BindView(R.id.mySelf)
    RadioButton myselfRadio;
    @BindView(R.id.device)
    RadioButton deviceRadio;
    /**
     * Registered once in onCreate (guarded by the null check) and unregistered and cleared in
     * onDestroy.
     */
    private ReceiveInitBroadcast receiveInitBroadcast;
    /**
     * manual marks a firmware check the user asked for: the OTA result branches toast only while
     * it is true and reset it afterwards. isOta is read in onStop, and is cleared by the Handler
     * cleanup messages and by the disconnect, ID-mismatch, refuse-pair and stop-service
     * broadcasts.
     */
    private boolean manual, isOta;
    private int isSync;
    /**
     * Created in onCreate before any Handler message can run. Message 195 calls its
     * queryWatchInfo.
     */
    MainModel mainModel;
    /* AGPS更新状态转态专用 */
    private AgpsUpdateUtils agpsUpdateUtils;// AGPS更新工具
    /**
     * The worker thread reads longitude, latitude and altitude from this object and passes them to
     * getAgpsData.
     */
    private LocationResult lResult;//谷歌定位对应
    /**
     * The single worker that builds agps.bin. Any previous worker is interrupted before a new one
     * starts, and it is also interrupted at message 197 and in onDestroy.
     */
    private Thread mThread;
    /**
     * Set by the worker to the full path of agps.bin. Messages 198 and 197 only continue when this
     * path is non-empty and the file exists.
     */
    String dialFile;// AGPS数据文件
    private long startTime, endTime;
    /**
     * Written by the worker thread as the byte count and 16-bit CRC of the generated AGPS data.
     * The main_set_agps_ota observer reads them back as totalFileSize and fileIndex.
     */
    int fileSize, crcCode;
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    /**
     * Holds the radio-button id last handled by initFragment and stays -1 until the first call.
     * The receiver, syncWatchData and the Handler use it to pick the fragment that should get
     * updates.
     */
    private int fragmentId = -1;// 这个是处理在异常情况下重新创建页面记录

    /**
     * onRequestPermissionsResult matches this code for the storage or media permission needed by a
     * user-requested firmware check.
     */
    private final int REQUEST_SAVE = 24;
    /**
     * onRequestPermissionsResult matches this code for the location plus storage or media
     * permissions needed before the AGPS dialog appears.
     */
    private final int REQUEST_AGPS = 25;
    /**
     * Volatile because it is shared beyond the main thread. Messages 190, 191, 193, 194 and 196
     * clear it. If it is still set when the watch disconnects or refuses pairing while the device
     * tab is shown, the receiver clears it and dismisses the sync dialog; on disconnect it also
     * shows a failure toast.
     */
    private volatile boolean gpsUpdating;
    private String[] permission = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS};
    private String[] permission2 = new String[]{Manifest.permission.CALL_PHONE};
    private String[] location = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set to true only after a location fix has been broadcast for the weather update.
     */
    private boolean isSyncWeather;//是否同步过天气

    /**
     * Startup order matters here. Refresh texts and the status bar are set before the layout is
     * inflated. Views are bound before any observer or fragment code touches them. Then the
     * receiver and ViewModel are set up, then initData builds the first tab, and permissions are
     * requested last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "重建首页");
        // The refresh header and footer texts are static fields, so they must be assigned before
        // the layout creates any of those views.
        initRefresh();
        ImmersionBar.with(this).transparentStatusBar().init();
        setContentView(R.layout.activity_main);
        // ButterKnife needs the content view in place to find bottomGroup and the radio buttons.
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // 获取手表AGPS更新esp标识可以使用的通知
        LiveEventBus
                .get("main_get_agps_ota_status", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    // Observers registered with observe(this, ...) follow this activity's
                    // lifecycle, so they stop receiving once it is destroyed. This one handles the
                    // watch's answer to the status query sent by message 198.
                    @Override
                    public void onChanged(@Nullable UiOrderInfo uuiOrderInfo) {
                        // Only a successful reply whose mess equals "0" (case ignored) moves the
                        // transfer on with setMainAgpsOta. A null reply, a nonzero resultCode, an
                        // empty mess or any other text falls through to message 196.
                        if (uuiOrderInfo != null && uuiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uuiOrderInfo.mess)) {
                            if (uuiOrderInfo.mess.equalsIgnoreCase("0")) {
                                UiSendDeviceOrder.setMainAgpsOta();
                                return;
                            }
                        }
                        // onDestroy sets mHandler to null, so every post in these callbacks checks
                        // it first instead of sending to a released Handler.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(196);
                        }
                    }
                });
        // 启动AGPS更新通知
        LiveEventBus
                .get("main_set_agps_ota", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(@Nullable UiOrderInfo uuiOrderInfo) {
                        // Sends the worker's fileSize and crcCode to the watch as JSON. For
                        // example, a 4096-byte file gives totalFileSize 4096. Any failed reply
                        // goes to message 196.
                        if (uuiOrderInfo != null && uuiOrderInfo.resultCode == 0) {
                            OtaParam otaParam = new OtaParam();
                            otaParam.totalFileSize = fileSize;
                            otaParam.fileIndex = crcCode;
                            String json = new Gson().toJson(otaParam);
                            UiSendDeviceOrder.startMainAGPSRequest(json);
                            return;
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(196);
                        }
                    }
                });
        // 发送AGPS请求更新通知
        LiveEventBus
                .get("main_agps_request", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    // Parses the watch's reply to the AGPS start request. Status 0 or 3 schedules
                    // message 197 after 10 ms with the watch's received-byte count. Status 1 maps
                    // to 193, status 2 or 5 to 195, status 4 to 194, and any other status to 196.
                    @Override
                    public void onChanged(@Nullable UiOrderInfo uuiOrderInfo) {
                        Log.e(TAG, "收到AGPS请求回调");
                        if (uuiOrderInfo != null && uuiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uuiOrderInfo.mess)) {
                            try {
                                OtaResult otaResult = new Gson().fromJson(uuiOrderInfo.mess, new TypeToken<OtaResult>() {
                                }.getType());
                                if (otaResult != null) {
                                    int status = otaResult.getOtaStatus();
                                    if (status == 0 || status == 3) {
                                        /*--------------这里要根据手表返回的接收的数据来发送GPS信息---------------*/
                                        // 手表的已经接收数据Index
                                        if (mHandler != null) {
                                            // 10毫秒后去发送数据
                                            Message message = mHandler.obtainMessage();
                                            // The watch's receive_bytes value travels in msg.obj.
                                            // Message 197 casts it to int and passes it on as
                                            // hasReceive.
                                            message.what = 197;
                                            message.obj = otaResult.getReceive_bytes();
                                            mHandler.sendMessageDelayed(message, 10);
                                        }
                                    } else if (status == 1) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(193);
                                        }
                                    } else if (status == 2) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(195);
                                        }
                                    } else if (status == 4) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(194);
                                        }
                                    } else if (status == 5) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(195);
                                        }
                                    } else {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(196);
                                        }
                                    }
                                }
                                // Returning here means a reply that parses to null sends no
                                // message at all. Only a parse exception or an invalid reply
                                // reaches the 196 fallback below.
                                return;
                            } catch (Exception e) {

                            }
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(196);
                        }
                    }
                });
        // 发送AGPS数据通知
        LiveEventBus
                .get("main_agps_data", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    // Handles the watch's reply to each data send and uses the same
                    // status-to-message mapping as main_agps_request. Repeated 197 messages
                    // therefore continue the transfer until the watch reports a status other than
                    // 0 or 3.
                    @Override
                    public void onChanged(@Nullable UiOrderInfo uuiOrderInfo) {
                        if (uuiOrderInfo != null && uuiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uuiOrderInfo.mess)) {
                            try {
                                OtaResult otaResult = new Gson().fromJson(uuiOrderInfo.mess, new TypeToken<OtaResult>() {
                                }.getType());
                                if (otaResult != null) {
                                    int status = otaResult.getOtaStatus();
                                    if (status == 0 || status == 3) {
                                        /*--------------这里要根据手表返回的接收的数据来发送GPS信息---------------*/
                                        // 手表的已经接收数据Index
                                        if (mHandler != null) {
                                            // 10毫秒后去发送数据
                                            Message message = mHandler.obtainMessage();
                                            message.what = 197;
                                            message.obj = otaResult.getReceive_bytes();
                                            mHandler.sendMessageDelayed(message, 10);
                                        }
                                    } else if (status == 1) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(193);
                                        }
                                    } else if (status == 2) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(195);
                                        }
                                    } else if (status == 4) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(194);
                                        }
                                    } else if (status == 5) {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(195);
                                        }
                                    } else {
                                        /*------------数据不下载，关闭更新任务---------------*/
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(196);
                                        }
                                    }
                                }
                                return;
                            } catch (Exception e) {

                            }
                        }
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(196);
                        }
                    }
                });
        LiveEventBus
                .get("query_main_device_info", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    // Handles the watch-info reply. A parsed object leads to message 191 carrying
                    // the AGPS update time; any failure leads to message 190.
                    @Override
                    public void onChanged(@Nullable UiOrderInfo uuiOrderInfo) {
                        if (uuiOrderInfo != null && uuiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uuiOrderInfo.mess)) {
                            try {
                                EABleWatchInfo eaBleWatchInfo = new Gson().fromJson(uuiOrderInfo.mess, new TypeToken<EABleWatchInfo>() {
                                }.getType());
                                if (eaBleWatchInfo != null) {
                                    /*----------------------手表设备对象信息---------------------*/
                                    if (mHandler != null) {
                                        Message message = mHandler.obtainMessage();
                                        message.what = 191;
                                        // The long literal converts seconds to milliseconds in
                                        // long arithmetic, so msg.obj boxes to a Long, which the
                                        // (long) cast in message 191 needs. For example, 120
                                        // becomes 120000.
                                        message.obj = eaBleWatchInfo.getAgps_update_timestamp() * 1000L;
                                        mHandler.sendMessage(message);
                                    }
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        if (mHandler != null) {
                            // Message 190 only dismisses the sync dialog and clears gpsUpdating.
                            mHandler.sendEmptyMessage(190);
                        }
                    }
                });
        // Collects every action that ReceiveInitBroadcast.onReceive tests for, so the activity
        // hears connection, binding, OTA, AGPS and camera/search events while it exists.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.bluetooth.init.complete");
        intentFilter.addAction("com.east.apex.bluetooth.state.no.device");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.bind.success");
        intentFilter.addAction("com.east.apex.bluetooth.state.open.id.different");
        intentFilter.addAction("com.east.apex.stop.service");
        intentFilter.addAction("com.east.apex.delete.device");
        intentFilter.addAction("com.east.apex.firmware.update");
        intentFilter.addAction("com.east.apex.gps.update");
        intentFilter.addAction("com.east.apex.bind.end");
        intentFilter.addAction("com.east.apex.data.complete");
        intentFilter.addAction("com.east.apex.bluetooth.refuse.pair");
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction("com.east.apex.bluetooth.update.ota.version.result");
        intentFilter.addAction("com.east.apex.bluetooth.sync.data.complete.from.service");
        intentFilter.addAction("com.east.apex.bluetooth.exit.device.account");
        intentFilter.addAction("com.bt.auto.connect.failed");
        intentFilter.addAction("com.east.apex.start.search.phone");
        intentFilter.addAction("com.east.apex.end.search.phone");
        intentFilter.addAction("com.east.apex.start.camera");
        intentFilter.addAction("com.east.apex.end.take.photo");
        if (receiveInitBroadcast == null) {
            receiveInitBroadcast = new ReceiveInitBroadcast();
            // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so other apps
            // cannot deliver these actions to it. Older versions use the plain overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiveInitBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiveInitBroadcast, intentFilter);
            }
        }
        // The ViewModel must exist before message 195 can call queryWatchInfo.
        mainModel = new ViewModelProvider(this).get(MainModel.class);
        initData();
        //允许同步天气数据
        boolean isLocationPermission = ((checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == 0) ||
                (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == 0));
        if (isLocationPermission) {
            // Weather is only synced at startup when the watch already reports as connected.
            // Otherwise the bind-success broadcast triggers it later.
            if (UIDataProvider.getConnectState()) {
                syncWeather(true);
            }
        }
        NetUtils netUtils = new NetUtils();
        // Fetches the watch list only when the network is active; otherwise it just shows a toast.
        if (netUtils.isActiveNet()) {
            // The request is tagged with TAG so onDestroy can cancel it if the activity closes
            // before the response arrives.
            EasyHttp.get(this).tag(TAG).api(new GetWatchIdRequest()).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {
                    LogUtils.d(TAG, result);
                    try {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                WatchIdInfo watchIdInfo = new Gson().fromJson(result, new TypeToken<WatchIdInfo>() {
                                }.getType());
                                if (watchIdInfo != null) {
                                    //成功
                                    int status = HttpStatusParse.getInstance().parseHttpStatus(watchIdInfo.getStatus());
                                    if (status == 0) {
                                        List<WatchIdInfo.WatchInfo> watchInfoList = watchIdInfo.getData();
                                        SharedUtils.cacheString("device_info", new Gson().toJson(watchInfoList), MainActivity.this);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "请求服务器的手表信息失败:" + e.getMessage());
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFail(Exception e) {
                }
            });
        } else {
            ToastUtils.showToast(getString(R.string.Network_unreachable));
        }
        //权限请求-验证
        requestPermission();
    }

    //添加权限集合
    private void addPermissionList() {
        // Rebuilds the list from scratch each time and clears an existing list, so repeated calls
        // never duplicate entries. Eight permissions are always added. For example, an API 30
        // device gets 9 entries and an API 33 device gets 13.
        if (mPermissionList == null) {
            mPermissionList = new ArrayList<>();
        } else {
            mPermissionList.clear();
        }
        //写内存
        mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //粗略定位
        mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        //精确定位
        mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        //读取电话状态
        mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        //读取最近通话
        mPermissionList.add(Manifest.permission.READ_CALL_LOG);
        //读取联系人
        mPermissionList.add(Manifest.permission.READ_CONTACTS);
        //拨打电话
        mPermissionList.add(Manifest.permission.CALL_PHONE);
        //相机
        mPermissionList.add(Manifest.permission.CAMERA);
        // Phone-call answering permission exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 接听电话权限
            mPermissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        // The Bluetooth scan and connect runtime permissions exist from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            //蓝牙扫描
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            //蓝牙连接
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        // Media-image and notification runtime permissions exist from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            mPermissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Built lazily by requestPermission through addPermissionList.
     */
    private List<String> mPermissionList;//需要申请的权限

    //权限验证
    private void requestPermission() {
        // Builds the list on first use. The system prompt only appears when PermissionUtils
        // reports that at least one permission is missing.
        if (mPermissionList == null || mPermissionList.size() == 0) {
            addPermissionList();
        }
        if (!PermissionUtils.hasPermissions(this, mPermissionList.toArray(new String[0]))) {
            //没有权限开启
            PermissionUtils.requestPermissions(MainActivity.this, mPermissionList.toArray(new String[0]), -1);
        }
    }

    /**
     * Writes nothing into outState and skips the superclass call, so this activity stores no
     * instance state.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    //恢复
    @Override
    protected void onResume() {
        // When a watch name is stored and notification access is enabled, restarts the push
        // service if it is not already running. It then refreshes the visible tab and checks
        // firmware.
        super.onResume();

        if (!TextUtils.isEmpty(SharedUtils.getString("watch_name", MainActivity.this))) {
            boolean isServiceEnable = SystemRunningUtils.isNotificationListenerEnabled(MainActivity.this);
            if (isServiceEnable) {
                // 先去查服务有没有在运行
                boolean isRun = SystemRunningUtils.isServiceRunning(PushService.class.getName(), MainActivity.this);
                if (!isRun) {
                    SystemRunningUtils.startNotificationService(MainActivity.this);
                }
            }
        }
        //重新获取数据
        syncWatchData();
        //校验固件版本
        checkFirmwareVersion();

        // The flags were set by broadcasts while the activity may have been in the background.
        // They are acted on here, once the activity is visible again, and then cleared so each
        // request opens its screen only once.
        if (mStartSearchPhoneActivity) {
            startActivity(new Intent(this, SearchPhoneActivity.class));
            mStartSearchPhoneActivity = false;
        }

        if (mStartCamera) {
            // startPage returning false means the camera screen was not opened, which is shown as
            // a reconnect toast.
            boolean isPage = new PageRoute().startPage(this, CustomCameraActivity.class);
            if (!isPage) {
                ToastUtils.showToast(getString(R.string.DisconnectedAgain));
            }
            mStartCamera = false;
        }
    }

    private void initData() {
        // The sync-start broadcast goes out only for a non-empty user id that does not contain
        // "tourist_id".
        String userId = UIDataProvider.getUserId();
        if (!TextUtils.isEmpty(userId) && !userId.contains("tourist_id")) {
            sendBroadcast(new Intent("com.east.apex.bluetooth.sync.data.start.from.service"));
        }
        initFragment();
        // Every tab change re-runs initFragment, which reads the newly checked radio id.
        bottomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull RadioGroup radioGroup, int i) {
                initFragment();
            }
        });
        isResume = true;
        //初始化运动设置-老用户使用
        initSportSetting();
    }

    /**
     * Defaults are written only when a stored, non-empty sport-setting text parses to null. Users
     * with no stored text, or with a setting that parses to an object, are left as they are.
     */
    private void initSportSetting() {
        Person person = UIDataProvider.getUserInfo();
        if (person == null) return;
        if (TextUtils.isEmpty(person.getSportSetting())) {//说明没有本地保存
            return;
        }
        SportSetting sportSetting = new Gson().fromJson(person.getSportSetting(), SportSetting.class);
        if (sportSetting == null) {//如果是空 说明老用户并没有设置过运动设置-我们需要给他们赋值 其他地方就不需要在判空了
            sportSetting = new SportSetting();
            //默认语音播报是打开的
            sportSetting.setVoiceBroadcast(true);
            //屏幕常亮关闭的
            sportSetting.setScreenAlwaysOn(false);
            //初始化运动提醒
            SportSetting.SportReminder sportReminder = new SportSetting.SportReminder();
            //设置开关关闭
            sportReminder.setTurnOnReminder(false);
            //设置一个默认的提醒时间
            sportReminder.setReminderTime("12:00");
            //设置提醒周期
            List<SportSetting.ReminderCycle> remindCycleList = new ArrayList<>();
            // Adds the seven days from Sunday to Saturday, all unchecked, with labels taken from
            // the current locale's strings.
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Sun)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Mon)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Tue)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Wed)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Thur)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Fri)));
            remindCycleList.add(new SportSetting.ReminderCycle(false, getString(R.string.Sat)));
            sportReminder.setReminderCycle(remindCycleList);
            //把运动提醒放进去
            sportSetting.setSportReminder(sportReminder);
            //默认地图选择
            sportSetting.setMapSelection(SportSetting.MAP_GOOGLE);

            SportSetting.SportHeartRate sportHeartRate = new SportSetting.SportHeartRate();
            //关闭系统的
            sportHeartRate.setMaxHeart(false);
            // The upper heart-rate value of 30 is stored with the max-heart option turned off.
            sportHeartRate.setUpperHeartRate(30);

            sportSetting.setSportHeartRate(sportHeartRate);

            person.setSportSetting(new Gson().toJson(sportSetting));

            LogUtils.d(TAG, "保存设置运动设置：" + new Gson().toJson(sportSetting));

            // The updated Person is saved, so the next launch finds a parsed setting and skips
            // this block.
            UIDataProvider.saveUserInfo(person);
        }
    }

    private void updateApp() {
        UpdateModel updateModel = new UpdateModel(getApplication());
        updateModel.getMutableLiveData().observe(this, new Observer<AppUpdateInfo>() {
            @Override
            public void onChanged(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo != null) {
                    if (updateDialog == null) {
                        updateDialog = new UpdateDialog(MainActivity.this);
                        updateDialog.setUpdateClickListener(new UpdateDialog.UpdateClickListener() {
                            @Override
                            public void updateClickListener(boolean start) {
                                if (start) {
                                    // 打开 PlayStore 的应用详情页
                                    UpdateUtils updateUtils = new UpdateUtils();
                                    updateUtils.skipPlayStore(MainActivity.this, appUpdateInfo);
                                }
                            }
                        });
                    }
                    updateDialog.show();
                } else {
                    Log.e(TAG, "没有新的版本");
                }
            }
        });
    }

    /**
     * Every time the activity becomes visible it asks the application to reconnect. It also sets
     * isResume and resets the background flags that onStop set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WatchApplication.getInstance().RestartConnect();
        isResume = true;
        isShowHint = false;
        enterBack = false;
        Log.e(TAG, "onStart");
    }

    /**
     * Marks the activity as in the background. If isOta is set, then after 50 ms it tells the
     * watch the AGPS transfer has ended and finishes the activity.
     */
    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
        isShowHint = true;
        enterBack = true;
        // 在onStop里判断
        if (isOta) {
            if (mHandler != null) {
                // The delayed post is dropped if onDestroy runs first, because onDestroy removes
                // all Handler callbacks.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //UI退出的话，向蓝牙发送退出
                        UiSendDeviceOrder.setMainAGPSOtaEnd();
                        finish();
                    }
                }, 50);
            }
        }
    }

    /**
     * Releases resources roughly in reverse order of setup, and calls super last so the fields are
     * still valid during cleanup.
     */
    @Override
    protected void onDestroy() {
        ToastUtils.cancel();
        EasyHttp.cancel(TAG);
        ImmersionBar.with(this).destroy();
        if (receiveInitBroadcast != null) {
            unregisterReceiver(receiveInitBroadcast);
            receiveInitBroadcast = null;
        }
        //取消E03卡需要更新卡
        E03OtaUtils.getInstance().cancelUpdate();

        if (mHandler != null) {
            // Removes every pending message and Runnable, including delayed 197 posts and the 50
            // ms onStop task. Setting the field to null then makes every mHandler check in the
            // callbacks skip.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (updateDialog != null) {
            updateDialog.destroyDialog();
            updateDialog = null;
        }

        if (notificationReminderDialog != null) {
            notificationReminderDialog.destroyDialog();
            notificationReminderDialog = null;
        }

        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        if (permissionDialog != null) {
            permissionDialog.destroyDialog();
            permissionDialog = null;
        }
        if (syncDataDialog != null) {
            syncDataDialog.destroyDialog();
            syncDataDialog = null;
        }

        if (firmwareUpdateDialog != null) {
            firmwareUpdateDialog.destroyDialog();
            firmwareUpdateDialog = null;
        }

        if (gpsSyncDialog != null) {
            gpsSyncDialog.destroyDialog();
            gpsSyncDialog = null;
        }

        if (agpsUpdateUtils != null) {
            agpsUpdateUtils = null;
        }

        if (lResult != null) {
            lResult = null;
        }

        // The listener is removed before the views are unbound, so a late check change cannot call
        // initFragment after teardown.
        bottomGroup.setOnCheckedChangeListener(null);
        homeNewFragment = null;
        deviceFragment = null;
        myselfFragment = null;
        currentFragment = null;
        fragmentManager = null;

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * fragment初始化
     */
    private void initFragment() {
        // Each branch first looks for a fragment the FragmentManager already holds under the tag,
        // so an existing instance is reused instead of a second copy being added. The final else
        // branch also covers an unchecked group (id -1), which shows the Myself tab.
        fragmentManager = getSupportFragmentManager();
        int id = bottomGroup.getCheckedRadioButtonId();
        if (id == R.id.homePage) {
            fragmentId = R.id.homePage;
            if (homeNewFragment == null) {
                Fragment fragment = fragmentManager.findFragmentByTag("HomeNewFragment");
                homeNewFragment = (HomeNewFragment) fragment;
            }
            if (homeNewFragment == null) {
                Log.e(TAG, "从缓存获取的homeNewFragment不存在,重新创建");
                homeNewFragment = new HomeNewFragment();
            }
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
            showFragment(homeNewFragment, "HomeNewFragment");
        } else if (id == R.id.sport) {
            fragmentId = R.id.sport;
            if (mSportFragment == null) {
                Fragment fragment = fragmentManager.findFragmentByTag("SportFragment");
                mSportFragment = (SportFragment) fragment;
            }
            if (mSportFragment == null) {
                mSportFragment = new SportFragment();
            }
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
            showFragment(mSportFragment, "SportFragment");
        } else if (id == R.id.device) {
            fragmentId = R.id.device;
            if (deviceFragment == null) {
                Fragment fragment = fragmentManager.findFragmentByTag("DeviceFragment");
                deviceFragment = (DeviceFragment) fragment;
            }
            if (deviceFragment == null) {
                Log.e(TAG, "从缓存获取的deviceFragment不存在,重新创建");
                deviceFragment = new DeviceFragment();
            }
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
            showFragment(deviceFragment, "DeviceFragment");
        } else {
            fragmentId = R.id.mySelf;
            if (myselfFragment == null) {
                Fragment fragment = fragmentManager.findFragmentByTag("MyselfFragment");
                myselfFragment = (MyselfFragment) fragment;
            }
            if (myselfFragment == null) {
                Log.e(TAG, "从缓存获取的myselfFragment不存在,重新创建");
                myselfFragment = new MyselfFragment();
            }
            ImmersionBar.with(this).statusBarColor(R.color.colorPrimaryDark).statusBarDarkFont(true).init();
            showFragment(myselfFragment, "MyselfFragment");
        }
    }

    /*-----------------处理AgpsOta通知------------------*/

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main looper because the field is created while the activity is being
        // constructed on the main thread. The numeric what codes form the AGPS sequence: 199
        // download, 198 status query, 197 data send, 196/195/194/193 cleanup, plus UI-only codes.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Refreshes the home fragment only when it is the current tab and is still attached
            // with a view.
            if (msg.what == -1) {
                if (fragmentId == R.id.homePage && homeNewFragment != null) {//首页
                    if (homeNewFragment.isAdded() && !homeNewFragment.isDetached() && !homeNewFragment.isRemoving() && homeNewFragment.getView() != null) {
                        homeNewFragment.refresh2Ui();
                    }
                }
            } else if (msg.what == 200) {

            } else if (msg.what == 199) {//下载AGPS 数据
                // Every file downloaded successfully re-posts 199, which calls downAgpsFile again.
                // Only onAllSuccess moves on to building agps.bin.
                Log.e(TAG, "开始下载文件");
                if (agpsUpdateUtils != null) {
                    agpsUpdateUtils.downAgpsFile(new IDownloadCallback() {
                        @Override
                        public void onSuccess(File file) {
                            // 保存文件
                            String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                            if (TextUtils.isEmpty(filePath)) {
                                // The comma-separated list of downloaded files grows one path at a
                                // time. For example, after two downloads it reads "p1,p2", and
                                // getAgpsData receives it in that form.
                                SharedUtils.cacheString("ui_agps_file", file.getPath(), MainActivity.this);
                            } else {
                                SharedUtils.cacheString("ui_agps_file", filePath + "," + file.getPath(), MainActivity.this);
                            }
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(199);
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            // 删除不需要的文件
                            String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                            // On a download failure, every listed file that still exists is
                            // deleted, the key is cleared, and message 196 ends the transfer.
                            if (!TextUtils.isEmpty(filePath)) {
                                String[] array = filePath.split(",");
                                if (array != null) {
                                    for (int i = 0; i < array.length; i++) {
                                        File file = new File(array[i]);
                                        if (file.exists() && file.isFile()) {
                                            file.delete();
                                        }
                                    }
                                }
                            }
                            // 清空数据
                            SharedUtils.clearPointData("ui_agps_file", MainActivity.this);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(196);
                            }
                        }

                        @Override
                        public void onAllSuccess() {

                            // Interrupting the previous worker first means only one worker at a
                            // time is left holding the mThread reference.
                            if (mThread != null) {
                                mThread.interrupt();
                                mThread = null;
                            }
                            // 请求GPS更新信息
                            mThread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Runs off the main thread because it reads the listed files
                                    // and builds the data from the location fields. A null result
                                    // goes straight to message 196.
                                    byte[] data = agpsUpdateUtils.getAgpsData(lResult.getLongitude(), lResult.getLatitude(), lResult.getAltitude(),
                                            SharedUtils.getString("ui_agps_file", MainActivity.this));
                                    if (data != null) {
                                        fileSize = data.length;
                                        // The CRC covers the whole array. Both values are read
                                        // later on the main thread by the main_set_agps_ota
                                        // observer.
                                        crcCode = CrcUtils.get16BitCrc(data, data.length, false);
                                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            // Uses the external cache directory when storage is
                                            // mounted and the internal cache directory otherwise.
                                            // The old file is deleted first, so opening it in
                                            // append mode still leaves only the new bytes in it.
                                            dialFile = getExternalCacheDir().getAbsolutePath() + "/agps.bin";
                                            File file = new File(dialFile);
                                            if (file.exists() && file.isFile()) {
                                                file.delete();
                                            }
                                            try {
                                                FileOutputStream write = new FileOutputStream(file, true);
                                                write.write(data);
                                                write.flush();
                                                write.close();
                                                if (mHandler != null) {
                                                    // A written file moves the sequence on to the status
                                                    // query. The return also skips the final log line,
                                                    // which is reached only on write failure.
                                                    mHandler.sendEmptyMessage(198);
                                                }
                                                return;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(196);
                                                }
                                            }
                                        } else {
                                            dialFile = getCacheDir().getAbsolutePath() + "/agps.bin";
                                            File file = new File(dialFile);
                                            if (file.exists() && file.isFile()) {
                                                file.delete();
                                            }
                                            try {
                                                FileOutputStream write = new FileOutputStream(file, true);
                                                write.write(data);
                                                write.flush();
                                                write.close();
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(198);
                                                }
                                                return;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(196);
                                                }
                                            }
                                        }
                                    } else {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(196);
                                        }
                                    }
                                    Log.e(TAG, "全部下载完成");
                                }
                            };
                            mThread.start();
                        }

                        @Override
                        public void progress(int progress) {

                        }
                    }, true, MainActivity.this);
                }
            } else if (msg.what == 198) {
                Log.e(TAG, "请求GPS信息");
                // Aborts with message 196 when the app is in the background, the file is missing
                // or the watch is disconnected, instead of querying the watch.
                if (enterBack || TextUtils.isEmpty(dialFile) || !new File(dialFile).exists() || !UIDataProvider.getConnectState()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(196);
                    }
                    return;
                }
                // 请求GPS信息
                UiSendDeviceOrder.getMainAgpsOtaStatus();
            } else if (msg.what == 197) {// 发送AGPS数据
                Log.e(TAG, "发送GPS数据");
                // The observers put receive_bytes into msg.obj, so this cast needs it boxed as an
                // Integer.
                int hasReceive = (int) msg.obj;
                // By now agps.bin is written, so the worker is no longer needed and is
                // interrupted.
                if (mThread != null) {
                    mThread.interrupt();
                    mThread = null;
                }
                // Sends the file path and the watch's received count only while connected, in the
                // foreground and with the file present; otherwise nothing is sent.
                if (UIDataProvider.getConnectState() && !enterBack && !TextUtils.isEmpty(dialFile) && new File(dialFile).exists()) {
                    OtaParam otaParam = new OtaParam();
                    otaParam.hasReceive = hasReceive;
                    otaParam.filePath = dialFile;
                    String json = new Gson().toJson(otaParam);
                    // 发送AGPS数据
                    UiSendDeviceOrder.sendMainAgpsData(json);
                }
            } else if (msg.what == 196) {//更新失败
                // Failure cleanup: deletes the downloaded files, clears their key, tells the watch
                // the transfer ended, dismisses the sync dialog, clears gpsUpdating and shows a
                // failure toast.
                isOta = false;
                // 删除不需要的文件
                String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                if (!TextUtils.isEmpty(filePath)) {
                    String[] array = filePath.split(",");
                    if (array != null) {
                        for (int i = 0; i < array.length; i++) {
                            File file = new File(array[i]);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
                // 清空数据
                SharedUtils.clearPointData("ui_agps_file", MainActivity.this);
                //在这里设置AGPS更新结束
                UiSendDeviceOrder.setMainAGPSOtaEnd();
                if (syncDataDialog != null) {
                    syncDataDialog.dismiss();
                }
                gpsUpdating = false;
                ToastUtils.showToast(getString(R.string.Gps_update_fails_hint));
            } else if (msg.what == 195) {
                // Same file and key cleanup as 196 but with no toast. Instead it re-queries the
                // watch info through the ViewModel.
                isOta = false;
                // 删除不需要的文件
                String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                if (!TextUtils.isEmpty(filePath)) {
                    String[] array = filePath.split(",");
                    if (array != null) {
                        for (int i = 0; i < array.length; i++) {
                            File file = new File(array[i]);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
                // 清空数据
                SharedUtils.clearPointData("ui_agps_file", MainActivity.this);
                //在这里设置AGPS更新结束
                UiSendDeviceOrder.setMainAGPSOtaEnd();
                mainModel.queryWatchInfo();
            } else if (msg.what == 194) {
                // Same cleanup as 196, but the toast adds the check-error text.
                isOta = false;
                // 删除不需要的文件
                String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                if (!TextUtils.isEmpty(filePath)) {
                    String[] array = filePath.split(",");
                    if (array != null) {
                        for (int i = 0; i < array.length; i++) {
                            File file = new File(array[i]);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
                // 清空数据
                SharedUtils.clearPointData("ui_agps_file", MainActivity.this);
                //在这里设置AGPS更新结束
                UiSendDeviceOrder.setMainAGPSOtaEnd();
                gpsUpdating = false;
                if (syncDataDialog != null) {
                    syncDataDialog.dismiss();
                }
                ToastUtils.showToast(getString(R.string.Gps_update_fails_hint) + ":" + getString(R.string.Check_error));
            } else if (msg.what == 193) {
                // Same cleanup and generic failure toast as 196.
                isOta = false;
                // 删除不需要的文件
                String filePath = SharedUtils.getString("ui_agps_file", MainActivity.this);
                if (!TextUtils.isEmpty(filePath)) {
                    String[] array = filePath.split(",");
                    if (array != null) {
                        for (int i = 0; i < array.length; i++) {
                            File file = new File(array[i]);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
                // 清空数据
                SharedUtils.clearPointData("ui_agps_file", MainActivity.this);
                //在这里设置AGPS更新结束
                UiSendDeviceOrder.setMainAGPSOtaEnd();
                gpsUpdating = false;
                if (syncDataDialog != null) {
                    syncDataDialog.dismiss();
                }
                ToastUtils.showToast(getString(R.string.Gps_update_fails_hint));
            } else if (msg.what == 192) {// 电量不足
                ToastUtils.showToast(getString(R.string.Insufficient_power));
            } else if (msg.what == 69) {
                // Skips when the dialog is already showing, so a repeated request does not stack
                // dialogs. Confirming opens the AGPS update screen.
                if (gpsSyncDialog != null && gpsSyncDialog.isShowing()) {
                    return;
                }
                gpsSyncDialog = new GpsSyncDialog(MainActivity.this);
                gpsSyncDialog.setSubmitClickListener(new GpsSyncDialog.SubmitClickListener() {
                    @Override
                    public void clickSubmit(boolean clickSubmit) {
                        startActivity(new Intent(MainActivity.this, AGPSUpdateActivity.class));
                    }
                });
                gpsSyncDialog.show();
            } else if (msg.what == 191) {// AGPS历史查询数据
                if (syncDataDialog != null) {
                    syncDataDialog.dismiss();
                }
                gpsUpdating = false;
                if (fragmentId == R.id.device) {//设备页
                    deviceFragment.updateAgpsTime((long) msg.obj);
                }
            } else if (msg.what == 190) {//历史查询数据错误
                if (syncDataDialog != null) {
                    syncDataDialog.dismiss();
                }
                gpsUpdating = false;
            }
        }
    };
    /*-------------------------------------------------------------------------*/

    /**
     * 显示当前Fragment
     *
     * @param fragment 需要显示的fragment
     * @param tag      显示的tag
     */
    private void showFragment(Fragment fragment, String tag) {
        // Does nothing once the activity is destroyed. Hiding and adding or showing happen in one
        // transaction, and commitAllowingStateLoss lets a tab switch go through even after state
        // saving.
        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
                if (!fragment.isAdded()) {
                    // A fragment is added to layout_frame only the first time it is shown; later
                    // switches just show it again.
                    fragmentTransaction.add(R.id.layout_frame, fragment, tag).show(fragment).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.show(fragment).commitAllowingStateLoss();
                }
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 34) {
            //处理一下通知监听
            String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            if (enabledListeners != null && enabledListeners.contains(getPackageName())) {

            }
        } else if (requestCode == UpdateUtils.UPDATE_APP) {//应用内更新
            if (resultCode != -1) {
                Log.e("GPUpdate", "更新失败:" + resultCode);
            } else {
                if (resultCode == 0) {
                    Log.e("GPUpdate", "应用内更新, 用户取消");
                } else if (resultCode == RESULT_OK) {
                    Log.e("GPUpdate", "应用内更新成功");
                } else {
                    Log.e("GPUpdate", "应用内更新，遇到错误");
                }
            }
        }
    }

    /**
     * Routes by request code. The code ranges are tested after the fixed codes, so for example
     * 1500 posts a "location" event and 2500 a "backGroundLocation" event, while exactly 1000 or
     * 2000 matches neither range.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d(TAG, "" + requestCode);
        if (requestCode == PermissionUtils.REQUEST_CODE_PERMISSIONS) {

        } else if (requestCode == REQUEST_SAVE) {
            // A single denied grant blocks the check. When every grant is given, the firmware
            // check runs as a user-initiated one.
            boolean isPermission = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 有权限被拒绝
                    isPermission = false;
                    break;
                }
            }
            if (!isPermission) {
                ToastUtils.showToast(getString(R.string.SD_permission));
            } else {
                manual = true;
                checkFirmwareVersion();
            }
        } else if (requestCode == REQUEST_AGPS) {
            // Message 69, the AGPS dialog, is posted only when every requested permission was
            // granted.
            boolean isPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // 有权限被拒绝
                    isPermission = false;
                    break;
                }
            }
            if (!isPermission) {
                ToastUtils.showToast(getString(R.string.Please_turn_on_location_permission));
            } else {
                // 去请求GPS信息
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(69);
                }
            }
        } else if (requestCode == 34) {//通讯录
            boolean isPermission = true;
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    isPermission = false;
                    break;
                }
            }
            if (!isPermission) {
                ToastUtils.showToast(getString(R.string.address_book_permission));
            } else {
                if (deviceFragment != null) {
                    deviceFragment.goBookAddress();
                }
            }
        } else if (requestCode == PermissionUtils.SCAN_DEVICE) {//扫描
            // Opens scanning without looking at grantResults.
            if (deviceFragment != null) {
                deviceFragment.toScan();
            }
        } else if (requestCode > 1000 && requestCode < 2000) {//前台定位
            // Posts whether both coarse and fine location are now held, together with the request
            // code, so listeners can match the result to their own request.
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            LiveEventBus.get("location")
                    .post(new LocationEvent(PermissionUtils.hasPermissions(this, permissionList.toArray(new String[0])), requestCode));
        } else if (requestCode > 2000) {//后台定位权限
            List<String> permissionList = new ArrayList<>();
            // Before API 29 there is nothing to check, so the event reports true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionList.add(Manifest.permission.ACTIVITY_RECOGNITION);
            }
            if (permissionList.size() == 0) {
                LiveEventBus.get("backGroundLocation")
                        .post(new LocationEvent(true, requestCode));
            } else {
                LiveEventBus.get("backGroundLocation")
                        .post(new LocationEvent(PermissionUtils.hasPermissions(this, permissionList.toArray(new String[0])), requestCode));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent  执行");

    }

    /**
     * Chooses the location provider by the locale check. A fix with error code 0 is broadcast as
     * longitude, latitude and altitude; errors are only logged, and exceptions are printed.
     */
    public void syncWeather(boolean isPermissions) {
        try {
            if (SystemRunningUtils.isZh_rCN()) {
                LocationUtils.getInstance().startGaoLocation(new LocationResultListener() {
                    @Override
                    public void locationResult(LocationResult result) {
                        if (result != null) {
                            if (result.getErrorCode() == 0) {
                                Intent intent = new Intent("com.east.apex.back.update.weather.agps");
                                intent.putExtra("longitude", result.getLongitude());
                                intent.putExtra("latitude", result.getLatitude());
                                intent.putExtra("altitude", result.getAltitude());
                                sendBroadcast(intent);
                                isSyncWeather = true;
                            }
                        }
                    }
                }, this);
            } else {
                LocationUtils.getInstance().startGoogleLocation(new LocationResultListener() {
                    @Override
                    public void locationResult(LocationResult result) {
                        if (result != null && result.getErrorCode() == 0) {
                            Intent intent = new Intent("com.east.apex.back.update.weather.agps");
                            intent.putExtra("longitude", result.getLongitude());
                            intent.putExtra("latitude", result.getLatitude());
                            intent.putExtra("altitude", result.getAltitude());
                            sendBroadcast(intent);
                            isSyncWeather = true;
                        } else {
                            Log.e(TAG, "谷歌定位错误");
                        }
                    }
                }, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The last branch handles any fragmentId other than home or myself, which includes the sport
     * tab and -1, and it updates the device fragment if that fragment is attached with a view.
     */
    public void syncWatchData() {
        Log.e(TAG, "主页同步数据");
        if (fragmentId == R.id.homePage) {
            if (homeNewFragment != null && homeNewFragment.isAdded() && homeNewFragment.getView() != null && !homeNewFragment.isDetached() && !homeNewFragment.isRemoving()) {
                homeNewFragment.readDataComplete();
            }
        } else if (fragmentId == R.id.mySelf) {
            if (myselfFragment != null && myselfFragment.isAdded() && myselfFragment.getView() != null && !myselfFragment.isDetached() && !myselfFragment.isRemoving()) {
                myselfFragment.updateUserInfo();
            }
        } else {
            if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                deviceFragment.updateUI();
            }
        }
    }

    private boolean isBindBlue() {
        //获取当前蓝牙设备
        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
        return blueToothInfoUtils.getBlueAccountInfo(MainActivity.this) != null;
    }

    /**
     * 验证手表固件版本
     */
    private void checkFirmwareVersion() {
        // From API 33 the media-images permission is checked; on older versions the storage-write
        // permission is checked. Nothing happens without the permission or without a stored watch
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                String watchName = SharedUtils.getString("watch_name", MainActivity.this);
                if (!TextUtils.isEmpty(watchName)) {
                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                    boolean b = blueToothInfoUtils.isE03Watch(watchName);
                    // E03 watches and one other model matched by exact name, case ignored, use the
                    // E03 update check. All other watches use the check-firmware broadcast.
                    if (b || "Solar Lite".equalsIgnoreCase(watchName)) {
                        //E03及Solar Lite走E03的升级校验
                        E03OtaUtils.getInstance().isNewVersion(MainActivity.this);
                    } else {
                        //开始校验版本
                        UiSendBroadcast.sendCheckFirmUpdate();
                    }
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                String watchName = SharedUtils.getString("watch_name", MainActivity.this);
                if (!TextUtils.isEmpty(watchName)) {
                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                    boolean b = blueToothInfoUtils.isE03Watch(watchName);
                    if (b || "Solar Lite".equalsIgnoreCase(watchName)) {
                        //E03及Solar Lite走E03的升级校验
                        E03OtaUtils.getInstance().isNewVersion(MainActivity.this);
                    } else {
                        //开始校验版本
                        UiSendBroadcast.sendCheckFirmUpdate();
                    }
                }
            }
        }
    }

    /**
     * 判断是否快速点击。
     *
     * @return 快速点击返回true, 否则返回false
     */
    private boolean isFastClick() {
        // For example, a touch at 1000 ms passes and sets the field to 1000, a touch at 1200 ms is
        // blocked without updating it, and a touch at 1350 ms passes. Math.abs also blocks a touch
        // when the clock has moved back by less than 300 ms.
        long currentTime = System.currentTimeMillis();
        if (Math.abs(currentTime - LAST_CLICK_TIME) < 300) {// 300 是最小间隔
            return true;
        } else {
            LAST_CLICK_TIME = currentTime;
            return false;
        }
    }

    /**
     * An inner receiver, so it reads and changes the activity's fields directly. Because it is
     * registered without a Handler it runs on the main thread, the same thread the Handler uses.
     * Actions are compared with case ignored.
     */
    class ReceiveInitBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                // Clears the bind flag and the OTA flags. The AGPS failure toast is only shown
                // when the device tab is current and a transfer was marked as running.
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    AppCommon.isBindSuccess = false;
                    manual = false;
                    isOta = false;
                    Log.e(TAG, "手表断开连接");
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null && homeNewFragment.isAdded() && !homeNewFragment.isRemoving() && !homeNewFragment.isDetached() && homeNewFragment.getView() != null) {
                            homeNewFragment.updateConnectState(false);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                        if (gpsUpdating) {
                            gpsUpdating = false;
                            if (syncDataDialog != null) {
                                syncDataDialog.dismiss();
                            }
                            ToastUtils.showToast(getString(R.string.Gps_update_fails_hint));
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.open.id.different")) {
                    manual = false;
                    isOta = false;
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null && homeNewFragment.isAdded() && !homeNewFragment.isRemoving() && !homeNewFragment.isDetached() && homeNewFragment.getView() != null) {
                            homeNewFragment.updateConnectState(false);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    }
                    ToastUtils.showToast(getString(R.string.Watch_userId_different_describe));
                } else if (action.equalsIgnoreCase("com.bt.auto.connect.failed")) {
                    ToastUtils.showToast(getString(R.string.bt_connect));
                    EABleFileUtils.getEaBleFileUtils().saveLog("收到BK蓝牙的提示");
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.sync.data.complete.from.service")) {
                    // Only the home tab reacts to completed sync data, and only when it is
                    // attached with a view.
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null && homeNewFragment.isAdded() && homeNewFragment.getView() != null && !homeNewFragment.isDetached() && !homeNewFragment.isRemoving()) {
                            homeNewFragment.refresh2Ui();
                        } else {
                            Log.e(TAG, "页面尚未初始化成功");
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.refuse.pair")) {
                    // Works like disconnect, but leaves AppCommon.isBindSuccess unchanged and
                    // always shows the refuse-pair toast.
                    manual = false;
                    isOta = false;
                    Log.e(TAG, "手表断开连接");
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.updateConnectState(false);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                        if (gpsUpdating) {
                            gpsUpdating = false;
                            if (syncDataDialog != null) {
                                syncDataDialog.dismiss();
                            }
                        }
                    }
                    ToastUtils.showToast(getString(R.string.Refuse_pair));
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.exit.device.account")) {
                    if (firmwareUpdateDialog != null) {
                        firmwareUpdateDialog.dismiss();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.update.ota.version.result")) {
                    // A missing sCode extra defaults to -9, so it takes the -9 branch. Codes that
                    // match no branch are ignored.
                    int sCode = intent.getIntExtra("sCode", -9);
                    // A code of 1 builds a new firmware dialog unless one is already showing. The
                    // dialog only appears while isResume is true. Declining cancels the pending
                    // E03 update when the watch is an E03 model.
                    if (sCode == 1) {
                        manual = false;
                        boolean force = intent.getBooleanExtra("forceUpdate", false);
                        if (firmwareUpdateDialog != null && firmwareUpdateDialog.isShowing()) {
                            return;
                        }
                        firmwareUpdateDialog = new FirmwareUpdateDialog(MainActivity.this);
                        firmwareUpdateDialog.setFirmwareUpdateClickListener(new FirmwareUpdateDialog.FirmwareUpdateClickListener() {
                            @Override
                            public void updateClickListener(boolean start) {
                                if (start) {
                                    startActivity(new Intent(MainActivity.this, OtaActivity.class));
                                } else {
                                    String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                                    //蓝牙工具类
                                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                                    if (blueToothInfoUtils.isE03Watch(watchName)) {
                                        E03OtaUtils.getInstance().cancelUpdate();
                                    }

                                }
                            }
                        });
                        if (isResume && firmwareUpdateDialog != null && !firmwareUpdateDialog.isShowing()) {
                            Log.e(TAG, "固件更新");
                            firmwareUpdateDialog.showOtaDialog(force);
                        }
                    } else if (sCode == 0) {
                        String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                        //蓝牙工具类
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        if (blueToothInfoUtils.isE03Watch(watchName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                        }
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Version_update_hint));
                        }
                    } else if (sCode == -1) {
                        String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                        //蓝牙工具类
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        if (blueToothInfoUtils.isE03Watch(watchName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                        }
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Firmware_net_hint));
                        }
                    } else if (sCode == -2) {
                        String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                        //蓝牙工具类
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        if (blueToothInfoUtils.isE03Watch(watchName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                        }
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Firmware_net_hint));
                        }
                    } else if (sCode == -3) {
                        String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                        //蓝牙工具类
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        if (blueToothInfoUtils.isE03Watch(watchName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                        }
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Get_data_fail));
                        }
                    } else if (sCode == 2) {
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Firmware_update_running));
                        }
                    } else if (sCode == -9) {
                        String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                        //蓝牙工具类
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        if (blueToothInfoUtils.isE03Watch(watchName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                        }
                        if (manual) {
                            manual = false;
                            ToastUtils.showToast(getString(R.string.Firmware_hint));
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.init.complete")) {
                    Log.e(TAG, "手表已全部启动完成");
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.updateConnectState(true);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.no.device")) {
                    //当前没有设备信息
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.updateConnectState(false);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {
                    //蓝牙没有开启
                    if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0) {
                        if (!isShowHint) {
                            isShowHint = true;
                            ToastUtils.showToast(getString(R.string.BluetoothNotOn));
                        }
                    }
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.updateConnectState(false);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.stop.service")) {
                    // Stops OTA state, updates the current tab, cancels a pending E03 update and
                    // closes the firmware dialog.
                    isOta = false;
                    if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    } else if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.stopService();
                        }
                    }
                    String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                    //蓝牙工具类
                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                    if (blueToothInfoUtils.isE03Watch(watchName)) {
                        E03OtaUtils.getInstance().cancelUpdate();
                    }
                    if (firmwareUpdateDialog != null) {
                        firmwareUpdateDialog.dismiss();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {
                    Log.e(TAG, "获取到绑定成功广播");
                    // Marks the watch as bound, re-allows the Bluetooth hint and syncs weather.
                    // The firmware check and the tab update run only while the activity is
                    // resumed.
                    AppCommon.isBindSuccess = true;
                    isShowHint = false;
                    syncWeather(false);
                    if (isResume) {
                        checkFirmwareVersion();
                        Log.e(TAG, "绑定成功");
                        if (fragmentId == R.id.homePage) {
                            if (homeNewFragment != null) {
                                homeNewFragment.updateConnectState(true);
                            }
                        } else if (fragmentId == R.id.device) {
                            if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                                deviceFragment.updateUI();
                            }
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bind.end")) {
                    Log.e(TAG, "绑定结束");
                    EABleFileUtils.getEaBleFileUtils().saveLog("绑定结束");
                    isShowHint = false;
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.updateConnectState(true);
                        }
                    } else if (fragmentId == R.id.device) {
                        if (deviceFragment != null && deviceFragment.isAdded() && deviceFragment.getView() != null && !deviceFragment.isDetached() && !deviceFragment.isRemoving()) {
                            deviceFragment.updateUI();
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.delete.device")) {
                    // Tells the home tab about the removed device, then cancels any E03 update and
                    // closes the firmware dialog.
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null) {
                            homeNewFragment.deleteDevice();
                        }
                    }
                    String watchName = SharedUtils.getString("watch_name", WatchApplication.getmContext());
                    //蓝牙工具类
                    BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                    if (blueToothInfoUtils.isE03Watch(watchName)) {
                        E03OtaUtils.getInstance().cancelUpdate();
                    }
                    if (firmwareUpdateDialog != null) {
                        firmwareUpdateDialog.dismiss();
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.read.data.complete")) {//数据同步
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null && homeNewFragment.isAdded() && homeNewFragment.getView() != null && !homeNewFragment.isDetached() && !homeNewFragment.isRemoving()) {
                            homeNewFragment.readDataComplete();
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.firmware.update")) {
                    Log.e(TAG, "收到固件更新广播");
                    // Requires a connection. If the permission is missing, it is requested with
                    // REQUEST_SAVE and onRequestPermissionsResult continues the check. Otherwise
                    // the check runs at once as user-initiated.
                    if (!UIDataProvider.getConnectState()) {
                        ToastUtils.showToast(getString(R.string.DisconnectedAgain));
                    } else {
                        // 先查一下权限有没有给我们
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                                // 没有权限则申请
                                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_SAVE);
                            } else {
                                manual = true;
                                checkFirmwareVersion();
                            }
                        } else {
                            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 没有权限则申请
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SAVE);
                            } else {
                                manual = true;
                                checkFirmwareVersion();
                            }
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.gps.update")) {
                    // Requires a connection and always asks for location plus storage or media
                    // permissions. Only an all-granted REQUEST_AGPS result shows the AGPS dialog.
                    if (!UIDataProvider.getConnectState()) {
                        ToastUtils.showToast(getString(R.string.DisconnectedAgain));
                    } else {
                        // 申请定位和存储权限
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ActivityCompat.requestPermissions(
                                    MainActivity.this,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_MEDIA_IMAGES},
                                    REQUEST_AGPS
                            );
                        } else {
                            ActivityCompat.requestPermissions(
                                    MainActivity.this,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_AGPS
                            );
                        }
                    }
                } else if (action.equalsIgnoreCase("com.east.apex.data.complete")) {//数据同步
                    if (fragmentId == R.id.homePage) {
                        if (homeNewFragment != null && homeNewFragment.isAdded() && homeNewFragment.getView() != null && !homeNewFragment.isDetached() && !homeNewFragment.isRemoving()) {
                            homeNewFragment.readDataComplete();
                        }
                    }
                } else if (action.equalsIgnoreCase(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    // 系统对话框关闭不做处理
                } else if (action.equalsIgnoreCase("com.east.apex.start.search.phone")) {
                    // Only records the request here; onResume opens the screen.
                    mStartSearchPhoneActivity = true;
                } else if (action.equalsIgnoreCase("com.east.apex.end.search.phone")) {
                    mStartSearchPhoneActivity = false;
                } else if (action.equalsIgnoreCase("com.east.apex.start.camera")) {
                    mStartCamera = true;
                } else if (action.equalsIgnoreCase("com.east.apex.end.take.photo")) {
                    mStartCamera = false;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is throttled. Returning true consumes it, so a second tap within 300 ms
        // of the last one let through is swallowed before any view sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 1.判断是否允许快速点击
            if (!allowMultiClick()) {// 2.判断是否快速点击
                if (isFastClick()) {// 3拦截本次操作
                    return true;
                }
            }// 4.分发操作
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否允许快速点击
     */
    public boolean allowMultiClick() {
        // Returning false means dispatchTouchEvent always applies the fast-click check.
        return false;
    }

    /**
     * 初始化刷新
     */
    private void initRefresh() {
        //设置下拉刷新文本
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.Drop_down_to_refresh);
        // These static header fields are shared by every refresh header instance, and each is
        // filled from the current locale's string resources.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.Release_immediate_refresh);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.Refresh_complete);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.Refresh_failure);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.Last_update);
        ClassicsHeader.REFRESH_HEADER_SECONDARY = getString(R.string.Release_into_second_floor);

        //设置上拉加载文本
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.Pull_up_to_load_more);
        // The footer texts are filled the same way, before any footer is created from the layout.
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.Release_immediate_load);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.Load_complete);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.Load_failure);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.No_more_data);
    }
}
