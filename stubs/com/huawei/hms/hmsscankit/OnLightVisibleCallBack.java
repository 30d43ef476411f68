// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not rebuilt: hears whether the torch button should show (dark scene).
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {

    void onVisibleChanged(boolean visible);
}
