/*
 * Computes a 16-bit CRC over a byte array, updating one byte at a time and starting from 0xffff.
 * The second overload takes its starting value from the caller, so a CRC can run across several
 * buffers by passing each result into the next call.
 */
package com.bradavex.truefreesports.utils;

public class CrcUtils {

    /**
     * 计算16位CRC
     * @param in        输入数据
     * @param length    输入数据长度
     * @param isHeader  是否为文件头 true 时跳过前4个字节
     * @return  计算CRC数
     */
    public static int get16BitCrc(byte[] in, int length, boolean isHeader) {
        /* 初始化存储CRC结果 */
        int sum = 0xffff;
        // With isHeader true the first four bytes are skipped. A length of zero, or a length of
        // four or less with a header, returns the starting value unchanged.
        if (!isHeader) {
            for (int x = 0; x < length; x++) {
                int crc = sum & 0xffff;
                /* 交换高低字节并异或当前字节 */
                crc = (crc << 8 | crc >> 8) ^ in[x] & 0xff;
                crc = crc ^ (crc & 0xff) >> 4;
                crc = crc ^ (crc & 0xffff) << 8 << 4;
                sum = crc ^ (crc & 0xff) << 4 << 1;
            }
        } else {
            for (int x = 4; x < length; x++) {
                int crc = sum & 0xffff;
                crc = (crc << 8 | crc >> 8) ^ in[x] & 0xff;
                crc = crc ^ (crc & 0xff) >> 4;
                crc = crc ^ (crc & 0xffff) << 8 << 4;
                sum = crc ^ (crc & 0xff) << 4 << 1;
            }
        }
        return sum;
    }

    public static int get16BitCrc(byte[] in, int length, boolean isHeader, int sum) {
        /* 以传入的sum作为CRC初始值继续计算 */
        if (!isHeader) {
            for (int x = 0; x < length; x++) {
                int crc = sum & 0xffff;
                /* 交换高低字节并异或当前字节 */
                crc = (crc << 8 | crc >> 8) ^ in[x] & 0xff;
                crc = crc ^ (crc & 0xff) >> 4;
                crc = crc ^ (crc & 0xffff) << 8 << 4;
                sum = crc ^ (crc & 0xff) << 4 << 1;
            }
        } else {
            for (int x = 4; x < length; x++) {
                int crc = sum & 0xffff;
                crc = (crc << 8 | crc >> 8) ^ in[x] & 0xff;
                crc = crc ^ (crc & 0xff) >> 4;
                crc = crc ^ (crc & 0xffff) << 8 << 4;
                sum = crc ^ (crc & 0xff) << 4 << 1;
            }
        }

        return sum;
    }
}
