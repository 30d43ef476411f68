/*
 * Works only through TelecomManager. Each method returns quietly when the service is missing or
 * the Android version lacks the call, and a refused permission is caught and logged, so callers
 * never learn whether the call changed.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.util.Log;

/**
 * Answers or ends the phone call that is ringing, when the watch asks for it. Both need the
 * ANSWER_PHONE_CALLS permission (Android 8 and later for answering, 9 and later for ending); a
 * phone without it, or an older one, leaves the call as it is.
 */
public class CallUtils {
    private final String TAG = getClass().getSimpleName();

    public void hangUp(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // endCall needs API 28 (P); on older versions the method returns without trying.
        if (telecomManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            telecomManager.endCall();
        } catch (SecurityException e) {
            Log.e(TAG, "挂断电话失败:" + e.getMessage());
        }
    }

    public void answer(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        // acceptRingingCall needs API 26 (O), which is why the limit here is lower than for
        // hanging up.
        if (telecomManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            telecomManager.acceptRingingCall();
        } catch (SecurityException e) {
            Log.e(TAG, "接听电话失败:" + e.getMessage());
        }
    }
}
