/*
 * Runs as a long-lived foreground service that keeps the phone-to-watch link and its background
 * jobs going. onCreate posts a notification, builds the handlers, registers one broadcast
 * receiver, takes a CPU wake lock and, for a cached account, queues a first connect message whose
 * code depends on the watch type. onStartCommand starts a single-thread scheduler whose heartbeat
 * sends a keep-alive broadcast every minute, syncs data every tenth run and checks whether AGPS
 * data must be refreshed. The receiver turns app broadcasts (account exit or deletion, device
 * removal, OTA, AGPS results, location, find-phone, camera, volume) into calls on the watch
 * managers and messages to serviceHandler. State shared across these paths lives in isDestroy,
 * BackCommon.isBindSuccess and the worker-thread fields, which the synchronized methods start only
 * when null and clear on stop.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.SyncService;
import com.common.lib.green_db.user.Person;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SendBackBroad;
import com.e03.bluetooth.core.E03Manager;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleFeatures;
import com.bradavex.taihe_bluetooth.model.EABleMusicRespond;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.EABleWeather;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.CaCheWeather;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.callback.self.PlaySearchPhoneMusic;
import com.bradavex.truefreesports.music_control.VolumeChangeObserver;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.bradavex.truefreesports.ui.CustomCameraActivity;
import com.bradavex.truefreesports.ui.SearchPhoneActivity;
import com.bradavex.truefreesports.utils.Channel;
import com.bradavex.truefreesports.utils.E03OtaUtils;
import com.bradavex.truefreesports.utils.SyncWeather;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WatchService extends Service {
    /**
     * Taken from the runtime class's simple name and used as the log tag throughout.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Used as the token in removeCallbacksAndMessages in the login-socket branch, so only messages
     * posted with this same object as their token are removed.
     */
    private final String HANDLER_SOCKET = "handler_socket";
    private final String HANDLER_SERVICE_THREAD = "handler_service_thread";
    /**
     * Registered once in initBroadcast, then unregistered and nulled in onDestroy; the null check
     * there prevents a second unregister.
     */
    private EABLEConnectBroadcast eableConnectListener;
    /**
     * Loops the raw mute resource; it is created lazily in startMusicPlay and released and nulled
     * in stopMusicPlayer, so the next start builds a fresh player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Non-null while an AGPS download thread has been started and not yet cleared; updateAgps and
     * getAgpsValidTime test it so that a second download is never started alongside the first.
     */
    AGPSUpdate agpsUpdate;
    private AlarmManager manager;
    /**
     * 定时器
     */
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Heartbeat run counter. It grows by one on every scheduled run and is reset to 0 only inside
     * the cached-user branch when it reaches a multiple of 10, so the sync step fires on the 10th,
     * 20th and later runs.
     */
    private int uploadTime;
    /**
     * Acquired in acquireWakeLock during onCreate and released only in releaseWakeLock from
     * onDestroy.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Non-null while an account-sync thread is running; startSyncData starts one only when this is
     * null, and the sync-complete broadcast clears it.
     */
    private SyncData2Local syncData2LocalThread;
    /**
     * Non-null while an OTA check thread is running; startOtaDown refuses to start a second one,
     * and the disconnect, error and result branches interrupt and clear it.
     */
    private OTAUpdate otaUpdateThread;
    /**
     * The platform volume broadcast and its stream-type extra are written as literals because they
     * are not public SDK constants.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    /**
     * Set once in onDestroy. It makes a repeated onDestroy skip teardown and stops AGPS queries,
     * AGPS downloads and socket login from starting after destruction.
     */
    private boolean isDestroy;
    /**
     * Wraps frontUIHandler; onBind returns its binder, so bound clients deliver their Messages to
     * frontUIHandler.
     */
    private Messenger backMessenger;
    FrontUIHandler frontUIHandler;
    /**
     * Built with this service and frontUIHandler, and nulled at the end of onDestroy, which is why
     * every use first checks it for null.
     */
    private ServiceHandler serviceHandler;
    /**
     * Created once in initNotification and reused by onStartCommand to call startForeground again
     * on each start.
     */
    private Notification notification;
    int count;
    /**
     * 判断软件是否在前台运行
     */
    public static boolean isFront;
    /**
     * Order matters: the notification comes first so the service enters foreground early, and the
     * handlers come before the receiver because receiver branches post to serviceHandler. With no
     * cached user id or no stored Person, no connect message is queued at all.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "创建蓝牙服务");
        initNotification();
        initHandler();
        initBroadcast();
        acquireWakeLock();
        String userId = BackSharedUtils.getCacheString("back_user_id");
        if (!TextUtils.isEmpty(userId)) {
            Person person = GreenDaoManager.getInstance().queryAccount(userId);
            if (person != null) {
                // The stored device name selects the first message: -1 for names isE03Watch
                // rejects and 58117 for E03 watches.
                if (!new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                    if (serviceHandler != null) {
                        serviceHandler.sendEmptyMessage(-1);
                    }


                } else {
                    if (serviceHandler != null) {
                        serviceHandler.sendEmptyMessage(58117);
                    }
                }
            }
        }
    }

    /**
     * frontUIHandler must exist first because both ServiceHandler and the Messenger are built
     * around it.
     */
    private void initHandler() {
        frontUIHandler = new FrontUIHandler();
        serviceHandler = new ServiceHandler(this,frontUIHandler);
        backMessenger = new Messenger(frontUIHandler);
    }

    /**
     * One receiver handles every action below. From API 33 it is registered as not exported, so
     * other apps cannot deliver these custom actions to it.
     */
    private void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect.blue");
        intentFilter.addAction("com.east.apex.bluetooth.reconnect");
        intentFilter.addAction("com.east.apex.start.login.socket");
        intentFilter.addAction("com.east.apex.start.connect");
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("com.open.find.phone.page");
        intentFilter.addAction("com.camera.page");
        intentFilter.addAction("com.east.apex.bluetooth.sync.data.start.from.service");
        intentFilter.addAction("com.east.apex.bluetooth.check.ota.update");
        intentFilter.addAction("com.east.apex.delete.device");
        intentFilter.addAction("com.east.apex.delete.account");
        intentFilter.addAction("noConnectivity");
        intentFilter.addAction("com.east.apex.bluetooth.exit.device.account");
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.state.no.device");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        intentFilter.addAction("com.east.apex.connect.error");
        intentFilter.addAction("com.east.apex.login.reconnect");
        intentFilter.addAction("com.east.apex.back.update.weather.agps");
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("com.east.apex.bluetooth.back.running");
        intentFilter.addAction("com.east.apex.bluetooth.front.running");
        intentFilter.addAction("com.east.apex.disconnect.bluetooth");
        intentFilter.addAction("com.east.apex.bluetooth.update.ota.version.result");
        intentFilter.addAction("com.east.apex.bluetooth.sync.data.complete.from.service");
        intentFilter.addAction("com.east.apex.bluetooth.update.agps");
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        eableConnectListener = new EABLEConnectBroadcast();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(eableConnectListener, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(eableConnectListener, intentFilter);
        }

    }


    /**
     * 初始化前台的通知栏
     */
    private void initNotification() {
        // The null check makes a repeated call a no-op. If creation throws, the exception is
        // swallowed and notification stays null, so onStartCommand then skips startForeground as
        // well.
        try {
            if (notification == null) {
                notification = Channel.getInstance().createNotification(this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(1, notification);
                }
            }
        } catch (Exception ignored) {
        }
    }

    private void initExecutorService() {
        // Returning early when the executor already exists keeps repeated onStartCommand calls
        // from stacking extra heartbeat schedules on top of the first.
        if (scheduledExecutorService != null) return;
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        sendSocketHeart();
    }

    private void startMusicPlay() {
        // The player is built only once and reused; start on an existing player is wrapped because
        // MediaPlayer throws IllegalStateException when called in the wrong state.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.mute);
            mediaPlayer.setLooping(true);
        }
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void stopMusicPlayer() {
        // stop then release frees the native player, and nulling the field lets startMusicPlay
        // create a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "watchservice服务已创建");
        // startForeground is repeated on every start command, and any exception from it or from
        // starting the executor is swallowed. START_STICKY asks the system to recreate the service
        // after it is killed; the intent is never read, so a null redelivered intent does no harm.
        try {
            if (notification != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(1, notification);
                }
            }
            initExecutorService();
        } catch (Exception e) {
        }
        return START_STICKY;
    }

    private synchronized void startPushService() {
        // A push service is started only when notification-listener access is granted and the
        // service is not already running, so repeated calls never launch a duplicate.
        if (SystemRunningUtils.isNotificationListenerEnabled(this)) {
            if (!SystemRunningUtils.isServiceRunning(PushService.class.getName(), this)) {
                SystemRunningUtils.startNotificationService(this);
            }
        }
    }

    /**
     * socket发送心跳
     */
    private void sendSocketHeart() {
        // The first run comes 20 s after scheduling, then each run starts 60 s after the previous
        // one ends, so a slow sync delays the next tick instead of overlapping it. With those
        // delays, run 10 lands at about 20 + 9 × 60 = 560 s. Because scheduleWithFixedDelay stops
        // rescheduling once a run throws, an exception escaping this body ends the heartbeat until
        // a new executor is created.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    // Sent on every run, whether or not an account is cached.
                    SendBackBroad.serviceKeepLiveBroadcast();
                    uploadTime += 1;
                    String userId = BackSharedUtils.getCacheString("back_user_id");
                    if (!TextUtils.isEmpty(userId) && !"".equalsIgnoreCase(userId)) {
                        if (uploadTime % 10 == 0) {
                            uploadTime = 0;
                            String token = BackSharedUtils.getCacheString("back_token");
                            boolean isTouristAccount = userId.contains("tourist_id");
                            // Server sync is skipped for tourist ids and when NetUtils reports no
                            // active network, but the multi-sport request below still goes to the
                            // watch.
                            if (!isTouristAccount && (new NetUtils().isActiveNet())) {
                                SyncService syncService = new SyncService();
                                syncService.syncData(userId, token);
                            }
                            syncMultiData();
                        }
                        // queryAccount can yield null here, and updateAgps returns at once in that
                        // case, so the AGPS check is quietly skipped.
                        Person person = GreenDaoManager.getInstance().queryAccount(userId);
                        updateAgps(person);
                    }
                }
            }, 20, 60, TimeUnit.SECONDS);
        }
    }

    /**
     * 同步多运动数据
     */
    private void syncMultiData() {
        // Sent only while the watch is bound. The request value is 5, and all three callbacks are
        // empty, so the outcome is neither logged nor retried.
        if (BackCommon.isBindSuccess) {
            EABleUpload eaBleUpload = new EABleUpload();
            eaBleUpload.setMulti_sports_data_req(5);
            EABleManager.getInstance().uploadData(eaBleUpload, new Channel8801Callback() {
                @Override
                public void responseData(Boolean flag, int code) {

                }

                @Override
                public void mutualFail(int key, String reason) {

                }

                @Override
                public void sendSuccess() {

                }
            });
        }
    }

    /**
     * 同步AGPS数据
     */
    private synchronized void getAgpsValidTime() {
        //未连接或服务已销毁时不再查询
        if (!BackCommon.isBindSuccess) return;
        // After these guards, the flow compares the watch's last AGPS update with now. Within one
        // hour either way, nothing happens. Otherwise, a cached AGPS file less than an hour old
        // leads to message 184; failing that, a new download starts if none is running, the
        // service is alive and no OTA is in progress.
        if (isDestroy) return;
        Log.e(TAG, "AGPS判断时间是否有效");
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo watchInfo) {
                if (watchInfo != null) {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The watch reports seconds; multiplying by 1000 puts the value in the same
                    // milliseconds as currentTime.
                    long watchTime = watchInfo.getAgps_update_timestamp() * 1000L;//注意单位
                    Log.e(TAG, "手表同步的时间:" + watchTime + ",系统当前时间:" + currentTime);
                    LogData2File.getInstance().saveLogData("手表同步的时间:" + watchTime + ",系统当前时间:" + currentTime);
                    // AGPS 有效时间误差1小时则重新获取
                    if (Math.abs((watchTime - currentTime)) < 3600000) return;
                    String filePath = BackSharedUtils.getCacheString("agps_file");
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            String fileName = file.getName();
                            // The cached file name is expected to start with a millisecond
                            // timestamp followed by "_"; that first part is compared against now
                            // with the same one-hour window.
                            String[] backInfo = fileName.split("_");
                            long agpsTime = Long.valueOf(backInfo[0]);
                            Log.e(TAG, "文件保存的时间:" + agpsTime + ",系统当前的时间:" + currentTime);
                            if (Math.abs((agpsTime - currentTime)) < 3600000) {
                                LogData2File.getInstance().saveLogData("存在有效的AGPS缓存，使用有效的AGPS缓存");

                                if (serviceHandler != null) {
                                    // This is the same message the receiver posts after a
                                    // successful AGPS download, so a fresh cache takes the same
                                    // route as a finished download.
                                    serviceHandler.sendEmptyMessage(184);
                                }

                                return;
                            }
                        }

                    }
                    // All three conditions are read again here because the callback can arrive
                    // after a download or OTA has started or after onDestroy has run.
                    if (agpsUpdate == null && !isDestroy && !EABleManager.getInstance().getCurrentOtaState()) {
                        LogData2File.getInstance().saveLogData("开始下载AGPS文件");
                        agpsUpdate = new AGPSUpdate();
                        agpsUpdate.start();
                    } else {
                        LogData2File.getInstance().saveLogData("AGPS文件已在下载,或者服务即将销毁,或者正在OTA");
                    }
                }
            }

            @Override
            public void mutualFail(int i, String s) {
            }

            @Override
            public void sendSuccess() {
            }
        });

    }

    /**
     * 更新GPS数据
     */
    private synchronized void updateGps() {
        // Runs only for the four device names listed below and only while the watch is bound. If
        // the watch's AGPS timestamp is at least 86,400 s old, it posts 188. For example, with
        // watchTime t and now t + 90,000, the gap 90,000 is at least 86,400, so 188 is sent. A
        // null info or a failed query posts 180 instead.
        String userId = BackSharedUtils.getCacheString("back_user_id");
        if (TextUtils.isEmpty(userId)) return;
        Person person = GreenDaoManager.getInstance().queryAccount(userId);
        if (person == null) return;
        if (!TextUtils.isEmpty(person.uDeviceName)) {
            if (person.uDeviceName.equalsIgnoreCase("APEX A02") ||
                    person.uDeviceName.equalsIgnoreCase("APEX M02") ||
                    person.uDeviceName.equalsIgnoreCase("APEX M51") ||
                    person.uDeviceName.equalsIgnoreCase("3PLUS M51")) {
                if (!BackCommon.isBindSuccess) return;
                EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
                    @Override
                    public void watchInfo(EABleWatchInfo watchInfo) {
                        if (watchInfo != null) {
                            long watchTime = watchInfo.getAgps_update_timestamp();//秒
                            // Both sides are in seconds here, unlike getAgpsValidTime, so
                            // currentTime is divided by 1000.
                            long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;
                            Log.e(TAG, "Gps更新时间:" + watchTime + ",现在时间:" + currentTime);
                            if ((currentTime - watchTime) >= 24 * 60 * 60) {
                                if (serviceHandler != null) {
                                    serviceHandler.sendEmptyMessage(188);
                                }
                            }

                        } else {
                            if (serviceHandler != null) {
                                serviceHandler.sendEmptyMessage(180);
                            }

                        }
                    }

                    @Override
                    public void mutualFail(int i, String s) {
                        Log.e(TAG, "AGPS更新失败,错误码:" + i);
                        if (i == 4) {
                            TextUtils.isEmpty(s);
                        }
                        if (serviceHandler != null) {
                            serviceHandler.sendEmptyMessage(180);
                        }

                    }

                    @Override
                    public void sendSuccess() {

                    }
                });
            } else {
                Log.e(TAG, "手表不支持GPS");
            }

        } else {
            Log.e(TAG, "蓝牙暂时未绑定上!!!!");
        }
    }

    /**
     * 退出服务
     */
    @Override
    public void onDestroy() {


        Log.e(TAG, "销毁服务");

        // destroy() sits before the isDestroy guard, so it runs on every onDestroy call, while
        // everything after the guard runs only once.
        if (serviceHandler != null) {
            serviceHandler.destroy();
        }

        //已销毁，直接结束后续代码
        if (isDestroy) return;
        isDestroy = true;

        // Teardown order: release local resources, stop the worker threads through exitAccount,
        // drop the bound flag and OTA state before closing the watch connection, then stop the
        // heartbeat, the handler and the receiver.
        stopMusicPlayer();
        releaseWakeLock();
        exitAccount();

        isFront = false;


        BackCommon.isBindSuccess = false;
        EABleManager.getInstance().setCurrentOtaState(false);
        EABleManager.getInstance().closeEABleBluetoothConnect();

        if (scheduledExecutorService != null) {
            // shutdownNow interrupts a heartbeat run that is in progress and cancels later runs;
            // nulling the field would let initExecutorService build a new executor.
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }

        if (manager != null) {
            manager = null;
        }

        if (serviceHandler != null) {
            // Passing null removes every pending message and callback, whatever its token.
            serviceHandler.removeCallbacksAndMessages(null);
            serviceHandler.exitHandler();
            serviceHandler = null;
            Log.e(TAG, "serviceHandler销毁");
        }

        if (eableConnectListener != null) {
            unregisterReceiver(eableConnectListener);
            eableConnectListener = null;
        }


        // true also removes the foreground notification, and the field is cleared so a later
        // initNotification would build a new one.
        stopForeground(true);
        notification = null;
        BackCommon.isBindSuccess = false;
        super.onDestroy();
        // The disconnect broadcast is sent last, after all local state has been torn down.
        SendBackBroad.serviceDestroyDisconnectBroadcast();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "服务已绑定");
        // Android always runs onCreate before onBind, so backMessenger is already set here.
        return backMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Calls handleMessage directly rather than queuing, so frontUIHandler drops its client
        // reply messenger before unbinding finishes. Returning true makes the system call onRebind
        // for later binds.
        Message msg = Message.obtain();
        msg.what = ChannelId.SET_UI_HANDLER;
        msg.replyTo = null;
        frontUIHandler.handleMessage(msg);
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        Log.e(TAG, "服务重新绑定");
    }

    private void deletePairInfo(Context context) {
        SharedPreferences bleSp = context.getSharedPreferences("PairInfo", MODE_PRIVATE);
        // commit writes synchronously, so the pairing data is gone before this method returns.
        bleSp.edit().clear().commit();
    }

    private synchronized void exitAccount() {
        // The three worker threads are interrupted and their fields cleared, message 190 is
        // posted, and the cached firmware version is dropped. Interrupting only requests a stop;
        // the threads must react to it themselves.
        destroyDataUpdate();
        destroyOtaUpdateThread();
        destroyAgpsUpdateThread();
        if (serviceHandler != null) {
            serviceHandler.sendEmptyMessage(190);
        }

        BackSharedUtils.clearPointData("firm_version_file");
    }

    private synchronized void destroyOtaUpdateThread() {
        if (otaUpdateThread != null) {
            // The field is nulled right after interrupt so that startOtaDown can start a fresh
            // thread straight away.
            otaUpdateThread.interrupt();
            otaUpdateThread = null;
        }

    }

    private synchronized void destroyDataUpdate() {
        if (syncData2LocalThread != null) {
            Log.e(TAG, "销毁数据更新线程");
            syncData2LocalThread.interrupt();
            syncData2LocalThread = null;
        }
    }

    /**
     * 开始同步账号信息
     */
    private synchronized void startSyncData() {
        Log.e(TAG, "开始同步账号信息:");
        // A sync already in progress is left alone; the field is cleared only by the sync-complete
        // broadcast or by exitAccount.
        if (syncData2LocalThread == null) {
            syncData2LocalThread = new SyncData2Local();
            syncData2LocalThread.start();
        }
    }

    /**
     * 开始手表OTA升级
     */
    private synchronized void startOtaDown() {
        // A running check is not restarted; instead the caller is told via
        // sendOTAUpdatedBroad(false, 2).
        if (otaUpdateThread != null) {
            Log.e(TAG,"OTA检测正在运行");
            SendBackBroad.sendOTAUpdatedBroad(false, 2);
            return;
        }
        otaUpdateThread = new OTAUpdate();
        otaUpdateThread.start();
    }

    private boolean isActiveOfNet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // On API 23 and later only Wi-Fi or cellular transports count, so a network with neither
        // returns false; older versions fall back to NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (nc == null) return false;
            if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return true;
            }
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * 使用系统电源 保持 CPU 唤醒，不被休眠
     */
    private void acquireWakeLock() {
        // The partial wake lock has no timeout, so the CPU stays awake until releaseWakeLock runs
        // in onDestroy. Any exception is swallowed, which leaves wakeLock null.
        try {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                        | PowerManager.ON_AFTER_RELEASE, getClass().getCanonicalName());
                if (wakeLock != null) {
                    Log.i(TAG, "唤醒CPU不休眠");
                    wakeLock.acquire();
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * 释放设备电源锁
     */
    private void releaseWakeLock() {
        try {
            // The field is nulled only after an actual release, so a lock that is not held stays
            // referenced.
            if (wakeLock != null && wakeLock.isHeld()) {
                Log.i(TAG, "释放CPU");
                wakeLock.release();
                wakeLock = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.e(TAG, "内存过低");
    }

    void updateWeather(final double latitude, final double longitude, int tem) {
        // Every path that cannot send cached weather posts message 251 carrying the given
        // coordinates. That covers no cached value, a value getCacheWeather returns as null
        // (logged as expired) and any exception. The message goes through handleMessage directly,
        // so it runs on the calling thread, which is homeGps's worker thread.
        Log.e(TAG, "开始更新天气逻辑");
        String weatherAutoSave = BackSharedUtils.getCacheString("back_weather");
        if (!TextUtils.isEmpty(weatherAutoSave)) {
            try {
                SyncWeather syncWeather = new SyncWeather(null);
                CaCheWeather caCheWeather = syncWeather.getCacheWeather(null, weatherAutoSave);
                if (caCheWeather != null) {
                    // The unit follows the account's temperature setting: a tem of 0 or 1 gives
                    // unit 1, and 2 or more gives unit 2.
                    syncWeather.setUnit(tem > 1 ? 2 : 1);
                    EABleWeather weather = syncWeather.packageHuaFengWatchData(caCheWeather);
                    if (weather != null) {
                        // A converted weather payload is dropped with only a log line when the
                        // watch is not bound; it is not queued or re-requested.
                        if (BackCommon.isBindSuccess) {
                            EABleManager.getInstance().setWeather(weather, new Channel8801Callback() {
                                @Override
                                public void responseData(Boolean flag, int code) {
                                    Log.e(TAG, "天气发送成功");
                                }

                                @Override
                                public void mutualFail(int key, String reason) {
                                    Log.e(TAG, "发送失败");
                                }


                                @Override
                                public void sendSuccess() {
                                }
                            });

                        } else {
                            Log.e(TAG, "蓝牙已断开");
                        }

                    } else {
                        Log.e(TAG, "转变的协议数据不存在");
                    }
                } else {
                    Log.e(TAG, "开始重新更新天气.....");
                    LogData2File.getInstance().saveLogData("天气数据已超过时效");
                    LocationResult locationResult = new LocationResult();
                    locationResult.setLatitude(latitude);
                    locationResult.setLongitude(longitude);
                    Message msg = new Message();
                    msg.what = 251;
                    msg.obj = locationResult;
                    if (serviceHandler != null) {
                        serviceHandler.handleMessage(msg);
                    }

                }
            } catch (Exception e) {
                Log.e(TAG, "天气出现错误:" + e.getMessage());
                Log.e(TAG, "开始重新更新天气");
                LogData2File.getInstance().saveLogData("保存的天气数据处理异常:" + e.getMessage() + ",重新获取天气数据");
                LocationResult locationResult = new LocationResult();
                locationResult.setLatitude(latitude);
                locationResult.setLongitude(longitude);
                Message msg = new Message();
                msg.what = 251;
                msg.obj = locationResult;
                if (serviceHandler != null) {
                    serviceHandler.handleMessage(msg);
                }

            }

        } else {
            Log.e(TAG, "开始重新更新天气!!!!!");
            LogData2File.getInstance().saveLogData("未保存过天气数据,获取天气数据");
            LocationResult locationResult = new LocationResult();
            locationResult.setLatitude(latitude);
            locationResult.setLongitude(longitude);
            Message msg = new Message();
            msg.what = 251;
            msg.obj = locationResult;
            if (serviceHandler != null) {
                serviceHandler.handleMessage(msg);
            }

        }
    }


    private void homeGps(final double latitude, final double longitude, final double altitude) {
        // Runs on a new thread because the preference read and database query should stay off the
        // receiver's main thread. The same Person feeds both the weather update and the AGPS
        // check, and tem stays 0 when no account is found.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String userId = BackSharedUtils.getCacheString("back_user_id");
                Person person = GreenDaoManager.getInstance().queryAccount(userId);
                int tem = 0;
                if (person != null) {
                    tem = person.uTEMPERATURE;
                }
                updateWeather(latitude, longitude, tem);
                updateAgps(person);
            }
        }.start();
    }

    private synchronized void updateAgps(Person person) {
        // The feature JSON is parsed on every call, and the AGPS check goes ahead only when
        // gps_setting is 1. During OTA, or while a download thread exists, it only logs.
        if (person == null) return;
        if (isDestroy) return;
        if (TextUtils.isEmpty(person.feature_info) || "".equalsIgnoreCase(person.feature_info))
            return;
        Gson gson = new Gson();
        // The Guava TypeToken supplies the Type for Gson; a malformed feature_info makes fromJson
        // throw instead of returning null.
        EABleFeatures features = gson.fromJson(person.feature_info, new TypeToken<EABleFeatures>() {
        }.getType());
        if (features != null) {
            if (features.getGps_setting() == 1) {
                if (!EABleManager.getInstance().getCurrentOtaState()) {
                    if (agpsUpdate == null) {
                        getAgpsValidTime();
                    } else {
                        Log.e(TAG, "正在下载AGPS文件");
                        LogData2File.getInstance().saveLogData("正在下载AGPS文件");
                    }

                } else {
                    Log.e(TAG, "正在OTA时,不查询有效时间");
                    LogData2File.getInstance().saveLogData("正在OTA时,不查询有效时间");
                }
            }


        }
    }

    private void destroyAgpsUpdateThread() {
        // Interrupts the download and clears the field, so the next updateAgps call may start a
        // new validity query.
        if (agpsUpdate != null) {
            agpsUpdate.interrupt();
            agpsUpdate = null;
        }

    }

    /**
     * 监听蓝牙广播
     */
    class EABLEConnectBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread. Actions are compared case-insensitively, and only
            // the first matching branch runs.
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) return;
            if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect.blue")) {
                Log.e(TAG, "销毁蓝牙连接服务");
                stopForeground(true);
                // stopSelf leads to onDestroy, which does the actual teardown.
                stopSelf();
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.sync.data.complete.from.service")) {
                //同步账户完成广播
                destroyDataUpdate();
            } else if (action.equalsIgnoreCase("com.east.apex.disconnect.bluetooth")) {
                String chipInfo = intent.getStringExtra("data");
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                // The chip info from the "data" extra picks which Bluetooth stack to close.
                if (blueToothInfoUtils.isE03Watch(chipInfo)) {
                    E03Manager.getE03Manager().closeBlue();
                } else {
                    EABleManager.getInstance().closeEABleBluetoothConnect();
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.back.running")) {
                Log.e(TAG, "开始后台运行");
                isFront = false;
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.front.running")) {
                Log.e(TAG, "开始前台运行");
                isFront = true;
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.update.agps")) {
                // The thread field is cleared whatever the result. A missing "status" extra
                // defaults to 0, so it counts as success and posts 184.
                destroyAgpsUpdateThread();
                int sCode = intent.getIntExtra("status", 0);
                if (serviceHandler != null && sCode == 0) {
                    serviceHandler.sendEmptyMessage(184);
                }

                Log.e(TAG, "AGPS下载结果:" + sCode);
            } else if (action.equalsIgnoreCase(Intent.ACTION_SCREEN_ON) || action.equalsIgnoreCase(Intent.ACTION_SCREEN_OFF)) {
                // 屏幕亮灭不做处理
            } else if (action.equalsIgnoreCase("com.east.apex.login.reconnect")) {
                if (serviceHandler != null) {
                    // Clearing every pending message first ensures only this one delayed connect
                    // attempt remains, 3 s from now.
                    serviceHandler.removeCallbacksAndMessages(null);
                    serviceHandler.sendEmptyMessageDelayed(-1, 3000);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.back.update.weather.agps")) {
                if (!BackCommon.isBindSuccess) return;
                // The 190.0 defaults are outside the ±180 range, so a missing coordinate fails the
                // check below and the branch returns without updating anything.
                double longitude = intent.getDoubleExtra("longitude", 190.0d);
                double latitude = intent.getDoubleExtra("latitude", 190.0d);
                double altitude = intent.getDoubleExtra("altitude", 0.0d);
                if (Math.abs(longitude) > 180 || Math.abs(latitude) > 180) return;
                WatchService.this.homeGps(latitude, longitude, altitude);
            } else if (action.equalsIgnoreCase("noConnectivity")) {
                Log.e(TAG, "网络未连接");
                NetUtils netUtils = new NetUtils();
                // An OTA check is cancelled only when the network is confirmed inactive; its
                // cached firmware version is then cleared and a failure broadcast sent.
                if (!netUtils.isActiveNet()) {
                    if (otaUpdateThread != null) {
                        destroyOtaUpdateThread();
                        BackSharedUtils.clearPointData("firm_version_file");
                        SendBackBroad.sendOTAVersionFailBroad();
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.sync.data.start.from.service")) {
                Log.e(TAG, "同步账号数据");
                startSyncData();
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.check.ota.update")) {
                Log.e(TAG, "单独的OTA检测");
                startOtaDown();
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {

                // The disconnect, no-device, unopened and connect-error actions all share this
                // handling: stop any OTA check, drop its cached version and post 190.
                if (otaUpdateThread != null) {
                    destroyOtaUpdateThread();
                    BackSharedUtils.clearPointData("firm_version_file");
                }
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(190);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.no.device")) {
                if (otaUpdateThread != null) {
                    destroyOtaUpdateThread();
                    BackSharedUtils.clearPointData("firm_version_file");
                }
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(190);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {
                if (otaUpdateThread != null) {
                    destroyOtaUpdateThread();
                    BackSharedUtils.clearPointData("firm_version_file");
                }
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(190);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.connect.error")) {
                if (otaUpdateThread != null) {
                    destroyOtaUpdateThread();
                    BackSharedUtils.clearPointData("firm_version_file");
                }
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(190);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.exit.device.account")) {
                Log.e(TAG, "退出账户");
                // The user id and Person are read before clearAllData, which erases the cached
                // "back_user_id"; reversing the order would lose which Bluetooth stack to close.
                PlaySearchPhoneMusic.getInstance().stopSearchPhone(WatchApplication.getmContext());
                exitAccount();
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (!TextUtils.isEmpty(userId)) {
                    Person person = GreenDaoManager.getInstance().queryAccount(userId);
                    if (person != null) {
                        if (new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                            E03Manager.getE03Manager().closeBlue();
                        } else {
                            EABleManager.getInstance().closeEABleBluetoothConnect();
                        }

                    }
                }

                BackSharedUtils.clearAllData();
                BackCommon.isBindSuccess = false;
                if (serviceHandler != null) {
                    Message message = Message.obtain();
                    message.what = ChannelId.UI_STATUS_ID;
                    message.arg1 = -1;
                    // The UI status message with arg1 -1 is delivered directly and synchronously
                    // rather than through the queue.
                    serviceHandler.handleMessage(message);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.delete.account")) {
                // Does the same as exit-account, and also deletes the account row and all its
                // stored data from the database.
                PlaySearchPhoneMusic.getInstance().stopSearchPhone(WatchApplication.getmContext());
                exitAccount();
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (!TextUtils.isEmpty(userId)) {
                    Person person = GreenDaoManager.getInstance().queryAccount(userId);
                    if (person != null) {
                        if (new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) {
                            E03OtaUtils.getInstance().cancelUpdate();
                            E03Manager.getE03Manager().closeBlue();
                        } else {
                            EABleManager.getInstance().closeEABleBluetoothConnect();
                        }
                    }
                    GreenDaoManager.getInstance().deleteAccount(userId);
                    GreenDaoManager.getInstance().clearAllData(userId);
                }

                BackSharedUtils.clearAllData();
                BackCommon.isBindSuccess = false;
                if (serviceHandler != null) {
                    Message message = Message.obtain();
                    message.what = ChannelId.UI_STATUS_ID;
                    message.arg1 = -1;
                    serviceHandler.handleMessage(message);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.update.ota.version.result")) {
                // A missing extra defaults to -9. Code 2 leaves a running OTA thread in place,
                // while any other result clears it.
                int sCode = intent.getIntExtra("sCode", -9);
                if (sCode == 2) {
                    return;
                }
                if (otaUpdateThread != null) {
                    destroyOtaUpdateThread();
                }
            } else if (action.equalsIgnoreCase("com.east.apex.delete.device")) {
                Log.e(TAG, "删除设备");
                // The account is kept but unlinked from its watch: its device fields are wiped and
                // saved, the matching Bluetooth stack is closed, and the AGPS, firmware,
                // last-OTA-request and pairing data are cleared.
                destroyOtaUpdateThread();
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessage(190);
                }
                String userId = BackSharedUtils.getCacheString("back_user_id");
                boolean is03Watch = false;
                if (!TextUtils.isEmpty(userId)) {
                    Person person = GreenDaoManager.getInstance().queryAccount(userId);
                    if (person != null) {
                        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                        // The device type is read before uDeviceName is nulled below, because it
                        // later decides which stack to close.
                        is03Watch = blueToothInfoUtils.isE03Watch(person.uDeviceName);

                        person.uDeviceCode = null;
                        person.watch_info = null;
                        person.uSnNo = null;
                        person.uDialLimitSize = 0;
                        person.uDeviceIcon = null;
                        person.feature_info = null;
                        person.uDeviceId = 0L;
                        person.uDeviceName = null;
                        person.uDeviceAddress = null;
                        GreenDaoManager.getInstance().editOrAddAccountInfo(person);
                        if (is03Watch) {
                            E03Manager.getE03Manager().closeBlue();
                        } else {
                            EABleManager.getInstance().closeEABleBluetoothConnect();
                        }
                    }
                }

                BackCommon.isBindSuccess = false;
                BackSharedUtils.clearPointData("agps_file");
                BackSharedUtils.clearPointData("firm_version_file");
                BackSharedUtils.clearPointData("last_ota_request_time_info");
                deletePairInfo(context);
                if (serviceHandler != null) {
                    Message message = Message.obtain();
                    message.what = ChannelId.UI_STATUS_ID;
                    message.arg1 = -1;
                    serviceHandler.handleMessage(message);
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.reconnect")) {
                Log.e(TAG, "收到广播");
                if (serviceHandler != null) {
                    // All pending messages are dropped even when the address turns out empty, so
                    // in that case no connect attempt remains queued.
                    serviceHandler.removeCallbacksAndMessages(null);
                }
                String stringExtra = intent.getStringExtra("bluetoothAddr");
                String stringExtra2 = intent.getStringExtra("bluetoothName");
                // An address is required; the name may be null and is passed on as is inside the
                // ApexBlue sent with message 176.
                if (!TextUtils.isEmpty(stringExtra)) {
                    ApexBlue apexBlue = new ApexBlue();
                    apexBlue.apexBlueAddr = stringExtra;
                    apexBlue.apexBlueName = stringExtra2;
                    Message msg = new Message();
                    msg.what = 176;
                    msg.obj = apexBlue;
                    if (serviceHandler != null) {
                        serviceHandler.sendMessage(msg);
                    }

                }
            } else if (action.equalsIgnoreCase("com.east.apex.start.login.socket")) {
                Log.e(TAG, "接收到socket连接广播");
                // Nothing happens after destruction or without a cached token; otherwise only
                // messages tagged with HANDLER_SOCKET are removed.
                if (isDestroy) return;
                String token = BackSharedUtils.getCacheString("back_token");
                if (TextUtils.isEmpty(token)) return;
                if (serviceHandler != null) {
                    serviceHandler.removeCallbacksAndMessages(HANDLER_SOCKET);
                }

            } else if (action.equalsIgnoreCase("com.east.apex.start.connect")) {
                Log.e(TAG, "开始连接的命令");
                // A connect attempt is skipped while bound or while the manager reports state 100
                // or 99; otherwise any queued messages give way to a single -1 after 3 s.
                if (BackCommon.isBindSuccess) return;
                int connectState = EABleManager.getInstance().getCurrentConnectState();
                if (connectState == 100 || connectState == 99)
                    return;
                if (serviceHandler != null) {
                    serviceHandler.removeCallbacksAndMessages(null);
                }
                if (serviceHandler != null) {
                    serviceHandler.sendEmptyMessageDelayed(-1, 3000);
                }
            } else if (action.equalsIgnoreCase(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                // 蓝牙连接状态改变不做处理
            } else if (action.equalsIgnoreCase("com.open.find.phone.page")) {
                Log.e(TAG, "开始查找手机");
                Intent intent1 = new Intent(WatchService.this, SearchPhoneActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context,
                // and EXCLUDE_FROM_RECENTS keeps the page out of the recents list.
                intent1.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } else if (action.equalsIgnoreCase("com.camera.page")) {
                Intent intent1 = new Intent(WatchService.this, CustomCameraActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } else if (action.equalsIgnoreCase(VOLUME_CHANGED_ACTION) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                VolumeChangeObserver volumeChangeObserver = new VolumeChangeObserver(context);
                int currentMusicVolume = volumeChangeObserver.getCurrentMusicVolume();
                if (currentMusicVolume < 0) return;
                int volumeNum = volumeChangeObserver.getVolumeNum(currentMusicVolume);
                String userId = BackSharedUtils.getCacheString("back_user_id");
                if (!TextUtils.isEmpty(userId)) {
                    Person person = GreenDaoManager.getInstance().queryAccount(userId);
                    if (person == null) return;
                    if (new BlueToothInfoUtils().isE03Watch(person.uDeviceName)) return;
                    EABleMusicRespond musicRespond = new EABleMusicRespond();
                    musicRespond.setVolume(volumeNum);
                    if (BackCommon.isBindSuccess)
                        EABleManager.getInstance().musicQueryResponse(musicRespond);
                }

            }

        }
    }
}
