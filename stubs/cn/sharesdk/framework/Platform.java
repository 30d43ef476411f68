// Stand-in for MobTech ShareSDK (cn.sharesdk), not rebuilt: a share target. No share service can be reached here, so
// share() reports an error ("not available") to the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        // Every share ends in onError on the main thread here, whatever the params hold;
        // ShareSDK's Platform sends the content to the service and reports onComplete, onError or
        // onCancel.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                mListener.onError(this, ACTION_SHARE,
                        new UnsupportedOperationException("sharing to " + mName + " is not available"));
            }
        });
    }

    public static class ShareParams {

        private int mShareType;
        private Bitmap mImageData;

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public int getShareType() {
            return mShareType;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public Bitmap getImageData() {
            return mImageData;
        }
    }
}
