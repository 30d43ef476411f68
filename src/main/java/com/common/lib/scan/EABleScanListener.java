/*
 * Receives the accumulated scanned-device list, or a scan failure code with its message.
 */
package com.common.lib.scan;

import com.common.lib.model.EABleDevice;

import java.util.List;

public interface EABleScanListener {
    void scanDevice(List<EABleDevice> deviceList);
    void scanError(int code,String msg);
}
