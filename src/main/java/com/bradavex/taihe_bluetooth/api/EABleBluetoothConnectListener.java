/*
 * Listener whose first seven methods have the same parameter lists as Android's
 * BluetoothGattCallback events: connection state, service discovery, characteristic and descriptor
 * traffic, and MTU change. The rest queue EABleBaseModel payloads on numbered channels, set a blue
 * state int, and keep an OTA flag. Only the 8801, 9901 and 9902 queues accept an EABleResponse for
 * the reply. The 8802 and 8803 queues take the model alone.
 */
package com.bradavex.taihe_bluetooth.api;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import com.common.lib.base.callback.EABleResponse;
import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;

public interface EABleBluetoothConnectListener {

    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    void onServicesDiscovered(BluetoothGatt gatt, int status);

    void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
    void closeBluetooth();

    void add8801ChannelSendData(EABleBaseModel baseModel,EABleResponse eaBleResponse);

    void add8802ChannelSendData(EABleBaseModel baseModel);

    void add8803ChannelSendData(EABleBaseModel baseModel);

    void setBlueState(int state);

    /**
     * Paired with getOtaState, this lets callers flag whether an OTA transfer is in progress.
     */
    void setOtaState(boolean isOta);

     boolean getOtaState();

    void add9901ChannelSendData(EABleBaseModel baseModel,EABleResponse eaBleResponse);

    void add9902ChannelSendData(EABleBaseModel baseModel,EABleResponse eaBleResponse);



}
