// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: firmware updates from the vendor's server. That server
// cannot be reached here: a version query is answered with code 404 ("not reachable"), and an
// update run ends at once as failed (message what 102, obj false, to the handler).
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.yc.pedometer.sdk.OnServerCallbackListener;

public class Updates {

    public static final int SERVER_NOT_REACHABLE = 404;
    public static final int UPDATE_RESULT = 102;
    /** getBLEVersionStatus: 1 newer firmware on the server, 3 up to date */
    public static final int VERSION_NEWER = 1;
    public static final int VERSION_CURRENT = 3;

    private static Updates sInstance;

    private Handler mHandler;
    private OnServerCallbackListener mListener;
    private String mServerVersion;

    private Updates(Context context) {
    }

    public static synchronized Updates getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Updates(context);
        }
        return sInstance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
        mListener = listener;
    }

    public void registerBroadcastReceiver() {
    }

    public void unRegisterBroadcastReceiver() {
    }

    public void accessServerersionStatus(String watchVersion) {
        mServerVersion = null;
        if (mListener != null) {
            mListener.OnServerCallback(SERVER_NOT_REACHABLE, "the firmware server cannot be reached");
        }
    }

    /** compares the local image version with the one the server gave (none here: up to date) */
    public int getBLEVersionStatus(String localVersion) {
        if (mServerVersion != null && localVersion != null && mServerVersion.compareTo(localVersion) > 0) {
            return VERSION_NEWER;
        }
        return VERSION_CURRENT;
    }

    public void startUpdateBLE() {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, UPDATE_RESULT, Boolean.FALSE));
        }
    }

    public void clearUpdateSetting() {
        mServerVersion = null;
        mListener = null;
        mHandler = null;
    }
}
