// Stand-in for the AMap (Gaode) SDK, not rebuilt: a location fix as Android's LocationManager reported it,
// with an error code (0 = fine), the city (from Android's Geocoder, when it has one) and a detail
// text.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int mErrorCode = LOCATION_SUCCESS;
    private String mCity = "";
    private String mLocationDetail = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city == null ? "" : city;
    }

    public String getLocationDetail() {
        return mLocationDetail;
    }

    public void setLocationDetail(String detail) {
        mLocationDetail = detail;
    }
}
