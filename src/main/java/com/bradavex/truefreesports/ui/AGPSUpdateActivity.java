/*
 * Downloads a GPS assistance data file over HTTP on a background thread, saves it while chaining a
 * 16-bit CRC over its bytes, and hands the path, size and CRC to the connected watch through
 * UiSendDeviceOrder.startAgps. The watch's progress and result come back as JSON on the "agps_ota"
 * LiveEventBus channel and become Handler messages. All screen updates run in
 * mHandler.handleMessage, keyed by message code. The download thread writes dialFile, fileSize and
 * crcCode before it sends message 50, and the handler reads them. Every end state, success or
 * failure, posts message 52, which finishes the activity three seconds later.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.common.lib.utils.ToastUtils;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.api.LocationResultListener;
import com.bradavex.truefreesports.been.LocationResult;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.databinding.ActivityOtaBinding;
import com.bradavex.truefreesports.model_view.AGPSUpdateModel;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.truefreesports.utils.LocationUtils;
import com.bradavex.truefreesports.utils.SystemRunningUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AGPSUpdateActivity extends BaseActivity<ActivityOtaBinding> {

    /**
     * Registered in initData for connectivity changes and two bluetooth state actions, and
     * unregistered in onDestroy.
     */
    private NetStateRecv netStateRecv;

    /**
     * Obtained from ViewModelProvider in initData and cleared in onDestroy.
     */
    AGPSUpdateModel agpsUpdateModel;

    EABleOtaRequest eaBleOtaRequest;

    /**
     * Longitude, latitude and altitude are set only from a location result with error code 0 in
     * startLocation.
     */
    private double longitude;

    private double latitude;

    private double altitude;

    /**
     * Lower bound of the progress band whose image was last shown. It starts at -1 so that a first
     * report below 8% still sets the empty image once, and so that each band image is set only
     * when the progress first enters that band.
     */
    private int currentProgress = -1;

    /**
     * CRC chained over every downloaded chunk from the seed 0xFFFF. It is sent to the watch in
     * OtaParam.fileIndex.
     */
    int crcCode;

    /**
     * Absolute path of the downloaded file. The download thread sets it, and message 50 reads it
     * to build the request to the watch.
     */
    String dialFile;

    /**
     * Downloaded byte count. It is the divisor for the percentage in message 54 and the upper
     * bound of the mid-transfer check in NetStateRecv.
     */
    int fileSize;

    /**
     * Bytes the watch reports as received. The failure and success branches reset it to 0.
     * NetStateRecv treats 0 < currentSend < fileSize as a transfer in progress.
     */
    int currentSend;

    /**
     * Background download thread; onDestroy interrupts it.
     */
    Thread mThread;

    private String currentFileName;

    private String lastFileName;

    /**
     * True while the download runs. It gates mRunnable and the connectivity-loss branch of
     * NetStateRecv, and the thread clears it once the whole body has been read.
     */
    boolean isDowning;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ota;
    }

    /**
     * Back presses are ignored, so the screen closes only when message 52 calls finish().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed before mHandler is set to null, so a delayed 52 or a queued
        // 54 cannot run against a destroyed activity. The background thread and the callbacks
        // check mHandler for null before they use it.
        if (netStateRecv != null)
            unregisterReceiver(netStateRecv);
        netStateRecv = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (agpsUpdateModel != null) {
            agpsUpdateModel = null;
        }
        // Uses the same tag string that the download request passes to createRequestBuilder.
        EasyHttp.cancel("AGPSUpdateActivity");
        mRunnable = null;
        super.onDestroy();
    }

    /**
     * startLocation posts this with a three-minute delay. If the download is still marked as
     * running when it fires, it sends 48, which checks the network again.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDowning)
                if (mHandler != null)
                    mHandler.sendEmptyMessage(48);
        }
    };


    /**
     * Sets up the waiting screen, subscribes to watch progress and registers the receiver. With no
     * active network it fails at once; otherwise it starts the download thread.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        agpsUpdateModel = new ViewModelProvider(this).get(AGPSUpdateModel.class);
        dataBinding.resultLayout.setVisibility(View.GONE);
        dataBinding.otaState.setVisibility(View.VISIBLE);
        dataBinding.otaStateHint.setVisibility(View.VISIBLE);
        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
        // The observer is tied to this activity's lifecycle, so it stops delivering when the
        // activity is destroyed.
        LiveEventBus.get("agps_ota", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                if (uiOrderInfo != null) {
                    // Only resultCode 0 with a non-empty mess is parsed. Status 0 or 3 sends 54
                    // with the received byte count, 1 sends 55, 2 sends 56, 4 sends 57 and 5 sends
                    // 58. Any other status, or a null parse, reaches the return and sends nothing.
                    if (uiOrderInfo.resultCode == 0) {
                        if ((!TextUtils.isEmpty(uiOrderInfo.mess))) {
                            //解析升级的进度百分数
                            try {
                                Gson gson = new Gson();
                                OtaResult otaResult = gson.fromJson(uiOrderInfo.mess, new TypeToken<OtaResult>() {
                                }.getType());
                                if (otaResult != null) {
                                    // 0 and 3 report the bytes received so far
                                    if (otaResult.getOtaStatus() == 0 || otaResult.getOtaStatus() == 3) {
                                        if (mHandler != null) {
                                            Message otherMessage = mHandler.obtainMessage();
                                            otherMessage.what = 54;
                                            // The byte count is boxed here and unboxed by the
                                            // (int) cast in the handler for 54.
                                            otherMessage.obj = otaResult.getReceive_bytes();
                                            mHandler.sendMessageDelayed(otherMessage, 10);
                                        }
                                    } else if (otaResult.getOtaStatus() == 1) {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(55);
                                        }
                                    } else if (otaResult.getOtaStatus() == 2) {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(56);
                                        }
                                    } else if (otaResult.getOtaStatus() == 4) {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(57);
                                        }
                                    } else if (otaResult.getOtaStatus() == 5) {
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(58);
                                        }
                                    }
                                }
                                // This return keeps a parsed result from falling through to the
                                // failure message below. A parse exception skips it and ends in
                                // message 59.
                                return;
                            } catch (Exception e) {
                            }
                        }
                    } else if (uiOrderInfo.resultCode == -4) {
                        // Keeps only the text before the first comma of the Agps_updating string.
                        // After the toast, control still falls through to message 59.
                        ToastUtils.showToast(getString(R.string.Agps_updating).split(",")[0] + "," + getString(R.string.Manual_update));
                    }
                }
                // Reached when resultCode is not 0, when mess is empty, or when parsing threw.
                // Each of these ends in the generic failure message.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(59);
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        netStateRecv = new NetStateRecv();
        registerReceiver(netStateRecv, intentFilter);
        // With no active network it shows the failure state, deletes any cached download and
        // finishes after three seconds without starting a thread.
        if (!new NetUtils().isActiveNet()) {
            isDowning = false;
            dataBinding.otaState.setText(getString(R.string.Network_unreachable) + "," + getString(R.string.Manual_update));
            Glide.with(this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
            dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
            dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
            dataBinding.otaStateHint.setVisibility(View.GONE);
            deleteUIAGPSFile();
            ToastUtils.showToast(getString(R.string.Network_unreachable));
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(52, 3000);
            return;
        } else {
            isDowning = true;
            dataBinding.progressValue.setText(getString(R.string.Downloading));
            mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // The dId part carries a random integer, so it differs on each request.
                        String Authorization = "RXN-BASIC cId=YOUR_CLIENT_ID,mId=RXN-BASIC,dId=" + new Random().nextInt() + "X,pw=YOUR_PASSWORD";
                        // JSON body that asks for assistance messages in rtcm format for three
                        // satellite systems. Content-length is set from its encoded byte count.
                        String param = "[{\"rtAssistance\":{\"format\":\"rtcm\",\"msgs\":[\"GPS:1NAF\",\"BDS:2NAF\",\"QZS:2NAF\"]}}]";
                        int mlength = param.getBytes().length;
                        Log.e(TAG, "参数字符串:" + param + ",字节数:" + mlength);
                        Request request = EasyHttp.post(AGPSUpdateActivity.this)
                                .createRequestBuilder("https://icoe-api.rx-networks.cn/rxn-api/locationApi/rtcm", "AGPSUpdateActivity")
                                .addHeader("Authorization", Authorization).addHeader("Accept", "application/octet-stream")
                                .addHeader("Content-length", "" + mlength)
                                .post(RequestBody.create(param, MediaType.parse("application/json")))
                                .build();
                        // execute() is synchronous and blocks until the response arrives, which is
                        // why the call runs on this thread and not on the main thread.
                        Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
                        if (response == null) {
                            Log.e(TAG, "AGPS未获取到响应结果");
                            EABleFileUtils.getEaBleFileUtils().saveLog("AGPS未获取到响应结果");
                            // Each failure path checks the lifecycle before messaging, so nothing
                            // is posted after the activity is destroyed.
                            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                                return;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(59);
                            }
                            return;
                        }
                        if (response.isSuccessful()) {
                            InputStream inputStream = response.body().byteStream();
                            if (inputStream != null) {
                                // The millisecond timestamp gives each download a fresh name, so
                                // the delete-if-exists step below matters only on a name
                                // collision.
                                String name = System.currentTimeMillis() + "_agps";
                                String filePath;
                                // On N and later it uses the app's external Downloads directory
                                // when storage is mounted, otherwise internal files. Before N it
                                // uses a folder named after the app on shared external storage,
                                // but only when storage is mounted and WRITE_EXTERNAL_STORAGE is
                                // granted. Every branch ends in gps_down/front.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                        String fileDownloadPath = WatchApplication.getmContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
                                        filePath = fileDownloadPath + File.separator + "gps_down" + File.separator + "front";
                                    } else {
                                        String fileDownloadPath = WatchApplication.getmContext().getFilesDir().getPath();
                                        filePath = fileDownloadPath + File.separator + "gps_down" + File.separator + "front";
                                    }
                                } else {
                                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                                            && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED) {
                                        String fileDownloadPath = Environment.getExternalStorageDirectory().getPath();
                                        filePath = fileDownloadPath + File.separator +
                                                WatchApplication.getmContext().getString(R.string.app_name) + File.separator + "gps_down" + File.separator + "front";
                                    } else {
                                        String fileDownloadPath = WatchApplication.getmContext().getFilesDir().getPath();
                                        filePath = fileDownloadPath + File.separator + "gps_down" + File.separator + "front";
                                    }
                                }
                                File needF = new File(filePath);
                                if (!needF.exists())
                                    needF.mkdirs();
                                File ciceFile = new File(filePath, name);
                                if (ciceFile.exists())
                                    ciceFile.delete();
                                ciceFile.createNewFile();
                                int length = 0;
                                FileOutputStream fileOutputStream = new FileOutputStream(ciceFile);
                                byte[] temB = new byte[1024];
                                int l;
                                // The CRC is seeded with 0xFFFF, and each chunk's result becomes
                                // the seed for the next, so only the l bytes read count. For
                                // example, reads of 1024, 1024 and 452 bytes give length 2500 and
                                // a CRC chained over those three chunks.
                                int cc = 0xFFFF;
                                while ((l = inputStream.read(temB)) != -1) {
                                    fileOutputStream.write(temB, 0, l);
                                    length += l;
                                    int n = CrcUtils.get16BitCrc(temB, l, false, cc);
                                    //更新CRC的值
                                    cc = n;
                                }
                                // The body is fully read here, so the download is no longer
                                // running and mRunnable and NetStateRecv stop acting on network
                                // loss.
                                isDowning = false;
                                fileOutputStream.flush();
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                // The path is cached so that deleteUIAGPSFile can remove the file
                                // later, even on a failure reported by the watch.
                                SharedUtils.cacheString("ui_agps_file", ciceFile.getAbsolutePath(), WatchApplication.getmContext());
                                // These fields are assigned before message 50 is sent, so the
                                // handler reads the final values.
                                fileSize = length;
                                crcCode = cc;
                                dialFile = ciceFile.getAbsolutePath();
                                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(50);
                                    }
                                }
                                Log.e(TAG, "AGPS服务器响应成功");
                            } else {
                                Log.e(TAG, "未返回任何数据");
                                EABleFileUtils.getEaBleFileUtils().saveLog("未返回任何数据");
                                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                                    return;
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(59);
                                }
                            }
                        } else {
                            Log.e(TAG, "AGPS下载错误:" + response.code());
                            EABleFileUtils.getEaBleFileUtils().saveLog("AGPS下载错误:" + response.code());
                            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                                return;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(59);
                            }
                        }
                        // The handled branches return here, so only an IOException reaches the
                        // failure message at the end.
                        return;
                    } catch (IOException e) {
                        Log.e(TAG, "下载或者保存失败:" + e.getMessage());
                        EABleFileUtils.getEaBleFileUtils().saveLog("下载或者保存失败:" + e.getMessage());
                    }
                    if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                        return;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(59);
                    }
                }
            };
            mThread.start();
        }

    }

    /**
     * Created while the activity is constructed on the main thread, so it uses that thread's
     * Looper and every branch may touch the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 51 means location failed. It shows the failure state and schedules 52.
            if (msg.what == 51) {
                dataBinding.otaState.setText(getString(R.string.Location_fail) + "," + getString(R.string.Manual_update));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 52) {
                AGPSUpdateActivity.this.finish();
            } else if (msg.what == 59) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                currentSend = 0;
                dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint) + "," + getString(R.string.Manual_update));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 48) {
                if (!new NetUtils().isActiveNet()) {
                    isDowning = false;
                    if (mHandler != null)
                        mHandler.removeCallbacks(mRunnable);
                    dataBinding.otaState.setText(getString(R.string.Network_unreachable) + "," + getString(R.string.Manual_update));
                    Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                    dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                    dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                    dataBinding.otaStateHint.setVisibility(View.GONE);
                    deleteUIAGPSFile();
                    sendEmptyMessageDelayed(52, 3000);
                } else {
                    isDowning = true;
                    dataBinding.progressValue.setText(getString(R.string.Downloading));
                }
            } else if (msg.what == 50) {
                String file = dialFile;
                if (!(TextUtils.isEmpty(file))) {
                    File dialFile = new File(file);
                    if (dialFile.exists() && UIDataProvider.getConnectState()) {
                        OtaParam otaParam = new OtaParam();
                        otaParam.totalFileSize = fileSize;
                        // The chained CRC travels in the fileIndex field.
                        otaParam.fileIndex = crcCode;
                        otaParam.filePath = file;
                        UiSendDeviceOrder.startAgps(new Gson().toJson(otaParam));
                        return;
                    }
                }
                dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                deleteUIAGPSFile();
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 53) {
                if (!UIDataProvider.getConnectState()) {
                    dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint));
                    Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                    dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                    dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                    dataBinding.otaStateHint.setVisibility(View.GONE);
                    sendEmptyMessageDelayed(52, 3000);
                } else {
                    dataBinding.otaState.setText(getString(R.string.OTA_state));
                }
            } else if (msg.what == 54) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                currentSend = (int) msg.obj;
                int value = currentSend * 100 / (fileSize);
                dataBinding.progressValue.setText(value + "%");
                // The bands are 8 points wide from 8 to 96. A band's image is set only on the
                // first report that reaches it, and later reports inside the same band only update
                // the text.
                if (value >= 96) {
                    if (currentProgress < 96) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_100_icon);
                    }
                } else if (value >= 88) {
                    if (currentProgress < 88) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_92_icon);
                    }
                } else if (value >= 80) {
                    if (currentProgress < 80) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_84_icon);
                    }
                } else if (value >= 72) {
                    if (currentProgress < 72) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_76_icon);
                    }
                } else if (value >= 64) {
                    if (currentProgress < 64) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_68_icon);
                    }
                } else if (value >= 56) {
                    if (currentProgress < 56) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_60_icon);
                    }
                } else if (value >= 48) {
                    if (currentProgress < 48) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_52_icon);
                    }
                } else if (value >= 40) {
                    if (currentProgress < 40) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_44_icon);
                    }
                } else if (value >= 32) {
                    if (currentProgress < 32) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_36_icon);
                    }
                } else if (value >= 24) {
                    if (currentProgress < 24) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_28_icon);
                    }
                } else if (value >= 16) {
                    if (currentProgress < 16) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_20_icon);
                    }
                } else if (value >= 8) {
                    if (currentProgress < 8) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_12_icon);
                    }
                } else {
                    // Below 8% the empty image is set only if no band has been shown yet, since
                    // currentProgress starts at -1.
                    if (currentProgress < 0) {
                        currentProgress = value;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
                    }
                }
            } else if (msg.what == 55) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                currentSend = 0;
                dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                deleteUIAGPSFile();
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 56) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                currentSend = 0;
                dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                deleteUIAGPSFile();
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 57) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                currentSend = 0;
                dataBinding.otaState.setText(getString(R.string.Gps_update_fails_hint) + ":" + getString(R.string.Check_error));
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaStateHint.setVisibility(View.GONE);
                deleteUIAGPSFile();
                sendEmptyMessageDelayed(52, 3000);
            } else if (msg.what == 58) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                    return;
                deleteUIAGPSFile();
                currentSend = 0;
                Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_success).into(dataBinding.otaResultIcon);
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_success_icon);
                dataBinding.progressValue.setText("100%");
                dataBinding.otaState.setText(getString(R.string.Completed));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                dataBinding.resultLayout.setVisibility(View.GONE);
                sendEmptyMessageDelayed(52, 3000);
            }
        }
    };

    /**
     * Only request code 51 is handled, and every permission must be granted. An empty grantResults
     * array counts as granted, because the loop does not run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 51) {
            boolean successPermission = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    successPermission = false;
                    break;
                }
            }
            if (successPermission) {
                startLocation();
                dataBinding.otaState.setText(getString(R.string.GettingLocationLater));
            } else {
                showToast(getString(R.string.Please_turn_on_location_permission) + "," + getString(R.string.Manual_update));
                if (mHandler != null)
                    mHandler.sendEmptyMessageDelayed(52, 3000);
            }
        }
    }

    /**
     * isZh_rCN chooses which of the two LocationUtils providers runs, and both callbacks do the
     * same thing. A result with error code 0 stores the coordinates, posts the three-minute
     * mRunnable and sends 48; any other result sends 51.
     */
    private void startLocation() {
        if (SystemRunningUtils.isZh_rCN()) {
            LocationUtils.getInstance().startGaoLocation(new LocationResultListener() {
                @Override
                public void locationResult(LocationResult locationResult) {
                    if (locationResult != null && locationResult.getErrorCode() == 0) {
                        longitude = locationResult.getLongitude();
                        latitude = locationResult.getLatitude();
                        altitude = locationResult.getAltitude();
                        if (mHandler != null) {
                            mHandler.postDelayed(mRunnable, 3 * 60 * 1000);
                            mHandler.sendEmptyMessage(48);
                        }
                    } else {
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(51);
                    }
                }
            }, this);
        } else {
            LocationUtils.getInstance().startGoogleLocation(new LocationResultListener() {
                @Override
                public void locationResult(LocationResult locationResult) {
                    if (locationResult != null && locationResult.getErrorCode() == 0) {
                        longitude = locationResult.getLongitude();
                        latitude = locationResult.getLatitude();
                        altitude = locationResult.getAltitude();
                        if (mHandler != null) {
                            mHandler.postDelayed(mRunnable, 3 * 60 * 1000);
                            mHandler.sendEmptyMessage(48);
                        }
                    } else {
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(51);
                    }
                }
            }, this);
        }
    }

    @Override
    protected void setTitle() {
        super.setTitle();
        dataBinding.titleTxt.setText(getString(R.string.Gps_data_update));
    }


    /**
     * Download callback. onSuccess appends the new file's path to the comma-separated value under
     * ui_agps_file and then sends 48.
     */
    class DownAGPSFile implements IDownloadCallback {


        @Override
        public void onSuccess(File file) {
            String pointPath = SharedUtils.getString("ui_agps_file", AGPSUpdateActivity.this);
            if (TextUtils.isEmpty(pointPath)) {
                SharedUtils.cacheString("ui_agps_file", file.getPath(), AGPSUpdateActivity.this);
            } else {
                SharedUtils.cacheString("ui_agps_file", pointPath + "," + file.getPath(), AGPSUpdateActivity.this);
            }
            if (getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)
                return;
            if (mHandler != null)
                mHandler.sendEmptyMessage(48);
        }

        /**
         * Stops the delayed network check before it can fire, deletes the cached file and reports
         * failure with 59.
         */
        @Override
        public void onFailure(Throwable e) {
            isDowning = false;
            if (mHandler != null)
                mHandler.removeCallbacks(mRunnable);
            deleteUIAGPSFile();
            if (mHandler != null)
                mHandler.sendEmptyMessage(59);
        }

        /**
         * Clears the running flag and the pending three-minute check, then interrupts the current
         * thread and starts a new one.
         */
        @Override
        public void onAllSuccess() {
            isDowning = false;
            if (mHandler != null)
                mHandler.removeCallbacks(mRunnable);
            if (mThread != null) {
                mThread.interrupt();
                mThread = null;
            }
            mThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                }
            };
            mThread.start();
        }


        @Override
        public void progress(int progress) {

        }
    }


    /**
     * The old file is deleted before it is opened in append mode, so the file ends up holding only
     * this buffer.
     */
    private void writeFile(byte[] buffer, String filePath) throws Exception {
        File file = new File(filePath);
        if (file.exists())
            file.delete();
        FileOutputStream fileOutputStream = new FileOutputStream(new File(filePath), true);
        fileOutputStream.write(buffer);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    /**
     * Ends the screen when the network drops during the download, or when bluetooth disconnects or
     * is not open during a transfer to the watch.
     */
    class NetStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (!new NetUtils().isActiveNet()) {
                        // Network loss counts only while the download runs. Once the file is
                        // complete, the transfer to the watch does not depend on the network.
                        if (isDowning) {
                            dataBinding.otaState.setText(getString(R.string.Network_unreachable) + "," + getString(R.string.Manual_update));
                            Glide.with(AGPSUpdateActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                            dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                            ToastUtils.showToast(getString(R.string.Network_unreachable));
                            dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                            dataBinding.otaStateHint.setVisibility(View.GONE);
                            // Cancels requests under the activity's tag before finish is
                            // scheduled.
                            EasyHttp.cancel("AGPSUpdateActivity");
                            if (mHandler != null)
                                mHandler.sendEmptyMessageDelayed(52, 3000);
                        }
                    }
                } else if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    // Only a transfer in progress counts, meaning some but not all bytes have been
                    // received. Before the first report, or after the last, a disconnect is
                    // ignored.
                    if (currentSend > 0 && currentSend < fileSize) {
                        ToastUtils.showToast(getString(R.string.Gps_update_fails_hint));
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(52, 3000);
                        }
                    }
                } else if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {
                    if (currentSend > 0 && currentSend < fileSize) {
                        ToastUtils.showToast(getString(R.string.Gps_update_fails_hint));
                        if (mHandler != null)
                            mHandler.sendEmptyMessageDelayed(52, 3000);
                    }
                }
            }
        }
    }

    /**
     * Deletes the file at the path cached under ui_agps_file, if there is one, and then clears
     * that key so a second call finds nothing to delete.
     */
    private void deleteUIAGPSFile() {
        String pointPath = SharedUtils.getString("ui_agps_file", this);
        if (!TextUtils.isEmpty(pointPath)) {
            File deleteFile = new File(pointPath);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }
        SharedUtils.clearPointData("ui_agps_file", this);
    }


}
