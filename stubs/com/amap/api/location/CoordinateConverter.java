// Stand-in for the AMap (Gaode) SDK, not rebuilt: converts a point to AMap's coordinate system. The plain
// stand-in's maps draw in the coordinates they are given, so the point comes back unchanged.
package com.amap.api.location;

import android.content.Context;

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
    private DPoint mPoint;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        mFrom = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        mPoint = point;
        return this;
    }

    public DPoint convert() {
        if (mPoint == null) {
            throw new IllegalStateException("no point given to convert from " + mFrom);
        }
        // The source type only shows up in the error text here; AMap's converter uses it to choose
        // the shift into its own system.
        return new DPoint(mPoint.getLatitude(), mPoint.getLongitude());
    }
}
