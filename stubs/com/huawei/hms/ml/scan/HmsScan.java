// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not rebuilt: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {

    public static final int QRCODE_SCAN_TYPE = 1;

    private final int mScanType;
    private final String mOriginalValue;

    public HmsScan(int scanType, String originalValue) {
        mScanType = scanType;
        mOriginalValue = originalValue;
    }

    public int getScanType() {
        return mScanType;
    }

    public String getOriginalValue() {
        return mOriginalValue;
    }
}
