/*
 * Offers the same LocationResultListener interface using Google Play services. startLocation
 * connects a GoogleApiClient; when onConnected fires, it checks the location switch and
 * permission, then requests fused updates and turns each result into a LocationResult.
 * requestOnceLocation sets a flag so the first non-null fix stops updates and disconnects.
 * obtainLastKnowLocation instead asks the platform LocationManager for a cached fix. Error codes:
 * 1 for a switch or permission failure and 3 for no location; no city name is set anywhere here.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.common.lib.WatchApplication;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;

public class GoogleLocation implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Kept so that stop can reach the fused provider client for the same context.
     */
    private Context context;
    private LocationManager mLocMangager;
    private GoogleApiClient mGoogleApiClient;
    private LocationResultListener mLocationResultListener;
    /**
     * Interval and fastest interval are both 5000 ms, so fixes are not delivered more often than
     * every five seconds.
     */
    private final LocationRequest LOCATION_REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(5000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    protected boolean mOnceFlag = false;
    /**
     * Callback currently registered for fused updates, or null when none is; onConnected removes
     * an old one before replacing it, so a reconnect does not double the updates.
     */
    private LocationCallback mLocationCallback;


    public GoogleLocation(Context context) {
        this.context = context;
        mLocMangager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGoogleApiClient = new GoogleApiClient.Builder(context, this, this).addApi(LocationServices.API).build();
    }


    /**
     * Only connects; the actual request, and any error-1 result, happen later in onConnected.
     */
    public void startLocation(LocationResultListener locationResultListener) {
        mLocationResultListener = locationResultListener;
        mGoogleApiClient.connect();
    }

    /**
     * Updates are removed before disconnecting, and the field is cleared so that a later stop does
     * not remove the same callback again.
     */
    public void stop() {
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(mLocationCallback);
            mLocationCallback = null;
        }
        mGoogleApiClient.disconnect();
    }

    public void requestOnceLocation(LocationResultListener locationResultListener) {
        mOnceFlag = true;
        startLocation(locationResultListener);
    }

    public void obtainLastKnowLocation(LocationResultListener locationResultListener) {
        mLocationResultListener = locationResultListener;
        LocationResult mLocationResult = new LocationResult();
        // mLocMangager is null here only if getSystemService returned null in the constructor;
        // that case is reported as error 3.
        if (mLocMangager == null) {
            mLocationResult.setErrorCode(3);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
            return;
        }
        try {
            List<String> mList = mLocMangager.getAllProviders();
            Location mLocation = null;
            if (mList != null) {
                // Providers are tried in the order getAllProviders returns them, and the first
                // non-null cached fix wins. The switch and permission check runs for every
                // provider; if it fails, no provider is read and the result is error 3.
                for (String provider : mList) {
                    if (checkLocationSwitchAndPermission()) {
                        mLocation = mLocMangager.getLastKnownLocation(provider);
                    }
                    if (mLocation != null) break;
                }
            }
            if (mLocation != null) {
                mLocationResult.setLatitude(mLocation.getLatitude());
                mLocationResult.setLongitude(mLocation.getLongitude());
                mLocationResult.setAltitude(mLocation.getAltitude());
                mLocationResult.setPositioningTime(mLocation.getTime());
            } else {
                mLocationResult.setErrorCode(3);
            }
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mLocationResult.setErrorCode(3);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
        }
    }

    /**
     * 检查 开关和权限
     *
     * @return true 有 false没有
     */
    private boolean checkLocationSwitchAndPermission() {
        // Falls back to the application context's LocationManager when none was obtained.
        if (mLocMangager == null)
            mLocMangager = (LocationManager) WatchApplication.getmContext().getSystemService(Context.LOCATION_SERVICE);
        if (mLocMangager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocMangager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }

    /**
     * Runs after connect succeeds; results are delivered on Looper.myLooper(), the looper of the
     * thread that runs this callback.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (checkLocationSwitchAndPermission()) {
            FusedLocationProviderClient mLocationClient = LocationServices.getFusedLocationProviderClient(context);
            if (mLocationCallback != null) {
                mLocationClient.removeLocationUpdates(mLocationCallback);
            }
            mLocationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(com.google.android.gms.location.LocationResult locationResult) {
                    Location mLocation = locationResult.getLastLocation();
                    LocationResult mLocationResult = new LocationResult();
                    // A result without a last location is reported as error 3 and leaves the once
                    // flag set, so a later fix can still end once mode.
                    if (mLocation == null) {
                        mLocationResult.setErrorCode(3);
                        if (mLocationResultListener != null) {
                            mLocationResultListener.locationResult(mLocationResult);
                        }
                        return;
                    }
                    // In once mode, stop runs before the listener is notified, so this first fix
                    // is the last one delivered.
                    if (mOnceFlag) {
                        mOnceFlag = false;
                        stop();
                    }
                    if (mLocation != null) {
                        mLocationResult.setLatitude(mLocation.getLatitude());
                        mLocationResult.setLongitude(mLocation.getLongitude());
                        mLocationResult.setAltitude(mLocation.getAltitude());
                        mLocationResult.setPositioningTime(mLocation.getTime());
                    } else {
                        mLocationResult.setErrorCode(3);
                    }
                    if (mLocationResultListener != null) {
                        mLocationResultListener.locationResult(mLocationResult);
                    }
                }

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {

                }
            };
            mLocationClient.requestLocationUpdates(LOCATION_REQUEST, mLocationCallback, Looper.myLooper());
        } else {
            LocationResult mLocationResult = new LocationResult();
            mLocationResult.setErrorCode(1);
            if (mLocationResultListener != null) {
                mLocationResultListener.locationResult(mLocationResult);
            }
        }
    }

    /**
     * Reconnects after a suspension; onConnected will then register a fresh callback.
     */
    @Override
    public void onConnectionSuspended(int i) {
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
