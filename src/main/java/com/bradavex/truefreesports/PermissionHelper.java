/*
 * Reports to a listener whether every listed permission is held; it never asks the user for
 * anything. request checks first. Below Android M a missing permission still counts as granted,
 * while on M and above it is reported as denied. With a null listener, request does nothing
 * visible.
 */
package com.bradavex.truefreesports;

import android.content.Context;
import android.os.Build;

import androidx.core.content.PermissionChecker;

public class PermissionHelper {

    public static void request(Context context, String[] permissions, PermissionListener listener) {

        if (checkPermission(context, permissions)) {
            if (listener != null) {
                listener.granted();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (listener != null) {
                listener.granted();
            }
        } else if (listener != null) {
            listener.denied();
        }

    }

    protected static boolean checkPermission(Context context, String[] permissions) {
        // Returns false at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            int checkSelfPermission = PermissionChecker.checkSelfPermission(context, permission);

            if (checkSelfPermission != PermissionChecker.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public interface PermissionListener {
        void granted();

        void denied();
    }
}
