/*
 * Connects to one BLE device and brings its private channels up. startBluetoothConnect checks the
 * adapter, opens a GATT link handled by the inner MyBluetoothConnect, and starts a one-second
 * watchdog with a 20-second timeout. On connect the callback requests an MTU of 128 and discovers
 * services after onMtuChanged. It then queues the 8801/8802/8803/9901/9902 characteristics and
 * enables their notifications one descriptor write at a time. Every outcome funnels into
 * mTaskExecuteListener, which sets the state code and tells EABleConnectListener. Sends go through
 * the EABleBluetoothConnectImpl built by the callback, and once a disconnect or closeBluetooth
 * sets isDestroy, the instance starts no further connections.
 */
package com.bradavex.taihe_bluetooth.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.base.callback.EABleResponse;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.EABleBluetoothState;
import com.bradavex.taihe_bluetooth.api.Channel8802Callback;
import com.bradavex.taihe_bluetooth.api.EABleBluetoothConnectListener;
import com.bradavex.taihe_bluetooth.broadcast.ClassicBluetoothBondReceiver;
import com.bradavex.taihe_bluetooth.core.impl.ActiveReportImpl;
import com.bradavex.taihe_bluetooth.core.listener.TaskExecuteListener;
import com.bradavex.taihe_bluetooth.data_package.EABleBaseModel;
import com.bradavex.taihe_bluetooth.utils.BluePermissionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Single-use: no code in this class clears isDestroy, and startBluetoothConnect does nothing once
 * it is set, so reconnecting after a reported disconnect or closeBluetooth needs a new instance.
 */
