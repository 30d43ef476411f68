/*
 * Sends each watch link event to one of three outcomes. A connect starts the next service step. A
 * lost link clears the bind flag and queues a reconnect. A problem with the phone's setup only
 * clears the flag. Every outcome writes the shared BackCommon.isBindSuccess flag and posts a
 * status on the UI status channel (0 linked, -1 not), then sends a broadcast for the screens.
 * isDestroy only holds back the messages to serviceHandler, so status updates still go out after
 * setDestroy(true).
 */
package com.bradavex.truefreesports.service.blue_service;

import android.util.Log;

import com.common.lib.common.BackCommon;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.ui_channel.ChannelId;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.SendBackBroad;

/**
 * Connection events of the watch link (both watch kinds). A connect starts the next step: for
 * the watches of this SDK the watch info is read (240), which leads to the bind check; an E03
 * watch counts as bound at once and gets its time synced (58113). A drop, a failed connect or a
 * watch not found tell the screens (broadcasts and the -20000 state message) and reconnect after
 * 5 s (238). Bluetooth off, no BLE, no location or no permission are only reported. After
 * setDestroy(true) nothing is restarted.
 */
public class WatchConnectListener implements EABleConnectListener {
    private final String TAG = getClass().getSimpleName();
    private final ServiceHandler serviceHandler;
    private final FrontUIHandler frontUIHandler;
    /**
     * Volatile so that a setDestroy call from another thread is seen by the next callback.
     */
    private volatile boolean isDestroy;

    public WatchConnectListener(ServiceHandler serviceHandler, FrontUIHandler frontUIHandler) {
        this.serviceHandler = serviceHandler;
        this.frontUIHandler = frontUIHandler;
    }

    public void setDestroy(boolean destroy) {
        isDestroy = destroy;
    }

    @Override
    public void deviceConnected(String deviceName) {
        Log.e(TAG, "手表已连接:" + deviceName);
        LogData2File.getInstance().saveLogData("手表已连接:" + deviceName);
        // The connect is logged before this check, so a connect that arrives during shutdown still
        // leaves a log line but starts nothing.
        if (isDestroy) {
            return;
        }
        // The watch kind is decided by the device name alone. For an E03 watch the UI gets status
        // 0 and the bind-success broadcast before the time-sync message is queued.
        if (new BlueToothInfoUtils().isE03Watch(deviceName)) {
            BackCommon.isBindSuccess = true;
            frontUIHandler.sendMessage2UI(ChannelId.UI_STATUS_ID, 0, null);
            SendBackBroad.sendBindSuccessBroad();
            serviceHandler.sendEmptyMessage(58113);
        } else {
            serviceHandler.sendEmptyMessage(240);
        }
    }

    @Override
    public void deviceDisconnect(String deviceName) {
        Log.e(TAG, "手表已断开:" + deviceName);
        LogData2File.getInstance().saveLogData("手表已断开:" + deviceName);
        // lost() runs before the broadcast, so the bind flag is already false when receivers of
        // the disconnect broadcast read it.
        lost();
        SendBackBroad.sendDeviceDisconnectBroad();
    }

    @Override
    public void connectTimeOut(String deviceName) {
        Log.e(TAG, "连接超时:" + deviceName);
        // A timeout reaches the screens as the same not-found broadcast as deviceNotFind.
        lost();
        SendBackBroad.sendDeviceNotFindBroad();
    }

    @Override
    public void deviceNotFind(String deviceName) {
        Log.e(TAG, "未找到手表:" + deviceName);
        lost();
        SendBackBroad.sendDeviceNotFindBroad();
    }

    @Override
    public void connectError(String deviceName, int operation, String errorInfo) {
        Log.e(TAG, "连接出错:" + operation + "," + errorInfo);
        LogData2File.getInstance().saveLogData("连接出错:" + operation + "," + errorInfo);
        lost();
        SendBackBroad.sendConnectErrorBroad(errorInfo, operation);
    }

    @Override
    public void notOpenLocation(String deviceName) {
        // Setup problems clear the flag and the status but queue no reconnect message.
        stateOnly();
        SendBackBroad.sendUnopenedLocationBroad();
    }

    @Override
    public void unsupportedBLE(String deviceName) {
        stateOnly();
        SendBackBroad.sendUnsupportedBLEBroad();
    }

    @Override
    public void unOpenBluetoothPermission(String deviceName) {
        stateOnly();
        SendBackBroad.sendBluetoothUnopened();
    }

    @Override
    public void unopenedBluetooth(String deviceName) {
        stateOnly();
        SendBackBroad.sendBluetoothUnopened();
    }

    @Override
    public void refusePair() {
        Log.e(TAG, "手表拒绝配对");
        // A refused pairing is handled like a setup problem: no reconnect is queued.
        stateOnly();
        SendBackBroad.sendRefusePairBroad();
    }

    /**
     * The link is gone: not bound any more, the screens learn it, and a reconnect follows.
     */
    private void lost() {
        stateOnly();
        // After destroy the flag and the UI status are still reset; only the reconnect message is
        // held back.
        if (!isDestroy) {
            serviceHandler.sendEmptyMessage(238);
        }
    }

    /**
     * Shared by every failure path: the bind flag goes false and status -1 goes to the UI status
     * channel.
     */
    private void stateOnly() {
        BackCommon.isBindSuccess = false;
        frontUIHandler.sendMessage2UI(ChannelId.UI_STATUS_ID, -1, null);
    }
}
