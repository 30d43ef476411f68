/*
 * Holds the byte packets of one ordinary command and lets them be handed out again on retry.
 * addData fills the send queue and, for some channel types, a backup list. changeSendNum counts
 * sends and restores the queue from the backup. getArrayBlockingQueue stops handing out data once
 * the count reaches three.
 */
package com.bradavex.taihe_bluetooth.data_package;

import android.util.Log;

import com.bradavex.taihe_bluetooth.core.EABleDataStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通的数据
 */

public class EABleBaseModel extends EABleSendData {
    private final String TAG = getClass().getSimpleName();
    private boolean isPair;//是否为匹配指令，true为匹配指令
    /**
     * Kept apart from the inherited sendNum, which drives the retry logic.
     */
    private int commandSendNum;//指令发送次数
    private int queryType;//查询类型，用于判断
    private EABleDataStack<byte[]> arrayBlockingQueue;//数据队列
    private List<byte[]> backBlockingQueue;//备份数据队列

    @Override
    public EABleDataStack<byte[]> getArrayBlockingQueue() {
        // Example: while sendNum is 0, 1 or 2 the queue is returned. At 3 both queues are cleared
        // and nulled and null is returned, so callers must treat null as no more data.
        if (sendNum >= 3) {//发送指令达到3次，则清除数据
            arrayBlockingQueue.clear();
            arrayBlockingQueue = null;
            if (backBlockingQueue != null) {
                backBlockingQueue.clear();
                backBlockingQueue = null;
            }
            return null;
        }
        return arrayBlockingQueue;
    }

    public EABleBaseModel(int queueSize, EABleSendData.ChannelType channelType) {//队列的长度
        this.channelType = channelType;
        arrayBlockingQueue = new EABleDataStack<>(queueSize);
        // Types 03, 04 and 05 get no backup list, so their packets are not restored on retry; 01,
        // 02 and a null type keep one.
        if (this.channelType != null && (this.channelType == EABleSendData.ChannelType.east_apex_04 ||
                this.channelType == EABleSendData.ChannelType.east_apex_05 || this.channelType == EABleSendData.ChannelType.east_apex_03)) {
            return;
        }
        backBlockingQueue = new ArrayList<>();
        Log.e(TAG, "创建备份对象");
    }

    @Override
    public void changeSendNum() {
        sendNum++;
        Log.e(TAG, "改变发送次数:" + sendNum);
        // Refill happens only at counts 1 and 2. The queue is cleared first so that leftover
        // packets are not duplicated.
        if (sendNum > 0 && sendNum < 3) {
            if (backBlockingQueue != null && !backBlockingQueue.isEmpty()) {
                if (arrayBlockingQueue != null) {
                    arrayBlockingQueue.clear();
                }
                arrayBlockingQueue.addAll(backBlockingQueue);
            }
        }
    }

    /**
     * 获取指令发送次数
     */
    public int getCommandSendNum() {
        return commandSendNum;
    }

    /**
     * 指令发送的次数
     */
    public void setCommandSendNum(int commandSendNum) {
        this.commandSendNum = commandSendNum;
    }

    /**
     * 查询类型
     */
    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    @Override
    public void addData(byte[] data) {
        if (data != null) {
            try {
                // If this add throws, the backup add is skipped too, so both lists stay in step.
                arrayBlockingQueue.add(data);
                if (backBlockingQueue != null) backBlockingQueue.add(data);
            } catch (IllegalStateException e) {
                Log.e(TAG, "队列已满");
            }
        }
    }

    /**
     * true为匹配指令
     */
    public boolean isPair() {
        return isPair;
    }

    public void setPair(boolean pair) {
        isPair = pair;
    }
}
