// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: the BLE service of the E03 family.
// A connect reaches the plain E03 watch in range at that address (E03Watch): the link is reported to the ICallback
// (onConnectState(true), status kept by SPUtil), each command written to the watch is answered through onCommandResult
// in the order written, and the watch's own requests come through onWatchRequest. A drop of the link, a disconnect by the
// app or a reset of the watch is reported as a disconnection; with no watch at the address, the connect attempt is reported
// as a disconnection at once. A sync hands the watch's records to onSyncData, a kind at a time. A dial install starts
// (status 1 to the OnlineDialListener) when a watch is linked, else fails (status 0); the dial sent (sendDial) goes to
// the watch with its progress to the WatchSyncProgressListener, and the watch adds it (status 2).
package com.yc.pedometer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yc.pedometer.dial.UIFile;
import com.yc.pedometer.listener.OnlineDialListener;
import com.yc.pedometer.listener.WatchSyncProgressListener;
import com.yc.pedometer.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeService {

    private static final String TAG = "BluetoothLeService";
    static final int DIAL_FAILED = 0;
    static final int DIAL_START = 1;
    static final int DIAL_DONE = 2;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private ICallback mCallback;
    private OnlineDialListener mOnlineDialListener;
    private volatile E03Watch mWatch;

    BluetoothLeService(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setICallback(ICallback callback) {
        mCallback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        mOnlineDialListener = listener;
    }

    public boolean connect(String address) {
        E03Watch watch = E03Watch.at(address);
        if (watch == null) {
            Log.w(TAG, "no E03 watch can be reached at " + address);
            mHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onConnectState(false);
                }
            });
            return false;
        }
        mWatch = watch;
        watch.linked(this);
        mHandler.post(() -> {
            if (mWatch != watch) {
                return;
            }
            SPUtil.getInstance(mContext).setBleConnectStatus(true);
            SPUtil.getInstance(mContext).setResolution(watch.getScreenWidth(), watch.getScreenHeight());
            if (WriteCommandToBLE.getInstance(mContext).isConnectAutoSyncBleTime()) {
                watch.take(E03Watch.TIME, System.currentTimeMillis());
            }
            if (mCallback != null) {
                mCallback.onConnectState(true);
            }
        });
        return true;
    }

    /** the app ends the link; the callback hears of it, then no more */
    void disconnect() {
        E03Watch watch = mWatch;
        ICallback callback = mCallback;
        mCallback = null;
        if (watch != null) {
            mWatch = null;
            watch.unlinked(this);
            SPUtil.getInstance(mContext).setBleConnectStatus(false);
            if (callback != null) {
                mHandler.post(() -> callback.onConnectState(false));
            }
        }
    }

    void linkDropped(E03Watch watch) {
        if (mWatch != watch) {
            return;
        }
        mWatch = null;
        SPUtil.getInstance(mContext).setBleConnectStatus(false);
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onConnectState(false);
            }
        });
    }

    /**
     * Writes a command to the linked watch, which keeps its values under the setting's name (none: nothing kept) and
     * answers it with the data given; false when no watch is linked.
     */
    boolean write(String setting, Object answer, Object... values) {
        E03Watch watch = mWatch;
        if (watch == null) {
            Log.w(TAG, "no E03 watch linked for " + setting);
            return false;
        }
        if (setting != null) {
            watch.take(setting, values);
        }
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onCommandResult(true, answer);
            }
        });
        return true;
    }

    /** the linked watch, or null */
    public E03Watch watch() {
        return mWatch;
    }

    void watchRequest(int request) {
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onWatchRequest(request);
            }
        });
    }

    void reportDialStatus(int status) {
        mHandler.post(() -> {
            if (mOnlineDialListener != null) {
                mOnlineDialListener.onlineDialStatus(status);
            }
        });
    }

    /** sends the records, each kind in one batch, in the order the watch holds them */
    void sendRecords(List<Object> records) {
        Map<Class<?>, List<Object>> kinds = new LinkedHashMap<>();
        for (Object record : records) {
            kinds.computeIfAbsent(record.getClass(), kind -> new ArrayList<>()).add(record);
        }
        for (List<Object> kind : kinds.values()) {
            mHandler.post(() -> {
                if (mCallback != null) {
                    mCallback.onSyncData(kind);
                }
            });
        }
    }

    /** sends a dial to the linked watch, which adds it; false when no watch is linked */
    public boolean sendDial(UIFile dial) {
        E03Watch watch = mWatch;
        if (watch == null) {
            return false;
        }
        for (int progress = 10; progress <= 100; progress += 10) {
            int sent = progress;
            mHandler.post(() -> {
                WatchSyncProgressListener listener = WriteCommandToBLE.getInstance(mContext).progressListener();
                if (listener != null) {
                    listener.WatchSyncProgress(sent);
                }
            });
        }
        mHandler.post(() -> {
            if (watch.isLinked()) {
                watch.addDial(dial);
            }
            reportDialStatus(watch.isLinked() ? DIAL_DONE : DIAL_FAILED);
        });
        return true;
    }

    public static void ClearGattForDisConnect() {
        BLEServiceOperate.clearService();
    }
}
