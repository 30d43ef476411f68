/*
 * Lets the user crop a photo to the watch screen's shape, preview it under a chosen digital or
 * pointer dial style, build a dial binary from it and stream that file to the watch. initData asks
 * for the watch's screen data, fills the style list and registers LiveEventBus observers and a
 * Bluetooth broadcast receiver. The photo passes through TakePhotoDialog, onActivityResult and
 * UCrop into backBitmap, and PreviewTask draws the preview. Install builds the file, reads its
 * size and CRC on a worker thread, then mHandler and the observers run a status, start and chunk
 * loop. Every end path deletes the file and resets the shared fields and flags.
 */
package com.bradavex.truefreesports.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.TakePhotoDialog;
import com.common.lib.common.AppCommon;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.FileUtils;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.ZodiacDialAdapter;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.been.ZodiacInfo;
import com.bradavex.truefreesports.model_view.DialInstallModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.truefreesports.utils.DensityUtil;
import com.example.custom_dial.CustomDialCallback;
import com.example.custom_dial.CustomDiffTxtColorDialParam;
import com.example.custom_dial.CustomPointDialParam;
import com.example.custom_dial.DialStyle;
import com.example.custom_dial.NewRGBAPlatformDiffTxtUtils;
import com.example.custom_dial.NewRGBApointUtils;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表盘设置页面
 */
