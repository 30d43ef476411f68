/*
 * Wraps the AMap location client and reports fixes to a LocationResultListener as LocationResult
 * objects. The constructor configures continuous high-accuracy updates. startLocation first checks
 * that GPS or network location is on and that a location permission is granted, and
 * onLocationChanged converts each fix. requestOnceLocation sets a flag so that the first fix not
 * at 0,0 stops updates. Error codes: 1 when the switch or permission check fails, 2 when AMap
 * reports an error, and 3 when there is no location object.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationResult;

/**
 * 高德定位
 */
public class GaodeLocation implements AMapLocationListener {
    private LocationManager mLocMangager;
    private AMapLocationClient mLocationClient;
    private LocationResultListener mLocationResultListener;
    private AMapLocationClientOption mapLocationClientOption;
    /**
     * When true, fixes at exactly 0,0 are dropped and the first other fix stops the client; the
     * flag is cleared after that fix.
     */
    protected boolean mOnceFlag = false;

    public GaodeLocation(Context context) {
        mLocMangager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If construction throws, the exception is printed and mLocationClient stays null, so
        // neither the listener nor the option is attached.
        try {
            mLocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapLocationClientOption = new AMapLocationClientOption();
        if (mLocationClient != null) mLocationClient.setLocationListener(this);
        // Fixes are requested every 5000 ms.
        mapLocationClientOption.setInterval(5000);
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mapLocationClientOption.setSensorEnable(true);
        if (mLocationClient != null) mLocationClient.setLocationOption(mapLocationClientOption);

    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        LocationResult mLocationResult = new LocationResult();
        // A null fix still reaches the listener, with error code 3, before the once-flag check
        // runs.
        if (location == null) {
            mLocationResult.setErrorCode(3);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
            return;
        }
        if (mOnceFlag) {
            // In once mode, a fix at exactly 0 latitude and 0 longitude is logged and discarded
            // without notifying the listener, and updates keep running until a non-zero fix
            // arrives.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                Log.d("zhou", "lat=" + location.getLatitude() + " lon=" + location.getLongitude());
                return;
            } else {
                mOnceFlag = false;
                stop();
            }
        }
        // Error code 0 from AMap marks a valid fix; only then are city, coordinates, altitude and
        // time copied.
        if (location.getErrorCode() == 0) {
            mLocationResult.setCityName(location.getCity());
            mLocationResult.setLatitude(location.getLatitude());
            mLocationResult.setLongitude(location.getLongitude());
            mLocationResult.setAltitude(location.getAltitude());
            mLocationResult.setPositioningTime(location.getTime());
        } else {
            mLocationResult.setErrorCode(2);
        }
        if (mLocationResultListener != null) {
            mLocationResultListener.locationResult(mLocationResult);
        }
    }


    /**
     * The listener is stored before the check, so the error-1 result still reaches it when
     * location is off or permission is missing.
     */
    public void startLocation(LocationResultListener locationResultListener) {
        mLocationResultListener = locationResultListener;
        if (checkLocationSwitchAndPermission()) {
            mLocationClient.startLocation();
        } else {
            LocationResult mLocationResult = new LocationResult();
            mLocationResult.setErrorCode(1);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
        }

    }

    public void stop() {
        mLocationClient.stopLocation();
    }


    /**
     * The flag is set before starting, so the first fix handled in onLocationChanged can stop
     * updates.
     */
    public void requestOnceLocation(LocationResultListener locationResultListener) {
        mOnceFlag = true;
        startLocation(locationResultListener);
    }

    /**
     * Reads AMap's cached location without starting updates and uses the same error codes as
     * onLocationChanged. If the client could not be created, it returns without any callback.
     */
    public void obtainLastKnowLocation(LocationResultListener locationResultListener) {
        mLocationResultListener = locationResultListener;
        LocationResult mLocationResult = new LocationResult();
        if (mLocationClient == null) return;
        AMapLocation mLocation = mLocationClient.getLastKnownLocation();
        if (mLocation == null) {
            mLocationResult.setErrorCode(3);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
            return;
        }
        if (mLocation.getErrorCode() == 0) {
            mLocationResult.setCityName(mLocation.getCity());
            mLocationResult.setLatitude(mLocation.getLatitude());
            mLocationResult.setLongitude(mLocation.getLongitude());
            mLocationResult.setAltitude(mLocation.getAltitude());
            mLocationResult.setPositioningTime(mLocation.getTime());
        } else {
            mLocationResult.setErrorCode(2);
        }
        if (mLocationResultListener != null) {
            mLocationResultListener.locationResult(mLocationResult);
        }
    }

    /**
     * 检查 开关和权限
     *
     * @return true 有 false没有
     */
    private boolean checkLocationSwitchAndPermission() {
        // Either provider being on, together with either coarse or fine permission, is enough;
        // permission is checked against the context from WatchApplication.
        if (mLocMangager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocMangager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            if (ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }

}
