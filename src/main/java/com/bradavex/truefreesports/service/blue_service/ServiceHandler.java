/*
 * A main-thread Handler that turns integer message codes into Bluetooth watch work: starting or
 * retrying a connection, running sync steps such as time, language, user info, weather, goals and
 * big data, pushing the AGPS file, and reacting to disconnects. Most branches forward to the
 * HandlerManger built around this handler and skip the work once the volatile isDestroy flag is
 * set by exitHandler. startConn takes the target from the cached user's Person record, while
 * message 176 takes it from an ApexBlue object; both pick the E03 or the non-E03 connect call by
 * device name. AGPS file reads run on new threads that re-check isDestroy and the bind flag before
 * touching the manager.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;
import com.common.lib.common.AppCommon;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.SendBackBroad;
import com.e03.bluetooth.model.E03SwitchState;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.been.TempCityInfo;
import com.bradavex.truefreesports.been.TempWeatherData;
import com.bradavex.truefreesports.callback.e03.E03DeviceOperationCallback;
import com.bradavex.truefreesports.callback.self.Watch8802Callback;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

/**
 * @description: 处理服务窗口的主线程的消息
 */
public class ServiceHandler extends Handler {
    /**
     * Holds this same instance; it is passed when watch8802Callback has to be rebuilt before a
     * non-E03 connect.
     */
    private ServiceHandler mServiceHandler;
    private WatchConnectListener watchConnectListener;
    /**
     * exitHandler sets this to null, so message 176 and startConn recreate it lazily before
     * connecting a non-E03 watch.
     */
    private Watch8802Callback watch8802Callback;
    private WatchBigDataCallback watchBigDataCallback;
    /**
     * Becomes null in exitHandler; branches guarded only by isDestroy stay clear of it because
     * exitHandler sets isDestroy before nulling it.
     */
    private HandlerManger handlerManger;
    private final String TAG = ServiceHandler.this.getClass().getSimpleName();

    /**
     * Replaced with a fresh instance on every E03 connect attempt, so each connection gets its own
     * callback object.
     */
    private E03DeviceOperationCallback e03DeviceOperationCallback;

    FrontUIHandler frontUIHandler;

    public ServiceHandler(Context mContext, FrontUIHandler frontUIHandler) {
        this.frontUIHandler = frontUIHandler;
        // The listener and the 8802 callback receive this handler and the front UI handler so they
        // can post results back to both.
        this.watchConnectListener = new WatchConnectListener(this, frontUIHandler);
        this.watch8802Callback = new Watch8802Callback(this, frontUIHandler);
        watchBigDataCallback = new WatchBigDataCallback();
        this.handlerManger = new HandlerManger(this);
        this.mServiceHandler = ServiceHandler.this;
    }

