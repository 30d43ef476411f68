/*
 * Static helpers for runtime permissions. hasPermissions checks them, requestPermissions asks the
 * system only for the ones still missing, and areAllPermissionsGranted reads the result codes the
 * activity receives afterwards.
 */
package com.bradavex.truefreesports;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static final int REQUEST_CODE_PERMISSIONS = 100;
    public static final int SCAN_DEVICE = 201;

    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Below Android M permissions are granted at install time, so the check always passes
        // there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(permission);
                }
            }
            // When nothing is missing, no request is made, so the activity gets no result callback
            // for that call.
            if (!permissionsNeeded.isEmpty()) {
                // A requestCode of -1 is replaced by REQUEST_CODE_PERMISSIONS (100); any other
                // value is passed through unchanged.
                ActivityCompat.requestPermissions(
                        activity,
                        permissionsNeeded.toArray(new String[0]),
                        requestCode == -1 ? REQUEST_CODE_PERMISSIONS : requestCode
                );
            }
        }
    }

    public static boolean areAllPermissionsGranted(int[] grantResults) {
        // Any code other than PERMISSION_GRANTED yields false; an empty array yields true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
