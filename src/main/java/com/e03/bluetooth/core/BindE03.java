/*
 * Opens a BLE connection to a watch through the pedometer SDK and tears it down again.
 * bindBluetooth checks the address, BLE support, whether Bluetooth is on, and location permission,
 * in that order. The first check that fails is reported to the listener and ends the call.
 * Otherwise it marks the shared E03BluetoothState as connecting and either connects at once, when
 * the SDK's service object already exists, or registers a service status callback that connects
 * once the service has started. closeBluetooth disconnects, unbinds and drops its references to
 * the SDK objects, the context and the callback.
 */
package com.e03.bluetooth.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.common.lib.listener.EABleConnectListener;
import com.e03.bluetooth.api.BindWatch;
import com.e03.bluetooth.imp.E03CommandCallback;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.ServiceStatusCallback;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.utils.LogUtils;

public class BindE03 implements BindWatch {

    private EABleConnectListener watchConnectListener;
    /**
     * Both SDK handles are filled lazily by bindBluetooth and cleared by closeBluetooth.
     */
    BluetoothLeService mBluetoothLeService;
    BLEServiceOperate mBleServiceOperate;
    private Context mContext;
    private final String TAG = getClass().getSimpleName();
    private E03CommandCallback callback;
    private E03BluetoothState e03BluetoothState;
    public BindE03(EABleConnectListener connectListener, Context context, E03CommandCallback bluetoothLeServiceCallback, E03BluetoothState bluetoothState) {
        this.watchConnectListener = connectListener;
        this.mContext = context;
        this.callback = bluetoothLeServiceCallback;
        this.e03BluetoothState = bluetoothState;
    }
    @Override
    public void bindBluetooth(String macAddress, String name) {
        // A null or empty address is reported as connectError with code 1, and no SDK object is
        // touched.
        if (TextUtils.isEmpty(macAddress)) {
            if (watchConnectListener != null) {
                watchConnectListener.connectError(name, 1, "connect address is null");
            }
            return;
        }
        // The operate object is fetched once and then reused by later calls until closeBluetooth
        // clears it.
        if (null == mBleServiceOperate) {
            mBleServiceOperate = BLEServiceOperate.getInstance(mContext);
        }
        if (!mBleServiceOperate.isSupportBle4_0()) {
            if (watchConnectListener != null) {
                watchConnectListener.unsupportedBLE(name);
            }
            return;
        }

        if (!mBleServiceOperate.isBleEnabled()) {
            if (watchConnectListener != null) {
                watchConnectListener.unopenedBluetooth(name);
            }
            return;
        }

        // The check fails only when both fine and coarse location are denied, so granting either
        // one lets the connection continue.
        if (ActivityCompat.checkSelfPermission(mContext.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext.getApplicationContext(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            // without a listener to report to, the connection attempt goes on
            if (watchConnectListener != null) {
                watchConnectListener.notOpenLocation(name);
                return;
            }
        }
        // A null result here means the service is not up yet, which selects the deferred branch
        // below.
        mBluetoothLeService = mBleServiceOperate.getBleService();
        // 设置正在连接蓝牙
        if (e03BluetoothState != null){
            // The state is set before either branch runs, so it is already in place when the
            // deferred callback fires later.
            e03BluetoothState.setCurrentState(100);
        }

        // 连接设备
        if (mBluetoothLeService == null) {
            // The connection waits for this status callback, which captures macAddress and the
            // command callback for use once the service is ready.
            mBleServiceOperate.setServiceStatusCallback(new ServiceStatusCallback() {
                @Override
                public void OnServiceStatuslt(int state) {
                    // 39: the BLE service has started
                    if (state == 39) {
                        mBluetoothLeService = mBleServiceOperate.getBleService();
                        LogUtils.e(TAG, "开始设置回调及连接蓝牙");
                        // Automatic time sync on connect is switched off only in this deferred
                        // branch; the direct branch leaves it as it is.
                        WriteCommandToBLE.getInstance(mContext).setConnectAutoSyncBleTime(false);
                        if (null != mBluetoothLeService) {
                            // The command callback is installed before connect, so it is already
                            // in place when the connection attempt starts.
                            mBluetoothLeService.setICallback(callback);
                            mBluetoothLeService.connect(macAddress);
                        } else {
                            LogUtils.e(TAG, "服务不存在");
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "直接连接蓝牙");
            mBluetoothLeService.setICallback(callback);
            // The direct branch connects through the operate object, while the deferred branch
            // calls connect on the service itself.
            mBleServiceOperate.connect(macAddress);

        }
    }

    @Override
    public void closeBluetooth() {
        if (e03BluetoothState != null){
            // The state is changed before any disconnect work begins.
            e03BluetoothState.setCurrentState(101);
        }
        if (mBleServiceOperate != null) {
            mBleServiceOperate.disConnect();
        }
        if (mBluetoothLeService != null){
            // This is a static SDK call, made only when a service reference was held.
            BluetoothLeService.ClearGattForDisConnect();
            mBluetoothLeService = null;
        }

        if (mBleServiceOperate != null) {
            // Unbinding comes after disconnect, so the service is released only once the link has
            // been asked to close.
            mBleServiceOperate.unBindService();
            mBleServiceOperate = null;
        }
        mBleServiceOperate = null;
        mBluetoothLeService = null;
        mContext  = null;
        callback = null;
    }

}
