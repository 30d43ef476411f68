/*
 * Sets up the app differently for each process. onCreate works out the current process name. In
 * the main process it initialises MobSDK and screen adaptation, registers
 * ActivityLifecycleListener, and starts and binds the Bluetooth service, passing it a Messenger
 * over a UiHandler. In any other process it opens the GreenDao database and starts the service.
 * Every process then initialises FitDataAccess, file logging and EasyHttp. The static mContext and
 * sInstance give other classes an app Context; ActivityLifecycleListener reads getmContext, so
 * onCreate sets it first.
 */
package com.common.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.ui_channel.UiHandler;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.FitDataAccess;
import com.hjq.http.EasyConfig;
import com.mob.MobSDK;
import com.veldenix.HttpStatusParse;
import com.veldenix.ResponseHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;
import me.jessyan.autosize.utils.ScreenUtils;

import okhttp3.OkHttpClient;

/**
 * 应用程序入口类
 */

public class WatchApplication extends MultiDexApplication {
    /**
     * Set in attachBaseContext, the earliest hook, so getInstance works before onCreate runs.
     */
    private static WatchApplication sInstance;
    /**
     * Process name cached for the life of the process; only a non-empty value is reused.
     */
    private static String sCurProcessName;
    /**
     * Application context; assigned at the start of onCreate and null before it.
     */
    private static Context mContext;
    private ActivityLifecycleListener activityLifecycleListener;
    private final String TAG = getClass().getSimpleName();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        // Secondary dex files must be installed here, before code in them is loaded.
        MultiDex.install(this);
    }

    public static WatchApplication getInstance() {
        return sInstance;
    }

    /**
     * Messenger to the Bluetooth service, set once bind connects; null until then.
     */
    private Messenger blueMessenger;
    /**
     * Implicit service intent restricted to this package; initBluetoothService must build it
     * before any start or bind.
     */
    private Intent mSerIntent;
    private UiHandler uiHandler;
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * application.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // The process name picks the branch; a secondary process, whose name differs from the
        // package name, takes the database-and-service path.
        String packageName = getCurrentProgressName(this);
        String name = getPackageName();
        // Built before the branch because both the start path and the bind path use mSerIntent.
        initBluetoothService();
        // If the name cannot be found, neither branch runs, so there is no UI setup, database or
        // service start, but the common setup below still runs.
        if (!TextUtils.isEmpty(packageName)) {
            // Main process: UI setup and binding; other process: database and Bluetooth service
            if (packageName.equalsIgnoreCase(name)) {
                MobSDK.init(this);
                initAutoSize();
                if (activityLifecycleListener == null) {
                    activityLifecycleListener = new ActivityLifecycleListener();
                }
                // Registered only in the main process, so elsewhere activityLifecycleListener
                // stays null and isForegroundRunning returns false.
                registerActivityLifecycleCallbacks(activityLifecycleListener);
                bindBluetoothService("WatchService");

            } else {
                GreenDaoManager.getInstance().initDB(this);
                startBluetoothService();
            }
        }
        FitDataAccess.getInstance().init(this);
        EABleFileUtils.getEaBleFileUtils().initFileUtils(this);
        initEasyHttp();
    }

    private void startBluetoothService() {
        try {
            // From Android O on, a background start must use startForegroundService; any
            // exception, such as a start the platform refuses, is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mSerIntent);
            } else {
                startService(mSerIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBluetoothService() {
        mSerIntent = new Intent("com.bradavex.service");
        mSerIntent.setPackage(getPackageName());
    }

    /**
     * Returns without binding if a running service with this app's uid has a class name exactly
     * equal to className.
     */
    private void bindBluetoothService(final String className) {
        ActivityManager myManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        int uid = android.os.Process.myUid();
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).uid == uid
                    && runningService.get(i).service.getClassName().equals(className)) {
                Log.e(TAG, "表示蓝牙服务已经启动了");
                return;
            }
        }
        // Created once and reused on later RestartConnect calls.
        if (uiHandler == null) {
            uiHandler = new UiHandler();
        }
        // Starting before binding keeps the service alive even after the binding goes away.
        startBluetoothService();
        bind();
    }

    private void bind() {
        try {
            bindService(mSerIntent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    blueMessenger = new Messenger(service);
                    Message msg = new Message();
                    // The first message carries, in replyTo, a Messenger over uiHandler, which is
                    // the route by which replies reach the UiHandler.
                    msg.what = ChannelId.SET_UI_HANDLER;
                    msg.replyTo = new Messenger(uiHandler);
                    try {
                        blueMessenger.send(msg);
                        Log.e(TAG, "绑定服务连接正常");
                        EABleFileUtils.getEaBleFileUtils().saveLog("绑定服务连接正常");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        EABleFileUtils.getEaBleFileUtils().saveLog("绑定服务连接异常:" + e.getMessage());
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Log.e(TAG, "绑定服务连接正常");
                    EABleFileUtils.getEaBleFileUtils().saveLog("绑定服务:" + "服务断开连接");
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public WatchApplication() {
        super();
    }

    /**
     * Tries the cache, then /proc/<pid>/cmdline, then ActivityManager's running processes matched
     * by pid, and returns null if all of them fail.
     */
    private static String getCurrentProgressName(Context context) {
        if (!TextUtils.isEmpty(sCurProcessName)) {
            return sCurProcessName;
        }

        int pid = android.os.Process.myPid();
        try {
            // A null or empty result falls through to the ActivityManager lookup.
            sCurProcessName = getProcessName(pid);
            if (!TextUtils.isEmpty(sCurProcessName)) {
                return sCurProcessName;
            }
            ActivityManager activityManager = (ActivityManager) context.
                    getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return sCurProcessName;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.
                    getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (appProcess.pid == pid) {
                    sCurProcessName = appProcess.processName;
                    return sCurProcessName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sCurProcessName;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name padded with NUL bytes; trim() removes characters up
            // to and including the space, so "name\0\0" becomes "name".
            reader = new BufferedReader(new FileReader("/proc/"
                    + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {

            throwable.printStackTrace();
        } finally {
            // Runs on success and on failure, so the reader is always closed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {

                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getmContext() {
        return mContext;
    }

    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSize.checkAndInit(this);
        // Font scale is ignored, sizes are adapted to the screen width including system bars, and
        // onAdaptBefore refreshes width and height from the current activity on every adaptation,
        // so rotation is picked up.
        AutoSizeConfig.getInstance().setCustomFragment(true).setExcludeFontScale(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
                AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
            }
        }).setBaseOnWidth(true).setUseDeviceSize(true);
    }

    /**
     * @return the AppActivity State Now
     */
    public boolean isForegroundRunning() {
        // False in processes that registered no listener.
        if (activityLifecycleListener != null) {
            return activityLifecycleListener.isForegroundRunning();
        }
        return false;
    }

    public static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Keeps only the activities whose class is activityClass; a null class is ignored.
     */
    public void finishActivity(Class activityClass) {
        if (activityClass != null) {
            if (activityLifecycleListener != null) {
                activityLifecycleListener.finishActivity(activityClass);
            }
        }
    }

    /**
     * 销毁所有界面，退出APP
     */
    public void exitAllActivity() {
        if (activityLifecycleListener != null) {
            activityLifecycleListener.exitAllActivity();
        }
    }

    private void initEasyHttp() {
        // 30 s to connect and 40 s to read; the other timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(40, TimeUnit.SECONDS)
                .build();
        // Runs in every process, so each process has its own configured HTTP client.
        EasyConfig.with(okHttpClient)
                // 设置服务器配置（必须设置）
                .setServer(BuildConfig.BASE_URL)
                // 设置请求处理策略（必须设置）
                .setHandler(new ResponseHandler(this))
                // 启用配置
                .into();
        HttpStatusParse.getInstance().init(this);
    }

    public void removeActivityNotContain(Class activityClass) {
        // The null check matters here because the listener's method dereferences activityClass.
        if (activityLifecycleListener != null && activityClass != null) {
            activityLifecycleListener.removeActivityNotContain(activityClass);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Replaces the resource configuration with defaults (for example font scale 1), so system
        // setting changes do not alter the app's resources; the broadcast then tells receivers in
        // this package that phone settings changed.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        String action = "com.apexwear.check.phone.system.change";
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public Messenger getBlueMessenger() {
        return blueMessenger;
    }

    /**
     * Rebuilds the intent and binds again, unless bindBluetoothService finds the service already
     * running.
     */
    public void RestartConnect(){
        initBluetoothService();
        bindBluetoothService("WatchService");
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // These memory and termination hooks only write a line to the file log.
        EABleFileUtils.getEaBleFileUtils().saveLog("低内存");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EABleFileUtils.getEaBleFileUtils().saveLog(" onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        EABleFileUtils.getEaBleFileUtils().saveLog(" onTrimMemory");
    }
}
