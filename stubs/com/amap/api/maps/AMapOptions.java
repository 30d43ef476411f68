// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: where the zoom controls sit.
package com.amap.api.maps;

public final class AMapOptions {

    public static final int ZOOM_POSITION_RIGHT_CENTER = 1;
    public static final int ZOOM_POSITION_RIGHT_BUTTOM = 2;

    private AMapOptions() {
    }
}
