// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not rebuilt: the scanning view. There is no camera here: it shows a dark
// preview with the scan box, keeps its lifecycle state, and hands a code that reaches it through
// onScanned (what the camera decoder would deliver) to the result callback while it is started.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {

    private final Rect mBoundingBox;
    private final int mFormat;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnResultCallback mResultCallback;
    private OnLightVisibleCallBack mLightCallback;
    private boolean mStarted;

    private RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        mBoundingBox = boundingBox;
        mFormat = format;
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        mStarted = true;
    }

    public void onResume() {
        mStarted = true;
    }

    /**
     * Leaves the view started, so onScanned still reports while paused, unlike Scan Kit, which
     * stops its camera scanning on pause.
     */
    public void onPause() {
    }

    public void onStop() {
        mStarted = false;
    }

    public void onDestroy() {
        mStarted = false;
        mResultCallback = null;
        mLightCallback = null;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mResultCallback = callback;
    }

    /**
     * The callback is kept but never called, since nothing here measures light, unlike Scan Kit,
     * which calls it as the scene turns dark or bright.
     */
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        mLightCallback = callback;
    }

    /** a decoded code of the scan format; reported while the view is started */
    public void onScanned(String originalValue) {
        if (mStarted && mResultCallback != null) {
            mResultCallback.onResult(new HmsScan[]{new HmsScan(mFormat, originalValue)});
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(30, 30, 30));
        if (mBoundingBox != null) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(4f);
            mPaint.setColor(Color.WHITE);
            canvas.drawRect(mBoundingBox, mPaint);
        }
    }

    public static class Builder {

        private Activity mActivity;
        private Rect mBoundingBox;
        private int mFormat = HmsScan.QRCODE_SCAN_TYPE;

        public Builder setContext(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            mBoundingBox = boundingBox;
            return this;
        }

        public Builder setFormat(int format) {
            mFormat = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(mActivity, mBoundingBox, mFormat);
        }
    }
}
