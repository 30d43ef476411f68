/*
 * A bound service that keeps a notification posted and forwards three streams to a single
 * LocationCallback, which the client sets after binding through MyBinder: satellite signal
 * strength, GPS fixes and a one-second tick. onCreate builds the notification. When fine location
 * is granted, it also registers the satellite callback (API 24+) and takes a partial wake lock.
 * GPS fixes and the tick begin only when the client calls startLocationListener and startTimer.
 * onDestroy stops the tick, removes the location and satellite callbacks, and releases the wake
 * lock if one was taken.
 */
package com.bradavex.truefreesports.service.location_service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.common.lib.utils.LogUtils;
import com.bradavex.truefreesports.R;

/**
 * 开启定位任务到前台，以防止后台被杀
 */
public class ForegroundLocationService extends Service {

    private final String TAG = getClass().getSimpleName();
    private LocationManager locationManager;
    private LocationListener mLocationListener;
    private LocationCallback mLocationCallback;
    private GnssStatus.Callback mGnssStatusCallback;

    private Notification mNotification;
    private PowerManager.WakeLock mCpuKeepRunning;

    private Handler mHandler;
    /**
     * mRunnable checks this flag on each tick. stopTimer clears it, so a tick that is already
     * running does not repost itself.
     */
    private boolean isTimeRunning = false;

    /**
     * There is a single slot: a new callback replaces the old one, and null silences onLocation,
     * onTimer and onGPSSignal alike.
     */
    public void setLocationCallback(LocationCallback locationCallback){
        this.mLocationCallback = locationCallback;
    }

    public interface LocationCallback {
        void onLocation(Location location);

        void onTimer();

        void onGPSSignal(float signal);
    }

    /**
     * Reposts itself every 1000 ms while isTimeRunning stays set, so onTimer fires once per second
     * after the first delay given to startTimer.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTimeRunning) {
                if (mLocationCallback != null) {
                    mLocationCallback.onTimer();
                }
                mHandler.postDelayed(mRunnable, 1000L);
            }
        }
    };
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "WatchLocationService onCreate");
        // A Handler created without a looper uses the calling thread's looper. onCreate runs on
        // the main thread, so the ticks run there too.
        mHandler = new Handler();
        // The app name serves as both the channel id and the channel name.
        String channelId = getString(R.string.app_name);
        String channelName = getString(R.string.app_name);
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setShowBadge(true);//在长按Launcher图标时显示通知标记
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//在锁屏界面显示通知
                notificationChannel.enableLights(false);//是否应在通知到来时闪光
                notificationChannel.enableVibration(false);//是否应该震动
                notificationChannel.setVibrationPattern(new long[]{0L});//震动方式
                notificationChannel.setSound(null, null);//声音的内容

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);//创建渠道

                mNotification = new Notification.Builder(this, channelId)
                        .setContentTitle(getString(R.string.app_running))
                        .setSmallIcon(R.mipmap.logo)
                        .build();
                // Posted under id 1 here. onStartCommand later makes the service foreground with
                // the same id and notification object.
                notificationManager.notify(1, mNotification);
            } else {


                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                mNotification = new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.logo)//右侧小图标
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setShowWhen(false)
                        .setContentText(getString(R.string.app_running))
                        .setAutoCancel(false)
                        .build();
                notificationManager.notify(1, mNotification);
            }
        } catch (Exception e) {
            // If building fails, mNotification stays null and onStartCommand then skips
            // startForeground.
            e.printStackTrace();
        }

        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        // Returning here skips both the satellite callback and the wake lock, so neither is set up
        // without fine location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            //定位权限尚未授予时不监听卫星信号
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            mGnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);
                    // Keeps the highest carrier-to-noise density in dB-Hz among satellites in
                    // view. For example, readings 18, 35 and 27 report 35, and with no satellites
                    // the value stays 0.
                    int satelliteCount = status.getSatelliteCount();
                    float velocity = 0;
                    for (int i = 0; i < satelliteCount; i++) {
                        status.getCn0DbHz(i);
                        if (velocity < status.getCn0DbHz(i)) {
                            velocity = status.getCn0DbHz(i);
                        }
                    }
                    LogUtils.e(TAG, "卫星信号强度：" + velocity);
                    if (mLocationCallback != null) {
                        mLocationCallback.onGPSSignal(velocity);
                    }
                }
            };
            locationManager.registerGnssStatusCallback(mGnssStatusCallback);
        }
        acquireWakeLock();
    }

    /**
     * The listener is created once and reused. If neither fine nor coarse location is granted, no
     * request is made. A repeat call passes the same listener, which LocationManager treats as
     * updating the existing request.
     */
    public void startLocationListener() {
        if (mLocationListener == null) {
            LogUtils.d(TAG, "SportOutdoorActivity  startLocationListener");
            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (mLocationCallback != null) {
                        mLocationCallback.onLocation(location);
                    }
                }
            };
        }
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Asks for GPS fixes at most every 1000 ms, with no minimum distance.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, mLocationListener);
        }
    }

    private void acquireWakeLock() {
        if (null == mCpuKeepRunning) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            // The partial wake lock keeps the CPU on with the screen off. It is acquired without a
            // timeout and held until onDestroy. The null check limits acquisition to once per
            // instance.
            mCpuKeepRunning = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, this.getClass().getCanonicalName());
            if (null != mCpuKeepRunning) {
                Log.i(TAG, "唤醒CPU不休眠");
                mCpuKeepRunning.acquire();
            }
        }
    }

    /**
     * mLocationListener is kept, so a later startLocationListener reuses it.
     */
    public void stopLocationListener() {
        if (locationManager != null && mLocationListener != null) {
            LogUtils.d(TAG, "SportOutdoorActivity  stopLocationListener");
            locationManager.removeUpdates(mLocationListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 26+ this promotes the service to foreground with the notification from onCreate.
        // Below 26 that notification stays posted, but the service is not made foreground here.
        if (mNotification != null) {
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                startForeground(1, mNotification);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.d(TAG, "onBind  ----");
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public ForegroundLocationService getService() {
            return ForegroundLocationService.this;
        }
    }

    public void startTimer(int delayMillis) {
        if (null == mHandler || null == mRunnable) {
            return;
        }
        // Clearing pending posts first keeps a single tick chain when startTimer is called again.
        // The first onTimer comes after delayMillis, and later ones come every second.
        mHandler.removeCallbacks(mRunnable);
        isTimeRunning = true;
        mHandler.postDelayed(mRunnable, delayMillis);

    }

    public void stopTimer() {
        if (null == mHandler || null == mRunnable) {
            return;
        }
        isTimeRunning = false;
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onDestroy() {
        stopTimer();
        // With these nulled, any later startTimer or stopTimer call returns at its null check.
        mHandler = null;
        mRunnable = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            stopForeground(true);
        }
        stopLocationListener();
        if (Build.VERSION.SDK_INT >= 24 && locationManager != null && mGnssStatusCallback != null) {
            locationManager.unregisterGnssStatusCallback(mGnssStatusCallback);
            mGnssStatusCallback = null;
        }
        Log.e(TAG, "WatchLocationService onDestroy");
        if (mCpuKeepRunning != null) {
            mCpuKeepRunning.release();
        }
        super.onDestroy();
    }

}
