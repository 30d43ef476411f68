// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: hears the answer of the vendor's update server (202: answered).
package com.yc.pedometer.sdk;

public interface OnServerCallbackListener {

    void OnServerCallback(int code, String message);
}
