// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: where the map looks.
package com.amap.api.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    /**
     * This stub drops tilt and bearing, while AMap's CameraPosition keeps them as fields.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
