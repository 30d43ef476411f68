/*
 * Three independent checks with no shared state, each asking the system at call time, so a result
 * can change between calls as the user toggles Bluetooth or revokes a permission.
 */
package com.bradavex.taihe_bluetooth.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Checks the phone's Bluetooth: whether it is on, whether it has BLE and whether the app may
 * scan and connect.
 */
public class BluePermissionUtils {

    public boolean isOpen(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a phone without Bluetooth, which this reports as not
        // open rather than throwing.
        return adapter != null && adapter.isEnabled();
    }

    public boolean ifSupportBLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * From Android 12 the scan and connect permissions; before it, location, which BLE scans need.
     */
    public boolean checkBLEPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Both must be granted; holding only one of them returns false.
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
