/*
 * Geographic helpers built on the AMap SDK: straight-line distance in metres between two points,
 * and conversion of GPS coordinates into AMap's coordinate system for points inside a
 * latitude/longitude box around China. Points outside the box are returned unchanged.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

/**
 * GPS转换
 */

public class GpsUtils {
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 计算gps经纬度距离
     *
     * @param lngA 纬度A
     * @param latA 经度A
     * @param lngB 纬度B
     * @param latB 经度B
     * @return 米
     */
    public static float gps2m(double lngA, double latA, double lngB, double latB) {
        // LatLng takes latitude first, so the first value of each pair is used as the latitude.
        LatLng mLatLngA = new LatLng(lngA, latA);
        LatLng mLatLngB = new LatLng(lngB, latB);
        float distance = AMapUtils.calculateLineDistance(mLatLngA, mLatLngB);
        return distance;
    }


    /**
     * gps经纬度转换国内经纬度
     */
    public static LatLng gps2CnLatLng(Context context, LatLng source) {
        LatLng latLngCn;
        // Example: 40.0, 116.4 lies inside both ranges and is converted; 48.8, 2.3 has a longitude
        // below 72.004 and is copied unchanged.
        if (outOfChina(source.latitude, source.longitude)) {
            latLngCn = new LatLng(source.latitude, source.longitude);
        } else {
            CoordinateConverter converter = new CoordinateConverter(context);
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(source);
            latLngCn = converter.convert();
        }
        return latLngCn;
    }


    /**
     * A point is inside only if its longitude is within 72.004 to 137.8347 and its latitude is
     * within 0.8293 to 55.8271, all bounds inclusive.
     */
    public static boolean outOfChina(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }
}
