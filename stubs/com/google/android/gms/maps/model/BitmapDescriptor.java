// Stand-in for Google Play services maps, not rebuilt: an image for a marker (a drawable resource).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mResourceId;

    BitmapDescriptor(int resourceId) {
        mResourceId = resourceId;
    }

    /**
     * Exists only in this stub; the SDK's descriptor is opaque.
     */
    public int getResourceId() {
        return mResourceId;
    }
}
