/*
 * Gets one device location from AMap, Google fused location or the platform LocationManager and
 * hands it to a LocationResultListener as a LocationResult that holds coordinates or an error
 * code. The start methods that take the listener first each check the location switch and
 * permission, register a fresh callback and post a 10 s timeout on the shared WatchApplication
 * handler. Callback and timeout are paired: the first callback stops updates and removes its
 * timeout, while the timeout reads the callback's coordinates, left at 200 until a fix, to decide
 * whether to stop updates and report failure. The Context-first methods delegate to cached
 * GaodeLocation and GoogleLocation helpers.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationUtils {

    /**
     * Set on the first call of the listener-first startGaoLocation and never reset, so the AMap
     * privacy calls run once per LocationUtils instance.
     */
    private boolean gaodeInit ;//高德地图是否初始化

    /**
     * Shared instance, created lazily by getInstance.
     */
    private  static LocationUtils locationUtils;

    private String TAG = this.getClass().getSimpleName();

    /**
     * Cached for the Context-first AMap calls; built with the Context of whichever call finds it
     * null, and cleared again by startGaoOnceLocation.
     */
    private GaodeLocation gaodeLocation;

    /**
     * Cached for the Context-first Google calls on the same rules as gaodeLocation, cleared by
     * startGoogleOnceLocation.
     */
    private GoogleLocation googleLocation;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test under the class lock stops two threads that both saw null from creating two
     * instances.
     */
    public static LocationUtils getInstance() {
        if (locationUtils == null){
            synchronized (LocationUtils.class){
                if (locationUtils == null){
                    locationUtils = new LocationUtils();
                }
            }
        }
        return locationUtils;
    }


    /**
     * Creates the helper if needed, asks it for one location, then drops the reference so the next
     * AMap call builds a new GaodeLocation with its own Context.
     */
    public void startGaoOnceLocation(Context context,LocationResultListener locationResultListener){

        if (gaodeLocation == null){
            gaodeLocation = new GaodeLocation(context);
        }

        gaodeLocation.requestOnceLocation(locationResultListener);

        gaodeLocation = null;
    }

    /**
     * Unlike the once variant the helper is kept, so a later call with another Context reuses the
     * one built first until a once call clears it.
     */
    public void startGaoLocation(Context context,LocationResultListener locationResultListener){

        if (gaodeLocation == null){
            gaodeLocation = new GaodeLocation(context);
        }

        gaodeLocation.startLocation(locationResultListener);

    }

    /**
     * Uses the same cached helper as startGaoLocation; the context matters only when no helper
     * exists yet.
     */
    public void startGaoLastLocation(Context context,LocationResultListener locationResultListener){

        if (gaodeLocation == null){
            gaodeLocation = new GaodeLocation(context);
        }

        gaodeLocation.obtainLastKnowLocation(locationResultListener);

    }


    /**
     * Google counterpart of startGaoOnceLocation: one request through the helper, then the cached
     * reference is cleared.
     */
    public void startGoogleOnceLocation(Context context,LocationResultListener locationResultListener){

        if (googleLocation == null){
            googleLocation = new GoogleLocation(context);
        }

        googleLocation.requestOnceLocation(locationResultListener);

        googleLocation = null;
    }

    /**
     * Keeps the helper, so the Context of a later call is ignored while one is cached.
     */
    public void startGoogleLocation(Context context,LocationResultListener locationResultListener){

        if (googleLocation == null){
            googleLocation = new GoogleLocation(context);
        }

        googleLocation.startLocation(locationResultListener);

    }

    /**
     * Same caching rule as startGoogleLocation; the context is used only to build a missing
     * helper.
     */
    public void startGoogleLastLocation(Context context,LocationResultListener locationResultListener){

        if (googleLocation == null){
            googleLocation = new GoogleLocation(context);
        }

        googleLocation.obtainLastKnowLocation(locationResultListener);

    }


    /**
     * 开始定位:高德
     */
    public void startGaoLocation(LocationResultListener locationResultListener, Context context) {


        // Failures are reported through the listener rather than thrown: code 1 here when neither
        // GPS nor network provider is on or no location permission is granted, code 2 when
        // building or starting the client throws, code 5 on timeout.
        if (!checkLocationSwitchAndPermission(context.getApplicationContext())) {//未打开开关或未授权

            if (locationResultListener != null) {
                //用户手机未开启定位开关
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(1);
                locationResultListener.locationResult(locationResult);
            }
            return;

        }

        // The flag is set before the privacy calls, so they run only for this instance's first
        // request and always before any AMapLocationClient is constructed below.
        if (!gaodeInit) {
            gaodeInit = true;
            AMapLocationClient.updatePrivacyShow(context.getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(context.getApplicationContext(), true);
        }


        try {
            // A fresh option set and client per request, so overlapping requests each keep their
            // own client, listener and timeout.
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            mLocationOption.setSensorEnable(true);
            // Updates would repeat every 5000 ms, but the listener stops the client on its first
            // callback, so one start reports at most one location result.
            mLocationOption.setInterval(5000); //设置定位间隔
            final AMapLocationClient mLocationClient = new AMapLocationClient(context.getApplicationContext());

            // Listener and timeout refer to each other: the listener needs cancelTask to remove
            // the timeout, and the timeout needs the listener's coordinates to tell whether a fix
            // arrived. cancelTask is assigned before startLocation, so any callback can find it.
            AMapLocationResult aMapLocationResult = new AMapLocationResult(locationResultListener, mLocationClient);
            CancelGaodeLocation cancelGaodeLocation = new CancelGaodeLocation(aMapLocationResult, mLocationClient, locationResultListener);
            aMapLocationResult.cancelTask = cancelGaodeLocation;

            mLocationClient.getLastKnownLocation();

            // Listener and option are set before startLocation, so the first delivered update
            // reaches aMapLocationResult under high accuracy mode.
            mLocationClient.setLocationListener(aMapLocationResult);

            mLocationClient.setLocationOption(mLocationOption);

            mLocationClient.startLocation();

            Log.e(TAG, "开始高德定位");

            // After 10 s, CancelGaodeLocation stops the client and reports code 5 unless a fix was
            // recorded. A callback removes only this timeout from the shared handler.
            WatchApplication.getInstance().getHandler().postDelayed(cancelGaodeLocation, 10000);
        } catch (Exception e) {
            // If the throw happens before postDelayed, no timeout is pending and code 2 is the
            // only report for this request.
            e.printStackTrace();
            //初始化定位失败
            if (locationResultListener != null) {
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(2);
                locationResultListener.locationResult(locationResult);
            }
        }


    }

    /**
     * 判断定位开关和权限
     *
     * @param context
     * @return
     */
    private boolean checkLocationSwitchAndPermission(Context context) {


        // True only when the GPS or network provider is enabled and at least one of coarse or fine
        // permission is granted; fine is queried only when coarse is denied.
        LocationManager locationManager = null;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!enabled) {
            return false;
        }

        // Either grant is enough: coarse granted with fine denied already returns true here.
        int coarsePermis =
                ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);

        if (coarsePermis == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        int finePermis =
                ActivityCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);


        if (finePermis == PackageManager.PERMISSION_GRANTED) {
            return true;
        }


        return false;
    }

    /**
     * Timeout task for one AMap request; it holds the same listener and client built in
     * startGaoLocation, so it stops exactly that client.
     */
    class CancelGaodeLocation implements Runnable {

        private AMapLocationResult gaoLocationListener;


        private AMapLocationClient gaoMapLocationClient;

        private LocationResultListener locationResultListener;

        public CancelGaodeLocation(AMapLocationResult gaoLocationListener, AMapLocationClient gaoMapLocationClient, LocationResultListener locationResultListener) {
            this.gaoLocationListener = gaoLocationListener;
            this.gaoMapLocationClient = gaoMapLocationClient;
            this.locationResultListener = locationResultListener;

        }

        /**
         * The listener's coordinates start at 200 and change only on a successful fix. If both are
         * within 180 a fix was recorded, so nothing is stopped or reported: 116.4/39.9 returns
         * early, while 200/200 stops the client and reports code 5.
         */
        @Override
        public void run() {
            //定位超时

            if (!(Math.abs(gaoLocationListener.longitude) > 180) && !(Math.abs(gaoLocationListener.latitude) > 180)) {
                Log.e(TAG, "时间到且定位成功");
                return;
            }

            // Stops and unregisters before notifying, so no late update reaches the listener after
            // the timeout report.
            stopGaoLocation(gaoMapLocationClient, gaoLocationListener);

            LocationResult locationResult = new LocationResult();

            locationResult.setErrorCode(5);

            if (locationResultListener != null) {
                locationResultListener.locationResult(locationResult);
            }

        }
    }

    /**
     * A null client does nothing; the listener is unregistered only when one is passed.
     */
    private void stopGaoLocation(AMapLocationClient gaoMapLocationClient, AMapLocationResult gaoLocationListener) {

        if (gaoMapLocationClient != null) {

            gaoMapLocationClient.stopLocation();

            if (gaoLocationListener != null) {
                gaoMapLocationClient.unRegisterLocationListener(gaoLocationListener);
            }

        }
    }

    //高德地图的监听方法
    class AMapLocationResult implements AMapLocationListener {

        /**
         * 200 marks no fix: both timeout checks treat an absolute value above 180 as no fix. Set
         * only by a callback whose error code is 0.
         */
        public double longitude = 200;
        public double latitude = 200;

        private LocationResultListener locationResultListener;

        private AMapLocationClient aMapLocationClient;

        /**
         * The matching CancelGaodeLocation, assigned after construction because the two are built
         * from each other.
         */
        private Runnable cancelTask;


        public AMapLocationResult(LocationResultListener locationResultListener, AMapLocationClient aMapLocationClient) {
            this.locationResultListener = locationResultListener;
            this.aMapLocationClient = aMapLocationClient;
        }

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            // This removes only this request's timeout from the shared application handler. It
            // runs first so the timeout cannot also report code 5.
            if (cancelTask != null) {
                WatchApplication.getInstance().getHandler().removeCallbacks(cancelTask);
            }


            LocationResult locationResult = new LocationResult();

            Log.e(TAG, "高德定位回调");


            // Three outcomes: error code 0 copies city, coordinates, altitude and time and updates
            // the markers; a non-zero code logs the detail and reports code 2; a null location
            // reports code 3 with the markers left at 200.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {

                    longitude = amapLocation.getLongitude();
                    latitude = amapLocation.getLatitude();
                    locationResult.setCityName(amapLocation.getCity());
                    locationResult.setLatitude(amapLocation.getLatitude());
                    locationResult.setLongitude(amapLocation.getLongitude());
                    locationResult.setAltitude(amapLocation.getAltitude());
                    locationResult.setPositioningTime(amapLocation.getTime());
                } else {
                    Log.e(TAG, "定位错误码:" + amapLocation.getErrorCode() + ",错误信息:" + amapLocation.getLocationDetail());
                    locationResult.setErrorCode(2);
                }

            } else {
                Log.e(TAG, "未获取到定位信息");
                locationResult.setErrorCode(3);
            }

            // Every outcome stops the client, so an error callback also ends the request instead
            // of waiting for another update.
            stopGaoLocation(aMapLocationClient, this);

            if (locationResultListener != null) {
                locationResultListener.locationResult(locationResult);
            }


        }
    }

    /**
     * 谷歌定位
     *
     * @param locationResultListener
     * @param context
     */
    public void startGoogleLocation(LocationResultListener locationResultListener, Context context) {

        try {

            // Same switch and permission gate as the AMap path, reporting code 1; after it, a Play
            // services check follows, and any exception reports code 4 rather than 2.
            if (!checkLocationSwitchAndPermission(context.getApplicationContext())) {//未打开开关或未授权

                if (locationResultListener != null) {
                    LocationResult locationResult = new LocationResult();
                    locationResult.setErrorCode(1);
                    locationResultListener.locationResult(locationResult);
                }
                return;
            }

            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

            //检测Google 定位是否可用
            int availableFlag = googleApiAvailability.isGooglePlayServicesAvailable(context.getApplicationContext());
            // Any result other than SUCCESS reports code 4 without requesting updates.
            if (availableFlag != ConnectionResult.SUCCESS) {
                if (locationResultListener != null) {
                    LocationResult locationResultListener1 = new LocationResult();
                    locationResultListener1.setErrorCode(4);
                    locationResultListener.locationResult(locationResultListener1);
                }
                return;

            }

            FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context.getApplicationContext());

            // 5000 ms interval at high accuracy; the callback removes updates after its first
            // result.
            LocationRequest locationRequest = new LocationRequest();

            locationRequest.setInterval(5000);

            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            Log.e(TAG, "开始谷歌定位");

            GoogleLocationResult googleLocationResult = new GoogleLocationResult(locationResultListener, fusedLocationProviderClient);

            fusedLocationProviderClient.getLastLocation();

            // Callbacks run on the main looper. When this method itself runs on the main thread,
            // no callback can run before cancelTask is assigned below.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, googleLocationResult, Looper.getMainLooper());

            // Same 10 s timeout as the AMap path; the callback removes only this timeout from the
            // shared handler.
            googleLocationResult.cancelTask = new CancelGoogleLocation(googleLocationResult, fusedLocationProviderClient, locationResultListener);
            WatchApplication.getInstance().getHandler().postDelayed(googleLocationResult.cancelTask, 10000);

        } catch (Exception e) {
            if (locationResultListener != null) {
                LocationResult locationResultListener1 = new LocationResult();
                locationResultListener1.setErrorCode(4);
                locationResultListener.locationResult(locationResultListener1);
            }
        }

    }


    /**
     * 取消谷歌定位
     */
    class CancelGoogleLocation implements Runnable {

        private GoogleLocationResult googleLocationResult;

        private FusedLocationProviderClient fusedLocationProviderClient;

        private LocationResultListener locationResultListener;

        public CancelGoogleLocation(GoogleLocationResult googleLocationResult, FusedLocationProviderClient fusedLocationProviderClient, LocationResultListener locationResultListener) {
            this.googleLocationResult = googleLocationResult;
            this.fusedLocationProviderClient = fusedLocationProviderClient;
            this.locationResultListener = locationResultListener;
        }

        /**
         * Same rule as the AMap timeout: both coordinates within 180 means a fix was recorded and
         * nothing happens; otherwise updates are removed and code 5 is reported.
         */
        @Override
        public void run() {

            if (!(Math.abs(googleLocationResult.longitude) > 180) && !(Math.abs(googleLocationResult.latitude) > 180)) {
                Log.e(TAG, "时间到且定位成功");
                return;
            }

            stopGoogleLocation(fusedLocationProviderClient, googleLocationResult);
            LocationResult locationResultListener1 = new LocationResult();
            locationResultListener1.setErrorCode(5);
            if (locationResultListener != null) {
                locationResultListener.locationResult(locationResultListener1);
            }
        }
    }


    /**
     * Removal needs both the client and the exact callback instance that was registered.
     */
    private void stopGoogleLocation(FusedLocationProviderClient fusedLocationProviderClient, GoogleLocationResult googleLocationResult) {
        if (fusedLocationProviderClient != null && googleLocationResult != null) {
            fusedLocationProviderClient.removeLocationUpdates(googleLocationResult);
        }
    }

    /**
     * 谷歌定位的回调
     */
    class GoogleLocationResult extends LocationCallback {

        /**
         * No-fix markers as in AMapLocationResult, updated only when a result carries a last
         * location.
         */
        public double longitude = 200;
        public double latitude = 200;

        private FusedLocationProviderClient fusedLocationProviderClient;

        private LocationResultListener locationResultListener;

        private Runnable cancelTask;

        public GoogleLocationResult(LocationResultListener locationResultListener, FusedLocationProviderClient fusedLocationProviderClient) {
            this.locationResultListener = locationResultListener;
            this.fusedLocationProviderClient = fusedLocationProviderClient;
        }

        @Override
        public void onLocationResult(com.google.android.gms.location.LocationResult locationResult) {
            super.onLocationResult(locationResult);

            // Updates are removed on the first result, then this request's timeout, so the
            // listener is called once.
            stopGoogleLocation(fusedLocationProviderClient, this);

            if (cancelTask != null) {
                WatchApplication.getInstance().getHandler().removeCallbacks(cancelTask);
            }

            // The app's result type; the parameter is Google's class of the same simple name.
            com.bradavex.truefreesports.been.LocationResult locationResultListener1 = new com.bradavex.truefreesports.been.LocationResult();

            // getLastLocation gives the newest location in the batch. On success no error code is
            // set here; a null result or one without a last location reports code 3.
            if (locationResult != null) {
                Location location = locationResult.getLastLocation();
                if (location != null) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                    locationResultListener1.setLatitude(location.getLatitude());
                    locationResultListener1.setLongitude(location.getLongitude());
                    locationResultListener1.setAltitude(location.getAltitude());
                    locationResultListener1.setPositioningTime(location.getTime());
                    Log.e(TAG, "google定位成功");
                    if (locationResultListener != null) {
                        locationResultListener.locationResult(locationResultListener1);
                    }
                } else {
                    //获取定位信息失败
                    locationResultListener1.setErrorCode(3);

                    if (locationResultListener != null) {
                        locationResultListener.locationResult(locationResultListener1);
                    }
                }
            } else {
                //获取定位信息失败
                locationResultListener1.setErrorCode(3);

                if (locationResultListener != null) {
                    locationResultListener.locationResult(locationResultListener1);
                }
            }
        }
    }


    /**
     * 获取默认设备内置定位
     *
     * @param locationResultListener
     */
    public void startDefaultLocation(LocationResultListener locationResultListener) {

        LocationManager locationManager = null;

        // Uses the application context from WatchApplication; this path takes no Context argument.
        locationManager = (LocationManager) WatchApplication.getmContext().getSystemService(Context.LOCATION_SERVICE);


        String providerName = "";

        // The criteria ask for a low-power, coarse, free provider without altitude or bearing;
        // with enabledOnly true, getBestProvider returns only an enabled provider, or null if none
        // qualifies.
        Criteria criteria = new Criteria();
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);

        providerName = locationManager.getBestProvider(criteria, true);

        // TextUtils.isEmpty covers both null and the empty string; no provider reports code 1, the
        // same code as the permission check below.
        if (TextUtils.isEmpty(providerName) || "".equalsIgnoreCase(providerName)) {
            Log.e(TAG, "providerName不存在");
            if (locationResultListener != null) {
                //用户手机未开启定位开关
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(1);
                locationResultListener.locationResult(locationResult);
            }
            return;
        }

        // Runs after the provider lookup, so a device with no enabled provider gets code 1 from
        // the earlier check.
        if (!checkLocationSwitchAndPermission(WatchApplication.getmContext())) {
            Log.e(TAG, "未授权或者定位开关未开");
            if (locationResultListener != null) {
                //未授权或未开启定位开关
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(1);
                locationResultListener.locationResult(locationResult);
            }
            return;
        }

        // Captured once, possibly null, and given to both the listener and the timeout as a
        // fallback.
        Location location = locationManager.getLastKnownLocation(providerName);

        DefaultLocationListener defaultLocationListener = new DefaultLocationListener(locationManager, location, locationResultListener);

        // At least 2000 ms between updates and no minimum distance. With no Looper argument,
        // updates arrive on the calling thread's Looper, so the caller must have one.
        locationManager.requestLocationUpdates(providerName, 2000, 0, defaultLocationListener);

        // cancelTask is set before postDelayed, so the listener can always remove this request's
        // timeout.
        defaultLocationListener.cancelTask = new CancelDefaultLocation(defaultLocationListener, locationManager, location, locationResultListener);
        WatchApplication.getInstance().getHandler().postDelayed(defaultLocationListener.cancelTask, 10000);

    }


    /**
     * One-shot listener for the platform provider; it keeps the start-time last known location for
     * callbacks that carry none.
     */
    class DefaultLocationListener implements LocationListener {

        LocationManager locationManager;
        Location lastLocation;
        LocationResultListener locationResultListener;
        Runnable cancelTask;

        public DefaultLocationListener(LocationManager locationManager, Location lastLocation, LocationResultListener locationResultListener) {
            this.locationManager = locationManager;
            this.lastLocation = lastLocation;
            this.locationResultListener = locationResultListener;
        }

        /**
         * No-fix markers read by CancelDefaultLocation; changed only by a non-null callback
         * location.
         */
        public double longitude = 200;
        public double latitude = 200;

        @Override
        public void onLocationChanged(Location location) {

            // Removes updates and then the timeout before reporting, so this path reports once per
            // request.
            if (locationManager != null) {
                locationManager.removeUpdates(this);
            }

            if (cancelTask != null) {
                WatchApplication.getInstance().getHandler().removeCallbacks(cancelTask);
            }

            if (location != null) {
                Log.e(TAG, "定位成功");
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(0);
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                locationResult.setAltitude(location.getAltitude());
                locationResult.setLatitude(location.getLatitude());
                locationResult.setLongitude(location.getLongitude());
                locationResult.setPositioningTime(location.getTime());

                if (locationResultListener != null) {
                    locationResultListener.locationResult(locationResult);
                }
            } else {
                Log.e(TAG, "未获取到定位数据");
                // A null location falls back to the start-time location: code 0 with its fields
                // when present, code 3 when absent.
                if (lastLocation == null) {
                    Log.e(TAG, "上次获取到的定位数据不存在");
                    LocationResult locationResult = new LocationResult();
                    locationResult.setErrorCode(3);
                    if (locationResultListener != null) {
                        locationResultListener.locationResult(locationResult);
                    }
                } else {
                    Log.e(TAG, "使用上次获取到的定位数据");
                    LocationResult locationResult = new LocationResult();
                    locationResult.setErrorCode(0);
                    locationResult.setAltitude(lastLocation.getAltitude());
                    locationResult.setLatitude(lastLocation.getLatitude());
                    locationResult.setLongitude(lastLocation.getLongitude());
                    locationResult.setPositioningTime(lastLocation.getTime());

                    if (locationResultListener != null) {
                        locationResultListener.locationResult(locationResult);
                    }
                }
            }
        }


    }


    /**
     * Timeout for the platform path; unlike the other two, it removes updates before checking
     * whether a fix arrived.
     */
    class CancelDefaultLocation implements Runnable {

        DefaultLocationListener locationListener;

        LocationManager locationManager;

        Location lastLocation;

        LocationResultListener locationResultListener;

        public CancelDefaultLocation(DefaultLocationListener locationListener, LocationManager locationManager, Location lastLocation, LocationResultListener locationResultListener) {
            this.locationListener = locationListener;
            this.locationManager = locationManager;
            this.lastLocation = lastLocation;
            this.locationResultListener = locationResultListener;
        }

        @Override
        public void run() {

            if (locationManager != null && locationListener != null) {
                locationManager.removeUpdates(locationListener);
            }

            Log.e(TAG, "进入超时,退出定位");


            // A recorded fix ends here with no report. Otherwise the start-time location is
            // reported with code 0, for example after 10 s with no callback but a cached location;
            // with none cached, code 5.
            if (!(Math.abs(locationListener.latitude) > 180) && !(Math.abs(locationListener.longitude) > 180)) {
                return;
            }


            if (lastLocation == null) {
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(5);
                if (locationResultListener != null) {
                    locationResultListener.locationResult(locationResult);
                }
            } else {
                LocationResult locationResult = new LocationResult();
                locationResult.setErrorCode(0);
                locationResult.setAltitude(lastLocation.getAltitude());
                locationResult.setLatitude(lastLocation.getLatitude());
                locationResult.setLongitude(lastLocation.getLongitude());
                locationResult.setPositioningTime(lastLocation.getTime());

                if (locationResultListener != null) {
                    locationResultListener.locationResult(locationResult);
                }
            }


        }
    }

    /**
     * Bounds are strict: lat 39.9, lon 116.4 gives true, while a latitude of exactly 53.563624 or
     * a longitude of exactly 73.502355 gives false.
     */
    private boolean isInArea(double lat,double lon){
        //  国内方位 左上角 经纬度 lon:73.502355  lat:53.563624 右下角lon:135.09567  lat:3.837031
       if (lat > 3.837031 && lat < 53.563624 && lon < 135.09567 && lon > 73.502355){
           return true;
       }

       return false;
    }
}
