/*
 * Finds a wearable's Bluetooth LE entry and opens BindHintActivity with its address, sign and
 * name, either from a tapped list row or from a scanned QR code. A BluetoothScanUtils scan fills
 * allDevice in two ways: LibsScanListener pushes lists, and fillDeviceList polls getScanDevice
 * once a second for up to 31 ticks. A QR result sets sign or macAddress and posts message 252.
 * After that, screenDevice runs on each list update and posts 68 to launch binding on a match, or
 * 250 three seconds after polling ends to fall back to the list. A scan-end broadcast restarts the
 * scan up to three times. isDestroy and isResume gate polling, scan callbacks and QR matching.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.common.lib.model.EABleDevice;
import com.common.lib.scan.BluetoothScanUtils;
import com.common.lib.scan.EABleScanListener;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.ScanDeviceAdapter;
import com.bradavex.truefreesports.databinding.ActivityScanDeviceBinding;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Views come from dataBinding, and waitingDialog, TAG and showToast are inherited from
 * BaseActivity; the activity switches one screen between list mode (refreshLayout) and QR mode
 * (rlQrCode with the camera view in cameraShow).
 */
public class ScanDeviceActivity extends BaseActivity<ActivityScanDeviceBinding> {
    /**
     * Rows shown in the list; this same object is passed to ScanDeviceAdapter, so it is cleared
     * and appended in place and is only set to null in onDestroy.
     */
    private List<EABleDevice> allDevice;
    private ScanDeviceAdapter scanDeviceAdapter;
    /**
     * Target found by a QR match: sign comes from the code or, after a mac match, from the device;
     * all three go into the intent sent for message 68.
     */
    private String bluetoothAddress, sign, bluetoothName;
    /**
     * Polling ticks of fillDeviceList, reset to 0 only by startScanDevice; a value of 30 or more
     * means the current cycle has ended, which screenDevice and showQrCode test.
     */
    private int count;
    // Scans restarted after a scan-end broadcast, apart from the polling ticks in count.
    private int restartCount;
    /**
     * isResume is true from onStart/onResume until onStop, back or destroy; isAddWatch comes from
     * the launching intent and changes where back and the list tap lead.
     */
    private boolean isResume, isAddWatch;
    private RecvScanPauseBroadcast recvScanPauseBroadcast;
    /**
     * Set in onDestroy and also on a list tap, so scans, polling and QR matching stop before the
     * activity leaves.
     */
    private boolean isDestroy;
    private LibsScanListener scanDeviceListener;
    /**
     * MAC address read from a QR code; used by screenDevice only while sign is empty.
     */
    private String macAddress;
    private RemoteView remoteView;
    /**
     * Kept only to pass to RemoteView.onCreate when the camera view is built in showQrCode.
     */
    private Bundle mSavedInstanceState;
    /**
     * -1 until a row is tapped, then that row's adapter position.
     */
    private int clickPosition = -1;
    /**
     * Target taken from a tapped row and sent to BindHintActivity together with isAddWatch.
     */
    private String blueAddress, blueName, blueSerial;
    /**
     * Built while the activity is constructed on the main thread, so every message and posted tick
     * below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent after a QR value yields SN or mac; it is ignored once destroyed or stopped, so
            // a late camera result does nothing.
            if (msg.what == 252) {
                //二维码扫描成功,筛选设备
                if (isDestroy || !isResume) {
                    return;
                }
                if (waitingDialog != null && !waitingDialog.isShowing()) {
                    waitingDialog.show();
                }
                screenDevice();
            } else if (msg.what == 68) {
                //找到设备,跳转绑定界面
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                // bluetoothAddress, sign and bluetoothName were filled by screenDevice just before
                // it sent 68; unlike the list tap, no isAddWatch extra is added.
                Intent intent = new Intent(ScanDeviceActivity.this, BindHintActivity.class);
                intent.putExtra("EABleAddress", bluetoothAddress);
                intent.putExtra("EABleSign", sign);
                intent.putExtra("EABleName", bluetoothName);
                startActivity(intent);
                finish();
            } else if (msg.what == 250) {
                //未找到设备,返回设备列表
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
                // The toast appears only while the QR view is still up, because 250 is also posted
                // after a plain list scan with no QR target.
                if (dataBinding.rlQrCode.getVisibility() == View.VISIBLE) {
                    showToast(getString(R.string.DeviceNotFound));
                }
                dataBinding.refreshLayout.setVisibility(View.VISIBLE);
                dataBinding.rlQrCode.setVisibility(View.GONE);
                dataBinding.titleTxt.setText(getString(R.string.ScanDevice));
                dataBinding.addEvent.setVisibility(View.VISIBLE);
                // The camera view is released as in showScanDevice: pause, stop, detach, destroy,
                // then the reference is dropped so showQrCode builds a new one.
                if (remoteView != null) {
                    remoteView.onPause();
                    remoteView.onStop();
                    dataBinding.cameraShow.removeView(remoteView);
                    remoteView.onDestroy();
                    remoteView = null;
                }
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_device;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Held for later, because the camera view is created on demand rather than here.
        mSavedInstanceState = savedInstanceState;
        if (getIntent() != null) {
            isAddWatch = getIntent().getBooleanExtra("isAddWatch", false);
        }
        isResume = true;
        if (recvScanPauseBroadcast == null) {
            recvScanPauseBroadcast = new RecvScanPauseBroadcast();
        }
        // Registered here and unregistered in onDestroy; the scan-end broadcast drives the
        // restarts in RecvScanPauseBroadcast.
        IntentFilter intentFilter = new IntentFilter("com.east.apex.blue.scan.end");
        registerReceiver(recvScanPauseBroadcast, intentFilter);
        Glide.with(this).load(R.drawable.radar).into(dataBinding.radar);
        allDevice = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.deviceList.setLayoutManager(layoutManager);
        scanDeviceAdapter = new ScanDeviceAdapter(this, allDevice);
        scanDeviceAdapter.setConnectButtonClickListener(new ScanDeviceAdapter.ConnectButtonClickListener() {
            @Override
            public void clickListener(int position) {
                // Setting isDestroy first makes getDevice, fillDeviceList, message 252 and
                // LibsScanListener return early, so nothing changes the list or races this
                // navigation.
                isDestroy = true;
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                clickPosition = position;
                // Marks the row as connecting and refreshes only that row, using TAG as the
                // payload for a partial rebind.
                allDevice.get(clickPosition).setConnecting(true);
                scanDeviceAdapter.notifyItemChanged(clickPosition, TAG);
                blueAddress = allDevice.get(position).getDeviceAddress();
                Log.e(TAG, "当前点击蓝牙地址:" + blueAddress);
                blueName = allDevice.get(position).getDeviceName();
                blueSerial = allDevice.get(position).getDeviceSign();
                Intent intent = new Intent(ScanDeviceActivity.this, BindHintActivity.class);
                intent.putExtra("EABleAddress", blueAddress);
                intent.putExtra("EABleSign", blueSerial);
                intent.putExtra("EABleName", blueName);
                // Passed on only from this path; the QR path sends no isAddWatch.
                intent.putExtra("isAddWatch",isAddWatch);
                startActivity(intent);
                finish();
            }
        });
        dataBinding.deviceList.setAdapter(scanDeviceAdapter);
        dataBinding.refreshLayout.setEnableRefresh(true);
        dataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull starts a fresh cycle only when no scan is running; otherwise it only
                // shows a toast.
                if (!BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    Log.e(TAG, "显示雷达视图");
                    startScanDevice();
                } else {
                    showToast(getString(R.string.Scanning));
                }
                // The pull indicator is closed at once; scan progress is shown by the radar views
                // instead.
                dataBinding.refreshLayout.finishRefresh();
            }
        });
        // One instance for the activity's life; the same object is given to
        // startEABleBluetoothScan and to deleteScanListener.
        scanDeviceListener = new LibsScanListener();
    }

    /**
     * Full restart: the only place count and restartCount return to 0. The list is emptied first
     * because fillDeviceList and LibsScanListener treat an empty list as a fill from scratch.
     */
    private void startScanDevice() {
        count = 0;
        restartCount = 0;
        // Radar views show while scanning; they are hidden when polling ends with rows, or after
        // three broadcast restarts.
        dataBinding.radar.setVisibility(View.VISIBLE);
        dataBinding.scanStatus.setVisibility(View.VISIBLE);
        dataBinding.scanDescription.setVisibility(View.VISIBLE);
        allDevice.clear();
        if (scanDeviceAdapter != null) {
            scanDeviceAdapter.notifyDataSetChanged();
        }
        getDevice();

    }

