/*
 * Runs one BLE scan at a time and collects the devices it accepts into a shared list.
 * startEABleBluetoothScan starts a balanced-mode scan with ScanBluetooth as the callback and posts
 * stopScanRunnable for 10 s later. Each result is dropped when it lacks a name or address, arrives
 * after a stop, or repeats an address. Names that pass isE03Watch go straight into deviceList, and
 * listeners get the whole list. Other advertisements are queued for a scheduled task that checks
 * them with isSelfWatch every 10 ms and adds the matches. Unless the adapter is present but
 * disabled, stopEABleScan shuts that task down, clears every list and drops the singleton.
 */
package com.common.lib.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.WatchApplication;
import com.common.lib.model.EABleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BluetoothScanUtils {

    private final String TAG = getClass().getSimpleName();

    //扫描所需要的

    private static BluetoothScanUtils eaBleBluetoothScan;//扫描单例

    /**
     * Fetched lazily on the first start and null until then, so pause and stop skip the scanner
     * calls if no scan was ever started.
     */
    private BluetoothAdapter bluetoothAdapter;

    private BluetoothManager bluetoothManager;

    /**
     * Created on start when null and set back to null after stopScan, so each scan after a pause
     * registers a new callback object.
     */
    private ScanBluetooth scanCallback;//蓝牙扫描的接口回调

    /**
     * True from a successful start until a pause or stop; stopScanRunnable reads it from the app
     * handler, and volatile makes the latest write visible there.
     */
    private volatile boolean isScanning;//是否正在扫描中..

    /**
     * Set only by stopEABleScan. While it is true, the callback ignores results and the parse task
     * empties the queue instead of reading it. The adapter-off branch of stop clears it again;
     * otherwise the next instance starts with it false.
     */
    private boolean isStop;//是否停止扫描

    /**
     * 默认的Service UUID
     */

    private final static String SERVICE_UUID_9900 = "00009900-0000-1000-8000-00805f9b34fb";

    private final static String SERVICE_UUID_8800 = "00008800-0000-1000-8000-00805f9b34fb";

    private final static String E03_SERVICE_UUID = "00005536-0000-1000-8000-00805f9b34fb";

    private int deviceSize;

    private  final long delayTime = 10 * 1000;

    private final String HANDLER_TOKEN = "stop_scan";

    /**
     * Holds accepted devices from both paths. As a CopyOnWriteArrayList, adds from the executor
     * thread don't break a listener that is iterating the list it was handed.
     */
    private  List<EABleDevice> deviceList;

    private List<EABleScanListener> listeners = new ArrayList<>();

    ScanFilterUtils scanFilterUtils;

    /**
     * Every address already accepted or queued in this instance. It is recorded before parsing, so
     * a record that later fails isSelfWatch is never queued again.
     */
    private List<String> addressList;

    /**
     * Handoff from the scan callback to the parse task; a concurrent deque, so both sides use it
     * without extra locking.
     */
    Queue<BlueInfo> arrayQueue;

    /**
     * Single-thread executor that runs the parse task; stopEABleScan shuts it down and nulls it.
     */
    ScheduledExecutorService scheduledExecutorService;

    /**
     * Posted 10 s (delayTime) after each successful start. It only pauses, so listeners,
     * deviceList and the executor survive and the found devices stay readable.
     */
    private Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScanning) {
                //先停止扫描
                pauseEABleScan();
                // Announces the timeout to receivers of this action; it is not sent if the scan
                // was already paused or stopped.
                WatchApplication.getmContext().sendBroadcast(new Intent("com.east.apex.blue.scan.end"));

            }
        }
    };

    /**
     * Starts the parse task at once, so it polls every 10 ms even with no scan running, until
     * stopEABleScan shuts it down.
     */
    private BluetoothScanUtils() {
        deviceList = new CopyOnWriteArrayList<>();
        listeners = new ArrayList<>();
        if (scanFilterUtils == null) scanFilterUtils = new ScanFilterUtils();
        addressList = new ArrayList<>();
        arrayQueue = new ConcurrentLinkedDeque<>();
        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        parseBlueData();
    }

    /**
     * Takes at most one queued record per run, with a fixed 10 ms delay between runs, so a burst
     * of 50 records needs about 500 ms to drain. A record whose isSelfWatch result is non-empty
     * becomes a device, with that string as its sign.
     */
    private void parseBlueData() {
        if (scheduledExecutorService != null) {
            scheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    if (isStop) {
                        Log.e(TAG, "蓝牙已停止扫描,故不在进行解析");
                        if (arrayQueue != null) {
                            arrayQueue.clear();
                        }
                        return;
                    }
                    if (arrayQueue != null && !arrayQueue.isEmpty()) {
                        try {
                            BlueInfo info = arrayQueue.poll();
                            if (scanFilterUtils == null) scanFilterUtils = new ScanFilterUtils();
                            Log.e(TAG, "解析蓝牙信息," + "蓝牙名:" + info.name + ",蓝牙地址:" + info.address);
                            // A null or empty sign means the advertisement matched none of the
                            // known patterns.
                            String sign = scanFilterUtils.isSelfWatch(info.address, info.data);
                            if (!TextUtils.isEmpty(sign)) {
                                //如果符合扫描的过滤条件
                                EABleDevice device = new EABleDevice();
                                device.setDeviceName(info.name);
                                device.setDeviceSign(sign);
                                device.setDeviceAddress(info.address);
                                device.setRssi(info.rssi);
                                device.setType(info.type);
                                // Listeners are not called here. They see these devices only
                                // inside the list passed on the next E03 match, or through
                                // getScanDevice.
                                deviceList.add(device);
                            } else {
                                Log.e(TAG, "解析数据不存在");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "解析出现错误:" + e.getMessage());
                        }

                    }
                }
            }, 10, 10, TimeUnit.MILLISECONDS);

        }
    }

    /**
     * 获取扫描实例
     *
     * @return
     */
    public static BluetoothScanUtils getBluetoothScanInstance() {
        // Double-checked creation. After stopEABleScan nulls the field, the next call builds a new
        // instance with empty lists and a new parse task.
        if (eaBleBluetoothScan == null) {
            synchronized (BluetoothScanUtils.class) {
                if (eaBleBluetoothScan == null) {
                    eaBleBluetoothScan = new BluetoothScanUtils();
                }
            }
        }
        return eaBleBluetoothScan;
    }

    /**
     * 是否在扫描中...
     *
     * @return
     */
    public boolean isScanning() {
        return isScanning;
    }


    /**
     * 开始蓝牙扫描
     */
    public synchronized int startEABleBluetoothScan(EABleScanListener listener) {
        // Returns 0 when started, -1 with no Bluetooth adapter, -2 when Bluetooth is off, -5 while
        // a scan is running and -3 when no LE scanner is available. The listener is registered
        // only on the path that reaches the scanner.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        //1.判断设备是否支持蓝牙
        if (bluetoothAdapter == null) {
            return -1;
        }

        //2.判断蓝牙是否已打开
        if (!bluetoothAdapter.isEnabled()) {
            return -2;
        }
        //3.是否在扫描中...

        if (isScanning) return -5;

        if (!isScanning) {
            //4.扫描...
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                // A duplicate registration is ignored. Listeners persist across scans until
                // deleteScanListener or stopEABleScan removes them.
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
                isScanning = true;
                if (scanCallback == null) {
                    scanCallback = new ScanBluetooth();
                }
                //5.以均衡模式开始扫描...
                bluetoothLeScanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build(), scanCallback);
                // This timeout is what ends a scan unless stopEABleScan runs first;
                // stopScanRunnable is the only caller of pauseEABleScan.
                WatchApplication.getInstance().getHandler().postDelayed(stopScanRunnable, delayTime);

                return 0;

            } else {
                return -3;
            }
        } else {
            return -5;
        }
    }

    /**
     * 暂停扫描...
     */
    private synchronized void pauseEABleScan() {
        // Only stops the platform scan and clears isScanning. deviceList, addressList, listeners
        // and the parse task are kept, so a later start on the same instance still skips addresses
        // seen earlier.
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                isScanning = false;
                return;
            }
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {

                if (scanCallback != null) {
                    bluetoothLeScanner.stopScan(scanCallback);
                    scanCallback = null;
                }
            }
        }
        isScanning = false;
    }

    /**
     * 停止扫描...
     */
    public synchronized void stopEABleScan() {
        // Set first, so the callback and the parse task stop taking new records while the teardown
        // runs.
        isStop = true;
        Log.e(TAG, "停止扫描蓝牙");
        // Cancels the pending 10 s timeout so it cannot fire after the teardown.
        WatchApplication.getInstance().getHandler().removeCallbacks(stopScanRunnable);

        if (bluetoothAdapter != null) {
            // With Bluetooth off, this returns with isScanning and isStop cleared. The executor,
            // lists and instance are kept.
            if (!bluetoothAdapter.isEnabled()) {
                isScanning = false;
                isStop = false;
                return;
            }
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {

                if (scanCallback != null) {
                    bluetoothLeScanner.stopScan(scanCallback);
                    scanCallback = null;
                }
            }
        }
        isScanning = false;
        // The parse task is interrupted and cannot run again on this instance; nulling the
        // singleton below makes getBluetoothScanInstance build a fresh one.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        }
        if (deviceList != null) deviceList.clear();
        if (listeners != null) listeners.clear();
        if (addressList != null) addressList.clear();
        if (arrayQueue != null) arrayQueue.clear();
        eaBleBluetoothScan = null;


    }

    /**
     * 删除监听
     *
     * @param listener
     */
    public void deleteScanListener(EABleScanListener listener) {
        if (listeners != null && listener != null) {
            listeners.remove(listener);
        }
    }


    /**
     * 获取扫描到的数据
     *
     * @return
     */
    public List<EABleDevice> getScanDevice() {
        // Returns the live list, not a copy. It keeps growing while the scan and the parse task
        // run, and stopEABleScan clears it.
        return deviceList;
    }


    /**
     * Records each accepted address in addressList before handling it, so one device yields at
     * most one entry per instance.
     */
    class ScanBluetooth extends ScanCallback {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result == null) return;
            BluetoothDevice device = result.getDevice();
            if (device == null) {
                return;
            }
            String name = device.getName();
            String address = device.getAddress();
            int type = device.getType();
            int rssi = result.getRssi();
            ScanRecord scanRecord = result.getScanRecord();
            // Devices that advertise no name are never listed, even if their advertisement would
            // match.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
                //如果名字为为空或蓝牙地址为空,则直接返回
                return;
            }
            if (isStop) {
                //如果已停止扫描,故不接收回调方法
                Log.e(TAG, "蓝牙扫描已停止,不在接收扫描出来的蓝牙设备");
                return;
            }
            if (TextUtils.isEmpty(name)) return;
            // addressList is a plain ArrayList, so this check scans every address seen so far.
            if (addressList.contains(address)) {
                //如果地址已存在列表
                Log.e(TAG, "扫描出的蓝牙数据已在缓存之列,不在进行处理");
                return;
            }

            if (scanFilterUtils == null) scanFilterUtils = new ScanFilterUtils();
            //首先判定是否是自己的蓝牙设备
            if (scanFilterUtils.isE03Watch(name)) {
                addressList.add(address);
                //如果符合条件
                EABleDevice device1 = new EABleDevice();
                device1.setDeviceAddress(address);
                device1.setDeviceName(name);
                device1.setRssi(rssi);
                device1.setType(type);
                device1.setDeviceSign(address);
                deviceList.add(device1);
                // Each listener receives the whole accumulated list, not only the new device,
                // including entries the parse task added.
                for (int i = 0; i < listeners.size(); i++) {
                    EABleScanListener listener = listeners.get(i);
                    if (listener != null) {
                        listener.scanDevice(deviceList);
                    }
                }

            } else {
                //不是E03设备时,交给解析队列处理广播数据
                if (scanRecord != null) {
                    // If there are no raw bytes, the device is dropped without recording its
                    // address, so a later result that carries data can still be queued.
                    byte[] bytes = scanRecord.getBytes();
                    if (bytes == null) return;
                    addressList.add(address);
                    BlueInfo info = new BlueInfo();
                    info.address = address;
                    info.data = bytes;
                    info.name = name;
                    info.rssi = rssi;
                    info.type = type;
                    arrayQueue.add(info);
                }
            }
        }

        /**
         * Nothing is taken from batch results; devices are handled only in onScanResult.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.e(TAG, "扫描失败");
            // Failures reach listeners only while no device has been found; once deviceList has
            // entries they are only logged.
            if (deviceList == null || deviceList.isEmpty()) {
                for (int i = 0; i < listeners.size(); i++) {
                    EABleScanListener listener = listeners.get(i);
                    if (listener != null) {
                        // Only the six codes below produce a callback; any other code is only
                        // logged.
                        if (errorCode == SCAN_FAILED_ALREADY_STARTED) {
                            //表示已在扫描...
                            listener.scanError(SCAN_FAILED_ALREADY_STARTED, "BLE scan with the same settings is already started by the app");
                        } else if (errorCode == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {//表示app无法注册
                            listener.scanError(SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, "app cannot be registered");
                        } else if (errorCode == SCAN_FAILED_INTERNAL_ERROR) {//表示内部错误
                            listener.scanError(SCAN_FAILED_INTERNAL_ERROR, "internal error");
                        } else if (errorCode == SCAN_FAILED_FEATURE_UNSUPPORTED) {//表示功耗优化扫描不支持
                            listener.scanError(SCAN_FAILED_FEATURE_UNSUPPORTED, "Power optimization scanning is not supported");
                        } else if (errorCode == SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES) {//表示硬件资源不足
                            listener.scanError(SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES, "Insufficient hardware resources");
                        } else if (errorCode == SCAN_FAILED_SCANNING_TOO_FREQUENTLY) {//表示应用程序扫描过于频繁
                            listener.scanError(SCAN_FAILED_SCANNING_TOO_FREQUENTLY, "application tries to scan too frequently.");
                        }
                    }
                }
            }
        }
    }


}