public class EABleBluetoothConnect {
    private final String TAG = getClass().getSimpleName();
    private BluetoothDevice bluetoothDevice;
    private BluetoothGatt bluetoothGatt;
    private MyBluetoothConnect myBluetoothConnect;
    private EABleConnectListener eaBleConnectListener;
    private Channel8802Callback channel8802Callback;
    private EABleSportDataCallback channel8803Callback;
    private EABleBluetoothConnectListener eaBleBluetoothConnectListener;
    private EABleBluetoothState eaBleBluetoothState;
    /**
     * Latch so onMtuChanged runs its MTU and discoverServices logic once per instance; it is never
     * cleared, so any later MTU callback is ignored.
     */
    private boolean isChangeMtu;
    private String blueAddress;
    private String deviceName;
    private ClassicBluetoothBondReceiver classicBluetoothBondReceiver;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Volatile because the GATT callback thread and the watchdog executor thread read it while
     * closeBluetooth and mTaskExecuteListener write it; once true it silences disconnect reports
     * and blocks new connections.
     */
    private volatile boolean isDestroy;
    HandlerThread handlerThread;
    Handler bHandler;
    /**
     * Zero means no timeout is pending: it is set right after connectGatt and reset to 0 on
     * completed setup, which stops the watchdog from reporting a timeout.
     */
    private long startConnectTime;           //开始连接的时间
    private final String HANDLER_TOKEN = "bluetooth_connect_timeout";
    /**
     * Only the application context is kept, so the receiver registrations and the GATT connection
     * do not hold an Activity alive.
     */
    private Context mContext;
    /**
     * On any received broadcast it reports a disconnect (task state 2) when isBleConnect no longer
     * finds the target device connected among the bonded devices.
     */
    private BroadcastReceiver mBleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.d(TAG, "registerBtConnect action : " + intent.getAction());
            LogUtils.d(TAG, " 当前蓝牙断开连接了 ");
            if (!isBleConnect() && mTaskExecuteListener != null) {
                mTaskExecuteListener.taskChangeListener(2);
            }
        }
    };
    /**
     * Guards unregistering mBleReceiver in closeBluetooth, since unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private boolean mIsRegisterReceiver;

    /**
     * The classic bond/connection receiver is registered at construction, so every instance must
     * be released with closeBluetooth; the single-thread scheduled pool later runs the connection
     * watchdog.
     */
    public EABleBluetoothConnect(Context context, EABleConnectListener eaBleConnectListener,
                                 EABleSportDataCallback channel8803Callback, Channel8802Callback channel8802Callback) {
        eaBleBluetoothState = new EABleBluetoothState();
        this.mContext = context.getApplicationContext();
        this.eaBleConnectListener = eaBleConnectListener;
        this.channel8802Callback = channel8802Callback;
        this.channel8803Callback = channel8803Callback;
        //创建调度操作链接状态
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        registerBTBroadcast();
    }

    public EABleBluetoothState getEaBleBluetoothState() {
        return eaBleBluetoothState;
    }

    /**
     * 开始进行蓝牙通道的绑定功能
     *
     * @param blueAddress 待绑定蓝牙地址
     * @throws Exception 异常信息
     */
    public void startBluetoothConnect(String blueAddress, String deviceName) throws Exception {
        // An empty address is reported as error code 1 with the name from any earlier call,
        // because deviceName is only stored after this check.
        if (TextUtils.isEmpty(blueAddress)) {
            if (eaBleConnectListener != null) {
                eaBleConnectListener.connectError(this.deviceName, 1, "connect address is null");
            }
            return;
        }
        this.deviceName = deviceName;
        // Nothing happens after a disconnect or close, or while the state is 100 (set below just
        // before connectGatt) or 99 (set when setup completes), so repeated calls do not open a
        // second GATT link.
        if (!isDestroy) {
            if (eaBleBluetoothState.getCurrentState() != 100
                    && eaBleBluetoothState.getCurrentState() != 99) {
                try {
                    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (bluetoothAdapter == null) {
                        Log.e(TAG, "BLE适配器不存在,即不支持BLE");
                        if (eaBleConnectListener != null) {
                            eaBleConnectListener.unsupportedBLE(this.deviceName);
                        }
                        return;
                    }

                    if (!bluetoothAdapter.isEnabled()) {
                        Log.e(TAG, "蓝牙未打开");
                        if (eaBleConnectListener != null) {
                            eaBleConnectListener.unopenedBluetooth(this.deviceName);
                        }
                        return;
                    }
                    this.blueAddress = blueAddress;
                    // getRemoteDevice throws IllegalArgumentException for a malformed address;
                    // only IllegalStateException is caught below, so that exception propagates to
                    // the caller.
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(blueAddress);
                    if (null == bluetoothDevice) {
                        Log.e(TAG, "未查找到要连接的设备");
                        // This return leaves state 104 set and the watchdog unstarted.
                        if (eaBleBluetoothState != null) {
                            eaBleBluetoothState.setCurrentState(104);
                        }
                        if (eaBleConnectListener != null) {
                            eaBleConnectListener.deviceNotFind(this.deviceName);

                        }
                        return;
                    }

                    // State 100 is set before connectGatt so that a second call during the attempt
                    // is rejected by the check above.
                    if (eaBleBluetoothState != null) {
                        eaBleBluetoothState.setCurrentState(100);
                    }

                    myBluetoothConnect = new MyBluetoothConnect();
                    // autoConnect is false, so this is a direct attempt; from API 23 TRANSPORT_LE
                    // forces the LE transport, so a dual-mode device is not reached over classic
                    // Bluetooth.
                    if (Build.VERSION.SDK_INT >= 23) {
                        bluetoothGatt = bluetoothDevice.connectGatt(mContext.getApplicationContext(), false,
                                myBluetoothConnect, BluetoothDevice.TRANSPORT_LE);
                    } else {
                        bluetoothGatt = bluetoothDevice.connectGatt(mContext.getApplicationContext(), false, myBluetoothConnect);
                    }
                    LogUtils.e(TAG, "蓝牙连接");
                    //记录开始连接的时间
                    startConnectTime = System.currentTimeMillis();
                    // The watchdog starts only after connectGatt returns and measures elapsed time
                    // from startConnectTime.
                    analyseBluetoothState();
                } catch (IllegalStateException e) {
                    if (eaBleConnectListener != null) {
                        eaBleConnectListener.connectError(this.deviceName, 2, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Scans bonded devices through the reflective isConnected method, and a reflection failure
     * counts as not connected. The result is true only when a connected device has
     * bluetoothDevice's address, so it is false before a connect and after close.
     */
    private boolean isBleConnect() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : devices) {
                boolean connected = false;
                try {
                    Method isConnectedMethod = device.getClass().getMethod("isConnected");
                    connected = (boolean) (isConnectedMethod.invoke(device));
                } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (connected) {
                    if (bluetoothDevice != null && device.getAddress().equals(bluetoothDevice.getAddress())) {
                        return true;
                    } else {
                        LogUtils.d(TAG, "device = " + device.getAddress());
                    }
                }
            }
        }
        return false;
    }

    /**
     * 进行蓝牙状态的分析
     */
    private void analyseBluetoothState() {
        // Each second the task first checks that Bluetooth is on. If it is off, it reports -1 to
        // the channel listener and unopenedBluetooth to the client, then stops the executor;
        // otherwise it checks the 20-second timeout.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (!new BluePermissionUtils().isOpen(mContext)) {
                        Log.e(TAG, "蓝牙已关闭");
                        if (eaBleBluetoothConnectListener != null) {
                            eaBleBluetoothConnectListener.setBlueState(-1);
                        }
                        if (!scheduledExecutorService.isShutdown()) {
                            scheduledExecutorService.shutdownNow();
                        }
                        if (eaBleConnectListener != null) {
                            eaBleConnectListener.unopenedBluetooth(deviceName);
                        }
                        return;
                    }
                    long curTime = System.currentTimeMillis();
                    // Example: with a start at 1000 ms, a tick at 21001 ms gives 20001 > 20000, so
                    // the timeout fires on the first tick past 20 s. After setup succeeds
                    // startConnectTime is zero, so this never fires, though the task keeps
                    // ticking. The timeout only reports; it neither closes the GATT nor changes
                    // the state code.
                    if (startConnectTime > 0 && ((curTime - startConnectTime) > ((long) 20000)) && !isDestroy) {
                        //连接超时。
                        Log.e(TAG, "蓝牙连接超时");
                        if (eaBleConnectListener != null) {
                            eaBleConnectListener.connectTimeOut(deviceName);
                        }
                        if (!scheduledExecutorService.isShutdown()) {
                            scheduledExecutorService.shutdownNow();
                        }
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Tears down in order. isDestroy is set first, so GATT callbacks racing with the close do not
     * report another disconnect. Then come the receiver, handler messages and the watchdog, then
     * the channel listener, and finally the GATT.
     */
    public synchronized void closeBluetooth() {
        isDestroy = true;
        eaBleBluetoothState.setCurrentState(89);
        if(classicBluetoothBondReceiver!=null) {
            if(mContext!=null) {
                mContext.unregisterReceiver(classicBluetoothBondReceiver);
            }
            classicBluetoothBondReceiver=null;
        }
        if(bHandler!=null){
            bHandler.removeCallbacksAndMessages(null);
        }
        if (scheduledExecutorService != null) {
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdownNow();
            }
            scheduledExecutorService = null;
        }
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.closeBluetooth();
            eaBleBluetoothConnectListener=null;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            // refreshDeviceCache works on the bluetoothGatt field, so it must run before that
            // field is nulled two lines below.
            refreshDeviceCache();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        if (mBleReceiver != null && mContext != null && mIsRegisterReceiver) {
            mIsRegisterReceiver = false;
            LogUtils.d(TAG, "关闭蓝牙");
            mContext.unregisterReceiver(mBleReceiver);
        }
        // Listener references are cleared here. eaBleBluetoothConnectListener is already null, so
        // from now on the send methods do nothing.
        bluetoothDevice = null;
        myBluetoothConnect = null;
        channel8803Callback = null;
        channel8802Callback = null;
        eaBleConnectListener = null;
        mTaskExecuteListener=null;
    }

    /**
     * Send methods only hand data to the channel listener that MyBluetoothConnect creates. Before
     * startBluetoothConnect builds it, or after closeBluetooth, the data is silently dropped.
     */
    public void response8802Channel(EABleBaseModel byteData) {
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.add8802ChannelSendData(byteData);
        }
    }

    public void response8803Channel(EABleBaseModel byteData) {
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.add8803ChannelSendData(byteData);
        }
    }

    /**
     * A null model fails at once with code 16, so response must not be null here; when no channel
     * listener exists, response is never called at all.
     */
    public void get8801Data(EABleBaseModel byteData, EABleResponse response) {
        if (byteData == null) {
            response.mutualFail(16, null);
            return;
        }
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.add8801ChannelSendData(byteData, response);
        }
    }

    /**
     * OTA info and OTA data go to the 9901 and 9902 send paths of the channel listener and are
     * dropped the same way when no listener exists.
     */
    public void getOtaInfo(EABleBaseModel byteData, EABleResponse response) {
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.add9901ChannelSendData(byteData, response);
        }
    }

    public void sendOtaData(EABleBaseModel byteData, EABleResponse response) {
        if (eaBleBluetoothConnectListener != null) {
            eaBleBluetoothConnectListener.add9902ChannelSendData(byteData, response);
        }
    }
    public void setOtaState(boolean isTrue){
        if(eaBleBluetoothConnectListener!=null){
            eaBleBluetoothConnectListener.setOtaState(isTrue);
        }
    }
    /**
     * Returns false when no connection has been started or after close, because there is then no
     * listener to ask.
     */
    public boolean getOtaState(){
        if(eaBleBluetoothConnectListener!=null){
            return eaBleBluetoothConnectListener.getOtaState();
        }
        return false;
    }
    /**
     * 蓝牙通道的连接类
     */
    class MyBluetoothConnect extends BluetoothGattCallback {
        ActiveReportImpl activeReport;

        public MyBluetoothConnect() {
            if (activeReport == null) {
                activeReport = new ActiveReportImpl(channel8802Callback, mContext);
            }

            // The impl is given the same mTaskExecuteListener that the callbacks below report to.
            eaBleBluetoothConnectListener = new EABleBluetoothConnectImpl(activeReport, channel8803Callback, mTaskExecuteListener);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Log.e(TAG, "onConnectionStateChange,旧的状态:" + status + ",新的状态:" + newState);
            try {
                // Status 129 or 133 is checked before newState. The link is marked down, the GATT
                // is disconnected, its cache refreshed and closed, and a disconnect is reported
                // unless the instance is already being destroyed.
                if (status == 129 || status == 133) {
                    if (activeReport != null) {
                        activeReport.setDisconnect(true);
                    }
                    if (gatt != null) {
                        gatt.disconnect();
                        refreshDeviceCache();
                        gatt.close();
                    }

                    if (!isDestroy) {
                        if (mTaskExecuteListener != null) {
                            mTaskExecuteListener.taskChangeListener(2);
                        }
                    }
                } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A connection that completes after closeBluetooth or after a reported
                    // disconnect is torn down at once instead of being set up.
                    if (isDestroy) {
                        if (gatt != null) {
                            gatt.disconnect();
                            refreshDeviceCache();
                            gatt.close();
                        }
                    } else {
                        {//获取手机支持的最大传输单元
                            // maxMtu is preset to the requested 128 and corrected in onMtuChanged.
                            // Service discovery is started only from that callback, so MTU
                            // negotiation always comes before channel setup.
                            EABleBluetoothOption.maxMtu = 128;
                            Log.e(TAG, "开始申请MTU");
                            // Falls back to the callback's gatt when the field has not been set
                            // yet.
                            if (null == bluetoothGatt) {
                                bluetoothGatt = gatt;
                            }
                            bluetoothGatt.requestMtu(128);
                        }
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e(TAG, "蓝牙断连");
                    if (activeReport != null) {
                        activeReport.setDisconnect(true);
                    }
                    // The GATT is closed here only for a positive status; with status 0 it stays
                    // open until closeBluetooth closes it.
                    if (status > 0) {
                        if (gatt != null) {
                            gatt.disconnect();
                            refreshDeviceCache();
                            gatt.close();
                        }
                    }
                    if (!isDestroy) {
                        if (mTaskExecuteListener != null) {
                            mTaskExecuteListener.taskChangeListener(2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.e(TAG, "onServicesDiscovered");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The queue must hold at least 4 of the 5 expected characteristics, or setup is
                // abandoned with a disconnect report. An empty queue returns silently unless
                // getPrivateBluetoothGattCharacteristic already reported.
                getPrivateBluetoothGattCharacteristic(gatt);
                if (gattCharacteristicList == null || gattCharacteristicList.isEmpty()) {
                    return;
                }
                if (gattCharacteristicList.size() < 4) {
                    Log.e(TAG, "通道数不足,主动进行断连");
                    LogData2File.getInstance().saveLogData("通道数不足,主动进行断连");
                    if (mTaskExecuteListener != null) {
                        mTaskExecuteListener.taskChangeListener(2);
                    }
                    return;
                }
                // Subscription runs on the outer bluetoothGatt field, not on the gatt parameter.
                setChannelNotice(bluetoothGatt);
            } else if (status == 129 || status == 133) {
                Log.e(TAG, "发现服务的蓝牙状态不对");
                if (activeReport != null) {
                    activeReport.setDisconnect(true);
                }
                if (mTaskExecuteListener != null) {
                    mTaskExecuteListener.taskChangeListener(2);
                }
            }
        }

        /**
         * Write completions, notifications and descriptor reads are handed on to the channel impl;
         * they are ignored once closeBluetooth has cleared it.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            Log.e(TAG, "onCharacteristicWrite");
            if (eaBleBluetoothConnectListener != null) {
                eaBleBluetoothConnectListener.onCharacteristicWrite(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            Log.e(TAG, "onCharacteristicChanged");
            if (eaBleBluetoothConnectListener != null) {
                eaBleBluetoothConnectListener.onCharacteristicChanged(gatt, characteristic);
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorRead");
            if (eaBleBluetoothConnectListener != null) {
                eaBleBluetoothConnectListener.onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorWrite");
            // Each finished descriptor write advances the chain by peeking, without removing, the
            // entry that would be subscribed next. When that entry is 9902, the queue is cleared
            // and setup is reported complete (task state 1); otherwise the next entry is polled
            // and subscribed.
            if (gattCharacteristicList == null || gattCharacteristicList.isEmpty()) {
                return;
            }
            BluetoothGattCharacteristic characteristic = gattCharacteristicList.element();
            if (characteristic == null) {
                return;
            }
            if (characteristic.getUuid().toString().equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                gattCharacteristicList.clear();
                Log.e(TAG, "通知设置完毕");
                if (eaBleBluetoothConnectListener != null) {
                    eaBleBluetoothConnectListener.setBlueState(1);
                }
                if (mTaskExecuteListener != null) {
                    mTaskExecuteListener.taskChangeListener(1);
                }
            } else {
                //开启下一个通道的通知
                setChannelNotice(bluetoothGatt);
            }
        }

        //查找有指定服务的通道
        private void getPrivateBluetoothGattCharacteristic(BluetoothGatt bluetoothGatt) {
            if (gattCharacteristicList == null) {
                // Capacity is five, one slot per expected UUID; the same queue is cleared and
                // reused on each discovery.
                gattCharacteristicList = new ArrayBlockingQueue<>(5);
            }
            if (gattCharacteristicList != null) {
                gattCharacteristicList.clear();
            }
            if (bluetoothGatt != null) {
                List<BluetoothGattService> gattServices = bluetoothGatt.getServices();
                if (gattServices != null && !gattServices.isEmpty()) {
                    List<BluetoothGattCharacteristic> tempList = new ArrayList<>();
                    for (BluetoothGattService gattService : gattServices) {
                        List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                        if (gattCharacteristics != null && !gattCharacteristics.isEmpty()) {
                            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                                String uuid = gattCharacteristic.getUuid().toString();
                                if (TextUtils.isEmpty(uuid)) {
                                    Log.e(TAG, "UUID为空");
                                    continue;
                                }
                                if ("00008801-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)
                                        || "00008802-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)
                                        || "00008803-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)
                                        || "00009901-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)
                                        || "00009902-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                    if ("00009902-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                        tempList.add(gattCharacteristic);
                                    } else if ("00009901-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid)) {
                                        if (tempList.isEmpty()) {
                                            tempList.add(gattCharacteristic);
                                        } else {
                                            if (tempList.get(tempList.size() - 1).getUuid().toString().equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                                                tempList.add(tempList.size() - 1, gattCharacteristic);
                                            } else {
                                                tempList.add(gattCharacteristic);
                                            }
                                        }
                                    } else {
                                        tempList.add(0, gattCharacteristic);
                                    }
                                }
                            }
                        } else {
                            Log.e(TAG, "当前服务通道的特征不存在");
                        }
                    }
                    if (!tempList.isEmpty()) {
                        // ArrayBlockingQueue.addAll throws IllegalStateException when more than
                        // five characteristics matched across all services.
                        gattCharacteristicList.addAll(tempList);
                    } else {
                        Log.e(TAG, "集合不存在");
                    }
                } else {
                    // If discovery returns no services, the link is treated as failed and a
                    // disconnect is reported.
                    Log.e(TAG, "蓝牙通道服务不存在");
                    LogData2File.getInstance().saveLogData("蓝牙通道服务不存在,主动断连");
                    if (mTaskExecuteListener != null) {
                        mTaskExecuteListener.taskChangeListener(2);
                    }
                }
            } else {
                Log.e(TAG, "蓝牙连接器不存在");
                LogData2File.getInstance().saveLogData("蓝牙连接器不存在,主动断连");
                if (mTaskExecuteListener != null) {
                    mTaskExecuteListener.taskChangeListener(2);
                }
            }
        }

        //开始通道配置
        @SuppressLint("MissingPermission")
        private void setChannelNotice(BluetoothGatt bluetoothGatt) {
            // Polls the next characteristic and, if it supports notify, enables local notification
            // and writes ENABLE_NOTIFICATION_VALUE to its 0x2902 descriptor. The device's answer
            // arrives in onDescriptorWrite, which calls this method again, so only one descriptor
            // write is in flight at a time.
            Log.e(TAG, "进入特征设置");
            if (gattCharacteristicList != null && !gattCharacteristicList.isEmpty()) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = gattCharacteristicList.poll();
                Log.e(TAG, "设置特征");
                if (bluetoothGattCharacteristic != null && (bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    if (bluetoothGatt != null && !isDestroy) {
                        int charaProp = bluetoothGattCharacteristic.getWriteType();
                        Log.e(TAG, "bluetoothGattCharacteristic原始的写入类型:" + charaProp);
                        boolean success = bluetoothGatt.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                        // The write type is forced to default around the descriptor write and
                        // restored to the original value only after a descriptor was found and
                        // written.
                        bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                        if (!success) {
                            Log.e("------", "Setting proper notification status for characteristic failed!");
                        } else {
                            Log.e("------", "Setting proper notification status for characteristic success!");
                        }

                        // 写入客户端特征配置描述符以开启通知
                        BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor
                                (UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean ret = bluetoothGatt.writeDescriptor(descriptor);
                            bluetoothGattCharacteristic.setWriteType(charaProp);
                            if (ret) {
                                Log.e(TAG, bluetoothGattCharacteristic.getUuid().toString() + "订阅通知成功");
                            } else {
                                Log.e(TAG, bluetoothGattCharacteristic.getUuid().toString() + "订阅通知失败");
                            }
                        } else {
                            Log.e(TAG, "获取的descriptor不存在");
                            LogData2File.getInstance().saveLogData("获取的descriptor不存在");
                            // With no descriptor there is no write to complete, so the same
                            // peek-and-advance step as in onDescriptorWrite runs here directly to
                            // keep the chain moving.
                            if (!gattCharacteristicList.isEmpty()) {
                                BluetoothGattCharacteristic bluetoothGattCharacteristic1 = gattCharacteristicList.element();
                                if (bluetoothGattCharacteristic1 == null) {
                                    return;
                                }
                                if (bluetoothGattCharacteristic1.getUuid().toString().equalsIgnoreCase("00009902-0000-1000-8000-00805f9b34fb")) {
                                    gattCharacteristicList.clear();
                                    Log.e(TAG, "通知设置完毕");
                                    if (eaBleBluetoothConnectListener != null) {
                                        eaBleBluetoothConnectListener.setBlueState(1);
                                    }
                                    if (mTaskExecuteListener != null) {
                                        mTaskExecuteListener.taskChangeListener(1);
                                    }
                                } else {
                                    //开启下一个通道的通知
                                    setChannelNotice(bluetoothGatt);
                                }
                            }
                        }
                    } else {
                        LogData2File.getInstance().saveLogData("gatt不存在,或者处在销毁中");
                    }
                }
            } else {
                // An empty queue here means nothing is left to subscribe, so setup is reported
                // complete.
                Log.e(TAG, "特征集合为空");
                Log.e(TAG, "通知设置完毕");
                if (mTaskExecuteListener != null) {
                    mTaskExecuteListener.taskChangeListener(1);
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.e(TAG, "onMtuChanged");
            // Only the first MTU callback counts. On success mtu - 3 is stored as the payload
            // size, since the ATT header takes 3 bytes, so 128 gives 125. On failure it falls back
            // to 20, the payload of the default 23-byte MTU.
            if (!isChangeMtu) {
                isChangeMtu = true;
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    EABleBluetoothOption.maxMtu = mtu - 3;
                } else {
                    EABleBluetoothOption.maxMtu = 20;
                }
                gatt.discoverServices();
            }
        }
    }

    /**
     * Invokes BluetoothGatt's refresh method by reflection on the bluetoothGatt field, not on a
     * callback's gatt, to drop cached services. It does nothing while the field is null, and
     * lookup or invocation failures are printed and ignored.
     */
    private synchronized void refreshDeviceCache() {
        // 清除蓝牙缓存
        try {
            final Method refresh = BluetoothGatt.class.getMethod("refresh");
            if (refresh != null && null != bluetoothGatt) {
                refresh.invoke(bluetoothGatt);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single sink for task results from the GATT callbacks, mBleReceiver and the channel impl: 1
     * is setup done, 2 a disconnect, 3 Bluetooth off, and 4 a refused pairing. Each call first
     * clears pending bHandler messages.
     */
    private TaskExecuteListener mTaskExecuteListener = new TaskExecuteListener() {
        @Override
        public void taskChangeListener(int state) {
            if (bHandler != null) {
                bHandler.removeCallbacksAndMessages(null);
            }
            if (state == 1) {
                // Zeroing startConnectTime stops the watchdog timeout. The cast relies on
                // eaBleBluetoothConnectListener having been built by MyBluetoothConnect's
                // constructor, which runs before any callback can report.
                startConnectTime = 0;
                if (eaBleBluetoothState != null) {
                    eaBleBluetoothState.setCurrentState(99);
                }
                ((EABleBluetoothConnectImpl) eaBleBluetoothConnectListener).setmBluetoothGatt(bluetoothGatt);
                if (eaBleConnectListener != null) {
                    eaBleConnectListener.deviceConnected(deviceName);

                }
            } else if (state == 2) {
                // States 2 and 3 report only once: the first report sets isDestroy and later ones
                // are ignored, which also stops this instance from connecting again.
                if (isDestroy) {
                    return;
                }
                isDestroy = true;
                if (eaBleBluetoothState != null) {
                    eaBleBluetoothState.setCurrentState(101);
                }
                if (eaBleConnectListener != null) {
                    eaBleConnectListener.deviceDisconnect(deviceName);
                }
            } else if (state == 3) {
                if (isDestroy) {
                    return;
                }
                isDestroy = true;
                if (eaBleBluetoothState != null) {
                    eaBleBluetoothState.setCurrentState(103);
                }
                if (eaBleConnectListener != null) {
                    eaBleConnectListener.unopenedBluetooth(deviceName);
                }
            } else if (state == 4) {
                // State 4 neither checks nor sets isDestroy, so a refused pairing can be reported
                // repeatedly; it leaves state 101, which startBluetoothConnect does not block.
                if (eaBleBluetoothState != null) {
                    eaBleBluetoothState.setCurrentState(101);
                }
                if (eaBleConnectListener != null) {
                    eaBleConnectListener.refusePair();
                }
            }
        }
    };

    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isDestroy) {
                if (eaBleConnectListener != null) {
                    eaBleConnectListener.connectTimeOut(deviceName);
                }
            }
        }
    };

    /**
     * Registers ClassicBluetoothBondReceiver once, guarded by the null check, for bond changes,
     * adapter, A2DP and headset connection changes, discovery results and three app-specific
     * actions. closeBluetooth unregisters it and clears the field.
     */
    private void registerBTBroadcast() {
        if (classicBluetoothBondReceiver == null) {
            classicBluetoothBondReceiver = new ClassicBluetoothBondReceiver();
            IntentFilter mFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            mFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            mFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
            mFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            mFilter.addAction(BluetoothDevice.ACTION_FOUND);    //Discovery has found a device. Get the BluetoothDevice
            mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            mFilter.addAction("east.apex.bluetooth.headset.proxy");
            mFilter.addAction("east.apex.bluetooth.a2dp.proxy");
            mFilter.addAction("com.east.apex.bk.connect");
            mContext.registerReceiver(classicBluetoothBondReceiver, mFilter);
        }
    }

    /**
     * Stays null until the first service discovery. poll in setChannelNotice drains it, and it is
     * cleared once 9902 is the next entry.
     */
    private ArrayBlockingQueue<BluetoothGattCharacteristic> gattCharacteristicList;           //特征的集合（必须按照顺序设置）
}
