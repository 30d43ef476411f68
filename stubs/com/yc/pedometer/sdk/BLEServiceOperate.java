// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: starts the BLE service (at once: status 39), connects
// through it to the E03 watch at an address and disconnects, and answers the adapter checks from Android's Bluetooth state.
package com.yc.pedometer.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

public class BLEServiceOperate {

    public static final int SERVICE_STARTED = 39;

    private static BLEServiceOperate sInstance;
    private static BluetoothLeService sService;

    private final Context mContext;

    private BLEServiceOperate(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BLEServiceOperate(context);
        }
        if (sService == null) {
            sService = new BluetoothLeService(context);
        }
        return sInstance;
    }

    static synchronized void clearService() {
        if (sService != null) {
            sService.disconnect();
        }
        sService = null;
    }

    public BluetoothLeService getBleService() {
        return sService;
    }

    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        if (callback != null && sService != null) {
            callback.OnServiceStatuslt(SERVICE_STARTED);
        }
    }

    public void connect(String address) {
        if (sService != null) {
            sService.connect(address);
        }
    }

    public void disConnect() {
        if (sService != null) {
            sService.disconnect();
        }
    }

    public boolean isSupportBle4_0() {
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBleEnabled() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void unBindService() {
        clearService();
    }
}
