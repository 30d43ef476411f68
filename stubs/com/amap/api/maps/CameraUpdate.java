// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: a change of where the map looks: a target and zoom, a box
// to fit with padding, or a shift in pixels.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLng mTarget;
    final float mZoom;
    final LatLngBounds mBounds;
    final int mPadding;
    final float mScrollX;
    final float mScrollY;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding, float scrollX, float scrollY) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
        mScrollX = scrollX;
        mScrollY = scrollY;
    }
}