public class CustomDialSetActivity extends BaseActivity1 {

    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.current_image)
    AppCompatImageView currentImageView;
    @BindView(R.id.install)
    AppCompatButton installButton;
    /**
     * Camera and album entry point; it stays disabled until the watch info arrives with a non-null
     * value.
     */
    @BindView(R.id.select_take)
    AppCompatImageView takeImage;
    /**
     * Last gallery Uri taken from an album result in onActivityResult. It is only written there
     * and then passed straight to startCropImage.
     */
    Uri imageUri;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    /**
     * Shows "Installing n%" during a transfer and "Completed" afterwards. Every failure branch of
     * mHandler hides it.
     */
    @BindView(R.id.progress_text)
    TextView progressTextView;
    /**
     * Horizontal list of dial-style thumbnails. onDestroy detaches its layout manager and adapter,
     * then sets it to null, so nothing may touch it after destruction.
     */
    @BindView(R.id.zodiac_list)
    RecyclerView listView;
    /**
     * Shown only by the success branch of mHandler. It is hidden again when a new transfer starts
     * in the set_dial_ota observer and on every failure branch.
     */
    @BindView(R.id.dial_progress)
    AppCompatImageView dialProgressView;

    /**
     * Created lazily on the first permitted tap and then reused. onActivityResult reads its
     * getUri() after a camera capture, so the same instance must live until the result comes back.
     */
    private TakePhotoDialog takePhotoDialog;
    /**
     * The same ArrayList instance that is handed to zodiacDialAdapter. getAllPointData appends to
     * it and then calls notifyDataSetChanged for the list to refresh.
     */
    private List<ZodiacInfo> dataList;
    /**
     * Item clicks are turned off with isItemClickEnable(false) while a dial is being built or
     * installed. Each end branch turns them back on.
     */
    private ZodiacDialAdapter zodiacDialAdapter;
    //已发送的大小
    private int currentSendSize;
    /**
     * Set by list clicks. blackTxt and whiteTxt take the digital path in clickInstallButton and
     * PreviewTask; every other value takes the pointer path.
     */
    DialStyle dialStyle = DialStyle.blackTxt;
    //文字初始颜色
    int txtColor = Color.BLACK;
    /**
     * Activity-scoped ViewModel obtained in initData. Its watchMutable delivers the screen
     * geometry that every layout decision in this screen depends on.
     */
    DialInstallModel dialInstallModel;
    /**
     * The cropped photo. Null or recycled means no photo yet, so install refuses. Each new crop
     * recycles the old bitmap before decoding, and PreviewTask may replace it with an upscaled
     * copy.
     */
    Bitmap backBitmap;
    //后台安装文件地址
    String dialString;
    //文件大小
    int fileSize;
    //手表参数
    //半径
    int radius;
    //宽度
    int previewWidth;
    //高度
    int previewHigh;
    //屏幕类型
    int screenType;
    //屏幕宽度
    int screenWidth;
    //屏幕高度
    int screenHigh;
    //像素类型
    int coreType;
    //是否退到后台
    private boolean enterBack;
    /**
     * Set by WatchStateReceive on the disconnect or unopened broadcast and cleared on bind
     * success. While it is true, the OTA observers refuse to continue and the progress branch
     * rolls back.
     */
    private boolean isDisconnect;
    //是否触发否正在制作表盘
    private boolean isMakingDial;
    //是否触发安装表盘模式
    private boolean isInstall;

    /**
     * Digital-style generator, created lazily with coreType by install or PreviewTask. It is
     * destroyed in onDestroy.
     */
    NewRGBAPlatformDiffTxtUtils rgbaPlatformDiffTxtUtils;

    /**
     * Pointer-style generator, created lazily the same way and destroyed in onDestroy.
     */
    NewRGBApointUtils rgbaPointUtils;

    /**
     * 16-bit CRC of the whole dial file, computed on the worker thread. The set_dial_ota observer
     * sends it as fileIndex in the start request.
     */
    int crcCode;

    //安装流程的消息处理
    private Handler mHandler = new Handler() {
        // Install state machine driven by worker threads, the LiveEventBus observers and the
        // receiver. A no-argument Handler binds to the looper of the thread that creates it, which
        // for an activity field is the main thread, so each branch may touch views. onDestroy
        // removes pending messages and sets mHandler to null, so every poster checks it for null
        // first.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted by the worker thread once the dial file has been read. isMakingDial ends and
            // isInstall starts before the checks, so back stays blocked in either outcome.
            if (msg.what == MESS_DIAL_START) {
                isMakingDial = false;
                isInstall = true;
                if (UIDataProvider.getConnectState()) {
                    // If the file could not be read, dialString is still null, so this test fails
                    // and the rollback below runs. getDialOtaStatus answers on the
                    // get_dial_ota_status channel.
                    if (!enterBack && !TextUtils.isEmpty(dialString) && new File(dialString).exists()) {
                        //检查OTA状态
                        UiSendDeviceOrder.getDialOtaStatus();
                    } else {
                        // Rollback when the screen went to the background or the file is missing.
                        // It deletes the file, zeroes size and CRC, hides the progress views,
                        // brings back the up arrow, style clicks and install button, then shows a
                        // toast. The same reset is repeated in the other end branches and should
                        // be kept in step with them.
                        EABleFileUtils.getEaBleFileUtils().saveLog("页面已进入后台或者生成表盘文件不存在");
                        isInstall = false;
                        currentSendSize = 0;
                        if (!TextUtils.isEmpty(dialString)) {
                            File file = new File(dialString);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialString = null;
                        }
                        fileSize = 0;
                        crcCode = 0;
                        progressBar.setVisibility(View.GONE);
                        progressTextView.setVisibility(View.GONE);
                        dialProgressView.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        zodiacDialAdapter.isItemClickEnable(true);
                        installButton.setVisibility(View.VISIBLE);
                        showToast(getString(R.string.Failed_to_install_dial));
                    }
                } else {
                    // The link is already down here, so this reset sends no endDial. Only the
                    // toast text differs from the branch above.
                    EABleFileUtils.getEaBleFileUtils().saveLog("蓝牙已断连");
                    isInstall = false;
                    currentSendSize = 0;
                    if (!TextUtils.isEmpty(dialString)) {
                        File file = new File(dialString);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialString = null;
                    }
                    fileSize = 0;
                    crcCode = 0;
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    zodiacDialAdapter.isItemClickEnable(true);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    dialProgressView.setVisibility(View.GONE);
                    currentSendSize = 0;
                    installButton.setVisibility(View.VISIBLE);
                    showToast(getString(R.string.DisconnectedAgain));
                }
            } else if (msg.what == MESS_DIAL_ERROR) {
                EABleFileUtils.getEaBleFileUtils().saveLog("表盘安装失败");
                isInstall = false;
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                progressTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                dialProgressView.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                zodiacDialAdapter.isItemClickEnable(true);
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setVisibility(View.VISIBLE);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endDial();
                }
                System.gc();
            } else if (msg.what == MESS_DIAL_PROGRESS) {
                if (!TextUtils.isEmpty(dialString)) {
                    progressTextView.setText(getString(R.string.Installing) + " " + Math.round(currentSendSize * 100 / (fileSize - 4)) + "%");
                    LogUtils.d(TAG, getString(R.string.Downloading) + " " + Math.round(currentSendSize * 100 / (fileSize - 4)) + "%  连接状态：" + UIDataProvider.getConnectState());
                }
                // Each chunk is sent only while connected, in the foreground, with the file still
                // present and no disconnect broadcast received. The reply comes back on
                // dial_ota_data, which posts this message again, so the loop runs until status 2
                // or 5 or an error.
                if (UIDataProvider.getConnectState() && !enterBack && !TextUtils.isEmpty(dialString) && new File(dialString).exists() && !isDisconnect) {
                    int hasReceive = (Integer) msg.obj;
                    OtaParam otaParam = new OtaParam();
                    // OtaParam is serialised to JSON by Gson. hasReceive carries the offset from
                    // the last reply, and totalFileSize is the full size including the trailing 4
                    // the offsets account for.
                    otaParam.filePath = dialString;
                    otaParam.totalFileSize = fileSize;
                    otaParam.hasReceive = hasReceive;
                    UiSendDeviceOrder.sendDialData(new Gson().toJson(otaParam));
                } else {
                    // Any failed condition ends the loop with the shared reset, and endDial is
                    // sent only if the link is still up.
                    EABleFileUtils.getEaBleFileUtils().saveLog("蓝牙断连或者进入后台或者表盘不存在!!!!!");
                    isInstall = false;
                    currentSendSize = 0;
                    if (!TextUtils.isEmpty(dialString)) {
                        File file = new File(dialString);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialString = null;
                    }
                    fileSize = 0;
                    crcCode = 0;
                    if (UIDataProvider.getConnectState()) {
                        UiSendDeviceOrder.endDial();
                    }
                    dialProgressView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    progressTextView.setVisibility(View.GONE);
                    installButton.setVisibility(View.VISIBLE);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    zodiacDialAdapter.isItemClickEnable(true);
                    showToast(getString(R.string.Failed_to_install_dial));
                }
            } else if (msg.what == MESS_DIAL_SUCCESS) {
                isInstall = false;
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                progressTextView.setText(getString(R.string.Completed));
                dialProgressView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                zodiacDialAdapter.isItemClickEnable(true);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endDial();
                }
                System.gc();
            } else if (msg.what == MESS_DIAL_CRC_ERROR) {
                EABleFileUtils.getEaBleFileUtils().saveLog("CRC校验错误,安装失败");
                currentSendSize = 0;
                if (!TextUtils.isEmpty(dialString)) {
                    File file = new File(dialString);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialString = null;
                }
                fileSize = 0;
                crcCode = 0;
                progressTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                zodiacDialAdapter.isItemClickEnable(true);
                dialProgressView.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endDial();
                }
                isInstall = false;
                currentSendSize = 0;
                showToast(getString(R.string.Failed_to_install_dial));
            }
        }
    };

    /**
     * Layout inflated for this screen; the ButterKnife ids above must exist in it.
     */
    @Override
    public int initContentView() {
        return R.layout.activity_photo_dial_set;
    }

    /**
     * Left empty: all observers are registered in initData instead.
     */
    @Override
    protected void initViewObservable() {

    }

    /**
     * Clears the background flag each time the screen becomes visible again, so a fresh install
     * may start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enterBack = false;
    }

    /**
     * Registers the watch-info observer, three OTA observers and the Bluetooth receiver, then
     * builds the style list and only then asks for the watch info. The order matters because the
     * watch-info observer calls getAllPointData, which writes into dataList and notifies
     * zodiacDialAdapter, and both are created further down.
     */
    @Override
    protected void initData() {
        Log.e(TAG, "重建页面");
        //查询手表信息
        dialInstallModel = new ViewModelProvider(CustomDialSetActivity.this).get(DialInstallModel.class);
        // A null reply disables install and photo picking. A value copies the screen geometry,
        // appends the size-specific styles and sizes the preview frame. The DESTROYED guard skips
        // replies that arrive after teardown.
        dialInstallModel.watchMutable.observe(this, new Observer<EABleWatchInfo>() {
            @Override
            public void onChanged(EABleWatchInfo newViewModel) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (newViewModel != null) {
                        screenHigh = newViewModel.getLcd_full_h();
                        screenWidth = newViewModel.getLcd_full_w();
                        screenType = newViewModel.getLcd_full_type();
                        coreType = newViewModel.getLcd_pixel_type();
                        radius = newViewModel.getLcd_preview_radius();
                        previewWidth = newViewModel.getLcd_preview_w();
                        previewHigh = newViewModel.getLcd_preview_h();
                        //加载表盘样式列表
                        getAllPointData();
                        // true keeps the square or round frame background, because no generated
                        // preview is shown yet.
                        setImageLayoutParams(true);
                        installButton.setEnabled(true);
                        takeImage.setEnabled(true);
                    } else {
                        showToast(getString(R.string.get_watch_info_fail_hint));
                        installButton.setEnabled(false);
                        takeImage.setEnabled(false);
                    }
                }
            }
        });
        // Reply to getDialOtaStatus. It moves on to setDialOtaStatus only with resultCode 0, mess
        // equal to "0" ignoring case and no disconnect; anything else posts MESS_DIAL_ERROR.
        // observe(this, …) ties each of these observers to this activity's lifecycle.
        LiveEventBus.get("get_dial_ota_status", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo newViewModel) {
                //开始检查OTA状态,
                if (newViewModel != null && newViewModel.resultCode == 0 && !TextUtils.isEmpty(newViewModel.mess) && newViewModel.mess.equalsIgnoreCase("0") && !isDisconnect) {
                    //开关状态为正常,发送进入OTA的请求
                    //设置OTA的状态
                    UiSendDeviceOrder.setDialOtaStatus();
                } else {
                    Log.e(TAG, "OTA状态为正在OTA,或者断连");
                    EABleFileUtils.getEaBleFileUtils().saveLog("OTA状态为正在OTA,或者断连");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                    }
                }
            }
        });
        //设置进入OTA的状态
        LiveEventBus.get("set_dial_ota", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            // Reply to setDialOtaStatus. On success it swaps the install button for the progress
            // views and sends the start request with total size, path and CRC as JSON. The watch's
            // answer arrives on dial_ota_request.
            @Override
            public void onChanged(UiOrderInfo newViewModel) {
                if (newViewModel != null && newViewModel.resultCode == 0 && !isDisconnect) {
                    //设置进度
                    progressTextView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    installButton.setVisibility(View.GONE);
                    dialProgressView.setVisibility(View.GONE);
                    progressTextView.setText(getString(R.string.Installing));
                    OtaParam otaParam = new OtaParam();
                    otaParam.totalFileSize = fileSize;
                    otaParam.filePath = dialString;
                    // The CRC goes in the fileIndex field of OtaParam; the start request sends no
                    // other copy of it.
                    otaParam.fileIndex = crcCode;
                    UiSendDeviceOrder.startDialRequest(new Gson().toJson(otaParam));
                } else {
                    Log.e(TAG, "设置OTA状态失败或者断连了");
                    EABleFileUtils.getEaBleFileUtils().saveLog("设置OTA状态失败或者断连了");
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                    }
                }
            }
        });
        //开始连接传输
        LiveEventBus.get("dial_ota_request", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            // First reply after the start request. mess is OtaResult JSON parsed through Gson with
            // a TypeToken. The status picks between sending the first chunk (0 or 3), refusal (1),
            // already installed (2), CRC failure (4), finished (5), or abort for anything else. A
            // parse exception, a null result or a failed reply sends endDial and MESS_DIAL_ERROR.
            @Override
            public void onChanged(UiOrderInfo newViewModel) {
                Log.e(TAG, "收到表盘请求");
                if (newViewModel != null && newViewModel.resultCode == 0 && !TextUtils.isEmpty(newViewModel.mess)) {
                    try {
                        OtaResult otaResult = new Gson().fromJson(newViewModel.mess, new TypeToken<OtaResult>() {
                        }.getType());
                        if (otaResult != null) {
                            // With no pending file, for example after a rollback, a valid reply is
                            // dropped without posting anything.
                            if (!TextUtils.isEmpty(dialString)) {
                                // The watch's received count plus 4 is the offset stored in
                                // currentSendSize and sent back as hasReceive. Example:
                                // receive_bytes 0 gives 4, the first chunk's offset.
                                int byteSize = otaResult.getReceive_bytes() + 4;
                                int otaStatus = otaResult.getOtaStatus();
                                // Status 0: store the offset and post the first MESS_DIAL_PROGRESS
                                // after 10 ms. The delay lets this observer return before the next
                                // chunk request goes out.
                                if (otaStatus == 0) {
                                    Log.e(TAG, "开始传送OTA数据!!!");
                                    if (mHandler != null) {
                                        Log.e(TAG, "开始传送OTA数据");
                                        currentSendSize = byteSize;
                                        Message message = mHandler.obtainMessage();
                                        message.what = MESS_DIAL_PROGRESS;
                                        message.obj = byteSize;
                                        mHandler.sendMessageDelayed(message, 10);
                                    }
                                } else if (otaStatus == 1) {
                                    Log.e(TAG, "其它原因拒绝OTA");
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                                    }
                                } else if (otaStatus == 2) {
                                    Log.e(TAG, "已更新到此版本");
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MESS_DIAL_SUCCESS, 10);
                                    }
                                } else if (otaStatus == 3) {
                                    //继续发送数据包
                                    Log.e(TAG, "继续发送数据包");
                                    currentSendSize = byteSize;
                                    Message message = mHandler.obtainMessage();
                                    message.what = MESS_DIAL_PROGRESS;
                                    message.obj = byteSize;
                                    mHandler.sendMessageDelayed(message, 10);
                                } else if (otaStatus == 4) {
                                    Log.e(TAG, "crc校验错误");
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_CRC_ERROR);
                                    }
                                } else if (otaStatus == 5) {
                                    Log.e(TAG, "传输完成");
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MESS_DIAL_SUCCESS, 10);
                                    }
                                } else {
                                    UiSendDeviceOrder.endDial();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                                    }
                                }
                            }
                        } else {
                            UiSendDeviceOrder.endDial();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                            }
                        }
                    } catch (Exception e) {
                        UiSendDeviceOrder.endDial();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                        }
                    }
                } else {
                    UiSendDeviceOrder.endDial();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                    }
                }
            }
        });


        //开始传输表盘数据
        LiveEventBus.get("dial_ota_data", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            // Reply to each sendDialData chunk, with the same status mapping as dial_ota_request.
            // Statuses 0 and 3 post the next MESS_DIAL_PROGRESS, which sends the following chunk,
            // so this observer and the progress branch alternate until the watch reports 2 or 5.
            @Override
            public void onChanged(UiOrderInfo newViewModel) {
                Log.e(TAG, "收到表盘数据回复");
                if (newViewModel != null && newViewModel.resultCode == 0 && !TextUtils.isEmpty(newViewModel.mess)) {
                    try {
                        OtaResult otaResult = new Gson().fromJson(newViewModel.mess, new TypeToken<OtaResult>() {
                        }.getType());
                        if (otaResult != null) {
                            if (!TextUtils.isEmpty(dialString)) {
                                // Same offset rule as the request reply: receive_bytes + 4 becomes
                                // both the progress numerator and the next hasReceive.
                                int byteSize = otaResult.getReceive_bytes() + 4;
                                int otaStatus = otaResult.getOtaStatus();
                                if (otaStatus == 0) {
                                    {
                                        if (mHandler != null) {
                                            Log.e(TAG, "开始传送OTA数据");
                                            currentSendSize = byteSize;
                                            Message message = mHandler.obtainMessage();
                                            message.what = MESS_DIAL_PROGRESS;
                                            message.obj = byteSize;
                                            mHandler.sendMessageDelayed(message, 10);
                                        }
                                    }
                                } else if (otaStatus == 1) {
                                    Log.e(TAG, "其它原因拒绝OTA");
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                                    }
                                } else if (otaStatus == 2) {
                                    Log.e(TAG, "已更新到此版本");
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MESS_DIAL_SUCCESS, 10);
                                    }
                                } else if (otaStatus == 3) {
                                    //继续发送数据包
                                    Log.e(TAG, "继续发送数据");
                                    currentSendSize = byteSize;
                                    Message message = mHandler.obtainMessage();
                                    message.what = MESS_DIAL_PROGRESS;
                                    message.obj = byteSize;
                                    mHandler.sendMessageDelayed(message, 10);
                                } else if (otaStatus == 4) {
                                    Log.e(TAG, "crc校验错误");
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_CRC_ERROR);
                                    }
                                } else if (otaStatus == 5) {
                                    Log.e(TAG, "传输完成");
                                    currentSendSize = fileSize - 4;
                                    if (!TextUtils.isEmpty(dialString)) {
                                        File file = new File(dialString);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    }
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessageDelayed(MESS_DIAL_SUCCESS, 10);
                                    }
                                } else {
                                    UiSendDeviceOrder.endDial();
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                                    }
                                }
                            }
                        } else {
                            UiSendDeviceOrder.endDial();
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                            }
                        }
                    } catch (Exception e) {
                        UiSendDeviceOrder.endDial();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                        }
                    }
                } else {
                    UiSendDeviceOrder.endDial();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                    }
                }
            }
        });
        //蓝牙状态监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        intentFilter.addAction("com.east.apex.bluetooth.bind.success");
        // The existing instance is reused if one is already set; onDestroy sets it back to null
        // after unregistering.
        if (watchStateReceive == null) {
            watchStateReceive = new WatchStateReceive();
        }
        registerReceiver(watchStateReceive, intentFilter);
        //生肖底部列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(CustomDialSetActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        ArrayList<ZodiacInfo> zodiacList = new ArrayList<>();
        dataList = zodiacList;
        zodiacDialAdapter = new ZodiacDialAdapter(CustomDialSetActivity.this, zodiacList, 1);
        // Maps the clicked thumbnail resource to a DialStyle. Any id without a match, the two
        // black cloud thumbnails included, falls through to blackCloudKeDuPoint. With a photo
        // loaded, the preview is rebuilt in the background; otherwise the thumbnail is shown
        // inside the frame background.
        zodiacDialAdapter.setOnItemClick(new ZodiacDialAdapter.OnItemClick() {
            @Override
            public void itemClick(int layoutPostion, int resId) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (resId == R.drawable.thum_black_txt_240) {
                        dialStyle = DialStyle.blackTxt;
                        txtColor = Color.BLACK;
                    } else if (resId == R.drawable.thum_white_txt_240) {
                        dialStyle = DialStyle.whiteTxt;
                        txtColor = Color.WHITE;
                    } else if (resId == R.drawable.thum_black_point_240) {
                        dialStyle = DialStyle.blackPointer;
                    } else if (resId == R.drawable.thum_white_point_240) {
                        dialStyle = DialStyle.whitePointer;
                    } else if (resId == R.drawable.thum_black_txt_point_240 || resId == R.drawable.thum_black_txt_point_240_circle || resId == R.drawable.thum_black_txt_point_466_circle) {
                        dialStyle = DialStyle.blackPointerWithBlackTxt;
                    } else if (resId == R.drawable.thum_white_txt_point_240 || resId == R.drawable.thum_white_txt_point_240_circle || resId == R.drawable.thum_white_txt_point_466_circle) {
                        dialStyle = DialStyle.whitePointerWithWhiteTxt;
                    } else if (resId == R.drawable.thum_black_kedu_point_240 || resId == R.drawable.thum_black_kedu_point_240_circle || resId == R.drawable.thum_black_kedu_point_466_circle) {
                        dialStyle = DialStyle.blackPointerWithBlackScale;
                    } else if (resId == R.drawable.thum_white_kedu_point_240 || resId == R.drawable.thum_white_kedu_point_240_circle || resId == R.drawable.thum_white_kedu_point_466_circle) {
                        dialStyle = DialStyle.whitePointerWithWhiteScale;
                    } else if (resId == R.drawable.thum_white_cloud_kedu_240_circle || resId == R.drawable.thum_white_cloud_kedu_466_circle) {
                        dialStyle = DialStyle.whiteCloudKeDuPoint;
                    } else {
                        dialStyle = DialStyle.blackCloudKeDuPoint;
                    }
                    // A recycled bitmap counts as no photo, which avoids drawing from freed
                    // pixels.
                    if (backBitmap != null && !backBitmap.isRecycled()) {
                        new PreviewTask().execute();
                    } else {
                        setImageLayoutParams(true);
                        Glide.with(CustomDialSetActivity.this).load(resId).into(currentImageView);
                    }
                }
            }
        });
        listView.setAdapter(zodiacDialAdapter);
        //请求手表信息
        dialInstallModel.queryWatchInfo();
        //默认选择黑色
        Glide.with(CustomDialSetActivity.this).load(R.drawable.thum_black_txt_240).into(currentImageView);
    }


    /**
     * Four base styles are always added, with sorts 0 to 3 and only the first checked. Round
     * 240x240 screens then get 6 more, 240x280 gets 4 and 466x466 gets 6; other sizes keep only
     * the base four. Because dataList grows inside each loop, the extra sorts skip numbers: for
     * 240x240 they are 4, 6, 8, 10, 12 and 14.
     */
    private void getAllPointData() {
        for (int a = 0; a < 4; a++) {
            ZodiacInfo zodiacInfo = new ZodiacInfo();
            zodiacInfo.setSort(a);
            if (a == 0) {
                zodiacInfo.setCheck(true);
            } else {
                zodiacInfo.setCheck(false);
            }
            //数字表盘和指针表盘数据
            if (a == 0) {
                //表盘样式
                zodiacInfo.setResId(R.drawable.thum_black_txt_240);
            } else if (a == 1) {
                zodiacInfo.setResId(R.drawable.thum_white_txt_240);
            } else if (a == 2) {
                zodiacInfo.setResId(R.drawable.thum_black_point_240);
            } else if (a == 3) {
                zodiacInfo.setResId(R.drawable.thum_white_point_240);
            }
            dataList.add(zodiacInfo);
        }
        //按屏幕尺寸追加表盘样式
        if (screenWidth == 240 && screenHigh == 240 && screenType == 1) {
            for (int a = 0; a < 6; a++) {
                ZodiacInfo zodiacInfo = new ZodiacInfo();
                zodiacInfo.setSort(dataList.size() + a);
                //表盘样式
                if (a == 0) {
                    //云朵刻度
                    zodiacInfo.setResId(R.drawable.thum_black_cloud_kedu_240_circle);
                } else if (a == 1) {
                    zodiacInfo.setResId(R.drawable.thum_white_cloud_kedu_240_circle);
                } else if (a == 2) {
                    zodiacInfo.setResId(R.drawable.thum_black_txt_point_240_circle);
                } else if (a == 3) {
                    zodiacInfo.setResId(R.drawable.thum_white_txt_point_240_circle);
                } else if (a == 4) {
                    zodiacInfo.setResId(R.drawable.thum_black_kedu_point_240_circle);
                } else if (a == 5) {
                    zodiacInfo.setResId(R.drawable.thum_white_kedu_point_240_circle);
                }
                dataList.add(zodiacInfo);
            }
        } else if (screenWidth == 240 && screenHigh == 280) {
            for (int a = 0; a < 4; a++) {
                ZodiacInfo zodiacInfo = new ZodiacInfo();
                zodiacInfo.setSort(dataList.size() + a);
                //表盘样式
                if (a == 0) {
                    zodiacInfo.setResId(R.drawable.thum_black_txt_point_240);
                } else if (a == 1) {
                    zodiacInfo.setResId(R.drawable.thum_white_txt_point_240);
                } else if (a == 2) {
                    zodiacInfo.setResId(R.drawable.thum_black_kedu_point_240);
                } else if (a == 3) {
                    zodiacInfo.setResId(R.drawable.thum_white_kedu_point_240);
                }
                dataList.add(zodiacInfo);
            }
        } else if (screenWidth == 466 && screenHigh == 466) {
            for (int a = 0; a < 6; a++) {
                ZodiacInfo zodiacInfo = new ZodiacInfo();
                zodiacInfo.setSort(dataList.size() + a);
                //表盘样式
                if (a == 0) {
                    //云朵刻度
                    zodiacInfo.setResId(R.drawable.thum_black_cloud_kedu_466_circle);
                } else if (a == 1) {
                    zodiacInfo.setResId(R.drawable.thum_white_cloud_kedu_466_circle);
                } else if (a == 2) {
                    zodiacInfo.setResId(R.drawable.thum_black_txt_point_466_circle);
                } else if (a == 3) {
                    zodiacInfo.setResId(R.drawable.thum_white_txt_point_466_circle);
                } else if (a == 4) {
                    zodiacInfo.setResId(R.drawable.thum_black_kedu_point_466_circle);
                } else if (a == 5) {
                    zodiacInfo.setResId(R.drawable.thum_white_kedu_point_466_circle);
                }
                dataList.add(zodiacInfo);
            }
        }
        // A single refresh after all additions, because the adapter holds the same list instance.
        zodiacDialAdapter.notifyDataSetChanged();
    }

    /**
     * Ignored during a transfer. Camera permission comes first with request code 30, then the
     * media or storage permission with code 31, and the photo dialog opens only when both are
     * held. onRequestPermissionsResult continues the same chain.
     */
    @OnClick(R.id.select_take)
    public void clickSelectTake(View view) {
        if (isInstall) {
            return;
        }
        //安卓13有差异
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 30);
        } else {
            // From API 33, Android reads images through READ_MEDIA_IMAGES; older versions check
            // WRITE_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= 33) {
                if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 31);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(CustomDialSetActivity.this);
                    }
                    takePhotoDialog.show();
                }
            } else {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                } else {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(CustomDialSetActivity.this);
                    }
                    takePhotoDialog.show();
                }
            }

        }
    }


    /**
     * Code 30 is the camera step: if it was granted, the flow moves on to the media or storage
     * step, otherwise a toast explains. Every other code is treated as that second step. An empty
     * grantResults array, as from an interrupted request, passes the all-granted loop.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 30) {
            boolean isAllGrane = true;
            for (int a = 0; a < grantResults.length; a++) {
                int result = grantResults[a];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGrane = false;
                    break;
                }
            }
            if (isAllGrane) {
                if (Build.VERSION.SDK_INT >= 33) {
                    if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 31);
                    } else {
                        // The result can arrive after teardown; the guard avoids showing a dialog
                        // on a destroyed activity.
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            if (takePhotoDialog == null) {
                                takePhotoDialog = new TakePhotoDialog(CustomDialSetActivity.this);
                            }
                            takePhotoDialog.show();
                        }
                    }
                } else {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 31);
                    } else {
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            if (takePhotoDialog == null) {
                                takePhotoDialog = new TakePhotoDialog(CustomDialSetActivity.this);
                            }
                            takePhotoDialog.show();
                        }
                    }
                }
            } else {
                showToast(getString(R.string.Please_turn_on_camera_permissions));
            }
        } else {
            // Second step: everything granted opens the photo dialog, and any denial shows the
            // storage-permission toast.
            boolean isAllGrane = true;
            for (int a = 0; a < grantResults.length; a++) {
                int result = grantResults[a];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGrane = false;
                    break;
                }
            }
            if (isAllGrane) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (takePhotoDialog == null) {
                        takePhotoDialog = new TakePhotoDialog(CustomDialSetActivity.this);
                    }
                    takePhotoDialog.show();
                }
            } else {
                showToast(getString(R.string.File_save_permission));
            }
        }
    }

    /**
     * Refuses double taps, a missing photo and no connection. It then locks back, the style list
     * and the install button, and builds the dial file with the generator that matches the style.
     * The callback hands the file path to a worker thread, which posts MESS_DIAL_START so the
     * transfer begins on the main thread.
     */
    @OnClick(R.id.install)
    public void clickInstallButton(View view) {
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        if (backBitmap == null || backBitmap.isRecycled()) {
            showToast(getString(R.string.MakeWatcFaceSelectphoto));
            return;
        }
        if (!UIDataProvider.getConnectState()) {
            showToast(getString(R.string.DisconnectedAgain));
            return;
        }
        isMakingDial = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        zodiacDialAdapter.isItemClickEnable(false);
        installButton.setVisibility(View.GONE);
        showToast(getString(R.string.MakeWatcFace)+","+getString(R.string.MakeWatcFaceWaiting));
        // Resets progress, so onStop's test (0 < fileSize - 4) stays false until the worker thread
        // sets fileSize.
        currentSendSize = 0;
        //制作自定义表盘
        if (dialStyle != DialStyle.blackTxt && dialStyle != DialStyle.whiteTxt) {
            if (rgbaPointUtils == null) {
                rgbaPointUtils = new NewRGBApointUtils(getApplicationContext(), coreType);
            }
            Log.e(TAG, "表盘风格类型:" + dialStyle.toString());
            CustomPointDialParam customPointDialParam = new CustomPointDialParam();
            customPointDialParam.setBackBitmap(backBitmap);
            customPointDialParam.setCornerRadius(radius);
            customPointDialParam.setPreviewHigh(previewHigh);
            customPointDialParam.setPreviewWidth(previewWidth);
            customPointDialParam.setScreenHigh(screenHigh);
            customPointDialParam.setScreenType(screenType);
            customPointDialParam.setScreenWidth(screenWidth);
            // inScaled false decodes the hand and frame drawables at their stored pixel size with
            // no density scaling, so the hTop/mTop/sTop pixel values below line up with the
            // images.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;

            Bitmap hourBitmap = null;
            Bitmap minuteBitmap = null;
            Bitmap secondBitmap = null;
            Bitmap frameBitmap = null;
            // Each width chooses a hand bitmap set and sethTop, setmTop and setsTop values. A
            // width with no branch leaves all three hands null.
            if (dialStyle == DialStyle.blackPointer) {
                // For 240-wide screens, height 240 uses the circle hands, height 296 has its own
                // values, and every other height falls to the last set.
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240_circle, options);

                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);
                    } else if (screenHigh == 296) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240, options);
                        customPointDialParam.sethTop(90);
                        customPointDialParam.setmTop(47);
                        customPointDialParam.setsTop(35);
                    } else {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }

                } else if (screenWidth == 320) {
                    if (screenHigh == 386) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_320, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_320, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_320, options);
                        customPointDialParam.sethTop(118);
                        customPointDialParam.setmTop(64);
                        customPointDialParam.setsTop(45);
                    } else {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_320, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_320, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_320, options);
                        customPointDialParam.sethTop(118);
                        customPointDialParam.setmTop(64);
                        customPointDialParam.setsTop(45);
                    }
                } else if (screenWidth == 340) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_320, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_320, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_320, options);

                    customPointDialParam.sethTop(92);
                    customPointDialParam.setmTop(42);
                    customPointDialParam.setsTop(23);
                } else if (screenWidth == 356) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);
                    customPointDialParam.sethTop(104);
                    customPointDialParam.setmTop(64);
                    customPointDialParam.setsTop(36);

                } else if (screenWidth == 360) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);

                    customPointDialParam.sethTop(84);
                    customPointDialParam.setmTop(42);
                    customPointDialParam.setsTop(15);
                } else if (screenWidth == 368) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);

                    customPointDialParam.sethTop(128);
                    customPointDialParam.setmTop(88);
                    customPointDialParam.setsTop(60);
                } else if (screenWidth == 390) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);

                    customPointDialParam.sethTop(100);
                    customPointDialParam.setmTop(60);
                    customPointDialParam.setsTop(31);
                } else if (screenWidth == 410) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);

                    customPointDialParam.sethTop(155);
                    customPointDialParam.setmTop(115);
                    customPointDialParam.setsTop(87);
                } else if (screenWidth == 412) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_356, options);


                    customPointDialParam.sethTop(156);
                    customPointDialParam.setmTop(116);
                    customPointDialParam.setsTop(88);
                } else if (screenWidth == 466) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_466, options);

                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);

                }
            } else if (dialStyle == DialStyle.whitePointer) {
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240_circle, options);
                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);
                    } else if (screenHigh == 296) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240, options);
                        customPointDialParam.sethTop(90);
                        customPointDialParam.setmTop(47);
                        customPointDialParam.setsTop(35);
                    } else {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }

                } else if (screenWidth == 320) {
                    if (screenHigh == 386) {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_320, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_320, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_320, options);
                        customPointDialParam.sethTop(118);
                        customPointDialParam.setmTop(64);
                        customPointDialParam.setsTop(45);
                    } else {
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_320, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_320, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_320, options);
                        customPointDialParam.sethTop(118);
                        customPointDialParam.setmTop(64);
                        customPointDialParam.setsTop(45);
                    }
                } else if (screenWidth == 340) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_320, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_320, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_320, options);

                    customPointDialParam.sethTop(92);
                    customPointDialParam.setmTop(42);
                    customPointDialParam.setsTop(23);

                } else if (screenWidth == 356) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);

                    customPointDialParam.sethTop(104);
                    customPointDialParam.setmTop(64);
                    customPointDialParam.setsTop(36);
                } else if (screenWidth == 360) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);

                    customPointDialParam.sethTop(84);
                    customPointDialParam.setmTop(42);
                    customPointDialParam.setsTop(15);
                } else if (screenWidth == 368) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);

                    customPointDialParam.sethTop(128);
                    customPointDialParam.setmTop(88);
                    customPointDialParam.setsTop(60);
                } else if (screenWidth == 390) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);

                    customPointDialParam.sethTop(100);
                    customPointDialParam.setmTop(60);
                    customPointDialParam.setsTop(31);
                } else if (screenWidth == 410) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);

                    customPointDialParam.sethTop(155);
                    customPointDialParam.setmTop(115);
                    customPointDialParam.setsTop(87);
                } else if (screenWidth == 412) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_356, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_356, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_356, options);


                    customPointDialParam.sethTop(156);
                    customPointDialParam.setmTop(116);
                    customPointDialParam.setsTop(88);
                } else if (screenWidth == 466) {
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.whitePointerWithWhiteTxt) {
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_white_240_circle, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240_circle, options);
                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);

                    } else {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_white_240_280, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }
                } else if (screenWidth == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_white_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.blackPointerWithBlackTxt) {
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_black_240_circle, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240_circle, options);
                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);

                    } else {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_black_240_280, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }
                } else if (screenWidth == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_txt_black_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.whitePointerWithWhiteScale) {
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_white_240_circle, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240_circle, options);
                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);
                    } else {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_white_240_280, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }
                } else if (screenWidth == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_white_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.blackPointerWithBlackScale) {
                if (screenWidth == 240) {
                    if (screenHigh == 240) {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_black_240_circle, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240_circle, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240_circle, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240_circle, options);
                        customPointDialParam.sethTop(65);
                        customPointDialParam.setmTop(23);
                        customPointDialParam.setsTop(9);
                    } else {
                        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_black_240_280, options);
                        hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240, options);
                        minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240, options);
                        secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240, options);
                        customPointDialParam.sethTop(83);
                        customPointDialParam.setmTop(40);
                        customPointDialParam.setsTop(27);
                    }
                } else if (screenWidth == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_point_kedu_black_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.whiteCloudKeDuPoint) {
                if (screenWidth == 240 && screenHigh == 240) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_cloud_kedu_white_240_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_240_circle, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_240_circle, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_240_circle, options);
                    customPointDialParam.sethTop(65);
                    customPointDialParam.setmTop(23);
                    customPointDialParam.setsTop(9);
                } else if (screenWidth == 466 && screenHigh == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_cloud_kedu_white_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_white_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_white_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_white_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            } else if (dialStyle == DialStyle.blackCloudKeDuPoint) {
                if (screenWidth == 240 && screenHigh == 240) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_cloud_kedu_black_240_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_240_circle, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_240_circle, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_240_circle, options);
                    customPointDialParam.sethTop(65);
                    customPointDialParam.setmTop(23);
                    customPointDialParam.setsTop(9);
                } else if (screenWidth == 466 && screenHigh == 466) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frame_cloud_kedu_black_466_circle, options);
                    hourBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_hour_black_466, options);
                    minuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_minute_black_466, options);
                    secondBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_second_black_466, options);
                    customPointDialParam.sethTop(126);
                    customPointDialParam.setmTop(41);
                    customPointDialParam.setsTop(17);
                }
            }
            // Any bitmap not chosen above is passed as null.
            customPointDialParam.setHourBitmap(hourBitmap);
            customPointDialParam.setSecondBitmap(secondBitmap);
            customPointDialParam.setMinuteBitmap(minuteBitmap);
            // The preview currently shown is read back from the image view. After PreviewTask it
            // is the bitmap set by setImageBitmap.
            Bitmap currentBitmap = ((BitmapDrawable) currentImageView.getDrawable()).getBitmap();
            customPointDialParam.setPreviewBitmap(currentBitmap);
            customPointDialParam.setFrameBitmap(frameBitmap);
            // An empty path means generation failed: the UI unlocks and isMakingDial ends here. A
            // real path leads to MESS_DIAL_START, which ends isMakingDial.
            rgbaPointUtils.produceDialBin(customPointDialParam, new CustomDialCallback() {
                @Override
                public void dialPath(String file) {
                    if (TextUtils.isEmpty(file)) {
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                        showToast(getString(R.string.Create_dial_fail));
                        EABleFileUtils.getEaBleFileUtils().saveLog("创建自定义指针表盘失败");
                        isMakingDial = false;
                        zodiacDialAdapter.isItemClickEnable(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        installButton.setVisibility(View.VISIBLE);
                    } else {
                        // Reading the file is blocking I/O, so it runs on a new thread. fileSize,
                        // crcCode and dialString are set only when the read worked, and START is
                        // posted either way so its checks can roll back.
                        new java.lang.Thread() {
                            @Override
                            public void run() {
                                super.run();
                                byte[] bytes = file2Bytes(file);
                                if (bytes != null) {
                                    fileSize = bytes.length;
                                    // 16-bit CRC over all fileSize bytes, with the flag argument
                                    // passed as given.
                                    crcCode = CrcUtils.get16BitCrc(bytes, fileSize, true);
                                    dialString = file;
                                }
                                //开始安装表盘数据
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(MESS_DIAL_START);
                                }
                            }
                        }.start();
                    }
                }
            });
        } else {//文字表盘绘制
            // Created once with coreType; showData(true) is called only at creation.
            if (rgbaPlatformDiffTxtUtils == null) {
                rgbaPlatformDiffTxtUtils = new NewRGBAPlatformDiffTxtUtils(getApplicationContext(), coreType);
                rgbaPlatformDiffTxtUtils.showData(true);
            }
            //设置初始点信息
            int startX = 47;
            int startY = 20;
            int wx = 0;
            int dateX = 0;
            int wy = 95;
            // For width 240, round screens (screenType 1) win first, then heights 296 and 280, and
            // any other height takes the last set.
            if (screenWidth == 240) {
                if (screenType == 1) {
                    startX = 58;
                    startY = 30;
                    wx = 80;
                    wy = 84;
                    dateX = 133;
                } else if (screenHigh == 296) {
                    wx = 75;
                    wy = 70;
                    dateX = 129;
                } else if (screenHigh == 280) {
                    wx = 72;
                    wy = 70;
                    dateX = 140;
                } else {
                    wx = 60;
                    wy = 70;
                    dateX = 146;
                }
            } else if (screenWidth == 320) {
                startX = 85;
                startY = 35;
                wx = 95;
                wy = 110;
                dateX = 150;
            } else if (screenWidth == 340) {
                wx = 98;
                wy = 110;
                dateX = 167;
                startX = 95;
                startY = 35;
            } else if (screenWidth == 356) {
                startX = 88;
                wx = 75;
                wy = 95;
                dateX = 155;
            } else if (screenWidth == 360) {
                startX = 90;
                wx = 135;
                wy = 95;
                dateX = 105;
            } else if (screenWidth == 368) {
                startX = 98;
                wx = 98;
                wy = 95;
                dateX = 163;
            } else if (screenWidth == 390) {
                startX = 95;
                wx = 95;
                wy = 140;
                dateX = 220;
            } else if (screenWidth == 410) {
                startX = 106;
                wx = 117;
                wy = 140;
                dateX = 193;
            } else if (screenWidth == 412) {
                startX = 107;
                wx = 118;
                wy = 140;
                dateX = 193;
            } else if (screenWidth == 466) {
                startX = 127;
                startY = 30;
                wx = 165;
                wy = 140;
                dateX = 235;
            } else {
                startX = 0;
                startY = 0;
                wx = 0;
                wy = 0;
                dateX = 0;
            }
            // Bundles layout, colour, screen geometry and the photo for the digital generator.
            CustomDiffTxtColorDialParam customDiffTxtColorDialParam = new CustomDiffTxtColorDialParam();
            customDiffTxtColorDialParam.setDateX(dateX);
            customDiffTxtColorDialParam.setWy(wy);
            customDiffTxtColorDialParam.setWx(wx);
            customDiffTxtColorDialParam.setStartY(startY);
            customDiffTxtColorDialParam.setStartX(startX);
            customDiffTxtColorDialParam.setTxtColor(txtColor);
            customDiffTxtColorDialParam.setScreenType(screenType);
            customDiffTxtColorDialParam.setCornerRadius(radius);
            customDiffTxtColorDialParam.setScreenWidth(screenWidth);
            customDiffTxtColorDialParam.setScreenHigh(screenHigh);
            customDiffTxtColorDialParam.setpWidth(previewWidth);
            customDiffTxtColorDialParam.setpHigh(previewHigh);
            customDiffTxtColorDialParam.setBackBitmap(backBitmap);
            // The same preview readback as the pointer path, logged to show whether a bitmap was
            // present.
            Bitmap bitmap = ((BitmapDrawable) currentImageView.getDrawable()).getBitmap();
            Log.e(TAG, "生成的预览图：" + (bitmap == null ? "不存在" : "存在"));
            customDiffTxtColorDialParam.setPreviewBitmap(bitmap);
            // Same callback contract as the pointer path: an empty path unlocks the UI, a real
            // path is read on a worker thread and then START is posted.
            rgbaPlatformDiffTxtUtils.produceDialBin(customDiffTxtColorDialParam, new CustomDialCallback() {
                @Override
                public void dialPath(String file) {
                    if (TextUtils.isEmpty(file)) {
                        if (waitingDialog != null) {
                            waitingDialog.dismiss();
                        }
                        showToast(getString(R.string.Create_dial_fail));
                        EABleFileUtils.getEaBleFileUtils().saveLog("创建自定义数字表盘失败");
                        isMakingDial = false;
                        zodiacDialAdapter.isItemClickEnable(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        installButton.setVisibility(View.VISIBLE);
                    } else {
                        new java.lang.Thread() {
                            @Override
                            public void run() {
                                super.run();
                                byte[] bytes = file2Bytes(file);
                                if (bytes != null) {
                                    fileSize = bytes.length;
                                    Log.e(TAG, "文件大小：" + fileSize);
                                    crcCode = CrcUtils.get16BitCrc(bytes, fileSize, true);
                                    dialString = file;
                                }
                                //开始安装表盘数据
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(MESS_DIAL_START);
                                }
                            }
                        }.start();
                    }
                }
            });
        }
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks. Example: a 2500-byte file reads 1000,
     * 1000 and 500, then -1 ends the loop. An empty path returns null, and so does any exception
     * such as a missing file, because by is assigned only after the loop finishes.
     */
    private byte[] file2Bytes(String file) {
        byte[] by = null;
        if (!TextUtils.isEmpty(file)) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(new File(file));
                ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
                byte[] buf = new byte[1000];
                int n;
                while ((n = fis.read(buf)) != -1) {
                    bos.write(buf, 0, n);
                }
                fis.close();
                by = bos.toByteArray();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return by;
        } else {
            return by;
        }
    }

    /**
     * Back does nothing while a dial is being built or installed, the same period in which the
     * toolbar's up arrow is hidden.
     */
    @Override
    public void onBackPressed() {
        if (!isInstall && !isMakingDial) {
            super.onBackPressed();
        }
    }

    /**
     * The toolbar's navigation click calls finish directly, not onBackPressed, so its guard does
     * not apply here; during install the arrow is hidden instead.
     */
    @Override
    protected void setTitle() {
        titleView.setText(getString(R.string.Picture));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Unregisters the receiver, drops pending messages and sets mHandler to null, so late OTA
     * replies, worker threads and the onStop runnable find no handler to post to. Then it tears
     * down the dialog, list, adapter and both generators before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (watchStateReceive != null) {
            unregisterReceiver(watchStateReceive);
            watchStateReceive = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (takePhotoDialog != null) {
            takePhotoDialog.destroyDialog();
            takePhotoDialog = null;
        }
        // Detaching the manager and adapter before setting the field to null lets the adapter be
        // destroyed without the view still holding it.
        listView.setLayoutManager(null);
        listView.setAdapter(null);
        listView.removeAllViews();
        listView = null;
        if (zodiacDialAdapter != null) {
            zodiacDialAdapter.onDestroy();
            zodiacDialAdapter = null;
        }
        dataList = null;
        if (rgbaPlatformDiffTxtUtils != null) {
            rgbaPlatformDiffTxtUtils.destroy();
            rgbaPlatformDiffTxtUtils = null;
        }
        if (rgbaPointUtils != null) {
            rgbaPointUtils.destroy();
            rgbaPointUtils = null;
        }
        super.onDestroy();
    }

    /**
     * Cancelled results are ignored. A camera capture reads its Uri from takePhotoDialog and an
     * album pick reads data.getData(); both go to startCropImage. A finished crop decodes into
     * backBitmap and starts PreviewTask.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == AppCommon.REQUEST_TAKE) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (takePhotoDialog != null) {
                        Uri photoUri = takePhotoDialog.getUri();
                        if (photoUri != null) {
                            startCropImage(photoUri);
                        }
                    }
                }
            } else if (requestCode == AppCommon.REQUEST_ALBUM) {
                //开始裁剪
                Log.e(TAG, "已选择图片,准备开始剪切");
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    if (data != null) {
                        if (data.getData() != null) {
                            imageUri = data.getData();
                            startCropImage(imageUri);
                        }
                    }
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        Log.e(TAG, "剪切时发生错误:" + cropError.getMessage() + ",");
                        showToast(getString(R.string.Cropped_fail) + ":" + getString(R.string.Get_data_fail));
                    } else {
                        final Uri resultUri = UCrop.getOutput(data);
                        if (resultUri != null) {
                            try {
                                // The old photo is recycled and cleared before decoding. If
                                // decoding then throws, or yields null and the size log throws,
                                // backBitmap stays null and install asks for a photo again.
                                if (backBitmap != null) {
                                    backBitmap.recycle();
                                    backBitmap = null;
                                }
                                backBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                                Log.e(TAG, "剪切出来的原始图片大小:" + backBitmap.getWidth() + "-" + backBitmap.getHeight());
                                // The preview is built off the main thread; onPostExecute puts it
                                // in currentImageView.
                                new PreviewTask().execute();
                            } catch (Exception e) {
                                Log.e(TAG, "背景图生成异常:" + e.getMessage());
                            }
                        } else {
                            showToast("剪切失败");
                        }
                    }
                }
            }
        }
    }


    //按手表屏幕比例设置预览图大小
    private void setImageLayoutParams(boolean backGround) {
        // screenType 0 gets the square frame and any other value the round one. backGround false
        // then clears it, which is done once a generated preview is shown. Heights up to 90 use
        // the raw screen pixels; taller screens become 90 dp high with width scaled by the aspect
        // ratio, for example 240x280 gives (240/280)*90 = 77.1, truncated to 77 before dip2px.
        if (screenType == 0) {
            currentImageView.setBackgroundResource(R.drawable.bg_square_dial);
        } else {
            currentImageView.setBackgroundResource(R.drawable.bg_round_dial);
        }
        if (!backGround) {
            currentImageView.setBackground(null);
        }
        ViewGroup.LayoutParams layoutParams = currentImageView.getLayoutParams();
        layoutParams.height = screenHigh;
        layoutParams.width = screenWidth;
        if (screenHigh > 90) {
            layoutParams.height = DensityUtil.dip2px(CustomDialSetActivity.this, 90);
            layoutParams.width = DensityUtil.dip2px(CustomDialSetActivity.this, (int) (((float) screenWidth / screenHigh) * 90.0F));
        }
        currentImageView.setLayoutParams(layoutParams);
    }


    /***打开裁剪*/
    private void startCropImage(Uri uri) {
        // Crops into a new file from FileUtils.createImageFile. The aspect ratio is the screen
        // size divided by 10 in integer maths, for example 240x280 gives 24:28 and 466x466 gives
        // 46:46. Output is capped at the screen size and saved as JPEG at quality 100. The result
        // returns through onActivityResult with UCrop.REQUEST_CROP.
        Log.e(TAG, "图片原始地址:" + uri);
        File file = FileUtils.createImageFile(CustomDialSetActivity.this);
        Uri resultUri = Uri.fromFile(file);
        Log.e(TAG, "地址:" + file.getAbsolutePath());
        UCrop uCrop = UCrop.of(uri, resultUri);
        int wRatio = screenWidth / 10;
        int hRatio = screenHigh / 10;
        uCrop.withAspectRatio(wRatio, hRatio);
        uCrop.withMaxResultSize(screenWidth, screenHigh);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(100);
        //隐藏底部工具栏
        options.setHideBottomControls(true);
        //设置toolBar
        options.setToolbarTitle("");
        options.setToolbarColor(getColor(R.color.colorPrimaryDark));
        options.setToolbarCancelDrawable(R.mipmap.exit_page);
        uCrop.withOptions(options);
        uCrop.start(CustomDialSetActivity.this);
    }


    /**
     * Going to the background aborts an unfinished transfer: after 50 ms the state resets, endDial
     * is sent and the activity finishes. With no transfer, fileSize is 0 and 0 < -4 is false, so
     * nothing is posted. Mid-transfer with fileSize 1004 and currentSendSize 500, 500 < 1000 holds
     * and the screen closes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        enterBack = true;
        EABleFileUtils.getEaBleFileUtils().saveLog("表盘界面进入后台了");
        Log.e(TAG, "表盘界面进入后台了");
        //退出后台之后,可以停掉安装
        if (currentSendSize < fileSize - 4) {
            if (mHandler != null) {
                // The runnable does not check enterBack again, so returning within 50 ms does not
                // cancel it. Only removeCallbacksAndMessages in onDestroy does.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        {
                            isInstall = false;
                            currentSendSize = 0;
                            currentSendSize = 0;
                            if (!TextUtils.isEmpty(dialString)) {
                                File file = new File(dialString);
                                if (file.exists()) {
                                    file.delete();
                                }
                                dialString = null;
                            }
                            fileSize = 0;
                            crcCode = 0;
                            progressBar.setVisibility(View.GONE);
                            progressTextView.setVisibility(View.GONE);
                            dialProgressView.setVisibility(View.GONE);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            zodiacDialAdapter.isItemClickEnable(true);
                            installButton.setVisibility(View.VISIBLE);
                            //结束指令
                            UiSendDeviceOrder.endDial();
                            Log.e(TAG, "页面销毁");
                            finish();
                        }
                    }
                }, 50);
            }
        }
    }


    //安装状态的消息
    private static final int MESS_DIAL_ERROR = 164;
    /**
     * Handler message codes. Only their equality in handleMessage matters, and each must stay
     * distinct.
     */
    private static final int MESS_DIAL_SUCCESS = 167;
    private static final int MESS_DIAL_PROGRESS = 161;
    private static final int MESS_DIAL_CRC_ERROR = 163;
    private static final int MESS_DIAL_START = 253;
    /**
     * Created once in initData and set to null after unregistering in onDestroy, which keeps
     * onDestroy from unregistering twice.
     */
    private WatchStateReceive watchStateReceive;

    //界面被销毁,数据需要保存
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the watch geometry is saved. The photo, style and install state are not, so a
        // recreated screen starts with no photo and the default style. The keys must match those
        // in onRestoreInstanceState.
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("sWidth", screenWidth);
            outState.putInt("sHigh", screenHigh);
            outState.putInt("pWidth", previewWidth);
            outState.putInt("pHigh", previewHigh);
            outState.putInt("sType", screenType);
            outState.putInt("cType", coreType);
            outState.putInt("pRadius", radius);
        }
        Log.e(TAG, "开始保存数据");
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Puts back the geometry saved above. A later watchMutable value overwrites these fields
        // through the observer registered in initData.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            screenWidth = savedInstanceState.getInt("sWidth");
            screenHigh = savedInstanceState.getInt("sHigh");
            previewWidth = savedInstanceState.getInt("pWidth");
            previewHigh = savedInstanceState.getInt("pHigh");
            screenType = savedInstanceState.getInt("sType");
            coreType = savedInstanceState.getInt("cType");
            radius = savedInstanceState.getInt("pRadius");
        }
        Log.e(TAG, "重启实例状态,手表参数:" + screenWidth + "-" + screenHigh + "-" + previewWidth + "-" + previewHigh + "-" + screenType + "-" + coreType + "-" + radius);
    }

    //写入二进制文件
    private void writeFile(byte[] bytes, String path) throws Exception {
        // Deletes any existing file first, so opening in append mode then writes exactly the given
        // bytes into a fresh file.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = new FileOutputStream(new File(path), true);
        fos.write(bytes);
        fos.flush();
        fos.close();
    }

    private void startNewCrop(Uri uri) {
    }


    /**
     * Inner receiver, so it reads and writes the activity's flags directly. A receiver registered
     * with registerReceiver and no handler runs onReceive on the main thread, the same thread as
     * mHandler.
     */
    class WatchStateReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, action);
            // A disconnect is handled only once: the first disconnect or unopened broadcast sets
            // isDisconnect, and further ones are ignored until a bind-success clears it. When the
            // flag is already false, a bind-success enters this first branch, matches neither
            // action and leaves the flag false.
            if (!TextUtils.isEmpty(action) && !isDisconnect) {
                //下列情况安装表盘结束
                if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect") || action.equals("com.east.apex.bluetooth.state.unopened")) {
                    Log.e(TAG, "蓝牙断连");
                    EABleFileUtils.getEaBleFileUtils().saveLog("表盘界面蓝牙断连");
                    {
                        isDisconnect = true;
                        // Only an active transfer is aborted, with endDial first and then the
                        // error rollback; when idle, only the flag changes.
                        if (isInstall) {
                            UiSendDeviceOrder.endDial();
                            if (mHandler != null) {
                                //结束安装
                                mHandler.sendEmptyMessage(MESS_DIAL_ERROR);
                            }
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(action) && action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {
                isDisconnect = false;
                EABleFileUtils.getEaBleFileUtils().saveLog("表盘界面蓝牙连接");
            }
        }
    }

    //在后台生成预览图
    @SuppressLint("StaticFieldLeak")
    class PreviewTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * Runs off the main thread. A photo smaller than the screen in either dimension is scaled
         * up by the larger ratio, for example 200x300 on a 240x280 screen gives max(1.2, 0.93) =
         * 1.2 and 240x360. The scaled copy replaces the backBitmap field, so install later uses
         * it. Then it draws a pointer or digital thumbnail, depending on dialStyle.
         */
        @Override
        protected Bitmap doInBackground(Void... par) {
            //背景图小于屏幕尺寸时放大
            if (backBitmap != null) {
                int bW = backBitmap.getWidth();
                int bH = backBitmap.getHeight();
                if (bW < screenWidth || bH < screenHigh) {
                    //放大图片
                    float scaleXY = Math.max(1.f * screenWidth / bW, 1.f * screenHigh / bH);
                    Matrix matrix = new Matrix();
                    matrix.setScale(scaleXY, scaleXY);
                    backBitmap = Bitmap.createBitmap(backBitmap, 0, 0, backBitmap.getWidth(), backBitmap.getHeight(), matrix, false);
                    Log.e(TAG, "缩放之后图片的大小,宽:" + backBitmap.getWidth() + ",高:" + backBitmap.getHeight());
                }
            }
            if (dialStyle != DialStyle.blackTxt && dialStyle != DialStyle.whiteTxt) {
                if (rgbaPointUtils == null) {
                    rgbaPointUtils = new NewRGBApointUtils(getApplicationContext(), coreType);
                }
                //指针
                Bitmap bitmap = null;
                // Thumbnail overlays are decoded at their stored pixel size, as in the install
                // path.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                // 240-wide screens use the 240 thumbnail, 466 uses its own and every width listed
                // in between uses the 356 image. Other widths leave bitmap null.
                if (dialStyle == DialStyle.blackPointer) {
                    //指针样式和类型
                    if (screenWidth == 240) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_240, options);
                    } else if (screenWidth == 320) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 340) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 356) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 360) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 368) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 390) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 410) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 412) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_356, options);
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_point_466, options);
                    }
                } else if (dialStyle == DialStyle.whitePointer) {
                    //指针样式和类型
                    if (screenWidth == 240) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_240, options);
                    } else if (screenWidth == 320) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 340) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 356) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 360) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 368) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 390) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 410) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 412) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_356, options);
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_point_466, options);
                    }
                } else if (dialStyle == DialStyle.blackPointerWithBlackTxt) {
                    // Combined styles check screenType for 240 width: 1 picks the circle thumbnail
                    // and any other value the square one. 466 always uses the circle one.
                    if (screenWidth == 240) {
                        if (screenType == 1) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_txt_point_240_circle, options);
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_txt_point_240, options);
                        }
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_txt_point_466_circle, options);
                    }
                } else if (dialStyle == DialStyle.whitePointerWithWhiteTxt) {
                    if (screenWidth == 240) {
                        if (screenType == 1) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_txt_point_240_circle, options);
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_txt_point_240, options);
                        }
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_txt_point_466_circle, options);
                    }
                } else if (dialStyle == DialStyle.blackPointerWithBlackScale) {
                    if (screenWidth == 240) {
                        if (screenType == 1) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_kedu_point_240_circle, options);
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_kedu_point_240, options);
                        }
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_kedu_point_466_circle, options);
                    }
                } else if (dialStyle == DialStyle.whitePointerWithWhiteScale) {
                    if (screenWidth == 240) {
                        if (screenType == 1) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_kedu_point_240_circle, options);
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_kedu_point_240, options);
                        }
                    } else if (screenWidth == 466) {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_kedu_point_466_circle, options);
                    }
                } else if (dialStyle == DialStyle.whiteCloudKeDuPoint) {
                    if (screenType == 1) {
                        if (screenWidth == 240) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_cloud_kedu_240_circle, options);
                        } else if (screenWidth == 466) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_white_cloud_kedu_466_circle, options);
                        }
                    }
                } else if (dialStyle == DialStyle.blackCloudKeDuPoint) {
                    if (screenType == 1) {
                        if (screenWidth == 240) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_cloud_kedu_240_circle, options);
                        } else if (screenWidth == 466) {
                            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.thum_black_cloud_kedu_466_circle, options);
                        }
                    }
                }
                // With no matching overlay, nothing is drawn; null comes back and onPostExecute
                // leaves the current image as it was.
                if (bitmap != null) {
                    return rgbaPointUtils.produceDialThumbnail(backBitmap, previewWidth, previewHigh, radius, screenType, bitmap);
                }
            } else {
                // txtColor is set from the style here, so the digital install path sees a colour
                // that matches the preview.
                if (dialStyle == DialStyle.blackTxt) {
                    txtColor = Color.BLACK;
                } else if (dialStyle == DialStyle.whiteTxt) {
                    txtColor = Color.WHITE;
                }
                //生成预览图
                int startX = 47;
                int startY = 20;
                int wx = 95;
                int dateX = 121;
                int wy = 140;
                if (screenWidth == 240) {
                    if (screenType == 1) {
                        startX = 58;
                        startY = 30;
                        wx = 80;
                        wy = 84;
                        dateX = 133;
                    } else {
                        if (screenHigh != 296 && screenHigh != 280 && screenHigh != 240) {
                            wx = 60;
                            dateX = 146;
                        }
                        wy = 70;
                    }
                } else if (screenWidth == 320) {
                    startX = 85;
                    startY = 35;
                    wx = 115;
                    wy = 110;
                    dateX = 165;
                } else if (screenWidth == 340) {
                    wx = 122;
                    wy = 110;
                    dateX = 173;
                    startX = 95;
                    startY = 35;
                } else if (screenWidth == 356) {
                    startX = 88;
                    wx = 75;
                    wy = 95;
                    dateX = 155;
                } else if (screenWidth == 360) {
                    startX = 90;
                    wx = 105;
                    wy = 95;
                    dateX = 190;
                } else if (screenWidth == 368) {
                    startX = 98;
                    wx = 112;
                    wy = 95;
                    dateX = 193;
                } else if (screenWidth == 390) {
                    startX = 95;
                    wx = 95;
                    wy = 140;
                    dateX = 220;
                } else if (screenWidth == 410) {
                    startX = 106;
                    wx = 120;
                    wy = 140;
                    dateX = 220;
                } else if (screenWidth == 412) {
                    startX = 106;
                    wx = 120;
                    wy = 140;
                    dateX = 220;
                } else if (screenWidth == 466) {
                    startX = 127;
                    startY = 30;
                    wx = 155;
                    wy = 140;
                    dateX = 245;
                } else {
                    startX = 0;
                    startY = 0;
                    wx = 0;
                    wy = 0;
                    dateX = 0;
                }

                // Created lazily the same way as in clickInstallButton, whichever of the two runs
                // first.
                if (rgbaPlatformDiffTxtUtils == null) {
                    rgbaPlatformDiffTxtUtils = new NewRGBAPlatformDiffTxtUtils(getApplicationContext(), coreType);
                    //强制显示一次数据
                    rgbaPlatformDiffTxtUtils.showData(true);
                }
                // This digital thumbnail takes the full screen size as well as the preview size,
                // while the pointer thumbnail above takes only the preview size.
                Bitmap bitmap = rgbaPlatformDiffTxtUtils.produceDialThumbnail(backBitmap, screenWidth, screenHigh, radius, screenType, startX, startY, wx, wy, txtColor, dateX, previewWidth, previewHigh);
                Log.e(TAG, "开始坐标" + startX + "," + startY + ",日期时间坐标:" + wx + "," + wy + "," + dateX + " bitmap " + (bitmap == null));
                return bitmap;
            }
            return null;
        }

        /**
         * Runs on the main thread. A destroyed screen or a null bitmap leaves the view untouched;
         * otherwise the frame background is removed and the view resized before the preview is
         * set.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                if (bitmap != null) {
                    Log.e(TAG, "预览图的宽:" + bitmap.getWidth() + ",预览图的高:" + bitmap.getHeight());
                    setImageLayoutParams(false);
                    currentImageView.setImageBitmap(bitmap);
                }
            }
        }
    }
}
