// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: the command callback the app hands to the BLE service
// (implemented by the app's E03CommandCallback); it hears the outcome of each command by status.
package com.yc.pedometer.sdk;

public interface ICallback {

    /** status: one of the codes below, or a command's own code */
    int CONNECTED_STATUS = 19;
    int DISCONNECT_STATUS = 20;

    void OnResult(boolean result, int status);
}
