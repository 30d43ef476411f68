// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: the map's gesture, control and logo settings (kept; the
// plain map view does not pan or zoom by gesture).
package com.amap.api.maps;

public final class UiSettings {

    private boolean mScrollGestures = true;
    private boolean mZoomGestures = true;
    private boolean mZoomControls = true;
    private int mZoomPosition = AMapOptions.ZOOM_POSITION_RIGHT_BUTTOM;
    private int mLogoBottomMargin;

    public void setScrollGesturesEnabled(boolean enabled) {
        mScrollGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return mScrollGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return mZoomGestures;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return mZoomControls;
    }

    public void setZoomPosition(int position) {
        mZoomPosition = position;
    }

    public int getZoomPosition() {
        return mZoomPosition;
    }

    public void setLogoBottomMargin(int margin) {
        mLogoBottomMargin = margin;
    }

    public int getLogoBottomMargin() {
        return mLogoBottomMargin;
    }
}
