/*
 * Callbacks for the outcome of connecting to a device identified by its MAC address: success,
 * timeout, disconnect, errors, and missing permissions or hardware support; refusePair alone
 * carries no address.
 */
package com.common.lib.listener;

/**
 * description 设备连接回调监听
 */
public interface EABleConnectListener {

    void connectTimeOut(String macAddress);

    void deviceConnected(String macAddress);

    void deviceDisconnect(String macAddress);

    void deviceNotFind(String macAddress);

    void connectError(String macAddress, int operation, String errorInfo);

    void notOpenLocation(String macAddress);

    void unsupportedBLE(String macAddress);

    void unOpenBluetoothPermission(String macAddress);

    void unopenedBluetooth(String macAddress);

    void refusePair();
}
