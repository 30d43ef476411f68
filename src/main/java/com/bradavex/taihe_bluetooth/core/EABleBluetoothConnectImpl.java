/*
 * Drives a Bluetooth LE GATT link through four outgoing command queues and four incoming
 * notification queues. The add methods enqueue commands. Once setBlueState(1) starts the
 * executors, sendRunnable takes one command per channel at a time and writes its first chunk, and
 * onCharacteristicWrite writes each following chunk as the previous write succeeds.
 * onCharacteristicChanged queues raw notification bytes per characteristic, and four parser
 * runnables reassemble them and pass complete frames to ReadData. The sendData_*, mutual_* and
 * startSendTime_* fields are shared by the GATT callbacks and these threads, and hold each
 * channel's in-flight command, timeout and retry state until closeBluetooth tears everything down.
 */
package com.bradavex.taihe_bluetooth.core;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.listener.EABleSportDataCallback;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.EABleBluetoothConnectListener;
import com.bradavex.taihe_bluetooth.core.impl.ActiveReportImpl;
import com.bradavex.taihe_bluetooth.core.listener.ActiveReportListener;
import com.bradavex.taihe_bluetooth.core.listener.TaskExecuteListener;
import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;
import com.bradavex.taihe_bluetooth.data_package.EABleSendData;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用于管理所有的蓝牙特征值数据回复
 * 包括蓝牙读数据已经数据解析后的回调
 */
