// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: a marker on the map; changes redraw the map.
package com.amap.api.maps.model;

public class Marker {

    private final Runnable mOnChange;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;
    private float mAnchorU;
    private float mAnchorV;
    private float mZIndex;
    private boolean mDraggable;
    private boolean mRemoved;

    public Marker(MarkerOptions options, Runnable onChange) {
        mOnChange = onChange;
        mPosition = options.mPosition;
        mIcon = options.mIcon;
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
        mZIndex = options.mZIndex;
        mDraggable = options.mDraggable;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mOnChange.run();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
        mOnChange.run();
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setAnchor(float u, float v) {
        mAnchorU = u;
        mAnchorV = v;
        mOnChange.run();
    }

    public float getAnchorU() {
        return mAnchorU;
    }

    public float getAnchorV() {
        return mAnchorV;
    }

    public void setDraggable(boolean draggable) {
        mDraggable = draggable;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        mOnChange.run();
    }

    public float getZIndex() {
        return mZIndex;
    }

    /**
     * This only sets a flag and runs the change callback, while in the AMap SDK remove takes the
     * marker off the map.
     */
    public void remove() {
        mRemoved = true;
        mOnChange.run();
    }

    public boolean isRemoved() {
        return mRemoved;
    }
}
