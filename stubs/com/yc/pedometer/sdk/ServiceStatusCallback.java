// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: hears the state of the BLE service (39: started).
package com.yc.pedometer.sdk;

public interface ServiceStatusCallback {

    void OnServiceStatuslt(int status);
}
