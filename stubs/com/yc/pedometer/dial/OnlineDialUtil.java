// Stand-in for the YC watch SDK (com.yc.pedometer, E03 watch family), a vendor SDK not rebuilt: which kind of dial install is under way.
package com.yc.pedometer.dial;

public class OnlineDialUtil {

    public enum DialStatus {
        RegularDial,
        CustomDial
    }

    private static final OnlineDialUtil INSTANCE = new OnlineDialUtil();

    private DialStatus mDialStatus = DialStatus.RegularDial;

    public static OnlineDialUtil getInstance() {
        return INSTANCE;
    }

    public DialStatus getDialStatus() {
        return mDialStatus;
    }

    public void setDialStatus(DialStatus status) {
        mDialStatus = status;
    }
}