    private final int LOCATION_REQUEST_CODE = 50;

    /**
     * Reached from getDevice through scanDevice after the LE, permission and adapter checks. If a
     * scan is already running, it only attaches polling; otherwise it starts one. Each branch that
     * polls first clears everything queued on mHandler, so only one once-a-second chain runs; this
     * also drops a pending 252 or 250.
     */
    private void getLibScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                // Request code 30 is handled in onRequestPermissionsResult by calling scanDevice
                // again.
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 30);
            } else {
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    Log.e(TAG, "蓝牙正在扫描中,直接填充界面列表");
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    fillDeviceList();
                } else {
                    // A return of 0 or -5 leads to polling; any other value leaves the screen
                    // without a polling chain.
                    int scancode = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (scancode == 0) {
                        Log.e(TAG, "开启蓝牙扫描成功");
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        fillDeviceList();
                    } else if (scancode == -5) {
                        Log.e(TAG, "蓝牙正在扫描");
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        fillDeviceList();
                    }
                }
            }
        } else {
            // Both location permissions are needed here, while getDevice accepts either one; with
            // only one granted, the request below runs and scanning waits for
            // onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    Log.e(TAG, "蓝牙正在扫描中,直接填充界面列表");
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    fillDeviceList();
                } else {
                    int scancode = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (scancode == 0) {
                        Log.e(TAG, "开启蓝牙扫描成功");
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        fillDeviceList();
                    } else if (scancode == -5) {
                        Log.e(TAG, "蓝牙正在扫描");
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        fillDeviceList();
                    }
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
            }
        }
    }

    //每秒填充一次设备列表扫描结果
    private void fillDeviceList() {
        // Each tick calls this method again, so onStop or onDestroy ends the chain at its next
        // tick even though the posted runnable is not removed.
        if (!isDestroy && isResume) {
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    // Snapshot of everything the scan utility has found so far.
                    List<EABleDevice> scanDevice = BluetoothScanUtils.getBluetoothScanInstance().getScanDevice();
                    if (allDevice != null || (scanDevice != null && !scanDevice.isEmpty())) {
                        try {
                            // Empty list: take the whole snapshot, check it for a QR target, then
                            // order it by signal strength.
                            if (allDevice.isEmpty()) {
                                allDevice.addAll(scanDevice);
                                screenDevice();
                                setListSort(null);
                                scanDeviceAdapter.notifyItemRangeChanged(0, allDevice.size());
                                for (EABleDevice device : allDevice) {
                                    LogUtils.e("scanDevice", device.getDeviceName() + "  " + device.getDeviceSign() + " " + device.getDeviceAddress());
                                }
                            } else {
                                // Only snapshot entries past allDevice's size are appended, so the
                                // snapshot is treated as only growing. For example, 3 rows and 5
                                // scanned entries append scanned indexes 3 and 4, sorted by
                                // EABleDevice's natural order. A snapshot that is not longer adds
                                // nothing.
                                int size = allDevice.size();
                                if (scanDevice.size() > size) {
                                    List<EABleDevice> eaBleDeviceList = new ArrayList<>();
                                    for (int j = size; j < scanDevice.size(); j++) {
                                        LogUtils.e("scanDevice", scanDevice.get(j).getDeviceName() + "  " + scanDevice.get(j).getDeviceSign() + " " + scanDevice.get(j).getDeviceAddress());
                                        eaBleDeviceList.add(scanDevice.get(j));
                                    }
                                    Collections.sort(eaBleDeviceList);
                                    allDevice.addAll(eaBleDeviceList);
                                    screenDevice();
                                    scanDeviceAdapter.notifyItemRangeChanged(size, allDevice.size());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e(TAG, "当前蓝牙扫描次数:" + count);
                    // Trace: the first tick runs with count 0 and each tick below 30 increments
                    // and reposts, so the tick that sees 30 is the 31st, about 31 seconds after
                    // the first post.
                    if (count < 30) {
                        count++;
                        fillDeviceList();
                    } else {
                        Log.e(TAG, "达到扫描时间,关闭蓝牙扫描");
                        BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                        if (allDevice.isEmpty()) {
                            showToast(getString(R.string.DeviceNotFound));
                        } else {
                            // The final order uses EABleDevice's natural order, not setListSort's
                            // RSSI order. screenDevice then runs with count at 30, so it either
                            // posts 68 or posts 250 after 3 s.
                            Collections.sort(allDevice);
                            scanDeviceAdapter.notifyDataSetChanged();
                            screenDevice();
                            dataBinding.radar.setVisibility(View.GONE);
                            dataBinding.scanStatus.setVisibility(View.GONE);
                            dataBinding.scanDescription.setVisibility(View.GONE);
                        }
                        // With a QR target still set, the screen returns to list mode now; if the
                        // waiting dialog is open, it reports not found and closes.
                        if (!TextUtils.isEmpty(sign) || !TextUtils.isEmpty(macAddress)) {
                            showScanDevice();
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EABleManager.getInstance().isEnabled()) {
            showToast(getString(R.string.BluetoothNotOn));
            finish();
        } else {
            isResume = true;
            Log.e(TAG, "onResume,开始扫描蓝牙设备");
            getDevice();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set here as well as in onResume, so the flag is back on before onResume runs getDevice.
        isResume = true;
    }

    /**
     * Every scan start passes through here; it returns at once after a list tap or destroy.
     * Android 12 and later need BLUETOOTH_SCAN, earlier versions either location permission; when
     * missing, it asks and continues in onRequestPermissionsResult.
     */
    private void getDevice() {
        if (isDestroy) {
            return;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            showToast(getString(R.string.Not_supported));
        } else {
            //检查蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                    scanDevice();
                } else {
                    requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 30);
                }
            } else {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    scanDevice();
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST_CODE);
                }
            }

        }

    }

    //扫描蓝牙设备
    private void scanDevice() {
        // A missing manager or adapter ends with the Not_supported toast; an adapter that is off
        // only gets a toast, and no scan or polling starts.
        BluetoothManager mBluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        if (mBluetoothManager == null) {
            showToast(getString(R.string.Not_supported));
            return;
        }
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            showToast(getString(R.string.Not_supported));
            return;
        }
        //拿到蓝牙适配器,判断蓝牙是否打开
        if (!mBluetoothAdapter.isEnabled()) {
            showToast(getString(R.string.Not_turn));
        } else {
            getLibScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing isResume ends polling at its next tick and makes message 252 and scan pushes
        // ignored until the next start.
        isResume = false;
        if (remoteView != null) {
            // The camera preview is stopped here but kept; it is destroyed only by showScanDevice,
            // a failed read or onDestroy.
            remoteView.onStop();
        }
    }

    //权限申请回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code counts as granted when any one of its permissions is granted. For
        // example, coarse granted and fine denied still calls scanDevice, which then reaches
        // getLibScan's check for both.
        if (requestCode == LOCATION_REQUEST_CODE) {
            boolean isPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    break;
                }
            }
            if (isPermission) {
                scanDevice();
            } else {
                showToast(getString(R.string.Please_turn_on_location_permission));
            }
        } else if (requestCode == 35) {
            boolean isPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    break;
                }
            }
            if (isPermission) {
                showQrCode();
            } else {
                ToastUtils.showToast(getString(R.string.open_camera_permissions));
            }
        } else if (requestCode == 30) {
            boolean isPermission = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isPermission = true;
                    break;
                }
            }
            if (isPermission) {
                scanDevice();
            } else {
                showToast(getString(R.string.Bluetooth_scan_permission));
            }
        }
    }

    @Override
    protected void setTitle() {
        dataBinding.tooBar.setNavigationIcon(R.mipmap.exit_page);
        setSupportActionBar(dataBinding.tooBar);
        // Starts in list mode; at this point no dialog or camera view exists, so this only sets up
        // the views.
        showScanDevice();
        getSupportActionBar().setTitle(null);
        dataBinding.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In QR mode the navigation icon returns to the list instead of leaving the
                // screen.
                if (dataBinding.rlQrCode.getVisibility() == View.VISIBLE) {
                    showScanDevice();
                } else {
                    isResume = false;
                    // The push listener is detached before leaving; with isAddWatch, the
                    // add_device flag is cached as false and MainActivity is opened.
                    BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
                    if (isAddWatch) {
                        SharedUtils.cacheBoolean("add_device", false, ScanDeviceActivity.this);
                        startActivity(new Intent(ScanDeviceActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }
        });
        dataBinding.addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes stop as QR mode opens, so the list then grows only through fillDeviceList
                // polling, which screenDevice checks on each tick.
                BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (!EABleManager.getInstance().isEnabled()) {
                        showToast(getString(R.string.BluetoothNotOn));
                    } else {
                        showQrCode();
                    }
                } else {
                    // Without camera permission it asks with code 35; onRequestPermissionsResult
                    // continues from there.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 35);
                }

            }
        });
    }

    /**
     * Switches back to list mode and releases any camera view; the scan and polling keep running.
     */
    private void showScanDevice() {
        dataBinding.refreshLayout.setVisibility(View.VISIBLE);
        dataBinding.rlQrCode.setVisibility(View.GONE);
        dataBinding.titleTxt.setText(getString(R.string.ScanDevice));
        dataBinding.addEvent.setVisibility(View.VISIBLE);
        if (remoteView != null) {
            remoteView.onPause();
            remoteView.onStop();
            dataBinding.cameraShow.removeView(remoteView);
            remoteView.onDestroy();
            remoteView = null;
        }
        // Only message 252 shows waitingDialog in this class, so an open dialog means a QR lookup
        // was pending; it is reported as not found and closed.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            showToast(getString(R.string.DeviceNotFound));
            waitingDialog.dismiss();
        }
    }

    //显示扫描二维码
    private void showQrCode() {
        dataBinding.titleTxt.setText(getString(R.string.Scan));
        dataBinding.refreshLayout.setVisibility(View.GONE);
        dataBinding.rlQrCode.setVisibility(View.VISIBLE);
        dataBinding.addEvent.setVisibility(View.GONE);
        // The previous target is cleared, so screenDevice cannot match anything until a new code
        // is read.
        macAddress = "";
        sign = "";
        // When the last cycle has already ended, a new one starts so a code read now still has
        // live results to match.
        if (count >= 30) {
            startScanDevice();
        }
        // A 240 dp square centred on the screen. For example, density 3 with 1080 x 2340 pixels
        // gives half-size 360, so left 180, right 900, top 810 and bottom 1530.
        float density = getResources().getDisplayMetrics().density;
        int widthPixel = getResources().getDisplayMetrics().widthPixels;
        int heightPixel = getResources().getDisplayMetrics().heightPixels;
        //扫描区域设置.
        Rect rect = new Rect();
        rect.left = widthPixel / 2 - (int) (240 * density) / 2;
        rect.right = widthPixel / 2 + (int) (240 * density) / 2;
        rect.top = heightPixel / 2 - (int) (240 * density) / 2;
        rect.bottom = heightPixel / 2 + (int) (240 * density) / 2;
        // Only QR codes are decoded inside that box.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.QRCODE_SCAN_TYPE).build();
        remoteView.onCreate(mSavedInstanceState);
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                if (visible) {
                    Log.e(TAG, "光线比较暗");
                }
            }
        });
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                boolean isSuccess = false;
                //判空
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    // Vibrates 200 ms and stops the preview so no second result is delivered while
                    // the value is handled.
                    vibrator.vibrate(200);
                    remoteView.onStop();
                    String originalValue = result[0].getOriginalValue();
                    LogUtils.i(TAG, "扫描出的结果:" + originalValue);
                    // Reads the text after the first '?', splits it on '&', then splits each part
                    // on '='. For a value such as "x?SN=AB12&v=1", sign becomes "AB12". A single
                    // parameter with no '&' is treated as invalid.
                    if (!TextUtils.isEmpty(originalValue) && originalValue.contains("?")) {
                        String splitCharacterValue = originalValue.split("\\?", -1)[1];
                        if (!TextUtils.isEmpty(splitCharacterValue) && splitCharacterValue.contains("&")) {
                            String[] linkApi = splitCharacterValue.split("&");
                            if (linkApi.length != 0) {
                                for (String str : linkApi) {
                                    if (str.contains("=")) {
                                        String[] apiSign = str.split("=");
                                        if (apiSign.length > 1) {
                                            String api = apiSign[0];
                                            // Keys match case-insensitively, and whichever of SN
                                            // or mac comes first ends the loop, so a later one is
                                            // ignored.
                                            if (!TextUtils.isEmpty(api) && api.equalsIgnoreCase("SN")) {
                                                sign = apiSign[1];
                                                Log.e(TAG, "扫描出的串口号:" + sign);
                                                if (mHandler != null) {
                                                    isSuccess = true;
                                                    mHandler.sendEmptyMessage(252);
                                                }
                                                break;

                                            } else if (!TextUtils.isEmpty(api) && api.equalsIgnoreCase("mac")) {
                                                macAddress = apiSign[1];
                                                Log.e(TAG, "扫描出的蓝牙地址:" + macAddress);
                                                if (mHandler != null) {
                                                    isSuccess = true;
                                                    mHandler.sendEmptyMessage(252);
                                                }
                                                break;

                                            }
                                        }
                                    }


                                }
                            }

                        }
                    }

                }
                // On failure it shows the invalid-code toast and returns to the list, releasing
                // the camera view the same way showScanDevice does.
                if (!isSuccess) {
                    if (waitingDialog != null && waitingDialog.isShowing()) {
                        waitingDialog.dismiss();
                    }
                    ToastUtils.showToast(getString(R.string.invalidQRCode));
                    dataBinding.refreshLayout.setVisibility(View.VISIBLE);
                    dataBinding.rlQrCode.setVisibility(View.GONE);
                    dataBinding.titleTxt.setText(getString(R.string.ScanDevice));
                    dataBinding.addEvent.setVisibility(View.VISIBLE);
                    if (remoteView != null) {
                        remoteView.onPause();
                        remoteView.onStop();
                        dataBinding.cameraShow.removeView(remoteView);
                        remoteView.onDestroy();
                        remoteView = null;
                    }
                }
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // The view is added at full size and only then started and resumed, after onCreate and the
        // callbacks were set above.
        dataBinding.cameraShow.addView(remoteView, params);
        remoteView.onStart();
        remoteView.onResume();
        // searchBle leaves QR mode without reading a code.
        dataBinding.searchBle.setOnClickListener(view -> {
            showScanDevice();
        });
    }

    //条件筛选设备,找到后跳转绑定
    private void screenDevice() {
        // sign takes priority: while it is set, macAddress is never compared. A match clears
        // mHandler, which also ends the polling chain, stores the device's fields and posts 68.
        if (allDevice != null && !allDevice.isEmpty()) {
            for (int i = 0; i < allDevice.size(); i++) {
                if (!TextUtils.isEmpty(sign)) {
                    if (allDevice.get(i).getDeviceSign().equalsIgnoreCase(sign)) {
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        bluetoothAddress = allDevice.get(i).getDeviceAddress();
                        bluetoothName = allDevice.get(i).getDeviceName();
                        LogUtils.e("scanDevice", allDevice.get(i).getDeviceName() + "  " + allDevice.get(i).getDeviceSign() + " " + allDevice.get(i).getDeviceAddress());
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(68);
                        }
                        return;
                    }
                } else {
                    if (!TextUtils.isEmpty(macAddress)) {
                        if (allDevice.get(i).getDeviceAddress().equalsIgnoreCase(macAddress)) {
                            if (mHandler != null) {
                                mHandler.removeCallbacksAndMessages(null);
                            }
                            bluetoothAddress = allDevice.get(i).getDeviceAddress();
                            bluetoothName = allDevice.get(i).getDeviceName();
                            // A mac match copies the device's own sign, so the intent for 68
                            // carries one.
                            sign = allDevice.get(i).getDeviceSign();
                            LogUtils.e("scanDevice", allDevice.get(i).getDeviceName() + "  " + allDevice.get(i).getDeviceSign() + " " + allDevice.get(i).getDeviceAddress());
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(68);
                            }
                            return;
                        }

                    }
                }
            }
        }
        // Reached only without a match. Once polling has ended, 250 follows after 3 s; later
        // pushes can queue more, and after the first only the list is shown again with no toast.
        if (count >= 30) {
            mHandler.sendEmptyMessageDelayed(250, 3 * 1000);

        }
    }

    @Override
    protected void onDestroy() {
        // Flags are set first so that callbacks arriving during teardown return early; mHandler
        // and allDevice are then set to null, which the null checks in the listener and elsewhere
        // rely on.
        isDestroy = true;
        isResume = false;
        if (remoteView != null) {
            remoteView.onDestroy();
            remoteView = null;
        }
        if (recvScanPauseBroadcast != null) {
            unregisterReceiver(recvScanPauseBroadcast);
            recvScanPauseBroadcast = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The adapter is detached from the RecyclerView before its own onDestroy runs.
        dataBinding.deviceList.setLayoutManager(null);
        dataBinding.deviceList.setAdapter(null);
        if (scanDeviceAdapter != null) {
            scanDeviceAdapter.onDestroy();
            scanDeviceAdapter = null;
        }
        if (allDevice != null) {
            allDevice.clear();
            allDevice = null;
        }
        scanDeviceListener = null;
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isResume = false;
        BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
        if (isAddWatch) {
            startActivity(new Intent(this, MainActivity.class));
            sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
            finish();
        } else {
            super.onBackPressed();

        }
    }

    //蓝牙扫描结束广播
    class RecvScanPauseBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Handled only while resumed; a scan ending in the background causes no restart.
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("com.east.apex.blue.scan.end")) {
                if (isResume) {
                    if (allDevice == null || allDevice.isEmpty()) {
                        BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
                        // A retry after the scan-end broadcast happens only while fewer than
                        // three retries have been counted.
                        if (restartCount < 3) {
                            restartCount++;
                            getDevice();
                        } else {
                            showToast(getString(R.string.DeviceNotFound));
                        }

                    } else {
                        //停止扫描，更新设备界面列表
                        setListSort(null);
                        scanDeviceAdapter.notifyDataSetChanged();
                        // Restarts go through getDevice, which keeps count, so polling continues
                        // within the current cycle rather than starting over.
                        if (restartCount < 3) {
                            restartCount++;
                            getDevice();
                        } else {
                            // After three restarts with rows found, the radar views are hidden;
                            // the list keeps its last sorted order.
                            dataBinding.radar.setVisibility(View.GONE);
                            dataBinding.scanStatus.setVisibility(View.GONE);
                            dataBinding.scanDescription.setVisibility(View.GONE);
                            Log.e(TAG, "隐藏雷达视图");
                        }

                    }
                }
            }
        }
    }

    /**
     * Push path from the scan utility; scanError is left empty, so errors show nothing here.
     */
    class LibsScanListener implements EABleScanListener {
        @Override
        public void scanError(int i, String s) {

        }

        @Override
        public void scanDevice(List<EABleDevice> device) {
            // allDevice is null only after onDestroy, so a late push is dropped.
            if (allDevice != null) {
                if (isDestroy) {
                    return;
                }
                if (isResume) {
                    // Pushes follow the same growth rule as fillDeviceList: a full copy when
                    // empty, otherwise only the entries past the current size.
                    if (device != null && !device.isEmpty()) {
                        try {
                            if (allDevice.isEmpty()) {
                                allDevice.addAll(device);
                                setListSort(null);
                                // Only screenDevice and the adapter notification go through
                                // runOnUiThread; the list is changed and sorted on the thread that
                                // delivers the push.
                                runOnUiThread(() -> {
                                    screenDevice();
                                    scanDeviceAdapter.notifyItemRangeChanged(0, allDevice.size());

                                });
                                for (EABleDevice deviceInfo : allDevice) {
                                    LogUtils.e("scanDevice", deviceInfo.getDeviceName() + "  " + deviceInfo.getDeviceSign() + " " + deviceInfo.getDeviceAddress());

                                }
                            } else {
                                int itemCount = allDevice.size();
                                // New entries are appended unsorted and then the whole list is
                                // sorted by RSSI, unlike fillDeviceList, which sorts only the new
                                // entries by natural order.
                                if (device.size() > itemCount) {
                                    for (int i = itemCount; i < device.size(); i++) {
                                        LogUtils.e("scanDevice", device.get(i).getDeviceName() + "  " + device.get(i).getDeviceSign() + " " + device.get(i).getDeviceAddress());

                                        allDevice.add(device.get(i));
                                    }

                                    setListSort(null);
                                    runOnUiThread(() -> {
                                        screenDevice();
                                        scanDeviceAdapter.notifyDataSetChanged();
                                    });

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        }
    }

    /**
     * Sorts allDevice strongest signal first; -40 comes before -70 because o2 is compared to o1.
     * With a device argument it returns the first index whose address or sign equals that
     * device's, else -1; every call in this class passes null, so it only sorts and returns -1.
     */
    private int setListSort(EABleDevice eaBleDevice) {
        Collections.sort(allDevice, (Comparator<EABleDevice>) (o1, o2) -> Long.compare(o2.getRssi(), o1.getRssi()));
        if (eaBleDevice != null) {
            for (int i = 0; i < allDevice.size(); i++) {
                if (allDevice.get(i).getDeviceAddress().equals(eaBleDevice.getDeviceAddress()) ||
                        allDevice.get(i).getDeviceSign().equals(eaBleDevice.getDeviceSign())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
