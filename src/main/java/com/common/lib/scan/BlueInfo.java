/*
 * Public fields and no accessors; data holds the advertising bytes exactly as assigned, with no
 * copy made here.
 */
package com.common.lib.scan;

/**
 * One scan hit waiting in the scanner's queue: the device's name, address, type, signal and raw
 * advertising record.
 */
public class BlueInfo {
    public String name;
    public String address;
    public int type;
    public int rssi;
    public byte[] data;
}
