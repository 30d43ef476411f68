// Stand-in for the AMap (Gaode) SDK, not rebuilt: hears location fixes.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
