/*
 * Public fields with no logic, so whatever builds or parses the stored JSON array sets each one
 * directly.
 */
package com.common.lib.base.been;

/**
 * One bound watch of one account, kept as a JSON array under "account_list".
 */
public class BlueInfo {
    public String userId;
    public String deviceSn;
    public String deviceName;
    public String deviceAddress;
    public String deviceCode;
    public long deviceId;
    public int dialLimitSize;
    public String dialImage;
}
