/*
 * A mutable result with plain accessors and no checks. A new instance has errorCode 0, the
 * good-fix code, and all coordinates at 0. An instance whose setters were never called therefore
 * looks like a good fix at 0,0.
 */
package com.bradavex.truefreesports.been;

/**
 * One location fix as the location helpers hand it on. errorCode 0 is a good fix; any other code
 * (2 no fix from the provider, 3 no provider or no permission) leaves the coordinates at 0.
 */
public class LocationResult {
    private int errorCode;
    private double latitude;
    private double longitude;
    /**
     * Has no error marker of its own: it is 0 both on a failed fix and when it was never set.
     */
    private double altitude;
    /**
     * 定位时间 (ms)
     */
    private long positioningTime;
    /**
     * Null until setCityName is called, even on a good fix.
     */
    private String cityName;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public long getPositioningTime() {
        return positioningTime;
    }

    public void setPositioningTime(long positioningTime) {
        this.positioningTime = positioningTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