    /**
     * Volatile because the AGPS worker threads in messages 184 and 185 read it while exitHandler
     * may write it from another thread.
     */
    volatile boolean isDestroy;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Reconnect request, also scheduled 5000 ms after message 238; it does nothing if a bind
        // has already succeeded in the meantime.
        if (msg.what == -1) {
            if (BackCommon.isBindSuccess) {
                Log.e(TAG, "手表已连接");
                return;
            }
            Log.e(TAG, "开始连接手表");
            startConn();

        } else if (msg.what == AppCommon.EABLE_INIT_COMPLETE) {
            // msg.obj must be an EABleWatchInfo. When getProj_settings() is 1 it is reposted as
            // message 212, which fetches the function list only while the connect state is 99;
            // otherwise checkWatchInfo handles it directly.
            EABleWatchInfo watchInfo = (EABleWatchInfo) msg.obj;
            if (watchInfo.getProj_settings() == 1) {
                Message message = new Message();
                message.what = 212;
                message.obj = watchInfo;
                ServiceHandler.this.sendMessage(message);
            } else {
                if (!isDestroy) {
                    handlerManger.checkWatchInfo(watchInfo);
                }
            }
        } else if (msg.what == 242) {
            Log.e(TAG, "F2失败");
            // The bind flag is cleared even after destroy, before the early return, so later
            // reconnect checks never see a stale bound state.
            BackCommon.isBindSuccess = false;
            if (isDestroy) {
                return;
            }
            if (watchConnectListener != null) {
                // The disconnect is reported with the stored device name of the cached account, or
                // with null when there is no user id or no matching Person record.
                String userName = BackSharedUtils.getCacheString("back_user_id");
                if (!TextUtils.isEmpty(userName) && !"".equalsIgnoreCase(userName)) {
                    final Person person = GreenDaoManager.getInstance().queryAccount(userName);
                    watchConnectListener.deviceDisconnect(person != null ? person.uDeviceName : null);
                } else {
                    watchConnectListener.deviceDisconnect(null);
                }
            }

        } else if (msg.what == 243) {
            if (!isDestroy) {
                handlerManger.syncTime();
            }

        } else if (msg.what == 244) {
            if (!isDestroy) {
                handlerManger.syncLanguage();
            }
        } else if (msg.what == 245) {
            if (!isDestroy) {
                // User info is sent before period data, in that order, for message 245.
                handlerManger.syncUserInfo();
                handlerManger.syncPeriod();
            }
        } else if (msg.what == 247) {
            if (!isDestroy) {
                handlerManger.syncUnit();
            }
        } else if (msg.what == 248) {
            if (!isDestroy) {
                handlerManger.queryDNDInfo();
            }
        } else if (msg.what == 249) {
            Log.e(TAG, "开始同步天气");
            if (!isDestroy) {
                handlerManger.syncWeather();
            }
        } else if (msg.what == 251) {
            if (!isDestroy) {
                // msg.obj must be a LocationResult; it is handed on unchecked.
                LocationResult resultWeather = (LocationResult) msg.obj;
                handlerManger.sendWeatherData2Watch(resultWeather);
            }

        } else if (msg.what == 250) {
            if (!isDestroy) {
                handlerManger.syncGoal();
            }
        } else if (msg.what == 253) {
            if (!isDestroy) {
                handlerManger.queryReminderSwitch();
            }
        } else if (msg.what == 254) {
            if (!isDestroy) {
                handlerManger.syncBigData();
            }

        } else if (msg.what == 252) {
            if (!isDestroy) {
                handlerManger.syncGaoWeather(true);
            }
        } else if (msg.what == 189) {
            if (!isDestroy) {
                handlerManger.startAgpsGaoLocation();
            }
        } else if (msg.what == 184) {
            if (!isDestroy) {
                // Runs off the main thread because it queries the database and reads the whole
                // AGPS file. Each step must pass: cached user id, Person record, non-empty
                // feature_info JSON with gps_setting 1, a cached "agps_file" path, an existing
                // file, readable bytes, and an active bind.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            String userName = BackSharedUtils.getCacheString("back_user_id");
                            if (!TextUtils.isEmpty(userName) && !"".equalsIgnoreCase(userName)) {
                                Person person = GreenDaoManager.getInstance().queryAccount(userName);
                                if (person != null && !TextUtils.isEmpty(person.feature_info) && !"".equalsIgnoreCase(person.feature_info)) {
                                    Gson gs = new Gson();
                                    EABleFeatures eABleFeatures = gs.fromJson(person.feature_info, EABleFeatures.class);
                                    if (eABleFeatures != null && eABleFeatures.getGps_setting() == 1) {
                                        String savePath = BackSharedUtils.getCacheString("agps_file");
                                        if (!TextUtils.isEmpty(savePath) && !"".equalsIgnoreCase(savePath)) {
                                            File downloadFile = new File(savePath);
                                            if (downloadFile.exists()) {
                                                byte[] handle = getByteFromFile(downloadFile);
                                                if (handle != null && BackCommon.isBindSuccess) {
                                                    // The OTA state acts as a gate: it is set to true
                                                    // before updateAgps, so a second 184 arriving during
                                                    // a transfer finds it set and only writes the log
                                                    // line. The return skips that failure log on
                                                    // success.
                                                    if (!isDestroy && handlerManger != null
                                                            && !EABleManager.getInstance().getCurrentOtaState()) {
                                                        EABleManager.getInstance().setCurrentOtaState(true);
                                                        EABleFileUtils.getEaBleFileUtils().saveAgpsLog("开始将AGPS数据同步到手表");
                                                        handlerManger.updateAgps(handle);
                                                        return;
                                                    }
                                                    EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS数据不存在或者蓝牙已断连或者服务已销毁,或者有其他OTA正在进行");
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            // Any exception from parsing feature_info or reading the file ends
                            // this thread with only a log line.
                            Log.e(TAG, "出现异常");
                        }
                    }
                }.start();

            }

        } else if (msg.what == 185) {
            if (!isDestroy) {
                // arg1 is copied on the handler thread before the worker starts, because the
                // Message may be recycled once handleMessage returns.
                int receiveByte = msg.arg1;
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        String userName = BackSharedUtils.getCacheString("back_user_id");
                        if (!TextUtils.isEmpty(userName) && !"".equalsIgnoreCase(userName)) {
                            Person person = GreenDaoManager.getInstance().queryAccount(userName);
                            if (person != null && !TextUtils.isEmpty(person.feature_info) && !"".equalsIgnoreCase(person.feature_info)) {
                                Gson gs = new Gson();
                                // Parses the same JSON through a TypeToken type; the result is the
                                // same EABleFeatures that message 184 builds with the class-based
                                // call.
                                EABleFeatures eABleFeatures = gs.fromJson(person.feature_info, new TypeToken<EABleFeatures>() {
                                }.getType());
                                if (eABleFeatures != null && eABleFeatures.getGps_setting() == 1) {
                                    String savePath = BackSharedUtils.getCacheString("agps_file");
                                    if (!TextUtils.isEmpty(savePath) && !"".equalsIgnoreCase(savePath)) {
                                        File downloadFile = new File(savePath);
                                        if (downloadFile.exists()) {
                                            byte[] handle = getByteFromFile(downloadFile);
                                            if (handle != null) {
                                                // With a live bind and manager, the next chunk is
                                                // sent with the byte count the watch reported;
                                                // otherwise the OTA state set in message 184 is
                                                // cleared so a later transfer can start again.
                                                if (BackCommon.isBindSuccess && !isDestroy && handlerManger != null) {
                                                    handlerManger.updateAgpsData(handle, receiveByte);
                                                    return;
                                                }
                                                EABleManager.getInstance().setCurrentOtaState(false);
                                                EABleFileUtils.getEaBleFileUtils().saveAgpsLog("AGPS数据不存在或者蓝牙已断连或者服务已销毁");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }.start();
            }
        } else if (msg.what == 176) {
            Log.e(TAG, "B0......");
            // Drops every pending message, including a scheduled -1 retry, so a stale reconnect
            // cannot race this explicit connect to the given address.
            removeCallbacksAndMessages(null);
            BackCommon.isBindSuccess = false;
            ApexBlue apexBlue = (ApexBlue) msg.obj;
            if (apexBlue != null) {
                if (!TextUtils.isEmpty(apexBlue.apexBlueAddr)) {
                    BlueToothInfoUtils utils = new BlueToothInfoUtils();
                    // The device name alone decides whether the E03 path or the 8802 path is used.
                    boolean isE03Watch = utils.isE03Watch(apexBlue.apexBlueName);
                    if (!isE03Watch) {
                        if (!isDestroy) {
                            if (watch8802Callback == null) {
                                watch8802Callback = new Watch8802Callback(mServiceHandler, frontUIHandler);
                            }
                            handlerManger.startConnectBluetooth(WatchApplication.getmContext(), apexBlue.apexBlueAddr, apexBlue.apexBlueName, watchConnectListener, watch8802Callback, watchBigDataCallback);
                        }
                    } else {
                        if (!isDestroy) {
                            e03DeviceOperationCallback = new E03DeviceOperationCallback(WatchApplication.getmContext());
                            handlerManger.startConnectE03Bluetooth(WatchApplication.getmContext(), apexBlue.apexBlueAddr, apexBlue.apexBlueName, watchConnectListener, e03DeviceOperationCallback, watchBigDataCallback);
                        }
                    }

                } else {
                    if (!isDestroy) {
                        // An empty address is reported as connectError with code 1 and empty text
                        // instead of attempting a connection.
                        watchConnectListener.connectError(apexBlue.apexBlueName, 1, "");
                    }

                }
            }
        } else if (msg.what == 240) {
            Log.e(TAG, "获取手表信息");
            if (!isDestroy) {
                handlerManger.getWatchInfo();
            }
        } else if (msg.what == 238) {//蓝牙断开连接
            BackCommon.isBindSuccess = false;
            // Clearing the queue first means repeated disconnects restart the 5000 ms timer
            // instead of stacking several -1 reconnect attempts.
            removeCallbacksAndMessages(null);
            sendEmptyMessageDelayed(-1, 5000);

        } else if (msg.what == 237) {
            SendBackBroad.sendDateSyncCompleteBroad();
        } else if (msg.what == 239) {
            if (!isDestroy) {
                // GPS data is deleted before the listener is told that pairing was refused.
                handlerManger.deleteGpsData();
                if (watchConnectListener != null) {
                    watchConnectListener.refusePair();
                }
            }

        } else if (msg.what == 58113) {
            if (!isDestroy) {
                handlerManger.syncE03Time();
            }
        } else if (msg.what == 58114) {//E03查询所有开关支持状态
            if (!isDestroy) {
                handlerManger.queryAllSupportSwitchStates();
            }
        } else if (msg.what == 58115) {//设置E03某个开关状态
            if (!isDestroy) {
                E03SwitchState switchState = (E03SwitchState) msg.obj;
                handlerManger.setE03Param(switchState);
            }
        } else if (msg.what == 58117) {//重新连接E03
            // If a bind already succeeded the reconnect is dropped; otherwise startConn is posted
            // to the application's handler rather than run inline.
            if (BackCommon.isBindSuccess) {
                return;
            }
            WatchApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startConn();
                }
            });

        } else if (msg.what == 58118) {
            if (!isDestroy) {
                handlerManger.syncE03Weather();
            }
        } else if (msg.what == 58119) {
            if (!isDestroy) {
                handlerManger.syncE03Period();
            }
        } else if (msg.what == 58120) {
            if (!isDestroy) {
                handlerManger.syncE03Audio();
            }
        } else if (msg.what == 215) {//获取表盘支持地址
            if (!isDestroy) {
                handlerManger.getBKAddress();
            }
        } else if (msg.what == 214) {//通知手表表盘更改了
            // The watch-face change is forwarded only while EABleManager reports connect state 99;
            // in any other state the message is dropped.
            if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                if (!isDestroy) {
                    handlerManger.NotifyModifyBK((EABleWatchInfo) msg.obj);
                }
            }
        } else if (msg.what == 213) {
            if (!isDestroy) {
                handlerManger.getFunction();
            }
        } else if (msg.what == 212) {
            if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                if (!isDestroy) {
                    handlerManger.getFunctionList((EABleWatchInfo) msg.obj);
                }
            }
        } else if (msg.what == -90) {
            if (!isDestroy) {
                // msg.obj is a TempCityInfo; a null object is ignored and nothing is fetched.
                TempCityInfo cityInfo = (TempCityInfo) msg.obj;
                if (cityInfo != null) {
                    Log.e(TAG, "开始获取天气信息");
                    handlerManger.get7DayWeather(cityInfo.cityCode, cityInfo.cityName);
                }
            }
        } else if (msg.what == -91) {
            if (!isDestroy) {
                // msg.obj is a weather JSON string parsed into TempWeatherData; an empty string or
                // a parse failure drops this update without reaching the manager.
                String weatherJson = (String) msg.obj;
                if (!TextUtils.isEmpty(weatherJson) && !"".equalsIgnoreCase(weatherJson)) {
                    Log.e(TAG, "开始实时天气信息");
                    try {
                        Gson gson = new Gson();
                        TempWeatherData data = gson.fromJson(weatherJson, TempWeatherData.class);
                        if (data != null) {
                            handlerManger.getCurrentWeather(data.cityCode, data.cityName, data.data);
                        }
                    } catch (Exception e) {
                        // 解析失败时忽略本次天气数据
                    }
                }
            }
        } else if (msg.what == -92) {
            if (!isDestroy) {
                handlerManger.packageDataAndSync();
            }

        } else if (msg.what == -99) {
            // Not guarded by isDestroy, so the connection can still be closed after exitHandler
            // has run.
            EABleManager.getInstance().closeEABleBluetoothConnect();
        }

    }


    /**
     * Only marks the listener as destroyed; isDestroy, the manager and the callbacks are left for
     * exitHandler.
     */
    public void destroy() {
        if (watchConnectListener != null) {
            watchConnectListener.setDestroy(true);
        }

    }

    public void exitHandler() {
        // isDestroy is set before handlerManger becomes null so that worker threads and later
        // messages stop at their isDestroy checks instead of reaching a null manager.
        this.isDestroy = true;
        if (handlerManger != null) {
            handlerManger.destroyHandlerManger();
            handlerManger = null;
        }

        if (watch8802Callback != null) {
            // The callback is marked disconnected before its reference is dropped, so it can see
            // the disconnect state once it is no longer referenced here.
            watch8802Callback.setDisconnect(true);
            watch8802Callback = null;
        }
        watchConnectListener = null;
    }


    /**
     * Clears the bind flag, then stops without connecting when the handler is destroyed, no user
     * id is cached, the Person record or its device address is missing, or BLUETOOTH_CONNECT is
     * not granted on Android 12 and later. In that last case the listener is told with the device
     * name. Otherwise the connection starts with the stored address and name on the E03 or 8802
     * path.
     */
    private void startConn() {
        BackCommon.isBindSuccess = false;
        if (isDestroy || handlerManger == null) {
            return;
        }
        String userName = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(userName)) {
            Log.e(TAG, "userID不存在");
            return;
        }
        Person person = GreenDaoManager.getInstance().queryAccount(userName);
        if (person == null || TextUtils.isEmpty(person.uDeviceAddress)) {
            Log.e(TAG, "个人信息或者蓝牙信息不存在");
            return;
        }
        // The runtime permission check applies only from Android 12 (S); older versions connect
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            watchConnectListener.unOpenBluetoothPermission(person.uDeviceName);
            return;
        }

        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
        boolean isE03 = blueToothInfoUtils.isE03Watch(person.uDeviceName);
        if (!isE03) {
            if (watch8802Callback == null) {
                watch8802Callback = new Watch8802Callback(mServiceHandler, frontUIHandler);
            }
            handlerManger.startConnectBluetooth(WatchApplication.getmContext(), person.uDeviceAddress, person.uDeviceName, watchConnectListener, watch8802Callback, watchBigDataCallback);
        } else {
            e03DeviceOperationCallback = new E03DeviceOperationCallback(WatchApplication.getmContext());
            handlerManger.startConnectE03Bluetooth(WatchApplication.getmContext(), person.uDeviceAddress, person.uDeviceName, watchConnectListener, e03DeviceOperationCallback, watchBigDataCallback);
        }
    }

    /**
     * Allocates an array of the file's length and fills it with readFully; if opening the file
     * fails the method returns null, and the file is closed in finally either way.
     */
    private byte[] getByteFromFile(File downloadFile) {
        RandomAccessFile rf = null;
        byte[] handle = null;
        try {
            rf = new RandomAccessFile(downloadFile, "r");
            handle = new byte[(int) rf.length()];
            rf.readFully(handle);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(rf);
        }
        return handle;

    }

    /**
     * A null argument is ignored, and a failure while closing is printed rather than thrown, so
     * callers can use it inside finally.
     */
    public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
