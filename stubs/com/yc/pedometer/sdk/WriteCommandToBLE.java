// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: writes commands to the E03 watch. With no watch reachable,
// a dial transfer is reported as failed.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.listener.WatchSyncProgressListener;

public class WriteCommandToBLE {

    private static WriteCommandToBLE sInstance;

    private final Context mContext;
    private boolean mAutoSyncBleTime = true;
    private WatchSyncProgressListener mProgressListener;

    private WriteCommandToBLE(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WriteCommandToBLE(context);
        }
        return sInstance;
    }

    public void setConnectAutoSyncBleTime(boolean autoSync) {
        mAutoSyncBleTime = autoSync;
    }

    public boolean isConnectAutoSyncBleTime() {
        return mAutoSyncBleTime;
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        mProgressListener = listener;
    }

    public void prepareSendOnlineDialData() {
        BluetoothLeService service = BLEServiceOperate.getInstance(mContext).getBleService();
        if (service != null) {
            service.reportDialFailed();
        }
    }
}
