/*
 * Checks whether a connected E03 device has a firmware update and runs the over-the-air update,
 * reporting results in two ways. isNewVersion reads the device version through E03Manager and
 * passes it to the shared Updates object. The server callback then broadcasts a result intent
 * whose "sCode" extra is 1, 0 or -3. updateOta starts the BLE update, and progress and outcome
 * messages from Updates arrive on a private HandlerThread and are relayed to the caller's Handler.
 * isNewVersion must run before updateOta, because only it creates the Updates object; cancelUpdate
 * tears down all of this state, including the singleton.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.utils.NetUtils;
import com.e03.bluetooth.callback.VersionCallback;
import com.e03.bluetooth.core.E03Manager;
import com.yc.pedometer.sdk.OnServerCallbackListener;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.SPUtil;

public class E03OtaUtils {
    private final String TAG = getClass().getSimpleName();
    /**
     * Lazily created singleton; cancelUpdate sets it back to null, so the next getInstance builds
     * a fresh instance with a new thread.
     */
    private static E03OtaUtils e03OtaUtils;

    /**
     * Background thread whose looper drives mHandler; Updates posts its status messages there, and
     * otaCallback handles them off the main thread.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private Updates versionUpdates;
    /**
     * Caller's handler, set by updateOta; it is null until then, and every relay in otaCallback
     * checks it first.
     */
    private Handler mainHandler;

    /**
     * The thread is started before getLooper is called, because the looper exists only once the
     * thread runs; otaCallback is already assigned at that point, since field initializers run
     * before the constructor body.
     */
    private E03OtaUtils() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("E03OTA");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), otaCallback);
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once an instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating one.
     */
    public static E03OtaUtils getInstance() {
        if (e03OtaUtils == null) {
            synchronized (E03OtaUtils.class) {
                if (e03OtaUtils == null) {
                    e03OtaUtils = new E03OtaUtils();
                }
            }
        }
        return e03OtaUtils;
    }

    /**
     * Returns at once if an earlier call already created versionUpdates, so a repeat call before
     * cancelUpdate sends no request and no broadcast.
     */
    public void isNewVersion(Context mContext) {
        if (versionUpdates != null) return;
        initUpdate(mContext);
        E03Manager.getE03Manager().getVersionInfo(new VersionCallback() {
            @Override
            public void sendSuccess() {

            }

            @Override
            public void versionInfo(String version) {
                // An empty version string is reported as failure (sCode -3) without querying the
                // server.
                if (TextUtils.isEmpty(version)) {
                    if (mContext != null) {
                        Intent mIntent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
                        mIntent.putExtra("sCode", -3);
                        mContext.sendBroadcast(mIntent);
                    }
                    return;
                }
                // The server's reply to this version query comes back through the listener
                // registered in initUpdate.
                if (versionUpdates != null) versionUpdates.accessServerersionStatus(version);
            }

            @Override
            public void mutualFail(int i, String s) {
                // Any failure reported by the device also yields sCode -3.
                if (mContext != null) {
                    Intent mIntent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
                    mIntent.putExtra("sCode", -3);
                    mContext.sendBroadcast(mIntent);
                    return;
                }
            }
        });
    }

    /**
     * Creates Updates only once, routes its messages to mHandler and registers its receiver;
     * cancelUpdate clears these settings and unregisters the receiver.
     */
    private void initUpdate(Context mContext) {
        if (versionUpdates == null) {
            versionUpdates = Updates.getInstance(mContext);
            versionUpdates.setHandler(mHandler);
            versionUpdates.registerBroadcastReceiver();
            versionUpdates.setOnServerCallbackListener(new OnServerCallbackListener() {
                @Override
                public void OnServerCallback(int code, String msg) {
                    // Only reply code 202 leads to a comparison with the locally stored image
                    // version. Status 1 gives sCode 1, status 3 gives sCode 0, and any other
                    // status sends no broadcast. Every code other than 202 gives sCode -3.
                    if (code == 202) {
                        String mYcEntity = SPUtil.getInstance(mContext).getImgLocalVersion();
                        int mType = versionUpdates.getBLEVersionStatus(mYcEntity);
                        if (mType == 1) {
                            Log.e(TAG, "E03有更新");
                            if (mContext != null) {
                                Intent mIntent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
                                mIntent.putExtra("sCode", 1);
                                mContext.sendBroadcast(mIntent);
                            }
                        } else if (mType == 3) {
                            Log.e(TAG, "E03无更新");
                            if (mContext != null) {
                                Intent mIntent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
                                mIntent.putExtra("sCode", 0);
                                mContext.sendBroadcast(mIntent);
                            }
                        }
                    } else {
                        if (mContext != null) {
                            Intent mIntent = new Intent("com.east.apex.bluetooth.update.ota.version.result");
                            mIntent.putExtra("sCode", -3);
                            mContext.sendBroadcast(mIntent);
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps Updates messages to the caller's codes: 101 becomes 200, 103 becomes 58146 with arg1
     * carried over, and 102 becomes 216 when obj is true or 212 when it is false; 100 does
     * nothing. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler.Callback otaCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 100) {

            } else if (msg.what == 101) {
                if (mainHandler != null) mainHandler.sendEmptyMessage(200);
            } else if (msg.what == 103) {
                if (mainHandler != null) {
                    // A new Message is built instead of forwarding msg, because msg is recycled by
                    // its looper once this callback returns.
                    Message progressMsg = new Message();
                    progressMsg.what = 58146;
                    progressMsg.arg1 = msg.arg1;
                    mainHandler.sendMessage(progressMsg);
                }
            } else if (msg.what == 102) {
                if (mainHandler != null) {
                    // obj must be a Boolean here; a null obj would throw when unboxed.
                    if ((boolean) msg.obj) {
                        mainHandler.sendEmptyMessage(216);
                    } else {
                        mainHandler.sendEmptyMessage(212);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Updates is cleared and its receiver unregistered first, then the thread quits and pending
     * messages are dropped. Clearing e03OtaUtils makes getInstance build a new instance, since
     * this one no longer has a thread.
     */
    public void cancelUpdate() {
        if (versionUpdates != null) {
            versionUpdates.clearUpdateSetting();
            versionUpdates.unRegisterBroadcastReceiver();
            versionUpdates = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        mainHandler = null;
        e03OtaUtils = null;
    }

    /**
     * With no active network, the caller gets message 200 at once, the same code otaCallback sends
     * for Updates message 101. With a network but no Updates object yet, nothing is sent.
     */
    public void updateOta(Context context, Handler mhandler) {
        this.mainHandler = mhandler;
        NetUtils netUtils = new NetUtils();
        if (netUtils.isActiveNet()) {
            if (versionUpdates != null) {
                versionUpdates.startUpdateBLE();
            }
        } else {
            if (mhandler != null) {
                mhandler.sendEmptyMessage(200);
            }
        }
    }
}
