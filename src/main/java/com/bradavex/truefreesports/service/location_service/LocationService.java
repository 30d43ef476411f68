/*
 * A started service that registers a broadcast receiver for one action while it lives. As its own
 * LocationListener, it stores each received fix through GreenDaoManager. Location updates are
 * requested only by startLocation, which picks the best enabled provider for fine accuracy.
 * onDestroy removes both the update request and the receiver.
 */
package com.bradavex.truefreesports.service.location_service;

import android.Manifest;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_gps.TempGpsDataCache;

import java.util.ArrayList;
import java.util.List;

public class LocationService extends Service implements LocationListener {
    final String START_LOCATION = "com.evvirio.location.start";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and must be started instead.
        return null;
    }

    LocationReceiver locationReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(START_LOCATION);
        // Registered here and unregistered in onDestroy, which then clears the field.
        if (locationReceiver == null) {
            locationReceiver = new LocationReceiver();
            registerReceiver(locationReceiver, filter);
        }
    }

    class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                action.equalsIgnoreCase("com.evvirio.location.start");
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Each fix is inserted on its own as a one-element list under the fixed user id string
        // "back_user_id". start_time takes the fix time in UTC milliseconds.
        if (location != null) {
            TempGpsDataCache dataCache = new TempGpsDataCache();
            dataCache.setUserId("back_user_id");
            dataCache.setStart_time(location.getTime());
            dataCache.setLatitude(location.getLatitude());
            dataCache.setLongitude(location.getLongitude());
            List<TempGpsDataCache> tempGpsDataCaches = new ArrayList<>();
            tempGpsDataCaches.add(dataCache);
            GreenDaoManager.getInstance().insertTempGpsData(tempGpsDataCaches);
        }

    }

    void startLocation() {
        // Returns without requesting updates unless fine or coarse location is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // When both the GPS and network providers are off, nothing is requested.
        if (gpsEnable || networkEnable) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置定位的精度，位置信息越精准，使用的电量越大，因此，可根据业务需求设置Criteria的精度
            criteria.setCostAllowed(false);// 设置是否产生费用
            criteria.setAltitudeRequired(false);// 设置是否提供海拔信息
            criteria.setBearingRequired(false);// 设置是否提供方向信息
            // Passing true limits the choice to providers that are currently enabled, matched
            // against the criteria above.
            String provider = locationManager.getBestProvider(criteria, true);
            long ll = 5 * 1000; //设置定时的时间，单位是毫秒，系统自动在这个时间间隔 返回位置信息和该时间间隔和系统启动时间无关和特定的时区也无关；
            float len = 10; //设置定时的距离间隔，单位是米，即在超过设置距离时，系统会返回位置信息
            // Updates arrive no more often than every 5000 ms and only after a movement of at
            // least 10 m.
            locationManager.requestLocationUpdates(provider, ll, len, this);
        }
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        if (locationReceiver != null) {
            unregisterReceiver(locationReceiver);
            locationReceiver = null;
        }
        super.onDestroy();
    }
}
