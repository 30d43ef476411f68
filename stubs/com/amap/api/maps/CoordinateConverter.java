// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: converts a point to AMap's coordinate system. The plain
// stand-in's maps draw in the coordinates they are given, so the point comes back unchanged.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {

    public enum CoordType {
        BAIDU,
        MAPBAR,
        MAPABC,
        SOSOMAP,
        ALIYUN,
        GOOGLE,
        GPS
    }

    private CoordType mFrom = CoordType.GPS;
    private LatLng mPoint;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        mFrom = type;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        mPoint = point;
        return this;
    }

    public LatLng convert() {
        if (mPoint == null) {
            throw new IllegalStateException("no point given to convert from " + mFrom);
        }
        // The type set by from() only feeds the error text here, while AMap's converter uses it to
        // pick the shift into its own coordinates.
        return new LatLng(mPoint.latitude, mPoint.longitude);
    }
}