public class EABleBluetoothConnectImpl implements EABleBluetoothConnectListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * 用于发送命令数据以及解析回复数据的线程池
     */
    private ScheduledExecutorService sendExecutorService, parseCacheDataService_8803, parseCacheDataService_8801, parseCacheDataService_8802, parseCacheDataService_9901;
    /**
     * 存放所有的缓存数据队列,当数据回调时，解析
     */
    private ConcurrentLinkedQueue<byte[]> linkedQueue8803, linkedQueue8801, linkedQueue8802, linkedQueue9901;
    /**
     * 存放需要交互的数据,
     */
    private ConcurrentLinkedQueue<QueueBeen> writeQueue8801, writeQueue8802, writeQueue8803, writeQueue9900;

    /**
     * Holds the command each channel currently owns; the send loop pulls a new one only when the
     * field is null or the channel is idle. sendData_9901 serves both the 9901 and the 9902
     * characteristic, so write results from either one act on the same command. Parse results,
     * write results and timeouts decide when each field is set back to null.
     */
    private EABleSendData sendData_8801, sendData_8802, sendData_8803, sendData_9901;//当前正在发送的交互数据,用于标识当前数据是否处于发送状态
    /**
     * Response of the 8801 command most recently taken from writeQueue8801.
     * get8801SendEABleSendData overwrites it on each pull, so 8801 success and failure callbacks
     * reach the caller of the command being sent.
     */
    private EABleResponse channel8801Callback;
    /**
     * Set once in the constructor and shared by every 8803 command. The 8801 and 9901 callbacks,
     * by contrast, are replaced per command.
     */
    private EABleSportDataCallback channel8803Callback;
    /**
     * Set in the constructor and cleared by closeBluetooth. Several paths cast it to
     * ActiveReportImpl to flag a disconnect, so it must be that type for those paths to run.
     */
    private ActiveReportListener activeReportListener;
    /**
     * Taken from the queued response in get9901SendEABleSendData with a cast. Responses passed to
     * add9901ChannelSendData or add9902ChannelSendData must therefore implement
     * Channel9901Callback or be null.
     */
    private Channel9901Callback channel9901Callback;
    /**
     * Receives taskChangeListener(2) in three cases: an 8801 command exhausts its retries, a
     * pairing command waits past 90000 ms, or sendData finds the gatt, service or characteristic
     * missing.
     */
    private TaskExecuteListener mTaskExecuteListener;
    /**
     * Set by closeBluetooth and by the 8801 pairing timeout. Once it is true, sendData returns
     * before writing and the send loop skips new writes, while the executors keep their schedule
     * until they are shut down.
     */
    private volatile boolean isDestroy;//是否已经销毁
    /**
     * Stored from setBlueState. A value of 1 starts the executors, and -1 makes every sendRunnable
     * tick force isOta back to false.
     */
    private int blueState;
    /**
     * A mutual_* flag is true from the moment a chunk is handed to sendData until a reply, write
     * result or timeout releases the channel; while it is true, the send loop only checks that
     * channel's timeout. isOta is what getOtaState reports, and failures on 9901 and 9902 clear
     * it.
     */
    private volatile boolean mutual_8801, mutual_8802, mutual_8803, mutual_9901, isOta;
    /**
     * Time in milliseconds when sendRunnable last wrote a chunk on each channel. Chunks written
     * from onCharacteristicWrite do not reset it, so each limit covers the whole multi-chunk
     * command: 5000 ms for 8801 and 8802, 2000 ms for 8803 and 10000 ms for 9901.
     */
    private long startSendTime_8801, startSendTime_8802, startSendTime_8803, startSendTime_9901;
    /**
     * Stop the 8801 and 8803 parsers from taking another fragment while one is being handled.
     * Every exit path of those runnables resets the flag, because a flag left true would stop that
     * channel's parsing for good.
     */
    volatile boolean parsing8801, parsing8803;//标记当前正在解析的命令
    /**
     * Reassembly buffers. Fragments from one channel are concatenated here until
     * ReadData.dataCheck accepts the whole buffer, which is then detached and parsed; for 8803 the
     * buffer also keeps the leftover pieces that checkBigData could not complete.
     */
    private byte[] bytes_8801 = null, bytes_8802 = null, bytes_8803 = null, bytes_9901 = null;
    /**
     * Capacity 5, one slot for each characteristic UUID accepted by the filter in
     * getPrivateBluetoothGattCharacteristic. ArrayBlockingQueue.add throws IllegalStateException
     * if a sixth match is added.
     */
    private ArrayBlockingQueue<BluetoothGattCharacteristic> gattCharacteristicList;//用于存储发现的所有的特征值

    /**
     * Each parser gets its own single-thread scheduled pool, so a slow parse on one channel does
     * not hold up another; all four send channels share sendExecutorService. Nothing is scheduled
     * here: the runnables start only when setBlueState(1) calls executeTask.
     */
    public EABleBluetoothConnectImpl(ActiveReportListener activeReportListener, EABleSportDataCallback channel8803Callback, TaskExecuteListener taskExecuteListener) {
        this.channel8803Callback = channel8803Callback;
        this.activeReportListener = activeReportListener;
        this.mTaskExecuteListener = taskExecuteListener;
        sendExecutorService = Executors.newScheduledThreadPool(1);
        parseCacheDataService_8803 = Executors.newScheduledThreadPool(1);//创建解析数据的线程池
        parseCacheDataService_8801 = Executors.newScheduledThreadPool(1);
        parseCacheDataService_8802 = Executors.newScheduledThreadPool(1);
        parseCacheDataService_9901 = Executors.newScheduledThreadPool(1);
        linkedQueue8803 = new ConcurrentLinkedQueue<>();//创建一个缓冲队列
        linkedQueue8801 = new ConcurrentLinkedQueue<>();//创建一个缓冲队列
        linkedQueue8802 = new ConcurrentLinkedQueue<>();//创建一个缓冲队列
        linkedQueue9901 = new ConcurrentLinkedQueue<>();
        writeQueue8801 = new ConcurrentLinkedQueue<>();
        writeQueue8802 = new ConcurrentLinkedQueue<>();
        writeQueue8803 = new ConcurrentLinkedQueue<>();
        writeQueue9900 = new ConcurrentLinkedQueue<>();
    }


    /**
     * Target of every write and notification setup. While it is null, sendData reports code 6
     * through failCallBack instead of writing.
     */
    private BluetoothGatt mBluetoothGatt;

    /**
     * 设置蓝牙对象
     *
     * @param bluetoothGatt
     */
    public void setmBluetoothGatt(BluetoothGatt bluetoothGatt) {
        this.mBluetoothGatt = bluetoothGatt;
    }

    @Override
    public void setBlueState(int state) {
        this.blueState = state;
        // Only state 1 starts the parsers and the send loop. Other values are only stored, and -1
        // is acted on inside sendRunnable.
        if (state == 1) {
            executeTask();
        }
    }

    /**
     * 执行任务
     */
    private void executeTask() {
        // Both loops use fixed-delay scheduling: each run starts 10 ms after the previous one
        // finishes, so a slow run pushes the next one back instead of overlapping it.
        parseQueue();
        executeQueue();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only logs the transition. The connection state that gates sending is read from
        // EABleManager inside sendRunnable, and blueState arrives through setBlueState.
        Log.e(TAG, "旧的状态:" + status + ",新的状态:" + newState);
    }

    /**
     * 获取BluetoothGatt所有服务下的本应用所需要的特征值
     *
     * @param gatt
     */
    private void getPrivateBluetoothGattCharacteristic(BluetoothGatt gatt) {
        // Rebuilds the list on each call. An existing queue is cleared, so characteristics from an
        // earlier discovery are not kept alongside the new ones.
        if (gattCharacteristicList == null) {
            gattCharacteristicList = new ArrayBlockingQueue<>(5);
        }
        if (gattCharacteristicList != null) {
            gattCharacteristicList.clear();
        }
        if (gatt != null) {
            // A null or empty service list skips the scan and leaves the queue empty.
            List<BluetoothGattService> bluetoothGattServiceList = gatt.getServices();//判断得到的service是否为空
            BluetoothGattService bluetoothGattService;
            if (bluetoothGattServiceList != null && !bluetoothGattServiceList.isEmpty()) {
                for (int serviceIndex = 0; serviceIndex < bluetoothGattServiceList.size(); serviceIndex++) {
                    bluetoothGattService = bluetoothGattServiceList.get(serviceIndex);
                    List<BluetoothGattCharacteristic> bluetoothGattCharacteristicList = bluetoothGattService.getCharacteristics();
                    if (bluetoothGattCharacteristicList != null && !bluetoothGattCharacteristicList.isEmpty()) {
                        for (int characteristicIndex = 0; characteristicIndex < bluetoothGattCharacteristicList.size(); characteristicIndex++) {
                            BluetoothGattCharacteristic characteristic = bluetoothGattCharacteristicList.get(characteristicIndex);
                            String uuid8803 = characteristic.getUuid().toString();
                            // Keeps only the five characteristics this class exchanges data on,
                            // compared case-insensitively against their full 128-bit UUID strings.
                            if (!TextUtils.isEmpty(uuid8803) && (uuid8803.equalsIgnoreCase("00008801-0000-1000-8000-00805f9b34fb")
                                    || uuid8803.equalsIgnoreCase("00008802-0000-1000-8000-00805f9b34fb")
                                    || uuid8803.equalsIgnoreCase("00008803-0000-1000-8000-00805f9b34fb")
                                    || uuid8803.equalsIgnoreCase("00009901-0000-1000-8000-00805f9b34fb")
                                    || uuid8803.equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb"))) {//这里过滤出所需要的值的特征值
                                gattCharacteristicList.add(characteristic);//把所有的特征值加入到集合中
                            }
                        }
                    }
                }
            }
        }
        if (!gattCharacteristicList.isEmpty()) {
            for (int index = 0; index < gattCharacteristicList.size(); index++) {
                // element() reads the head without removing it, so every pass examines the same
                // head. When that head is the 9902 characteristic, it is removed and appended at
                // the tail.
                BluetoothGattCharacteristic bluetoothGattCharacteristic = gattCharacteristicList.element();
                if (bluetoothGattCharacteristic != null && bluetoothGattCharacteristic.getUuid().toString().equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                    gattCharacteristicList.remove(bluetoothGattCharacteristic);
                    gattCharacteristicList.add(bluetoothGattCharacteristic);
                    break;
                }
            }
        }
    }


    /**
     * 开启指定通道,如果某个通道没有询问,则不会被任务使用
     *
     * @param characteristic 特征值
     */
    private void setChannelNotice(BluetoothGattCharacteristic characteristic) {
        if (characteristic != null) {
            // Only characteristics that advertise the NOTIFY property are subscribed. Nothing is
            // done once the link is destroyed or while no gatt is set.
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                if (mBluetoothGatt != null && !isDestroy) {
                    int beforeWriteType = characteristic.getWriteType();
                    Log.e(TAG, "bluetoothGattCharacteristic原始的写入类型:" + beforeWriteType);
                    boolean success = mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                    // The write type is switched to WRITE_TYPE_DEFAULT for the descriptor step and
                    // restored from beforeWriteType afterwards, so later characteristic writes use
                    // their original type. When the descriptor is missing, the restore is skipped
                    // and the default type stays.
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);//设置写入的类型
                    if (!success) {
                        Log.e("------", "Setting proper notification status for characteristic failed!");
                    } else {
                        Log.e("------", "Setting proper notification status for characteristic success!");
                    }

                    // 0x2902 is the standard Client Characteristic Configuration descriptor.
                    // Writing ENABLE_NOTIFICATION_VALUE to it asks the peer to send notifications,
                    // while setCharacteristicNotification only enables local delivery.
                    BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (descriptor != null) {//打开通知
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // writeDescriptor only starts the request; its result would arrive in
                        // onDescriptorWrite, which does nothing here, so sending never waits for
                        // the subscription to complete.
                        boolean writeSuccess = mBluetoothGatt.writeDescriptor(descriptor);
                        characteristic.setWriteType(beforeWriteType);
                        if (writeSuccess) {
                            Log.e(TAG, characteristic.getUuid().toString() + "订阅通知成功");
                        } else {
                            Log.e(TAG, characteristic.getUuid().toString() + "订阅通知失败");
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Only logs; no characteristics are collected or subscribed from this callback.
        Log.e(TAG, "onServicesDiscovered");
    }

    /**
     * 交互后，给予的回复
     *
     * @param gatt
     * @param characteristic 特征值
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Routes each notification by characteristic UUID to its raw queue. Nothing is parsed
        // here; the parser runnables drain the queues on their own threads. A null value is
        // dropped, and notifications from any other characteristic, 9902 included, are ignored.
        byte[] bytes = characteristic.getValue();
        if (bytes == null) {
            return;
        }
        try {
            String uuid = characteristic.getUuid().toString();
            String result = "";
            if (uuid.equalsIgnoreCase("00008801-0000-1000-8000-00805f9b34fb")) {//数据是8801交互回复
                // The queues are null only after closeBluetooth, so notifications that arrive
                // after teardown are discarded.
                if (linkedQueue8801 != null) {
                    linkedQueue8801.add(bytes);
                }
                for (int i = 0; i < bytes.length; i++) {
                    result += Integer.toHexString((0xFF & bytes[i])) + " ";
                }
            } else if (uuid.equalsIgnoreCase("00008802-0000-1000-8000-00805f9b34fb")) {//数据是8802都测
                if (linkedQueue8802 != null) {
                    linkedQueue8802.add(bytes);
                }
                // Builds an unpadded, space-separated hex dump for the log; for example, bytes
                // {0x0A, 0xFF, 0x00} become "a ff 0 ".
                for (int i = 0; i < bytes.length; i++) {
                    result += Integer.toHexString((0xFF & bytes[i])) + " ";
                }
                Log.e(TAG, "收到的8802数据:" + result);
            } else if (uuid.equalsIgnoreCase("00008803-0000-1000-8000-00805f9b34fb")) {//数据是8803运动数据
                if (linkedQueue8803 != null) {
                    linkedQueue8803.add(bytes);
                }
                for (int i = 0; i < bytes.length; i++) {
                    result += Integer.toHexString((0xFF & bytes[i])) + " ";
                }
                Log.e(TAG, "收到的8803数据:" + result);
            } else if (uuid.equalsIgnoreCase("00009901-0000-1000-8000-00805f9b34fb")) {
                if (linkedQueue9901 != null) {
                    linkedQueue9901.add(bytes);
                }
                for (int i = 0; i < bytes.length; i++) {
                    result += Integer.toHexString((0xFF & bytes[i])) + " ";
                }
                Log.e(TAG, "收到的9901数据:" + result);
            }
        } catch (Exception e) {
            Log.e(TAG, "接收数据时出现错误:" + e.getMessage());
        }
    }

    /**
     * 交互后，第一步处理的回复
     *
     * @param gatt
     * @param characteristic
     * @param status
     */
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // On success, this callback drives multi-chunk commands: each successful write pops the
        // next chunk from the current command's EABleDataStack and writes it, and an empty stack
        // reports sendSuccess. For example, with three chunks, sendRunnable writes chunk 1, this
        // callback writes chunks 2 and 3, and the third callback finds the stack empty. A result
        // for a channel with no command or with mutual_* false, such as a late result after a
        // timeout, is ignored.
        String uuid = characteristic.getUuid().toString();
        if (status == BluetoothGatt.GATT_SUCCESS) {//写数据成功
            if (uuid.equalsIgnoreCase("00008801-0000-1000-8000-00805f9b34fb")) {
                if (sendData_8801 != null) {
                    if (mutual_8801) {
                        EABleDataStack arrayBlockingQueue = sendData_8801.getArrayBlockingQueue();//获取发送队列
                        if (arrayBlockingQueue == null || arrayBlockingQueue.isEmpty()) {
                            // After sendSuccess, the 8801 command stays in sendData_8801 with
                            // mutual_8801 set. The channel is released by parse8801Runnable when
                            // the reply is parsed, or by the 5000 ms timeout in sendRunnable.
                            if (channel8801Callback != null) {
                                channel8801Callback.sendSuccess();
                            }
                        } else {
                            try {
                                byte[] byteData = arrayBlockingQueue.poll();
                                if (byteData != null) {
                                    Log.e(TAG, "继续发送8801数据");
                                    sendData(byteData, "00008800-0000-1000-8000-00805f9b34fb", "00008801-0000-1000-8000-00805f9b34fb");
                                }
                            } catch (Exception e) {
                                // If writing a continuation chunk throws, the command is dropped.
                                // The send count is updated, mutualFail(5) goes out only when the
                                // count was already above 2, and the channel is freed for the next
                                // queued command.
                                e.printStackTrace();
                                if (sendData_8801 != null) {
                                    if (sendData_8801.getSendNum() > 2) {
                                        if (channel8801Callback != null) {
                                            channel8801Callback.mutualFail(5, e.getMessage());//错误回调
                                        }
                                    }
                                    sendData_8801.changeSendNum();
                                }
                                sendData_8801 = null;
                                mutual_8801 = false;
                            }
                        }
                    }
                }
            } else if (uuid.equalsIgnoreCase("00008802-0000-1000-8000-00805f9b34fb")) {
                if (sendData_8802 != null) {
                    if (mutual_8802) {
                        EABleDataStack arrayBlockingQueue = sendData_8802.getArrayBlockingQueue();
                        if (arrayBlockingQueue == null || arrayBlockingQueue.isEmpty()) {
                            // 8802 finishes here: once its last chunk is written the command is
                            // released at once, because parse8802Runnable never touches the 8802
                            // send state.
                            if (activeReportListener != null) {
                                activeReportListener.sendSuccess();
                            }
                            sendData_8802 = null;
                            mutual_8802 = false;
                        } else {
                            try {
                                byte[] byteData = arrayBlockingQueue.poll();
                                if (byteData != null) {
                                    sendData(byteData, "00008800-0000-1000-8000-00805f9b34fb", "00008802-0000-1000-8000-00805f9b34fb");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (sendData_8802 != null) {
                                    if (sendData_8802.getSendNum() > 2) {
                                        if (activeReportListener != null) {
                                            activeReportListener.mutualFail(5, e.getMessage());
                                        }
                                    }

                                    sendData_8802.changeSendNum();
                                }
                                sendData_8802 = null;
                                mutual_8802 = false;
                            }
                        }
                    }
                }
            } else if (uuid.equalsIgnoreCase("00008803-0000-1000-8000-00805f9b34fb")) {
                if (sendData_8803 != null) {
                    if (mutual_8803) {
                        EABleDataStack arrayBlockingQueue = sendData_8803.getArrayBlockingQueue();
                        // 8803 is likewise released as soon as its last chunk is written. The 2000
                        // ms timeout in sendRunnable covers the case where this result never
                        // arrives.
                        if (arrayBlockingQueue == null || arrayBlockingQueue.isEmpty()) {
                            Log.e(TAG, "8803发送成功");
                            if (channel8803Callback != null) {
                                channel8803Callback.sendSuccess();
                            }
                            sendData_8803 = null;
                            mutual_8803 = false;
                        } else {
                            try {
                                byte[] byteData = arrayBlockingQueue.poll();
                                if (byteData != null) {
                                    Log.e(TAG, "继续发送8803数据");
                                    sendData(byteData, "00008800-0000-1000-8000-00805f9b34fb", "00008803-0000-1000-8000-00805f9b34fb");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "8803发送失败");
                                if (sendData_8803 != null) {
                                    if (channel8803Callback != null) {
                                        channel8803Callback.mutualFail(5, e.getMessage());
                                    }
                                }
                                sendData_8803 = null;
                                mutual_8803 = false;
                            }
                        }
                    }
                }
            } else if (uuid.equalsIgnoreCase("00009901-0000-1000-8000-00805f9b34fb")) {
                if (sendData_9901 != null) {
                    if (mutual_9901) {
                        EABleDataStack arrayBlockingQueue = sendData_9901.getArrayBlockingQueue();
                        // After sendSuccess, 9901 keeps mutual_9901 set. parse9900Runnable clears
                        // it when the device replies on 9901; otherwise sendRunnable clears it
                        // after 10000 ms.
                        if (arrayBlockingQueue == null || arrayBlockingQueue.isEmpty()) {
                            if (channel9901Callback != null) {
                                channel9901Callback.sendSuccess();
                            }
                        } else {
                            try {
                                byte[] byteData = arrayBlockingQueue.poll();
                                if (byteData != null) {
                                    sendData(byteData, "00009900-0000-1000-8000-00805f9b34fb", "00009901-0000-1000-8000-00805f9b34fb");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (sendData_9901 != null) {
                                    if (channel9901Callback != null) {
                                        channel9901Callback.mutualFail(5, e.getMessage());
                                    }
                                }
                                // Any failure on the 9900 service also clears isOta, which ends
                                // the OTA state that getOtaState reports.
                                sendData_9901 = null;
                                mutual_9901 = false;
                                isOta = false;
                            }
                        }
                    }
                }
            } else if (uuid.equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                // 9902 write results act on the same command as 9901 results, because both come
                // from sendData_9901; continuation chunks go back to 9902.
                if (sendData_9901 != null) {
                    if (mutual_9901) {
                        EABleDataStack arrayBlockingQueue = sendData_9901.getArrayBlockingQueue();
                        if (arrayBlockingQueue == null || arrayBlockingQueue.isEmpty()) {
                            if (channel9901Callback != null) {
                                channel9901Callback.sendSuccess();
                            }
                        } else {
                            try {
                                byte[] byteData = arrayBlockingQueue.poll();
                                if (byteData != null) {
                                    sendData(byteData, "00009900-0000-1000-8000-00805f9b34fb", "00009902-0000-1000-8000-00805f9b34fb");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (sendData_9901 != null) {
                                    if (channel9901Callback != null) {
                                        channel9901Callback.mutualFail(5, e.getMessage());
                                    }
                                }
                                sendData_9901 = null;
                                mutual_9901 = false;
                                isOta = false;
                            }
                        }
                    }
                }
            }
        } else {
            // On 8801 a non-success status bumps the send count and keeps the command, so the
            // next tick retries it. mutualFail(5) reaches the caller and the command is dropped
            // only when getSendNum() is already above 2. Other channels drop the current command.
            if (uuid.equalsIgnoreCase("00008801-0000-1000-8000-00805f9b34fb")) {//交互失败
                if (sendData_8801 != null) {
                    if (sendData_8801.getSendNum() > 2) {
                        if (channel8801Callback != null) {
                            channel8801Callback.mutualFail(5, null);//错误回调
                        }
                        sendData_8801 = null;
                    } else {
                        Log.e(TAG, "发送失败,修改发送编号");
                        sendData_8801.changeSendNum();
                    }
                }
                mutual_8801 = false;
            } else if (uuid.equalsIgnoreCase("00008802-0000-1000-8000-00805f9b34fb")) {//发送的是都测数据
                // An 8802 failure always drops the command. The count is updated first, and
                // mutualFail(5) plus a log-file entry happen only when the count was already above
                // 2.
                if (sendData_8802 != null) {
                    if (sendData_8802.getSendNum() > 2) {
                        LogData2File.getInstance().saveLogData("主动上报通道数据发送失败");
                        if (activeReportListener != null) {
                            activeReportListener.mutualFail(5, null);
                        }
                    }
                    sendData_8802.changeSendNum();
                }
                sendData_8802 = null;
                mutual_8802 = false;
            } else if (uuid.equalsIgnoreCase("00008803-0000-1000-8000-00805f9b34fb")) {
                Log.e(TAG, "8803数据发送失败");
                // 8803 has no retry: the first failed write reports mutualFail(5) and frees the
                // channel.
                if (sendData_8803 != null) {
                    LogData2File.getInstance().saveLogData("运动数据通道数据发送失败");
                    if (channel8803Callback != null) {
                        channel8803Callback.mutualFail(5, null);
                    }
                }
                sendData_8803 = null;
                mutual_8803 = false;
            } else if (uuid.equalsIgnoreCase("00009901-0000-1000-8000-00805f9b34fb")) {
                // Failures on 9901 and 9902 are handled identically: report code 5, drop the
                // command and clear the OTA flag.
                if (sendData_9901 != null) {
                    if (channel9901Callback != null) {
                        channel9901Callback.mutualFail(5, null);
                    }
                }
                sendData_9901 = null;
                mutual_9901 = false;
                isOta = false;
            } else if (uuid.equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                if (sendData_9901 != null) {
                    if (channel9901Callback != null) {
                        channel9901Callback.mutualFail(5, null);
                    }
                }
                sendData_9901 = null;
                mutual_9901 = false;
                isOta = false;
            }
        }
    }


    /**
     * 关闭蓝牙连接并释放所有资源
     */
    @Override
    public void closeBluetooth() {
        // isDestroy is set first, so a send tick or GATT callback racing with teardown returns
        // from sendData without writing. The active-report side is flagged disconnected before its
        // reference is dropped. shutdownNow cancels scheduled runs and interrupts running ones.
        // The queues are then nulled, and the add methods, onCharacteristicChanged and the queue
        // readers all check for null, so late notifications and add calls are silently dropped.
        isDestroy = true;
        if (activeReportListener != null) {
            ((ActiveReportImpl) activeReportListener).setDisconnect(true);//设置都测的断连状态
        }
        isOta = false;
        if (sendExecutorService != null) {
            if (!sendExecutorService.isShutdown()) {
                sendExecutorService.shutdownNow();
            }
            sendExecutorService = null;
        }
        activeReportListener = null;//设置都测监听对象
        if (parseCacheDataService_8801 != null) {
            if (!parseCacheDataService_8801.isShutdown()) {
                parseCacheDataService_8801.shutdownNow();
            }
            parseCacheDataService_8801 = null;
        }
        if (parseCacheDataService_8802 != null) {
            if (!parseCacheDataService_8802.isShutdown()) {
                parseCacheDataService_8802.shutdownNow();
            }
            parseCacheDataService_8802 = null;
        }
        if (parseCacheDataService_8803 != null) {
            if (!parseCacheDataService_8803.isShutdown()) {
                parseCacheDataService_8803.shutdownNow();
            }
            parseCacheDataService_8803 = null;
        }
        if (parseCacheDataService_9901 != null) {
            if (!parseCacheDataService_9901.isShutdown()) {
                parseCacheDataService_9901.shutdownNow();
            }
            parseCacheDataService_9901 = null;
        }
        if (writeQueue8801 != null) {
            writeQueue8801.clear();
            writeQueue8801 = null;
        }
        if (linkedQueue8803 != null) {
            linkedQueue8803.clear();
            linkedQueue8803 = null;
        }
        if (linkedQueue9901 != null) {
            linkedQueue9901.clear();
            linkedQueue9901 = null;
        }
        if (linkedQueue8802 != null) {
            linkedQueue8802.clear();
            linkedQueue8802 = null;
        }
        if (linkedQueue8801 != null) {
            linkedQueue8801.clear();
            linkedQueue8801 = null;
        }
        if (writeQueue8802 != null) {
            writeQueue8802.clear();
            writeQueue8802 = null;
        }
        if (writeQueue8803 != null) {
            writeQueue8803.clear();
            writeQueue8803 = null;
        }
        if (writeQueue9900 != null) {
            writeQueue9900.clear();
            writeQueue9900 = null;
        }
        sendData_8801 = null;
        sendData_8802 = null;
        sendData_8803 = null;
        sendData_9901 = null;
        bytes_8801 = null;
        bytes_8802 = null;
        bytes_8803 = null;

        bytes_9901 = null;

        mTaskExecuteListener = null;
        // The runnable fields are nulled too, after the executors that scheduled them were shut
        // down.
        parse8801Runnable = null;
        parse8802Runnable = null;
        parse8803Runnable = null;
        parse9900Runnable = null;
    }

    /**
     * 用于获取ota升级的状态
     *
     * @return true 表示OTA升级中...false表示OTA升级结束
     */
    @Override
    public boolean getOtaState() {
        return isOta;
    }

    /**
     * 设置ota升级状态
     *
     * @param state true表示OTA升级中...false表示OTA结束
     */
    @Override
    public void setOtaState(boolean state) {
        // The net effect is isOta = state; the checks only skip writing a value that is already
        // set.
        if (state) {
            if (!isOta) {
                isOta = state;
            }
        } else {
            if (isOta) {
                isOta = state;
            }
        }
    }

    /**
     * 正常交互的发送函数
     *
     * @param data        数据内容
     * @param serviceUUID 蓝牙服务的UUID
     * @param charUUID    蓝牙交互的特征值UUID
     * @throws Exception
     */
    private void sendData(byte[] data, String serviceUUID, String charUUID) throws Exception {
        // Returns without any callback when there is no data or the link is destroyed, and leaves
        // the caller's mutual_* flag unchanged.
        if (data == null || isDestroy) {
            Log.e(TAG, "参数不存在或者正在销毁");
            return;
        }
        // All three missing-resource cases are handled the same way. failCallBack reports code 6
        // for the characteristic, the active-report side is marked disconnected, and the task
        // listener gets taskChangeListener(2). They return normally instead of throwing, so the
        // callers' catch blocks and retry counting are not involved.
        if (mBluetoothGatt == null) {
            Log.e(TAG, "蓝牙对象为空");
            failCallBack(charUUID);
            if (activeReportListener != null) {
                ((ActiveReportImpl) activeReportListener).setDisconnect(true);
            }
            if (mTaskExecuteListener != null) {
                mTaskExecuteListener.taskChangeListener(2);
            }
            return;
        }
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(serviceUUID));
        if (service == null) {
            Log.e(TAG, "服务通道不存在");
            failCallBack(charUUID);
            if (activeReportListener != null) {
                ((ActiveReportImpl) activeReportListener).setDisconnect(true);
            }
            if (mTaskExecuteListener != null) {
                mTaskExecuteListener.taskChangeListener(2);
            }
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(charUUID));
        if (characteristic == null) {
            Log.e(TAG, "特征值不存在");
            failCallBack(charUUID);
            if (activeReportListener != null) {
                ((ActiveReportImpl) activeReportListener).setDisconnect(true);
            }
            if (mTaskExecuteListener != null) {
                mTaskExecuteListener.taskChangeListener(2);
            }
            return;
        }
        LogUtils.d(TAG,"命令:"+ Arrays.toString(data));
        characteristic.setValue(data);//写入数据
        // The outcome of this write arrives later in onCharacteristicWrite, which either writes
        // the next chunk or reports success or failure.
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * 交互失败之后的回调
     *
     * @param charUUID 特征值
     */
    private void failCallBack(String charUUID) {
        // Only 9901 and 9902 reset their own state here, clearing mutual_9901 and isOta. For 8801,
        // 8802 and 8803 the in-flight flag stays set, and the send loop's timeout check later
        // releases the channel.
        if (charUUID.equalsIgnoreCase("00008801-0000-1000-8000-00805f9b34fb")) {
            if (channel8801Callback != null) {
                channel8801Callback.mutualFail(6, null);//错误回调
            }
        } else if (charUUID.equalsIgnoreCase("00008802-0000-1000-8000-00805f9b34fb")) {
            if (activeReportListener != null) {
                activeReportListener.mutualFail(6, null);
            }
        } else if (charUUID.equalsIgnoreCase("00008803-0000-1000-8000-00805f9b34fb")) {
            if (channel8803Callback != null) {
                channel8803Callback.mutualFail(6, null);
            }
        } else if (charUUID.equalsIgnoreCase("00009901-0000-1000-8000-00805f9b34fb")) {
            if (channel9901Callback != null) {
                channel9901Callback.mutualFail(6, null);
            }
            isOta = false;
            mutual_9901 = false;
        } else if (charUUID.equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
            if (channel9901Callback != null) {
                channel9901Callback.mutualFail(6, null);
            }
            isOta = false;
            mutual_9901 = false;
        }
    }

    /**
     * 发送队列中的数据
     */
    private void executeQueue() {
        // An exception escaping run() would cancel all later runs of a fixed-delay task. For that
        // reason sendRunnable wraps each channel's block in its own try/catch, so a throw on one
        // channel only resets that channel.
        sendExecutorService.scheduleWithFixedDelay(sendRunnable, 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * 回复数据解析任务
     */
    private void parseQueue() {
        // The four parsers run on separate single-thread pools, and each catches every Exception
        // for the same reason: a throw would stop that parser's schedule.
        parseCacheDataService_8801.scheduleWithFixedDelay(parse8801Runnable, 0, 10, TimeUnit.MILLISECONDS);
        parseCacheDataService_8802.scheduleWithFixedDelay(parse8802Runnable, 0, 10, TimeUnit.MILLISECONDS);
        parseCacheDataService_8803.scheduleWithFixedDelay(parse8803Runnable, 0, 10, TimeUnit.MILLISECONDS);
        parseCacheDataService_9901.scheduleWithFixedDelay(parse9900Runnable, 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * 0x8801交互解析数据
     */
    private Runnable parse8801Runnable = new Runnable() {
        @Override
        public void run() {
            // Handles one notification per tick by appending it to bytes_8801, and parses the
            // buffer only once dataCheck accepts it. For example, a frame that arrives as 20 bytes
            // and then 7 bytes is held at 20 bytes after the first tick and parsed at 27 bytes
            // after the second. The buffer is detached before parse8801Data, so fragments of the
            // next frame start a new buffer.
            try {
                if (linkedQueue8801 != null && !linkedQueue8801.isEmpty()) {
                    if (!parsing8801) {
                        parsing8801 = true;
                        byte[] bytes = linkedQueue8801.poll();
                        if (bytes_8801 == null) {
                            bytes_8801 = bytes;
                        } else {
                            byte[] preBytes = bytes_8801;
                            bytes_8801 = new byte[preBytes.length + bytes.length];
                            System.arraycopy(preBytes, 0, bytes_8801, 0, preBytes.length);
                            System.arraycopy(bytes, 0, bytes_8801, preBytes.length, bytes.length);
                        }
                        ReadData readData = new ReadData();
                        if (readData.dataCheck(bytes_8801)) {
                            try {
                                byte[] checkedBytes = bytes_8801;
                                bytes_8801 = null;
                                int state = readData.parse8801Data(checkedBytes, channel8801Callback);
                                // Return states 0 and 3 end the command and free the channel. Any
                                // other state leaves sendData_8801 and mutual_8801 set, so the
                                // channel stays busy until a later reply returns 0 or 3 or the
                                // 5000 ms timeout fires.
                                if (state == 0 || state == 3) {
                                    sendData_8801 = null;
                                    mutual_8801 = false;
                                }
                                parsing8801 = false;
                            } catch (InvalidProtocolBufferException e) {
                                if (channel8801Callback != null) {
                                    channel8801Callback.mutualFail(4, e.getMessage());
                                }
                                sendData_8801 = null;
                                mutual_8801 = false;
                                parsing8801 = false;
                            }
                        } else {
                            parsing8801 = false;
                        }
                    }
                }
            } catch (Exception e) {
                // Any other error also discards the partial buffer, so the next notification
                // starts a fresh frame instead of being appended to the one that failed.
                sendData_8801 = null;
                mutual_8801 = false;
                parsing8801 = false;
                bytes_8801 = null;
                Log.e(TAG, "解析8801时,线程出现错误:" + e.getMessage());
            }
        }
    };

    /**
     * 0x8802数据解析
     */
    private Runnable parse8802Runnable = new Runnable() {
        @Override
        public void run() {
            // Uses the same one-fragment-per-tick reassembly as 8801, but with no parsing flag and
            // no effect on the 8802 send state. Complete frames go to parse8802Data with
            // activeReportListener, and a decode failure reports code 4.
            try {
                if (linkedQueue8802 != null && !linkedQueue8802.isEmpty()) {
                    byte[] bytes = linkedQueue8802.poll();
                    String result = "";
                    for (int i = 0; i < bytes.length; i++) {
                        result += Integer.toHexString((0xFF & bytes[i])) + " ";
                    }
                    Log.e(TAG, "8802收到的命令:" + result);
                    if (bytes_8802 == null) {
                        bytes_8802 = bytes;
                    } else {
                        byte[] preBytes = bytes_8802;
                        bytes_8802 = new byte[preBytes.length + bytes.length];
                        System.arraycopy(preBytes, 0, bytes_8802, 0, preBytes.length);
                        System.arraycopy(bytes, 0, bytes_8802, preBytes.length, bytes.length);
                    }
                    ReadData readData = new ReadData();
                    if (readData.dataCheck(bytes_8802)) {
                        try {
                            byte[] checkedBytes = bytes_8802;
                            bytes_8802 = null;
                            readData.parse8802Data(checkedBytes, activeReportListener);
                        } catch (InvalidProtocolBufferException e) {
                            if (activeReportListener != null) {
                                activeReportListener.mutualFail(4, e.getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On an unexpected error only the buffer is reset, because 8802 keeps no
                // reply-dependent send state to clear.
                bytes_8802 = null;
                Log.e(TAG, "解析8802时,线程出现错误:" + e.getMessage());
            }
        }
    };

    /**
     * 0x8803交互数据解析
     */
    private Runnable parse8803Runnable = new Runnable() {
        @Override
        public void run() {
            // Appends the next notification to bytes_8803 and lets checkBigData split the combined
            // buffer into pieces. Pieces that pass dataCheck are parsed at once, and pieces that
            // fail are concatenated back into bytes_8803 to wait for more bytes. For example, if
            // checkBigData yields a complete frame followed by a truncated one, the first is
            // parsed and the second becomes the new buffer.
            try {
                if (linkedQueue8803 != null && !linkedQueue8803.isEmpty()) {
                    if (!parsing8803) {
                        parsing8803 = true;
                        byte[] bytes = linkedQueue8803.poll();
                        if (bytes != null) {
                            if (bytes_8803 == null) {
                                bytes_8803 = bytes;
                            } else {
                                int len = bytes_8803.length;
                                byte[] preBytes = new byte[len];
                                System.arraycopy(bytes_8803, 0, preBytes, 0, len);
                                bytes_8803 = new byte[bytes.length + len];
                                System.arraycopy(preBytes, 0, bytes_8803, 0, len);
                                System.arraycopy(bytes, 0, bytes_8803, len, bytes.length);
                            }

                            ReadData readData = new ReadData();
                            List<byte[]> bytesList = readData.checkBigData(bytes_8803);
                            // Cleared before the loop, so only the incomplete pieces found in this
                            // batch are carried into the next tick.
                            bytes_8803 = null;
                            if (bytesList != null && !bytesList.isEmpty()) {
                                for (int i = 0; i < bytesList.size(); i++) {
                                    if (readData.dataCheck(bytesList.get(i))) {
                                        try {
                                            readData.parse8803Data(bytesList.get(i), channel8803Callback);//给予app回复
                                        } catch (InvalidProtocolBufferException e) {
                                            LogData2File.getInstance().saveLogData("Channel 3 instruction result parsing error:" + e.getMessage());
                                            if (channel8803Callback != null) {
                                                channel8803Callback.mutualFail(4, e.getMessage());
                                            }
                                            // After a decode failure the loop stops, so later
                                            // pieces from this batch are neither parsed nor
                                            // buffered.
                                            break;
                                        }
                                    } else {
                                        //不完整的数据包缓存下来,等待后续数据拼接
                                        if (bytes_8803 == null) {
                                            bytes_8803 = bytesList.get(i);
                                        } else {
                                            byte[] temps = new byte[bytes_8803.length + bytesList.get(i).length];
                                            System.arraycopy(bytes_8803, 0, temps, 0, bytes_8803.length);
                                            System.arraycopy(bytesList.get(i), 0, temps, bytes_8803.length, bytesList.get(i).length);
                                            bytes_8803 = temps;
                                        }
                                    }
                                }
                            }
                        }
                        parsing8803 = false;
                    }
                }
            } catch (Exception e) {
                parsing8803 = false;
                Log.e(TAG, "解析8803时,线程出现错误:" + e.getMessage());
            }
        }
    };

    /**
     * OTA通道数据解析
     */
    private Runnable parse9900Runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reassembles notifications from the 9901 characteristic the same way as 8801 and
                // hands each complete frame to parse9901Data. A parsed reply, or one that fails
                // decoding with code 4, clears mutual_9901 so the send loop can move to the next
                // 9900-queue command. sendData_9901 is not cleared here; the next pull overwrites
                // it.
                if (linkedQueue9901 != null && !linkedQueue9901.isEmpty()) {
                    byte[] bytes = linkedQueue9901.poll();
                    if (bytes_9901 == null) {
                        bytes_9901 = bytes;
                    } else {
                        byte[] preBytes = bytes_9901;
                        bytes_9901 = new byte[preBytes.length + bytes.length];
                        System.arraycopy(preBytes, 0, bytes_9901, 0, preBytes.length);
                        System.arraycopy(bytes, 0, bytes_9901, preBytes.length, bytes.length);
                    }
                    ReadData readData = new ReadData();
                    if (readData.dataCheck(bytes_9901)) {
                        try {
                            byte[] checkedBytes = bytes_9901;
                            bytes_9901 = null;
                            readData.parse9901Data(checkedBytes, channel9901Callback);
                            mutual_9901 = false;
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                            Log.e(TAG, "OTA解析错误:" + e.getMessage());
                            if (channel9901Callback != null) {
                                channel9901Callback.mutualFail(4, e.getMessage());
                            }
                            mutual_9901 = false;
                        }
                    }
                }
            } catch (Exception e) {
                // An unexpected error drops the partial buffer and frees the 9900 channel.
                bytes_9901 = null;// 设置为null
                mutual_9901 = false;// 取消交互状态
                Log.e(TAG, "解析9900时,线程出现错误:" + e.getMessage());
            }
        }
    };

    /**
     * 用于发送回复app的数据
     */
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick handles the four channels in order on this one thread. A blueState of -1
            // clears isOta before anything else runs.
            if (blueState == -1) {
                isOta = false;
            }
            try {
                // When 8801 is idle, this block either takes the next queued command or handles a
                // command held for retry. If the held command's getSendNum() is above 2, it
                // reports code 3, frees the command, signals taskChangeListener(2) and returns,
                // which skips the 8802, 8803 and 9901 blocks for this tick. A write also needs
                // connect state 99 and a live link; otherwise the command simply stays held.
                if (!mutual_8801) {
                    if (sendData_8801 == null) {
                        sendData_8801 = get8801SendEABleSendData();
                    } else {
                        if (sendData_8801.getSendNum() > 2) {
                            if (channel8801Callback != null) {
                                channel8801Callback.mutualFail(3, null);
                            }
                            sendData_8801 = null;
                            mutual_8801 = false;
                            if (mTaskExecuteListener != null)
                                mTaskExecuteListener.taskChangeListener(2);
                            return;
                        }
                    }
                    if (sendData_8801 != null) {
                        if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                            if (!isDestroy) {
                                EABleDataStack arrayBlockingQueue = sendData_8801.getArrayBlockingQueue();//获取发送数据体
                                if (arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()) {
                                    byte[] beenBle = arrayBlockingQueue.poll();
                                    if (beenBle != null) {
                                        // mutual_8801 and the start time are set before the write,
                                        // so the write callback already sees the channel as busy
                                        // when it checks mutual_8801.
                                        mutual_8801 = true;
                                        startSendTime_8801 = System.currentTimeMillis();
                                        ((EABleBaseModel) sendData_8801).getCommandSendNum();
                                        try {
                                            sendData(beenBle, "00008800-0000-1000-8000-00805f9b34fb", "00008801-0000-1000-8000-00805f9b34fb");
                                        } catch (Exception e) {
                                            // A throw from sendData counts as one failed attempt.
                                            // Below the limit, the count is updated and
                                            // mutual_8801 cleared so a later tick tries again.
                                            // Above 2, the caller gets code 5 and the task
                                            // listener gets taskChangeListener(2).
                                            if (sendData_8801 != null) {
                                                if (sendData_8801.getSendNum() > 2) {
                                                    Log.e(TAG, "发送已超3次");
                                                    if (channel8801Callback != null) {
                                                        channel8801Callback.mutualFail(5, e.getMessage());//错误回调
                                                    }
                                                    sendData_8801 = null;
                                                    mutual_8801 = false;
                                                    if (mTaskExecuteListener != null) {
                                                        Log.e(TAG, "通知断连");
                                                        mTaskExecuteListener.taskChangeListener(2);
                                                    }
                                                } else {
                                                    sendData_8801.changeSendNum();
                                                    mutual_8801 = false;
                                                }
                                            }
                                        }
                                    } else {
                                        Log.e(TAG, "要交互的指令数据不存在");
                                    }
                                } else {
                                    // When a command is held but has no chunk left to write, the
                                    // only action is the 5000 ms check against the last write
                                    // time. Below the limit it updates the count and stays idle;
                                    // past 2 it reports code 3, drops the command and signals
                                    // taskChangeListener(2).
                                    if (System.currentTimeMillis() - startSendTime_8801 > 5000) {
                                        if (sendData_8801 != null) {
                                            if (sendData_8801.getSendNum() > 2) {
                                                if (channel8801Callback != null) {
                                                    channel8801Callback.mutualFail(3, null);
                                                }
                                                sendData_8801 = null;
                                                mutual_8801 = false;
                                                if (mTaskExecuteListener != null) {
                                                    Log.e(TAG, "通知断连!!!");
                                                    mTaskExecuteListener.taskChangeListener(2);
                                                }
                                            } else {
                                                sendData_8801.changeSendNum();
                                                mutual_8801 = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    long currentTime = System.currentTimeMillis();
                    // While 8801 is in flight, a normal command that has waited over 5000 ms
                    // counts as a failed attempt. For example, a chunk written at 10000 ms and
                    // unanswered at 15001 ms gives 5001 > 5000. The count is then updated and
                    // mutual_8801 cleared, or, once the count is above 2, code 3 is reported and
                    // the command dropped.
                    if (currentTime - startSendTime_8801 > 5000) {
                        if (sendData_8801 != null && !((EABleBaseModel) sendData_8801).isPair()) {
                            if (sendData_8801.getSendNum() > 2) {
                                if (channel8801Callback != null) {
                                    channel8801Callback.mutualFail(3, null);
                                }
                                sendData_8801 = null;
                                mutual_8801 = false;
                                if (mTaskExecuteListener != null) {
                                    mTaskExecuteListener.taskChangeListener(2);
                                }
                            } else {
                                sendData_8801.changeSendNum();
                                mutual_8801 = false;
                            }
                        } else if (sendData_8801 != null && ((EABleBaseModel) sendData_8801).isPair()) {
                            // Commands flagged by isPair() get no 5000 ms limit. Only after 90000
                            // ms without release is the link marked destroyed and the listener
                            // signalled, and the return skips the other channels for this tick.
                            if ((currentTime - startSendTime_8801) > (90 * 1000)) {
                                Log.e(TAG, "设备配对超过2分钟无反应,直接断连");
                                isDestroy = true;
                                if (mTaskExecuteListener != null) {
                                    mTaskExecuteListener.taskChangeListener(2);
                                }
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // An unexpected 8801 error drops the current command without any callback to its
                // caller.
                sendData_8801 = null;
                mutual_8801 = false;
                Log.e(TAG, "8801数据发送出现异常:" + e.getMessage());
            }
            try {
                // When 8802 is idle, a held command whose count is above 2 is replaced by the next
                // queued one without a failure callback. Otherwise the held or newly taken command
                // is written when connect state is 99.
                if (!mutual_8802) {
                    if (sendData_8802 == null) {
                        sendData_8802 = get8802SendEABleSendData();
                    } else {
                        if (sendData_8802.getSendNum() > 2) {//发送次数超过三次,则取下一条数据
                            sendData_8802 = get8802SendEABleSendData();
                        }
                    }
                    if (sendData_8802 != null) {
                        if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                            if (!isDestroy) {
                                EABleDataStack arrayBlockingQueue = sendData_8802.getArrayBlockingQueue();
                                if (arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()) {
                                    byte[] beenBle = arrayBlockingQueue.poll();
                                    if (beenBle != null) {
                                        mutual_8802 = true;
                                        startSendTime_8802 = System.currentTimeMillis();
                                        try {
                                            sendData(beenBle, "00008800-0000-1000-8000-00805f9b34fb", "00008802-0000-1000-8000-00805f9b34fb");
                                            Log.e(TAG, "8802发送时间:" + startSendTime_8802);
                                        } catch (Exception e) {
                                            // A throw from sendData always drops the 8802 command
                                            // after its count is updated, so it is not resent.
                                            // Code 5 is reported only when the count was already
                                            // above 2.
                                            if (sendData_8802 != null) {
                                                if (sendData_8802.getSendNum() > 2) {
                                                    Log.e(TAG, "8802发送已超三次");
                                                    if (activeReportListener != null) {
                                                        activeReportListener.mutualFail(5, e.getMessage());//错误回调
                                                    }
                                                } else {
                                                    sendData_8802.changeSendNum();
                                                }
                                            }
                                            sendData_8802 = null;
                                            mutual_8802 = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // After 5000 ms without a write result, the 8802 command is dropped either
                    // way. Code 3 reaches activeReportListener only when its count was already
                    // above 2.
                    if (System.currentTimeMillis() - startSendTime_8802 > 5000) {
                        if (sendData_8802 != null) {
                            if (sendData_8802.getSendNum() > 2) {
                                Log.e(TAG, "8802连续三次5秒未成功发送数据");
                                if (activeReportListener != null) {
                                    activeReportListener.mutualFail(3, null);
                                }
                            } else {
                                sendData_8802.changeSendNum();
                            }
                        }
                        sendData_8802 = null;
                        mutual_8802 = false;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "8802数据发送出现异常:" + e.getMessage());
                sendData_8802 = null;
                mutual_8802 = false;
            }
            try {
                if (!mutual_8803) {
                    // 8803 takes a new command only when the channel is idle and connect state is
                    // 99, and each command gets a single attempt.
                    EABleSendData eaBleSendData = EABleManager.getInstance().getCurrentConnectState() == 99 ? get8803SendEABleSendData() : null;//获取发送内容,条件:当新任务进入,但是当前任务并未处于发送的任务中
                    if (eaBleSendData != null) {
                        sendData_8803 = eaBleSendData;//记录当前正式发送的任务对象
                        // Items are polled only while the connect state is 99, so until then
                        // they wait in the queue.
                        if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                            if (!isDestroy) {
                                EABleDataStack arrayBlockingQueue = sendData_8803.getArrayBlockingQueue();//发送内容
                                if (arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()) {
                                    byte[] data = arrayBlockingQueue.poll();//获取当前的发送内容
                                    if (data != null) {
                                        mutual_8803 = true;
                                        startSendTime_8803 = System.currentTimeMillis();
                                        try {
                                            Log.e(TAG, "8803开始发送第" + sendData_8803.getSendNum() + "次数据");
                                            sendData(data, "00008800-0000-1000-8000-00805f9b34fb", "00008803-0000-1000-8000-00805f9b34fb");
                                        } catch (Exception e) {
                                            if (sendData_8803 != null) {
                                                if (channel8803Callback != null)
                                                    channel8803Callback.mutualFail(5, e.getMessage());
                                            }
                                            sendData_8803 = null;
                                            mutual_8803 = false;
                                        }
                                    } else {
                                        Log.e(TAG, "未获取到需要发送的数据");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 8803 allows 2000 ms from its first write, counted inclusively. On expiry it
                    // reports code 3 and frees the channel without retrying. For example, a chunk
                    // written at 1000 ms and checked at 3000 ms gives exactly 2000, which already
                    // times out.
                    if (System.currentTimeMillis() - startSendTime_8803 >= 2000) {
                        if (sendData_8803 != null) {
                            Log.e(TAG, "8803连续三次5秒未成功发送数据");
                            if (channel8803Callback != null) {
                                channel8803Callback.mutualFail(3, null);
                            }
                        }
                        sendData_8803 = null;
                        mutual_8803 = false;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "8803数据发送出现异常:" + e.getMessage());
                sendData_8803 = null;
                mutual_8803 = false;
            }
            try {
                // 9901 draws from the shared 9900 queue. The characteristic is chosen per command
                // from its channel type: east_apex_04 goes to 9901, and every other type goes to
                // 9902.
                if (!mutual_9901) {
                    EABleSendData eaBleSendData = EABleManager.getInstance().getCurrentConnectState() == 99 ? get9901SendEABleSendData() : null;//获取发送内容,条件:当新任务进入,但是当前任务并未处于发送的任务中
                    if (eaBleSendData != null) {
                        sendData_9901 = eaBleSendData;//记录当前正式发送的任务对象
                        if (EABleManager.getInstance().getCurrentConnectState() == 99) {
                            if (!isDestroy) {
                                EABleDataStack arrayBlockingQueue = sendData_9901.getArrayBlockingQueue();//发送内容
                                if (arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()) {
                                    byte[] data = arrayBlockingQueue.poll();//获取当前的发送内容
                                    if (data != null) {
                                        mutual_9901 = true;
                                        startSendTime_9901 = System.currentTimeMillis();
                                        try {
                                            if (sendData_9901.getChannelType() == EABleSendData.ChannelType.east_apex_04) {
                                                sendData(data, "00009900-0000-1000-8000-00805f9b34fb", "00009901-0000-1000-8000-00805f9b34fb");
                                            } else {
                                                sendData(data, "00009900-0000-1000-8000-00805f9b34fb", "00009902-0000-1000-8000-00805f9b34fb");
                                            }
                                        } catch (Exception e) {
                                            // A send exception here reports code 5 and drops the
                                            // command but leaves isOta unchanged, unlike a failed
                                            // write result in onCharacteristicWrite.
                                            if (channel9901Callback != null)
                                                channel9901Callback.mutualFail(5, e.getMessage());
                                            sendData_9901 = null;
                                            mutual_9901 = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A 9900-queue command unanswered for over 10000 ms reports code 3 and frees
                    // the channel; isOta is left as it is.
                    if (System.currentTimeMillis() - startSendTime_9901 > 10000) {
                        if (sendData_9901 != null) {
                            if (channel9901Callback != null) {
                                channel9901Callback.mutualFail(3, null);
                            }
                        }
                        sendData_9901 = null;
                        mutual_9901 = false;
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "发送9901数据出现异常:" + e.getMessage());
                sendData_9901 = null;
                mutual_9901 = false;
            }
        }
    };


    //8801队列的管理********************************************************************************************************************************

    /**
     * 管理需要8801交互的队列,并筛选指令的打包,并和加入的交互回复指令进行绑定,当回复后进行命令的回复
     *
     * @param eaBleSendData 需要作为参数加入到队列中
     * @param eaBleResponse 当交互成功后的回调
     */
    @Override
    public void add8801ChannelSendData(EABleBaseModel eaBleSendData, EABleResponse eaBleResponse) {
        // Rejects a null model, or one with no chunks, with code 9 before queueing. An OTA in
        // progress is only logged, and the command is still queued. If the queue's add throws,
        // code 10 is reported. After closeBluetooth the queue is null and the command is dropped
        // with no callback.
        if (eaBleSendData == null || eaBleSendData.getArrayBlockingQueue() == null || eaBleSendData.getArrayBlockingQueue().isEmpty()) {
            Log.e(TAG, "参数错误");
            if (eaBleResponse != null) {
                eaBleResponse.mutualFail(9, null);//错误回调
            }
            return;
        } else {
            if (isOta) {
                Log.e(TAG, "加入的时候正在OTA");
            }
            QueueBeen queueBeen = new QueueBeen();
            queueBeen.setEaBleResponse(eaBleResponse);
            queueBeen.setEaBleSendData(eaBleSendData);
            if (writeQueue8801 != null) {
                try {
                    writeQueue8801.add(queueBeen);
                    Log.e(TAG, "入栈成功--" + eaBleSendData.getCommandSendNum());
                } catch (IllegalStateException e) {
                    if (eaBleResponse != null) {
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (eaBleResponse != null) {
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 获取8801需要发送的指令,并记录该指令的回调
     */
    private EABleSendData get8801SendEABleSendData() {
        // Polls the next queued entry and makes its response the active 8801 callback, so the
        // response is bound to the command from the moment the command is taken. An entry whose
        // model is null is discarded.
        if (writeQueue8801 != null && !writeQueue8801.isEmpty()) {
            QueueBeen queueBeen = writeQueue8801.poll();
            if (queueBeen != null) {
                EABleSendData eaBleSendData = queueBeen.getEaBleSendData();
                if (eaBleSendData != null) {
                    channel8801Callback = queueBeen.getEaBleResponse();
                    Log.e(TAG, "获取到需要交互的指令");
                    return eaBleSendData;
                }
            }
            get8801SendEABleSendData();
        }
        return null;
    }

    //8802队列的管理********************************************************************************************************************************

    /**
     * 加入队列数据
     * 用于主动上报给APP报告的数据管理队列
     *
     * @param eaBleSendData 需要作为参数加入到队列中
     */
    @Override
    public void add8802ChannelSendData(EABleBaseModel eaBleSendData) {
        // A null model is ignored without any callback. 8802 entries carry no response, because
        // their results go to activeReportListener.
        if (eaBleSendData == null) {
        } else {
            QueueBeen queueBeen = new QueueBeen();
            queueBeen.setEaBleSendData(eaBleSendData);
            if (writeQueue8802 != null) {
                try {
                    writeQueue8802.add(queueBeen);
                } catch (IllegalStateException e) {
                    if (activeReportListener != null) {//错误回调
                        activeReportListener.mutualFail(10, e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (activeReportListener != null) {//错误回调
                        activeReportListener.mutualFail(10, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 获取8802需要发送的指令
     */
    private EABleSendData get8802SendEABleSendData() {
        // Returns the next queued 8802 model and discards an entry without one. No callback is
        // recorded, because 8802 reports through activeReportListener.
        if (writeQueue8802 != null && !writeQueue8802.isEmpty()) {
            QueueBeen queueBeen = writeQueue8802.poll();
            if (queueBeen != null) {
                EABleSendData eaBleSendData = queueBeen.getEaBleSendData();
                if (eaBleSendData != null) {
                    return eaBleSendData;
                }
            }
            get8802SendEABleSendData();
        }
        return null;
    }

    //8803队列的管理********************************************************************************************************************************

    /**
     * 加入队列数据
     * 用于操作及时性要求比较高的
     *
     * @param eaBleSendData 需要作为参数加入到队列中
     */
    @Override
    public void add8803ChannelSendData(EABleBaseModel eaBleSendData) {
        // A null model is only logged. Entries carry no response, because every 8803 result goes
        // to the shared channel8803Callback.
        if (eaBleSendData == null) {
            Log.e(TAG, "8803回复的参数不存在");
        } else {
            QueueBeen queueBeen = new QueueBeen();
            queueBeen.setEaBleSendData(eaBleSendData);
            if (writeQueue8803 != null) {
                try {
                    writeQueue8803.add(queueBeen);
                } catch (IllegalStateException e) {
                    if (channel8803Callback != null) {//错误回调
                        channel8803Callback.mutualFail(10, e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (channel8803Callback != null) {//错误回调
                        channel8803Callback.mutualFail(10, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 获取8803需要发送的指令
     */
    private EABleSendData get8803SendEABleSendData() {
        // Returns the next queued 8803 model. It is called only while the channel is idle and
        // connect state is 99.
        if (writeQueue8803 != null && !writeQueue8803.isEmpty()) {
            QueueBeen queueBeen = writeQueue8803.poll();
            if (queueBeen != null) {
                EABleSendData eaBleSendData = queueBeen.getEaBleSendData();
                if (eaBleSendData != null) {
                    return eaBleSendData;
                }
            }
            get8803SendEABleSendData();
        }
        return null;
    }

    //9901 接收数据管理********************************************************************************************************************************

    /**
     * 加入队列数据
     * 用于操作及时性要求比较高的
     *
     * @param eaBleSendData 需要作为参数加入到队列中
     */
    @Override
    public void add9901ChannelSendData(EABleBaseModel eaBleSendData, EABleResponse eaBleResponse) {
        // Queues into the same writeQueue9900 as add9902ChannelSendData. The command's channel
        // type decides at send time which characteristic receives the data, not the add method
        // used. A null model reports code 9.
        if (eaBleSendData == null) {
            if (eaBleResponse != null) {
                eaBleResponse.mutualFail(9, null);
            }
        } else {
            QueueBeen queueBeen = new QueueBeen();
            queueBeen.setEaBleSendData(eaBleSendData);
            queueBeen.setEaBleResponse(eaBleResponse);
            if (writeQueue9900 != null) {
                try {
                    writeQueue9900.add(queueBeen);
                } catch (IllegalStateException e) {
                    if (eaBleResponse != null) {//错误回调
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (eaBleResponse != null) {//错误回调
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 加入队列数据
     * 用于操作及时性要求比较高的
     *
     * @param eaBleSendData 需要作为参数加入到队列中
     */
    @Override
    public void add9902ChannelSendData(EABleBaseModel eaBleSendData, EABleResponse eaBleResponse) {
        // Identical to add9901ChannelSendData: both share writeQueue9900 and its order.
        if (eaBleSendData == null) {
            if (eaBleResponse != null) {
                eaBleResponse.mutualFail(9, null);
            }
        } else {
            QueueBeen queueBeen = new QueueBeen();
            queueBeen.setEaBleSendData(eaBleSendData);
            queueBeen.setEaBleResponse(eaBleResponse);
            if (writeQueue9900 != null) {
                try {
                    writeQueue9900.add(queueBeen);
                } catch (IllegalStateException e) {
                    if (eaBleResponse != null) {//错误回调
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                } catch (NullPointerException e) {
                    if (eaBleResponse != null) {//错误回调
                        eaBleResponse.mutualFail(10, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 获取OTA通道需要发送的指令,并记录该指令的回调
     */
    private EABleSendData get9901SendEABleSendData() {
        // The entry's response becomes channel9901Callback, which then receives the success,
        // failure and parse results for this command until the next pull replaces it.
        if (writeQueue9900 != null && !writeQueue9900.isEmpty()) {
            QueueBeen queueBeen = writeQueue9900.poll();
            if (queueBeen != null) {
                EABleSendData eaBleSendData = queueBeen.getEaBleSendData();
                if (eaBleSendData != null) {
                    channel9901Callback = (Channel9901Callback) queueBeen.getEaBleResponse();
                    return eaBleSendData;
                }
            }
            get9901SendEABleSendData();
        }
        return null;
    }

    /**
     * 当蓝牙通道描述文件被写入后的回复
     *
     * @param gatt
     * @param descriptor
     * @param status
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * 当蓝牙通道描述文件被读取后回复
     *
     * @param gatt
     * @param descriptor
     * @param status
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * mtu修改完成后的回复
     *
     * @param gatt   蓝牙对象
     * @param mtu    修改后的值
     * @param status 修改的状态
     */
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }
}
