/*
 * Collects OTA update packets by wrapping each byte array in an EABleSendDataContent marked as not
 * yet sent and storing it in its own queue. changeSendNum does nothing, and getArrayBlockingQueue
 * always returns null, so the base-class getter yields no byte queue for this type.
 */
package com.bradavex.taihe_bluetooth.data_package;

import android.util.Log;

import com.bradavex.taihe_bluetooth.core.EABleDataStack;

/**
 * OTA数据
 */

public final class EABleOtaData extends EABleSendData {
    private final String TAG = getClass().getSimpleName();
    private EABleDataStack<EABleSendDataContent> arrayBlockingQueue;//升级数据队列

    public EABleOtaData(int queueSize) {
        arrayBlockingQueue = new EABleDataStack<>(queueSize);
    }

    @Override
    public EABleDataStack<byte[]> getArrayBlockingQueue() {
        return null;
    }

    @Override
    public void addData(byte[] data) {
        if (data != null) {
            try {
                EABleSendDataContent eableSendDataContent = new EABleSendDataContent();
                eableSendDataContent.setDataBytes(data);
                eableSendDataContent.setHasBeenSent(false);
                arrayBlockingQueue.add(eableSendDataContent);
            } catch (IllegalStateException e) {
                Log.e(TAG, "队列已满");
            }
        }
    }

    @Override
    public void changeSendNum() {

    }
}
