// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: the BLE service of the E03 family. No E03 watch can be
// reached here, so a connect attempt is reported to the ICallback as a disconnection, and a dial
// install as failed (status 0) to the OnlineDialListener.
package com.yc.pedometer.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yc.pedometer.listener.OnlineDialListener;

public class BluetoothLeService {

    private static final String TAG = "BluetoothLeService";
    static final int DIAL_FAILED = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ICallback mCallback;
    private OnlineDialListener mOnlineDialListener;

    public void setICallback(ICallback callback) {
        mCallback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        mOnlineDialListener = listener;
    }

    public boolean connect(String address) {
        Log.w(TAG, "no E03 watch can be reached at " + address);
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onConnectState(false);
            }
        });
        return false;
    }

    void disconnect() {
        mCallback = null;
    }

    void reportDialFailed() {
        mHandler.post(() -> {
            if (mOnlineDialListener != null) {
                mOnlineDialListener.onlineDialStatus(DIAL_FAILED);
            }
        });
    }

    public static void ClearGattForDisConnect() {
        BLEServiceOperate.clearService();
    }
}
