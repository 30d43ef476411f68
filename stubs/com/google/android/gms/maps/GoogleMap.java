// Stand-in for Google Play services maps, not rebuilt: the map of a MapView: keeps its markers, lines and camera
// (target and zoom, Web Mercator), and the view draws them plainly; snapshot() hands back what the
// view shows.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    public interface SnapshotReadyCallback {

        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView mView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();
    final List<Polyline> mPolylines = new ArrayList<>();
    private LatLng mTarget = new LatLng(0, 0);
    private float mZoom = 3f;
    private float mMaxZoom = 21f;
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mIndoorEnabled = true;

    GoogleMap(MapView view) {
        mView = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, mView::invalidate);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, mView::invalidate);
        mPolylines.add(polyline);
        mView.invalidate();
        return polyline;
    }

    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mView.invalidate();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setMapType(int type) {
        mMapType = type;
        mView.invalidate();
    }

    public int getMapType() {
        return mMapType;
    }

    public boolean setIndoorEnabled(boolean enabled) {
        mIndoorEnabled = enabled;
        return true;
    }

    public void setMaxZoomPreference(float maxZoom) {
        mMaxZoom = maxZoom;
        mZoom = Math.min(mZoom, mMaxZoom);
    }

    public LatLng getCameraTarget() {
        return mTarget;
    }

    public float getCameraZoom() {
        return mZoom;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mBounds != null) {
            mTarget = update.mBounds.getCenter();
            PointF sw = world(update.mBounds.southwest);
            PointF ne = world(update.mBounds.northeast);
            // An unlaid-out view of size 0 clamps to 1 pixel here, while Play services throws
            // IllegalStateException for a bounds update before the map is laid out.
            float width = Math.max(1, mView.getWidth() - 2 * update.mPadding);
            float height = Math.max(1, mView.getHeight() - 2 * update.mPadding);
            double dx = Math.max(1e-9, Math.abs(ne.x - sw.x));
            double dy = Math.max(1e-9, Math.abs(ne.y - sw.y));
            mZoom = (float) (Math.log(Math.min(width / dx, height / dy) / tile()) / Math.log(2));
        } else if (update.mTarget != null) {
            mTarget = update.mTarget;
            mZoom = update.mZoom;
        } else {
            PointF center = world(mTarget);
            double scale = tile() * Math.pow(2, mZoom);
            mTarget = latLng(center.x + update.mScrollX / scale, center.y + update.mScrollY / scale);
        }
        mZoom = Math.max(2f, Math.min(mMaxZoom, mZoom));
        mView.invalidate();
    }

    /** moves at once: the plain map does not animate */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mView.getWidth()), Math.max(1, mView.getHeight()), Bitmap.Config.ARGB_8888);
        mView.draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    private float tile() {
        return 256f * mView.getResources().getDisplayMetrics().density;
    }

    /** the point on the view (pixels) where a place is shown */
    public PointF toScreen(LatLng point) {
        PointF p = world(point);
        PointF c = world(mTarget);
        double scale = tile() * Math.pow(2, mZoom);
        return new PointF((float) ((p.x - c.x) * scale + mView.getWidth() / 2.0),
                (float) ((p.y - c.y) * scale + mView.getHeight() / 2.0));
    }

    private static PointF world(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return new PointF((float) ((point.longitude + 180.0) / 360.0),
                (float) (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)));
    }

    private static LatLng latLng(double x, double y) {
        double n = Math.PI - 2 * Math.PI * y;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x * 360.0 - 180.0);
    }
}
