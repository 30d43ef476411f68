// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: hears the progress codes of a dial install.
package com.yc.pedometer.listener;

public interface OnlineDialListener {

    void onlineDialStatus(int status);
}
