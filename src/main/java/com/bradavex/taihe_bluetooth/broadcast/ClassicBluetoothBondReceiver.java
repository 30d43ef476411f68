/*
 * No state is kept between broadcasts; each one is routed by its action string alone. Only the
 * connect request acts on the adapter, while every other action, the bond change included, is only
 * logged.
 */
package com.bradavex.taihe_bluetooth.broadcast;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Pairs the watch's classic Bluetooth (its "BK" address, for calls and audio) when the app asks
 * with com.east.apex.bk.connect and the address under "mac_address", and logs how the bond and the
 * classic connections change.
 */
public class ClassicBluetoothBondReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.east.apex.bk.connect".equals(action)) {
            String address = intent.getStringExtra("mac_address");
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // checkBluetoothAddress runs first because getRemoteDevice throws
            // IllegalArgumentException on a malformed address; an empty or missing extra, or a
            // phone with no adapter, ends with a log line.
            if (adapter == null || TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
                Log.e(TAG, "BK地址无效:" + address);
                return;
            }
            BluetoothDevice device = adapter.getRemoteDevice(address);
            // Bonding starts only from BOND_NONE, so a repeated request while bonding or already
            // bonded does nothing; createBond's true or false result is logged.
            if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                Log.e(TAG, "开始BK配对:" + address + "," + device.createBond());
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Log.e(TAG, "配对状态:" + (device == null ? null : device.getAddress()) + ","
                    + intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE));
        } else {
            Log.e(TAG, "经典蓝牙:" + action);
        }
    }
}
