// Stand-in for the AMap (Gaode) maps SDK, not rebuilt: a line on the map (its points copied when it was added).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final Runnable mOnChange;
    private List<LatLng> mPoints;
    /**
     * Width and color stay as added here, unlike AMap's Polyline, whose setWidth and setColor
     * change them.
     */
    private final float mWidth;
    private final int mColor;
    private boolean mRemoved;

    public Polyline(PolylineOptions options, Runnable onChange) {
        mOnChange = onChange;
        mPoints = new ArrayList<>(options.mPoints);
        mWidth = options.mWidth;
        mColor = options.mColor;
    }

    public List<LatLng> getPoints() {
        return mPoints;
    }

    public void setPoints(List<LatLng> points) {
        mPoints = new ArrayList<>(points);
        mOnChange.run();
    }

    public float getWidth() {
        return mWidth;
    }

    public int getColor() {
        return mColor;
    }

    public void remove() {
        mRemoved = true;
        mOnChange.run();
    }

    public boolean isRemoved() {
        return mRemoved;
    }
}
