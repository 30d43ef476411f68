/*
 * Reads a QR code from a camera view, takes an SN or mac value from its query string, then
 * searches by Bluetooth for the device that matches it and opens BindHintActivity with the
 * device's address, sign and name. Control passes through mHandler message codes: 0xFC starts the
 * search in queryDevice, which either requests permissions or starts a scan, then posts 0x56 polls
 * every 300 ms. A match, found by a poll or by ScanDeviceListener, sets scanSuccess, clears queued
 * messages and posts 0x44. When polls or scan restarts run out, 0xFB shows a toast and 0xFA
 * returns to MainActivity three seconds later. The flags isResume, isDestroy and scanSuccess are
 * shared by the handler, the listener, the receiver and the lifecycle methods, and stop work that
 * should no longer run.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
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
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.common.lib.model.EABleDevice;
import com.common.lib.scan.BluetoothScanUtils;
import com.common.lib.scan.EABleScanListener;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.utils.BluePermissionUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityQrCodeBinding;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;

/**
 * 扫码界面
 */
@Deprecated
public class QRCodeAddActivity extends BaseActivity<ActivityQrCodeBinding> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Camera scan view built in initData; this activity's lifecycle methods forward to it, and it
     * is stopped once a code is read or the page is left.
     */
    RemoteView remoteView;
    /**
     * Measured in dp and multiplied by screen density in initData, so at density 3.0 the box is
     * 720 px square.
     */
    final int SCAN_FRAME_SIZE = 240;//矩形识别区域边长
    /**
     * Created lazily just before a scan starts, detached from the scan utility by goBLEScanPage
     * and the scan-end receiver, and nulled in onDestroy.
     */
    private ScanDeviceListener scanDeviceListener;

    /**
     * Filled from the matched device and passed to BindHintActivity as the EABleAddress and
     * EABleName extras.
     */
    private String bluetoothAddress;
    private String bluetoothName;
    /**
     * True from onStart (and initData) until onStop; the back, navigation and goBLEScanPage paths
     * also clear it. The 0x56 poll and the scan-end receiver do nothing while it is false.
     */
    private boolean isResume;
    /**
     * SN value from the QR code. When it is non-empty, devices are matched by sign; otherwise they
     * are matched by macAddress. The receiver ignores scan-end broadcasts while it is empty.
     */
    private String sign;
    /**
     * Value of the mac parameter; it is compared case-insensitively with each device address when
     * no sign was read.
     */
    private String macAddress;
    /**
     * Ticks of the 0x56 poll, which reports the device as not found after 100 of them.
     */
    private int count;
    /**
     * Scans the scan-end receiver has restarted; past 5 it reports the device as not found.
     */
    private int restartCount;

    /**
     * Registered in initData and unregistered in onDestroy; the field is nulled so the unregister
     * runs only once.
     */
    private RecvScanPauseBroadcast recvScanPauseBroadcast;

    /**
     * Set once a matching device is found. It blocks further matching, a repeated 0xFC and the
     * 0xFA return, and it decides whether leaving the page stops the Bluetooth scan.
     */
    private boolean scanSuccess;

    /**
     * From the isAddWatch extra. When true, leaving by back, by the navigation icon or after an
     * invalid code opens MainActivity first.
     */
    private boolean mIsAddWatch;
    /**
     * Set first in onDestroy so handler cases and scan callbacks that arrive during teardown
     * return early.
     */
    private boolean isDestroy;
    /**
     * Set when a 0x56 poll ran while the page was stopped, so onResume posts it again.
     */
    private boolean pollStopped;


    //重新配网加表的处理
    private Handler mHandler = new Handler() {
        // Dispatches on message codes: 0xFC begins the search, 0x56 polls results, 0x44 and -1
        // open the bind page, 0xFB and 0xFA report not found, and 0x40 closes after a permission
        // denial.
        public void handleMessage(Message paramMessage) {
            super.handleMessage(paramMessage);
            // Behaves the same as 0x44: it stops the scan and hands the found device to
            // BindHintActivity.
            if (paramMessage.what == -1) {
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                Intent intent = new Intent(QRCodeAddActivity.this, BindHintActivity.class);
                intent.putExtra("EABleAddress", bluetoothAddress);
                intent.putExtra("EABleSign", sign);
                intent.putExtra("EABleName", bluetoothName);
                startActivity(intent);
                finish();


            } else if (paramMessage.what == 0XFC) {//蓝牙地址和sign获取成功，开启扫描
                if (isDestroy) {
                    return;
                }
                // Once a device has matched, a later 0xFC does not start another search.
                if (scanSuccess) {
                    return;
                }
                // The radio is checked before any scan, so a disabled adapter closes the page with
                // a toast instead of polling for nothing.
                if (!EABleManager.getInstance().isEnabled()) {
                    ToastUtils.showToast(getString(R.string.BluetoothNotOn));
                    finish();
                    return;
                }
                queryDevice();


            } else if (paramMessage.what == 0X56) {//蓝牙扫描
                if (isDestroy) {
                    return;
                }
                // Instead of polling while stopped, the chain is parked and onResume restarts it.
                if (!isResume) {
                    pollStopped = true;
                    return;
                }
                // Reads the devices the scan utility has collected so far. This catches matches
                // even when a scan was already running and was not started with this page's
                // listener.
                List<EABleDevice> all_list = BluetoothScanUtils.getBluetoothScanInstance().getScanDevice();
                if (!(all_list == null || all_list.isEmpty())) {
                    for (int i = 0; i < all_list.size(); i++) {
                        // Sign takes priority: a non-empty sign is compared with each device sign
                        // ignoring case, and only without a sign is the device address compared
                        // with macAddress.
                        if (!TextUtils.isEmpty(sign)) {
                            if (all_list.get(i).getDeviceSign().equalsIgnoreCase(sign)) {
                                scanSuccess = true;
                                if (mHandler != null) {
                                    // Clearing the queue drops pending 0x56, 0xFB and 0xFA
                                    // messages, so 0x44 is the only message that follows a match.
                                    mHandler.removeCallbacksAndMessages(null);
                                }
                                bluetoothAddress = all_list.get(i).getDeviceAddress();
                                bluetoothName = all_list.get(i).getDeviceName();
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(0X44);
                                }
                                return;
                            }
                        } else {
                            if (all_list.get(i).getDeviceAddress().equalsIgnoreCase(macAddress)) {
                                scanSuccess = true;
                                if (mHandler != null) {
                                    mHandler.removeCallbacksAndMessages(null);
                                }
                                bluetoothAddress = all_list.get(i).getDeviceAddress();
                                bluetoothName = all_list.get(i).getDeviceName();
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(0X44);
                                }
                                return;
                            }
                        }
                    }
                }
                // Each unmatched poll with count 0 to 99 increments it and schedules the next, so
                // the 101st unmatched poll posts 0xFB, about 30 seconds after the first at 300 ms
                // apart.
                if (count < 100) {
                    count++;
                    // A poll that runs while the page is stopped or destroyed ends the chain;
                    // onResume posts a new 0x56 for a chain that a stop ended. A 0x56 already
                    // queued, as a scan restart posts one, carries the chain on instead.
                    if (!isDestroy && isResume) {
                        // The hasMessages check keeps two poll chains from running at once, for
                        // example when a scan restart in queryDevice has already posted its own
                        // 0x56.
                        if (mHandler != null && !mHandler.hasMessages(0X56)) {
                            mHandler.sendEmptyMessageDelayed(0X56, 300);
                        }
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0XFB);
                    }
                }
            } else if (paramMessage.what == 0XFB) {
                // Shows the not-found toast, closes the waiting dialog, then waits 3000 ms before
                // 0xFA returns to the main page.
                showToast(getString(R.string.DeviceNotFound));
                if (waitingDialog != null && waitingDialog.isShowing()) {
                    waitingDialog.dismiss();
                }
                sendEmptyMessageDelayed(0XFA, 3000);
            } else if (paramMessage.what == 0XFA) {
                if (isDestroy) {
                    return;
                }
                // A match during the three-second wait keeps the page from returning to
                // MainActivity.
                if (scanSuccess) {
                    return;
                }
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();

                startActivity(new Intent(QRCodeAddActivity.this, MainActivity.class));
                finish();
            } else if (paramMessage.what == 0X44) {//找到设备，跳转绑定页
                // Stops scanning before leaving, then passes the matched address, the scanned sign
                // and the device name to BindHintActivity.
                BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                Intent intent = new Intent(QRCodeAddActivity.this, BindHintActivity.class);
                intent.putExtra("EABleAddress", bluetoothAddress);
                intent.putExtra("EABleSign", sign);
                intent.putExtra("EABleName", bluetoothName);
                startActivity(intent);
                finish();


            } else if (paramMessage.what == 0x40) {//权限被拒绝后关闭页面
                // Posted 3000 ms after a permission denial, so the denial toast stays visible
                // before the page closes.
                finish();

            }
        }
    };

    /**
     * Shows the waiting dialog, then chooses the permission set by API level. It requests any
     * missing permissions with code 33 or 34, and onRequestPermissionsResult carries on from
     * there. Otherwise it starts or reuses a scan and posts the first 0x56 poll.
     */
    private void queryDevice() {
        if (waitingDialog != null) {
            if (!waitingDialog.isShowing()) {
                waitingDialog.show();
            }
        }

        // API 31 and above scan with the Bluetooth runtime permissions; lower levels need location
        // permissions for BLE scanning.
        if (Build.VERSION.SDK_INT >= 31) {
            // Whether BLUETOOTH_SCAN is granted decides whether to request; both BLUETOOTH_SCAN
            // and BLUETOOTH_CONNECT are then requested together.
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                        33);
            } else {
                if (scanDeviceListener == null) {
                    scanDeviceListener = new ScanDeviceListener();
                }
                // An active scan is reused rather than restarted; only polling begins, and the
                // listener is not attached in this case.
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0X56, 300);
                    }
                } else {
                    // Return codes 0 and -5 both lead to polling. Any other code posts no 0x56, so
                    // neither a match nor the not-found timer follows.
                    int i = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (i == 0 || i == -5) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0X56, 300);
                        }
                    }
                }

            }
        } else {
            // Both coarse and fine location must be granted; missing either one triggers the
            // request for both.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                        34);
            } else {
                if (scanDeviceListener == null) {
                    scanDeviceListener = new ScanDeviceListener();
                }
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0X56, 300);
                    }
                } else {
                    int i = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (i == 0 || i == -5) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0X56, 300);
                        }
                    }
                }

            }

        }
    }

    /**
     * Finishes the scan start that queryDevice deferred for missing permissions, or closes the
     * page three seconds after a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 33) {
            boolean bluetooth_result = true;
            // One denied entry marks the whole request as failed. An empty grantResults array
            // leaves the flag true, so the scan path runs.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//没有权限
                    bluetooth_result = false;
                }
            }
            if (!bluetooth_result) {//没有权限
                showToast(getString(R.string.Bluetooth_scan_permission));
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0X40, 3000);
                }
            } else {
                // Same start logic as queryDevice: reuse a running scan or start one, then poll.
                if (scanDeviceListener == null) {
                    scanDeviceListener = new ScanDeviceListener();
                }
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0X56, 300);
                    }
                } else {
                    int i = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (i == 0 || i == -5) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0X56, 300);
                        }
                    }
                }
            }
        } else if (requestCode == 34) {
            // Location counterpart of the Bluetooth branch above, used below API 31.
            boolean location_result = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    location_result = false;
                }
            }
            if (!location_result) {//没有权限
                showToast(getString(R.string.Please_turn_on_location_permission));
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(0X40, 3000);
                }
            } else {
                if (scanDeviceListener == null) {
                    scanDeviceListener = new ScanDeviceListener();
                }
                if (BluetoothScanUtils.getBluetoothScanInstance().isScanning()) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(0X56, 300);
                    }
                } else {
                    int i = BluetoothScanUtils.getBluetoothScanInstance().startEABleBluetoothScan(scanDeviceListener);
                    if (i == 0 || i == -5) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0X56, 300);
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets isResume so polls and scan-end handling can run again, and starts the camera view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isResume = true;
        remoteView.onStart();
    }

    /**
     * Bluetooth is rechecked on every resume, so turning it off while away closes the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!EABleManager.getInstance().isEnabled()) {
            ToastUtils.showToast(getString(R.string.BluetoothNotOn));
            finish();
            return;
        }
        isResume = true;
        remoteView.onResume();
        // Restarts a poll chain that ended while the page was stopped, once only, because the flag
        // is cleared first.
        if (pollStopped && mHandler != null) {
            pollStopped = false;
            mHandler.sendEmptyMessageDelayed(0X56, 300);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    /**
     * The camera view stops before isResume is cleared; any 0x56 that runs after this parks itself
     * in pollStopped.
     */
    @Override
    protected void onStop() {
        remoteView.onStop();//Call onStop().
        isResume = false;
        super.onStop();
    }


    /**
     * Sets the title and gives the navigation icon the same exit as onBackPressed.
     */
    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.appTitle.titleTxt.setText(getString(R.string.Scan));
        dataBinding.appTitle.tooBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isResume = false;
                remoteView.onStop();//Call onStop().
                // The Bluetooth scan is stopped only after a match; otherwise it is left running.
                if (scanSuccess) {
                    BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
                }
                if (mIsAddWatch) {
                    startActivity(new Intent(QRCodeAddActivity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Reads the isAddWatch extra, registers the scan-end receiver, builds the camera view with a
     * centred scan box and its callbacks, then adds it to the layout.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            mIsAddWatch = getIntent().getBooleanExtra("isAddWatch", false);
        }
        // Set here too, so a scan result that arrives before onStart is still handled by the poll
        // and the receiver.
        isResume = true;

        if (recvScanPauseBroadcast == null) {
            recvScanPauseBroadcast = new RecvScanPauseBroadcast();
        }
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.east.apex.blue.scan.end");
        registerReceiver(recvScanPauseBroadcast, filter);


        // 这里的单位是dp。
        float density = getResources().getDisplayMetrics().density;//屏幕密度（0.75 / 1.0 / 1.5）
        // With width 1080, height 2340 and density 3.0, the side is 720 px and the box is left
        // 180, right 900, top 810, bottom 1530.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;//屏幕宽度像素
        int heightPixels = getResources().getDisplayMetrics().heightPixels;

        Rect rect = new Rect();
        // The side is cast to int before halving, so density 2.625 gives 630 and a half-side of
        // 315.
        rect.left = widthPixels / 2 - (int) (density * SCAN_FRAME_SIZE) / 2;
        rect.right = widthPixels / 2 + (int) (density * SCAN_FRAME_SIZE) / 2;
        rect.top = heightPixels / 2 - (int) (density * SCAN_FRAME_SIZE) / 2;
        rect.bottom = heightPixels / 2 + (int) (density * SCAN_FRAME_SIZE) / 2;

        // 通过view绑定框架并初始化扫码能力
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.QRCODE_SCAN_TYPE).build();

        // 设置光线感应结果回调
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                // Only the dark-light state is logged; nothing else reacts to the light level.
                if (visible) {
                    Log.e(TAG, "光线比较暗");
                }

            }
        });

        // 设置扫码结果回调
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有识别到二维码
                boolean hasResult = false;
                // Only the first result is used, and it counts only when it is non-null and has a
                // non-empty original value.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    hasResult = true;
                }
                if (hasResult) {
                    // Vibrates for 200 ms and stops the camera so that no further codes are read
                    // while the device search runs.
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    remoteView.onStop();//Call onStop().

                    String qr_code = result[0].getOriginalValue();
                    LogUtils.i(TAG, "扫描出的结果:" + qr_code);


                    // Parsing needs a '?' followed by a query containing '&'. For example,
                    // x?v=1&SN=AB12 yields the pairs v=1 and SN=AB12, so sign becomes AB12 and
                    // 0xFC is posted. A lone x?SN=AB12 has no '&' and is rejected.
                    boolean has_sign = false;
                    if (!TextUtils.isEmpty(qr_code)) {
                        if (qr_code.contains("?")) {
                            // The -1 limit keeps trailing empty parts, so x? gives an empty second
                            // part (skipped below) rather than an out-of-range index; text after a
                            // second '?' is dropped.
                            String split2 = qr_code.split("\\?", -1)[1];
                            if (!TextUtils.isEmpty(split2)) {
                                if (split2.contains("&")) {
                                    String[] split = split2.split("&");
                                    // A query of only "&" splits into an empty array because
                                    // trailing empties are removed, and is treated as having no
                                    // sign.
                                    if (split.length == 0) {
                                        has_sign = false;
                                    } else {
                                        for (String s : split) {
                                            if (s.contains("=")) {
                                                // SN= splits to one part and is skipped; SN=a=b
                                                // keeps only a. The first SN or mac key, in either
                                                // case, wins and ends the loop.
                                                String[] split1 = s.split("=");
                                                if (split1.length < 2) {
                                                    continue;
                                                }
                                                String s1 = split1[0];
                                                if (!TextUtils.isEmpty(s1) && s1.equalsIgnoreCase("SN")) {
                                                    sign = split1[1];
                                                    Log.e(TAG, "扫描出的串口号:" + sign);
                                                    // has_sign is set only when the handler exists, so a
                                                    // code parsed after destruction counts as invalid.
                                                    if (mHandler != null) {
                                                        has_sign = true;
                                                        mHandler.sendEmptyMessage(0XFC);
                                                    }
                                                    break;
                                                }

                                                if (!TextUtils.isEmpty(s1) && s1.equalsIgnoreCase("mac")) {
                                                    macAddress = split1[1];
                                                    Log.e(TAG, "扫描出的蓝牙地址:" + macAddress);
                                                    if (mHandler != null) {
                                                        has_sign = true;
                                                        mHandler.sendEmptyMessage(0XFC);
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

                    // A readable code with no SN or mac key is handled the same as no code.
                    if (!has_sign) {
                        hasResult = false;
                    }
                }
                // Invalid codes close the page after a toast, opening MainActivity first when the
                // page was entered to add a watch.
                if (!hasResult) {
                    ToastUtils.showToast(getString(R.string.invalidQRCode));
                    if (mIsAddWatch) {
                        startActivity(new Intent(QRCodeAddActivity.this, MainActivity.class));
                    }
                    finish();
                }
            }
        });

        // 加载生命周期
        remoteView.onCreate(savedInstanceState);
        // 将扫码视图加入布局
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The camera view fills the cameraShow container.
        dataBinding.cameraShow.addView(remoteView, lp);
        dataBinding.searchBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBLEScanPage(v);
            }
        });
    }

    /**
     * 查找设备界面
     *
     */
    public void goBLEScanPage(View view) {
        if (mHandler != null) {
            mHandler.removeCallbacks(null);
        }

        remoteView.onStop();//Call onStop().
        isResume = false;
        BluePermissionUtils bluePermissionUtils = new BluePermissionUtils();
        BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
        if (scanSuccess) {
            BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
        }
        if (bluePermissionUtils.ifSupportBLE(this)) {//支持蓝牙
            if (!bluePermissionUtils.checkBLEPermission(this)) {//没有权限
                // Above API 28 fine location is required; at 28 and below coarse location is
                // enough.
                if (Build.VERSION.SDK_INT > 28) {//10.0
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {//如果有位置权限,支持蓝牙，也支持定位权限
                        finish();
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        finish();
                    }
                }
            } else {//有权限
                finish();
            }
        }

    }

    /**
     * Mirrors the navigation icon: stop the camera, stop the scan after a match, and open
     * MainActivity when adding a watch.
     */
    @Override
    public void onBackPressed() {
        isResume = false;
        remoteView.onStop();//Call onStop().
        if (scanSuccess) {
            BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
        }
        if (mIsAddWatch) {
            startActivity(new Intent(QRCodeAddActivity.this, MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Flags are set before teardown so late callbacks return early. The handler is cleared and
     * nulled, which is why every post site checks mHandler for null.
     */
    @Override
    protected void onDestroy() {
        isDestroy = true;
        isResume = false;
        remoteView.onDestroy();//Call onDestroy().
        if (recvScanPauseBroadcast != null) {
            unregisterReceiver(recvScanPauseBroadcast);
            recvScanPauseBroadcast = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        scanDeviceListener = null;
        if (waitingDialog != null) {
            if (waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    //蓝牙扫描回调
    class ScanDeviceListener implements EABleScanListener {
        @Override
        public void scanDevice(List<EABleDevice> scan_device) {
            if (isDestroy) {
                return;
            }
            if (scanSuccess) {
                return;
            }
            // The batch list is read without a null check.
            for (int i = 0; i < scan_device.size(); i++) {
                if (!TextUtils.isEmpty(sign)) {
                    if (scan_device.get(i).getDeviceSign().equalsIgnoreCase(sign)) {
                        scanSuccess = true;
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        bluetoothAddress = scan_device.get(i).getDeviceAddress();
                        bluetoothName = scan_device.get(i).getDeviceName();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0X44);
                        }
                        return;
                    }
                } else {
                    if (scan_device.get(i).getDeviceAddress().equalsIgnoreCase(macAddress)) {
                        scanSuccess = true;
                        if (mHandler != null) {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                        bluetoothAddress = scan_device.get(i).getDeviceAddress();
                        bluetoothName = scan_device.get(i).getDeviceName();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(0X44);
                        }
                        return;
                    }
                }

            }
        }

        @Override
        public void scanError(int i, String s) {

        }
    }

    /**
     * Layout inflated by the base activity for this page.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_qr_code;
    }


    /**
     * 扫描结束广播接收者
     */
    class RecvScanPauseBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("com.east.apex.blue.scan.end")) {
                if (!isResume || TextUtils.isEmpty(sign)) {
                    return;
                }
                // Detaches the listener before queryDevice starts the scan again with the same
                // listener instance.
                BluetoothScanUtils.getBluetoothScanInstance().deleteScanListener(scanDeviceListener);
                // Once restartCount is above 5, the device is reported not found; otherwise the
                // scan is restarted.
                if (restartCount > 5) {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0XFB);
                    }
                } else {
                    // After a match no restart is made and restartCount stays the same.
                    if (!scanSuccess) {
                        restartCount++;
                        queryDevice();
                    }
                }
            }
        }
    }
}
