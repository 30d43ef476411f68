/*
 * Describes one watch found by a Bluetooth scan: its name, address, advertised sign, signal
 * strength, type and whether a connection to it is under way. compareTo sorts devices by rssi
 * descending, so a sorted scan list puts the strongest signal first.
 */
package com.common.lib.model;

/**
 * 扫描到的手表
 */
public class EABleDevice implements Comparable<EABleDevice> {

    private String deviceName;// 蓝牙名
    private String deviceAddress;// 蓝牙地址
    private String deviceSign;// 广播中的设备标识
    private int rssi;// 信号强度
    private int type;// 蓝牙类型
    private boolean connecting;// 是否正在连接

    public EABleDevice() {
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceSign() {
        return deviceSign;
    }

    public void setDeviceSign(String deviceSign) {
        this.deviceSign = deviceSign;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * The stronger signal first.
     */
    @Override
    public int compareTo(EABleDevice o) {
        if (o == null) {
            return 0;
        }
        // The arguments are in reverse of ascending order, o.rssi first: -50 against -70 gives a
        // negative result, so the -50 device comes first. A null argument gives 0.
        return Integer.compare(o.rssi, rssi);
    }
}
