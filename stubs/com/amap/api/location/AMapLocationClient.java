// Stand-in for the AMap (Gaode) SDK, not rebuilt: a location client that delivers what Android's
// LocationManager reports (the GPS provider, and the network one unless the mode is
// Device_Sensors) on the main thread; without an enabled provider or the permission it delivers a
// fix with an error code instead.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static boolean sPrivacyShown;
    private static boolean sPrivacyAgreed;

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mSystemListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            deliver(wrap(location));
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * The privacy flags that updatePrivacyShow and updatePrivacyAgree set are stored but never
     * checked in this stub; AMap's client does not locate until the user's agreement has been
     * reported.
     */
    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        stopLocation();
        boolean any = false;
        try {
            for (String provider : providers()) {
                mLocationManager.requestLocationUpdates(provider, mOption.getInterval(), 0f, mSystemListener, Looper.getMainLooper());
                any = true;
            }
        } catch (SecurityException e) {
            deliver(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission: " + e.getMessage()));
            return;
        }
        mStarted = any;
        if (!any) {
            deliver(error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider is enabled"));
        }
    }

    public void stopLocation() {
        if (mStarted) {
            mLocationManager.removeUpdates(mSystemListener);
            mStarted = false;
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** the newest last-known fix of the providers, or null */
    @SuppressLint("MissingPermission")
    public AMapLocation getLastKnownLocation() {
        Location best = null;
        try {
            for (String provider : mLocationManager.getProviders(true)) {
                Location location = mLocationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : wrap(best);
    }

    private String[] providers() {
        boolean network = mOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        java.util.List<String> enabled = new java.util.ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if ((network || LocationManager.GPS_PROVIDER.equals(provider))
                    && mLocationManager.getAllProviders().contains(provider) && mLocationManager.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        return enabled.toArray(new String[0]);
    }

    private AMapLocation wrap(Location location) {
        // The fix keeps the raw coordinates from Android's LocationManager; AMap's own fixes in
        // mainland China come in its GCJ-02 system.
        AMapLocation result = new AMapLocation(location);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    result.setCity(addresses.get(0).getLocality());
                }
            } catch (Exception e) {
                result.setLocationDetail("no city: " + e.getMessage());
            }
        }
        return result;
    }

    private static AMapLocation error(int code, String detail) {
        AMapLocation location = new AMapLocation("amap");
        location.setErrorCode(code);
        location.setLocationDetail(detail);
        return location;
    }

    private void deliver(AMapLocation location) {
        mMainHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }
}
