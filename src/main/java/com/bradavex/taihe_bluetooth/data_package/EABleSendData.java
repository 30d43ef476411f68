/*
 * Abstract base for a pending send. Each subclass decides how addData stores packets, how
 * getArrayBlockingQueue hands them out, and what changeSendNum does with the shared sendNum
 * counter. It also holds the channel type and a public mutualState field.
 */
package com.bradavex.taihe_bluetooth.data_package;

import com.bradavex.taihe_bluetooth.core.EABleDataStack;

/**
 * 待发送的数据
 */
public abstract class EABleSendData {
    final String TAG = this.getClass().getSimpleName();
    public enum ChannelType {
        east_apex_01, east_apex_02, east_apex_03, east_apex_04, east_apex_05;
    }

    public enum MutualState {
        idle, start_mutual, mutual, mutual_end;
    }

    protected EABleSendData.ChannelType channelType;//通道类型
    protected int sendNum;//发送数据的次数
    public EABleSendData.MutualState mutualState;//交互状态

    public int getSendNum() {
        return sendNum;
    }

    /**
     * 改变发送次数
     */
    public abstract void changeSendNum();

    public ChannelType getChannelType() {
        return channelType;
    }

    /**
     * 增加数据
     */
    public abstract void addData(byte[] data);

    /**
     * 获取队列内的所有数据
     */
    public abstract EABleDataStack<byte[]> getArrayBlockingQueue();


}
