// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not rebuilt: hears the codes a scan found.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {

    void onResult(HmsScan[] result);
}
