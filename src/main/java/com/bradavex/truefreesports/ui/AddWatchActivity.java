/*
 * Lets the user start pairing a watch or skip that step, and fetches the server's watch list in
 * the background. Tapping add device runs a chain of checks before opening ScanDeviceActivity with
 * isAddWatch set: Bluetooth must be on, location and camera permissions granted (request 33),
 * Bluetooth scan permission granted on Android 12 and later (request 31), and GPS enabled.
 * onRequestPermissionsResult resumes the chain from the point where a permission request
 * interrupted it. Skip and back both go to MainActivity. Each path that leaves this screen sends
 * the same broadcast action before finishing. A successful watch list response is cached as JSON
 * under device_info.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.common.lib.utils.LogUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.SizeTransform;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.databinding.ActivityAddWatchBinding;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.WatchIdInfo;
import com.veldenix.request_api.GetWatchIdRequest;

import java.util.List;

public class AddWatchActivity extends BaseActivity<ActivityAddWatchBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_add_watch;
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The arrow is given explicit 9 dp square bounds because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, draws a drawable only at the bounds already set on it.
        Drawable drawable = getDrawable(R.drawable.write_right_arrow);
        drawable.setBounds(0, 0, (int) SizeTransform.dp2px(9, this), (int) SizeTransform.dp2px(9, this));
        dataBinding.addWatch.setCompoundDrawables(null, null, drawable, null);
        dataBinding.addWatch.setCompoundDrawablePadding((int) SizeTransform.dp2px(5, this));

        dataBinding.addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ButtonUtils.isFastDoubleClick flags is ignored entirely, so the check
                // chain is not started twice.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                //判断蓝牙是否打开
                Log.e(TAG, "点击了添加设备");
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A null adapter does not block the flow; only an adapter that exists but is
                // disabled stops it, with a toast.
                if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
                    showToast(getString(R.string.BluetoothNotOn));
                    return;
                }
                //动态申请粗略、精确位置权限、拍照权限
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "请求定位、拍照权限");
                    // 当前未获取定位权限，请求权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 33);
                } else {
                    //检查手机版本，动态申请扫描蓝牙权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                            // 当前未获取扫描蓝牙权限，请求权限
                            requestPermissions(new String[]{
                                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                            }, 31);
                            // Returning here hands the rest of the chain to the code 31 branch of
                            // onRequestPermissionsResult.
                            return;
                        }
                    }
                    //安卓定位需要打开定位强制要求
                    LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only the GPS provider is tested. If it is off, the user is asked to turn on
                    // positioning and stays on this screen; a null LocationManager lets the flow
                    // continue.
                    if (mLocationManager != null && !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showToast(getString(R.string.Turn_position));
                        return;
                    }
                    Log.e(TAG, "跳转页面");
                    Intent intent = new Intent(AddWatchActivity.this, ScanDeviceActivity.class);
                    intent.putExtra("isAddWatch", true);
                    startActivity(intent);
                    // The broadcast is sent after the next activity starts and before this one
                    // finishes, in the same order as on skip, on back and in the permission result
                    // paths.
                    sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
                    finish();
                }
            }
        });

        dataBinding.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                startActivity(new Intent(AddWatchActivity.this, MainActivity.class));
                // Stores false under add_device before leaving for MainActivity; the back button
                // path does not write this value.
                SharedUtils.cacheBoolean("add_device", false, AddWatchActivity.this);
                sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
                finish();
            }
        });


        // The request is tagged with TAG, and its result only writes to SharedUtils and never
        // touches views, so the screen does not wait on it.
        EasyHttp.get(this)
                .tag(TAG)
                .api(new GetWatchIdRequest())
                .request(new OnHttpListener<String>() {
                    @Override
                    public void onSucceed(String result) {
                        LogUtils.d(TAG, result);
                        try {
                            // An empty body is skipped; a body that fails to parse is logged by
                            // the inner catch and leaves the cache as it was.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    WatchIdInfo watchIdInfo = new Gson().fromJson(result, new TypeToken<WatchIdInfo>() {
                                    }.getType());
                                    if (watchIdInfo != null) {
                                        // The data list is serialised back to JSON and stored
                                        // under device_info only when parseHttpStatus maps the
                                        // status to 0; any other status leaves the cache
                                        // unchanged.
                                        if (HttpStatusParse.getInstance().parseHttpStatus(watchIdInfo.getStatus()) == 0) {
                                            List<WatchIdInfo.WatchInfo> watchInfoList = watchIdInfo.getData();
                                            SharedUtils.cacheString("device_info", new Gson().toJson(watchInfoList), AddWatchActivity.this);
                                        }
                                    }
                                } catch (Exception e) {
                                    Log.e(TAG, "请求服务器的手表信息失败:" + e.getMessage());
                                }
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back leads to MainActivity like skip, but without the double-click guard and without
        // writing add_device.
        startActivity(new Intent(AddWatchActivity.this, MainActivity.class));
        sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 33 covers location and camera together. Any denied entry stops the flow with the
        // location toast; an empty grantResults array makes the loop run zero times and counts as
        // granted.
        if (requestCode == 33) {
            //判断定位、拍照权限
            boolean isCameraPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isCameraPermission = false;
                    break;
                }
            }
            if (!isCameraPermission) {
                showToast(getString(R.string.Please_turn_on_location_permission));
                return;
            }
            //检查手机版本，动态申请扫描蓝牙权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                    // 当前未获取扫描蓝牙权限，请求权限
                    requestPermissions(new String[]{
                            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT
                    }, 31);
                    return;
                }
            }
            //安卓定位需要打开定位强制要求
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null && !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showToast(getString(R.string.Turn_position));
                return;
            }
            Intent intent = new Intent(AddWatchActivity.this, ScanDeviceActivity.class);
            intent.putExtra("isAddWatch", true);
            startActivity(intent);
            sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
            finish();
        } else if (requestCode == 31) {
            //判断扫描权限
            boolean isScanPermission = true;
            // Every result must be granted; a single denial, for example scan granted but connect
            // denied, shows the scan permission toast and stops.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isScanPermission = false;
                    break;
                }
            }
            if (!isScanPermission) {
                showToast(getString(R.string.Bluetooth_scan_permission));
                return;
            }
            //安卓定位需要打开定位强制要求
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null && !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showToast(getString(R.string.Turn_position));
                return;

            }

            Intent intent = new Intent(AddWatchActivity.this, ScanDeviceActivity.class);
            intent.putExtra("isAddWatch", true);
            startActivity(intent);
            sendBroadcast(new Intent("com.east.apex.shut.default.set.page"));
            finish();
        }
    }
}
