package com.bradavex.taihe_bluetooth.core.impl;

/**
 * 匹配信息
 */
public class PairInfo {
    /**
     * Plain holder: count starts at 0 and bAddress at null until they are set.
     */
    public int count;//连接次数
    public String bAddress;//蓝牙地址
}
