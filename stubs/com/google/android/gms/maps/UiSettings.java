// Stand-in for Google Play services maps, not rebuilt: the map's gesture and control flags (kept; the plain map
// view does not pan or zoom by gesture).
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mRotateGestures = true;
    private boolean mScrollGestures = true;
    private boolean mZoomGestures = true;
    private boolean mZoomControls;

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return mRotateGestures;
    }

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
}
