/*
 * Decides, from a BLE advertisement or a device name, whether a device is one of the watches this
 * scanner accepts. isSelfWatch walks the raw advertisement as length-type-value fields and returns
 * an identifying string, or null when no pattern matches. isE03Watch is a plain name check.
 */
package com.common.lib.scan;

import android.text.TextUtils;

import java.math.BigInteger;

public class ScanFilterUtils {
    final String TAG = getClass().getSimpleName();


    /**
     * 是否是自己的产品(根据广播数据区分)
     *
     * @param address
     * @param scanRecord
     * @return
     */
    public String isSelfWatch(String address, byte[] scanRecord) {
        // Returns an 18-digit string built from an 8-byte payload when one is found, the address
        // when a pattern matches without a payload, and null otherwise.
        if (scanRecord == null) {
            return null;
        }
        byte[] serviceData = null;
        //标记是否能找到唯一信息
        boolean ifFind = false;
        boolean type = false;
        int index = 0;
        // Each field starts with a length byte L that covers the type byte and the data, so the
        // next field starts at index + L + 1; for 02 01 06 03 03 … the walk visits index 0, then
        // 3. The loop ends on the first match, on a 0x0F or 0x03 field cut off by the end of the
        // record, or when fewer than two bytes remain.
        while (!type) {
            if (index < scanRecord.length - 1) {
                // Masked to 0..255 because Java bytes are signed.
                int field_length = scanRecord[index] & 0xff;

                int field_name = scanRecord[index + 1] & 0xff;
                //下面是找到唯一识别的符号
                if (field_name == 0xFF) {
                    // Length 9 means 8 data bytes after the type byte. The bound keeps the copy
                    // from index + 2 inside the array; if it fails, the field is simply skipped.
                    if (field_length == 9 && (index + 9) <= (scanRecord.length - 1)) {
                        //9900真实数据
                        int realDataUseLength = field_length - 1;
                        // 有效的字节长度是物理数据长度减去业务类型数据帧1个byte
                        serviceData = new byte[realDataUseLength];
                        // 存储实际有效的字节数组
                        System.arraycopy(scanRecord, index + 2, serviceData, 0, realDataUseLength);
                        ifFind = true;
                        type = true;

                    } else if (field_length == 0x0F) {
                        //下面是判断0x4c 0x53 0x3c
                        if ((index + 4) > (scanRecord.length - 1)) {
                            ifFind = false;
                            type = true;

                        } else if ((scanRecord[index + 2] & 0xff) == 0x4c &&
                                (scanRecord[index + 3] & 0xff) == 0x53 &&
                                (scanRecord[index + 4] & 0xff) == 0x3c) {
                            // This pattern carries no payload, so serviceData stays null and the
                            // address is returned.
                            ifFind = true;
                            type = true;

                        }
                    }

                } else if (field_name == 0x03) {

                    // Type 0x03 is a complete list of 16-bit service UUIDs; fields of length 3 or
                    // 5 are compared byte by byte against fixed values.
                    if (field_length == 3) {
                        if ((index + 3) > (scanRecord.length - 1)) {
                            ifFind = false;
                            type = true;
                        } else if ((scanRecord[index + 2] & 0xff) == 0x00 && (scanRecord[index + 3] & 0xff) == 0x88) {

                            ifFind = true;
                            type = true;

                        }
                    } else if (field_length == 5) {
                        if ((index + 5) > (scanRecord.length - 1)) {
                            ifFind = false;
                            type = true;

                        } else if ((scanRecord[index + 2] & 0xff) == 0x00 &&
                                (scanRecord[index + 3] & 0xff) == 0x88 &&
                                (scanRecord[index + 4] & 0xff) == 0x11 &&
                                (scanRecord[index + 5] & 0xff) == 0x00) {
                            ifFind = true;
                            type = true;
                        }
                    }
                }
                // A zero length byte still moves index forward by one, so the walk always
                // advances.
                index += field_length + 1;
            } else {
                type = true;
            }
        }

        if (ifFind) {
            if (serviceData != null) {

                StringBuilder data = new StringBuilder();
                for (int i = 0; i < serviceData.length; ++i) {
                    String x = Integer.toHexString(serviceData[i] & 0xff);
                    if (x.length() < 2) {
                        x = "0" + x;
                    }
                    data.append(x);
                }
                String str = data.toString();
                // Reads the 8 bytes as one unsigned big-endian number and prints it in decimal;
                // e.g. 00 00 00 00 00 00 01 0A gives "000000000000010a", then 266, then
                // "000000000000000266" after padding.
                BigInteger bigInteger = new BigInteger(str, 16);
                str = bigInteger.toString();
                //截取后18个数
                if (str.length() > 18) {
                    // Values up to 2^64 − 1 can have 20 digits; only the last 18 are kept.
                    str = str.substring(str.length() - 18, str.length());
                } else if (str.length() < 18) {
                    //小于18位数
                    int cut = 18 - str.length();
                    String cutZero = "";
                    if (cut > 0) {
                        for (int i = 0; i < cut; i++) {
                            cutZero += "0";
                        }
                    } else {
                        cutZero = "";
                    }
                    str = cutZero + str;
                }
                return str;
            } else {
                //表示为掩码设备的情况
                return address;
            }
        } else {
            return null;
        }
    }


    public boolean isE03Watch(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) return false;
        // Both substrings must appear, case-sensitive, in any order or position.
        return deviceName.contains("E03") && deviceName.contains("APEX");
    }
}
