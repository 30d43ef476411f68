// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: an image for a marker (a drawable resource).
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    public int getResourceId() {
        return mResourceId;
    }
}
