/*
 * Installs one watch face, passed in as a DialTrans extra, onto the connected watch. An Integer
 * imagePath marks a built-in face that is set by id through DialInstallModel; anything else is an
 * online face that is downloaded, given an ID if it lacks one, checksummed and pushed to the watch
 * in pieces. The online path is a relay between LiveEventBus replies and mHandler messages: 165
 * after the download, then get_online_ota_status, set_online_ota, online_ota_request and repeated
 * online_ota_data replies, each answered with a 161 send, until 167 (done) or 163/164 (failed).
 * dialString, fileSize, crcCode and currentSendSize carry the transfer between these steps, while
 * the boolean flags gate back navigation, leaving for the background and broadcast handling.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.base.dialog.SyncDataDialog;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.EABleFileUtils;
import com.common.lib.utils.LogUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.taihe_bluetooth.model.EABleWatchFace;
import com.bradavex.truefreesports.BaseActivity1;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.DialTrans;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.model_view.DialInstallModel;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.ButtonUtils;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.truefreesports.utils.OnlineDialDownUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yc.pedometer.dial.OnlineDialUtil;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 本地或者在线表盘安装页面
 */
public class LocalOrNetDialInstall extends BaseActivity1 {

    @BindView(R.id.title_txt)
    TextView titleView;
    @BindView(R.id.tooBar)
    Toolbar toolbar;
    @BindView(R.id.dial_name)
    TextView nameView;
    @BindView(R.id.current_image)
    AppCompatImageView currentImage;
    /**
     * Download-and-install button for online faces. Its text also carries the install percentage,
     * its background is cleared while busy, and every reset path restores
     * dial_install_button_frame and the Down_install text.
     */
    @BindView(R.id.install_button)
    AppCompatButton installButton;
    @BindView(R.id.install_result)
    AppCompatImageView resultView;
    /**
     * Spinner for the online download and install; every failure, completion and reset path hides
     * it.
     */
    @BindView(R.id.dial_progress)
    ProgressBar progressView;

    @BindView(R.id.description_content)
    TextView contentView;
    /**
     * Registered in initData and unregistered and nulled in onDestroy, so it only lives while the
     * page exists.
     */
    private WatchStateReceive watchStateReceive;

    /**
     * Read from the "dial_info" intent extra in setTitle. The runtime type of imagePath chooses
     * the path: an Integer is the built-in face id, anything else is the download source. dialId
     * is compared with the watch's current face and becomes the ID bytes and file name of a
     * patched download.
     */
    private DialTrans dialTrans;


    /**
     * Built-in face controls; initData shows this layout only when imagePath is an Integer.
     */
    @BindView(R.id.system_layout)
    LinearLayout systemLayout;
    @BindView(R.id.system_progress)
    ProgressBar systemView;
    /**
     * Set-dial button for a built-in face. query_current_dial_id turns it into a disabled Present
     * label when the watch already shows that face.
     */
    @BindView(R.id.system_dial)
    AppCompatButton dialButton;

    /**
     * Check mark shown after a built-in face is set successfully.
     */
    @BindView(R.id.system_result_show)
    AppCompatImageView systemResultShow;

    /**
     * Its setDial call starts a built-in face install, and its setDialMutable LiveData reports the
     * result back to the observer registered in initData.
     */
    DialInstallModel dialInstallModel;

    /**
     * Dismissed by the disconnect, network-loss and background-exit resets when showing, and
     * destroyed in onDestroy.
     */
    private SyncDataDialog syncDataDialog;

    @BindView(R.id.dial_description)
    TextView descriptionView;


    /**
     * True from clickInstall until the download callback or any reset. It blocks a second install
     * click and back presses, and a network loss resets the page only while it is true.
     */
    private boolean isDowning;

    /**
     * 在线安装界面
     */
    @BindView(R.id.net_layout)
    LinearLayout netLayout;

    @BindView(R.id.net_progress)
    ProgressBar netProgress;
    @BindView(R.id.net_dial)
    AppCompatButton netButton;
    @BindView(R.id.net_result_show)
    AppCompatImageView netResultShow;
    @BindView(R.id.net_dial_delete)
    AppCompatButton deleteButton;

    /**
     * Path of the file to send. The download thread sets it to either the patched copy or the
     * downloaded file. Completion and the failure paths delete that file and null this field, and
     * an empty value makes handler message 161 abort and makes OTA status replies be ignored.
     */
    String dialString;

    //当前的发送状态
    private boolean isInstall;

    //当前发送的文件大小
    private int currentSendSize;

    //是否进入后台
    private boolean enterBack;

    //安装的文件大小
    int fileSize;

    //文件的CRC校验值
    int crcCode;

    /**
     * Latch that makes WatchStateReceive ignore further broadcasts after the first disconnect. It
     * is cleared by a bind-success broadcast, by onStart, by clickInstall while connected, and by
     * each 161 send.
     */
    private boolean isDisconnect;

    /**
     * Registers every observer before getCurrentWatchDial sends its query, so the reply is
     * observed. It dereferences dialTrans, which only setTitle assigns, so setTitle has to have
     * run first.
     */
    @Override
    protected void initData() {
        dialInstallModel = new ViewModelProvider(this).get(DialInstallModel.class);
        // Reply to setting a built-in face: resultCode 0 is success and anything else, including a
        // null payload, is failure. Both outcomes clear isDowning and isInstall and show the up
        // arrow again.
        LiveEventBus.get("set_current_system_dial", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                isDowning = false;
                isInstall = false;
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    Log.e(TAG, "系统表盘设置成功");
                    dialButton.setText(getText(R.string.Completed));
                    systemView.setVisibility(View.GONE);
                    systemResultShow.setVisibility(View.VISIBLE);
                    dialButton.setTextColor(getColor(R.color.multi_details_speed_start_color));
                } else {
                    dialButton.setEnabled(true);
                    dialButton.setText(getText(R.string.SetDial));
                    systemView.setVisibility(View.GONE);
                    showToast(getString(R.string.OTA_upgrade_failed));
                    dialButton.setTextColor(getColor(android.R.color.black));
                }
            }
        });

        // First step after a download: the install continues only when resultCode is 0 and mess
        // equals "0" (ignoring case), by calling setOnlineOtaStatus, whose reply arrives on
        // set_online_ota.
        LiveEventBus.get("get_online_ota_status", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                        if (uiOrderInfo.mess.equalsIgnoreCase("0")) {
                            UiSendDeviceOrder.setOnlineOtaStatus();
                            return;
                        }
                    }
                }
                // A null payload, a non-zero resultCode, or any other mess becomes handler message
                // 164, the failure reset.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(164);
                }
            }
        });

        // On success it starts the transfer request with the values computed by the download
        // thread. Its reply arrives on online_ota_request; a failure becomes message 164.
        LiveEventBus.get("set_online_ota", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    // crcCode goes into fileIndex; fileSize and dialString are still those set
                    // before message 165 was sent.
                    OtaParam otaParam = new OtaParam();
                    otaParam.totalFileSize = fileSize;
                    otaParam.filePath = dialString;
                    otaParam.fileIndex = crcCode;
                    UiSendDeviceOrder.startOnlineRequest(new Gson().toJson(otaParam));
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(164);
                    }
                }
            }
        });

        // First status reply of the transfer. otaStatus chooses the next step: 0 and 3 send data
        // from an offset, 2 and 5 finish, 4 is a CRC failure, 1 and any other value fail.
        LiveEventBus.get("online_ota_request", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                        try {
                            OtaResult otaResult = new Gson().fromJson(uiOrderInfo.mess, new TypeToken<OtaResult>() {
                            }.getType());
                            if (otaResult != null) {
                                if (!TextUtils.isEmpty(dialString)) {
                                    // receive_bytes from the watch plus 4 gives the offset for the
                                    // next send and the progress numerator. For example,
                                    // receive_bytes 1000 gives total 1004.
                                    int total = 4 + otaResult.getReceive_bytes();
                                    int otaStatus = otaResult.getOtaStatus();
                                    if (otaStatus == 0) {
                                        //开始更新
                                        Log.e(TAG, "开始传送OTA数据!!!");
                                        if (mHandler != null) {
                                            Log.e(TAG, "开始传送OTA数据");
                                            currentSendSize = total;
                                            Message message = mHandler.obtainMessage();
                                            message.what = 161;
                                            message.obj = total;
                                            // The 10 ms delay runs the send on the next handler
                                            // pass instead of inside this observer callback.
                                            mHandler.sendMessageDelayed(message, 10);
                                        }
                                    } else if (otaStatus == 1) {
                                        //升级没开始
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(164);
                                        }
                                    } else if (otaStatus == 2) {
                                        //另一端已接收完成或升级完成
                                        if (!TextUtils.isEmpty(dialString)) {
                                            // Removes the send file before completion; message 167
                                            // then finds no file and only clears dialString.
                                            File file = new File(dialString);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessageDelayed(167, 10);
                                        }
                                    } else if (otaStatus == 3) {
                                        //开始继续传送
                                        currentSendSize = total;
                                        Message message = mHandler.obtainMessage();
                                        message.what = 161;
                                        message.obj = total;
                                        mHandler.sendMessageDelayed(message, 10);
                                    } else if (otaStatus == 4) {
                                        //CRC校错误
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(163);
                                        }
                                    } else if (otaStatus == 5) {
                                        //另一端接收完成,完成编号效验
                                        currentSendSize = fileSize - 4;
                                        if (!TextUtils.isEmpty(dialString)) {
                                            File file = new File(dialString);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessageDelayed(167, 10);
                                        }
                                    } else {
                                        //其他状态,结束安装
                                        UiSendDeviceOrder.endAnimalsDial();
                                        if (mHandler != null) {
                                            mHandler.sendEmptyMessage(164);
                                        }
                                    }
                                }
                                // Once a result is parsed, the reply is consumed here. When
                                // dialString is already empty, nothing is sent and no UI changes.
                                return;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                //表盘出现问题了
                UiSendDeviceOrder.endAnimalsDial();
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(164);
                }
            }
        });

        // Reply to each data send from message 161. It repeats the online_ota_request branches, so
        // the send loop continues until status 2, 4, 5 or a failure. The only difference is that
        // status 2 here also moves currentSendSize to fileSize - 4.
        LiveEventBus
                .get("online_ota_data", UiOrderInfo.class)
                .observe(this, new Observer<UiOrderInfo>() {
                    @Override
                    public void onChanged(UiOrderInfo uiOrderInfo) {
                        Log.e(TAG, "收到表盘数据回复");
                        if (uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                            if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                                try {
                                    OtaResult otaResult = new Gson().fromJson(uiOrderInfo.mess, new TypeToken<OtaResult>() {
                                    }.getType());
                                    if (otaResult != null) {
                                        if (!TextUtils.isEmpty(dialString)) {
                                            // Same offset rule as online_ota_request: total = 4 +
                                            // receive_bytes, both stored as currentSendSize and
                                            // carried as msg.obj into 161.
                                            int total = 4 + otaResult.getReceive_bytes();
                                            int otaStatus = otaResult.getOtaStatus();
                                            if (otaStatus == 0) {
                                                if (mHandler != null) {
                                                    Log.e(TAG, "开始传送OTA数据");
                                                    currentSendSize = total;
                                                    Message message = mHandler.obtainMessage();
                                                    message.what = 161;
                                                    message.obj = total;
                                                    mHandler.sendMessageDelayed(message, 10);
                                                }
                                            } else if (otaStatus == 1) {
                                                //升级没开始
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(164);
                                                }
                                            } else if (otaStatus == 2) {
                                                //另一端已接收完成或升级完成
                                                currentSendSize = fileSize - 4;
                                                if (!TextUtils.isEmpty(dialString)) {
                                                    File file = new File(dialString);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessageDelayed(167, 10);
                                                }
                                            } else if (otaStatus == 3) {
                                                //开始继续传送
                                                currentSendSize = total;
                                                Message message = mHandler.obtainMessage();
                                                message.what = 161;
                                                message.obj = total;
                                                mHandler.sendMessageDelayed(message, 10);
                                            } else if (otaStatus == 4) {
                                                //CRC校错误
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(163);
                                                }
                                            } else if (otaStatus == 5) {
                                                //另一端接收完成,完成编号效验
                                                currentSendSize = fileSize - 4;
                                                if (!TextUtils.isEmpty(dialString)) {
                                                    File file = new File(dialString);
                                                    if (file.exists()) {
                                                        file.delete();
                                                    }
                                                }
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessageDelayed(167, 10);
                                                }
                                            } else {
                                                //其他状态,结束安装
                                                UiSendDeviceOrder.endAnimalsDial();
                                                if (mHandler != null) {
                                                    mHandler.sendEmptyMessage(164);
                                                }
                                            }
                                        }
                                        return;
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                        //表盘出现问题了
                        UiSendDeviceOrder.endAnimalsDial();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(164);
                        }
                    }
                });

        // Decides the button state from the face currently on the watch. A positive id means a
        // built-in face; otherwise the watch reports a string user face id. Nothing changes when
        // resultCode is 0 but mess is empty or fails to parse.
        LiveEventBus.get("query_current_dial_id", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                Log.e(TAG, "收到当前表盘回调");
                if (uiOrderInfo != null) {
                    if (uiOrderInfo.resultCode == 0) {
                        if (!TextUtils.isEmpty(uiOrderInfo.mess)) {
                            try {
                                EABleWatchFace eaBleWatchFace = new Gson().fromJson(uiOrderInfo.mess, new TypeToken<EABleWatchFace>() {
                                }.getType());
                                Log.e(TAG, "获取到的表盘信息:" + uiOrderInfo.mess);
                                if (eaBleWatchFace != null) {
                                    int wf_id = eaBleWatchFace.getId();
                                    // A positive id is treated as a built-in face, and only an
                                    // Integer imagePath can match it, via dialId.
                                    if (wf_id > 0) {
                                        Log.e(TAG, "表示为系统表盘:" + wf_id);
                                        if (dialTrans.imagePath != null) {
                                            if (dialTrans.imagePath instanceof Integer) {
                                                // The same built-in face is already showing, so the
                                                // button becomes a disabled Present label.
                                                if (wf_id == dialTrans.dialId) {
                                                    Log.e(TAG, "表示为同一系统表盘");
                                                    dialButton.setText(getString(R.string.Present));
                                                    dialButton.setEnabled(false);
                                                    dialButton.setVisibility(View.VISIBLE);
                                                } else {
                                                    Log.e(TAG, "表示为不同系统表盘");
                                                    dialButton.setText(getString(R.string.SetDial));
                                                    dialButton.setEnabled(true);
                                                    dialButton.setVisibility(View.VISIBLE);
                                                }
                                            } else if (dialTrans.imagePath instanceof String) {
                                                netButton.setText(getString(R.string.SetDial));
                                                netButton.setEnabled(true);
                                                netButton.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        Log.e(TAG, "非系统表盘");
                                        // For a non-positive id, the user face id string is
                                        // compared with dialId instead.
                                        String user_wf_id = eaBleWatchFace.getUser_wf_id();
                                        if (dialTrans.imagePath != null) {
                                            if (dialTrans.imagePath instanceof Integer) {
                                                dialButton.setText(getString(R.string.SetDial));
                                                dialButton.setEnabled(true);
                                                dialButton.setVisibility(View.VISIBLE);
                                            } else {
                                                // The comparison is textual. For example, dialId
                                                // 1234 and user_wf_id "1234" give Present and a
                                                // disabled button, while an empty user_wf_id always
                                                // leaves SetDial enabled.
                                                if (!TextUtils.isEmpty(user_wf_id) && (dialTrans.dialId+"").equalsIgnoreCase(user_wf_id)) {
                                                    netButton.setText(getString(R.string.Present));
                                                    netButton.setEnabled(false);
                                                    netButton.setVisibility(View.VISIBLE);
                                                } else {
                                                    Log.e(TAG, "表盘Id:" + user_wf_id);
                                                    netButton.setText(getString(R.string.SetDial));
                                                    netButton.setEnabled(true);
                                                    netButton.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The reply parsed to null, so no face is known to be current
                                    // and the matching button is enabled.
                                    if (dialTrans.imagePath != null) {
                                        if (dialTrans.imagePath instanceof Integer) {
                                            Log.e(TAG, "表示为不同系统表盘");
                                            dialButton.setText(getString(R.string.SetDial));
                                            dialButton.setEnabled(true);
                                            dialButton.setVisibility(View.VISIBLE);
                                        } else if (dialTrans.imagePath instanceof String) {
                                            netButton.setText(getString(R.string.SetDial));
                                            netButton.setEnabled(true);
                                            netButton.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // A failed query also leaves the matching install button enabled.
                        if (dialTrans.imagePath != null) {
                            if (dialTrans.imagePath instanceof Integer) {
                                Log.e(TAG, "表示为不同系统表盘");
                                dialButton.setText(getString(R.string.SetDial));
                                dialButton.setEnabled(true);
                                dialButton.setVisibility(View.VISIBLE);
                            } else if (dialTrans.imagePath instanceof String) {
                                netButton.setText(getString(R.string.SetDial));
                                netButton.setEnabled(true);
                                netButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });

        // Bluetooth disconnect, Bluetooth not opened, bind success and network connectivity
        // changes all go to WatchStateReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("com.east.apex.bluetooth.bind.success");
        intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
        // Reuses an existing receiver instance; onDestroy is the only place that unregisters it.
        if (watchStateReceive == null) {
            watchStateReceive = new WatchStateReceive();
        }
        registerReceiver(watchStateReceive, intentFilter);

        nameView.setText(dialTrans.dialName);
        // imageFile is the preview source, handed straight to Glide; imagePath is used only to
        // choose the install path.
        Glide.with(this).load(dialTrans.imageFile).into(currentImage);
        // Layout visibility is chosen only when imageFile is non-null; otherwise the layout's
        // defaults stay.
        if (dialTrans.imageFile != null) {
            // An Integer imagePath shows only the built-in face controls; any other type shows the
            // download button, set ready to use.
            if (dialTrans.imagePath instanceof Integer) {
                installButton.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                systemLayout.setVisibility(View.VISIBLE);
                contentView.setText(getString(R.string.SystemDescriptionContent));
            } else {
                contentView.setText(getString(R.string.DescriptionContent));
                systemLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                installButton.setVisibility(View.VISIBLE);
                installButton.setEnabled(true);
                installButton.setText(getString(R.string.Down_install));
            }
        }

        // Result of dialInstallModel.setDial from setSystemDial: true shows Completed and a check
        // mark; false restores SetDial and shows a failure toast.
        dialInstallModel.setDialMutable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    isDowning = false;
                    isInstall = false;
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    dialButton.setText(getText(R.string.Completed));
                    systemView.setVisibility(View.GONE);
                    systemResultShow.setVisibility(View.VISIBLE);
                    dialButton.setTextColor(getColor(R.color.multi_details_speed_start_color));
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    dialButton.setEnabled(true);
                    dialButton.setText(getText(R.string.SetDial));
                    systemView.setVisibility(View.GONE);
                    showToast(getString(R.string.OTA_upgrade_failed));
                    dialButton.setTextColor(getColor(android.R.color.black));
                }
            }
        });

        // Sent last, after the query_current_dial_id observer exists, so the buttons get their
        // initial state from the reply.
        getCurrentWatchDial();

    }

    /**
     * 下载并安装在线表盘
     *
     * @param view
     */
    @OnClick({R.id.install_button})
    public void clickInstall(View view) {
        // Returns early when ButtonUtils.isFastDoubleClick() reports true, before any state
        // changes.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // isDowning keeps a second tap from starting a parallel download.
        if (!isDowning) {
            isDowning = true;
            // Hiding the up arrow keeps the toolbar navigation, which calls finish directly, out
            // of reach while the download runs.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            // The disconnect latch is reset only when the watch is connected. If it is not
            // connected, message 165 later fails the install.
            if (UIDataProvider.getConnectState()) {
                isDisconnect = false;
            }
            installButton.setBackgroundDrawable(getDrawable(android.R.color.transparent));
            installButton.setEnabled(false);
            downInstallDial();
        }
    }

    /**
     * Downloads the online face and then moves it to the install step through message 165. Every
     * failure becomes 164.
     */
    private void downInstallDial() {
        // imagePath is cast to String here; clickInstall is reachable only when initData showed
        // installButton for a non-Integer imagePath.
        new OnlineDialDownUtils().downDialFile((String) dialTrans.imagePath, new IDownloadCallback() {
            @Override
            public void onSuccess(File apkFile) {
                Log.e(TAG, "文件下载完成");
                // File reading, ID patching and the CRC run off the main thread. Results reach the
                // UI only through mHandler, which runs on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Cleared before processing, but back presses stay blocked only once
                        // message 165 sets isInstall.
                        isDowning = false;
                        byte[] fileBytes = file2Bytes(apkFile);
                        // 140 is 108 + 32, so the 32 bytes copied from offset 108 lie inside the
                        // array. A shorter or unreadable file fails through 164.
                        if (fileBytes != null && fileBytes.length >= 140) {
                            // 表盘ID位于文件偏移108处,共32字节
                            byte[] oldBytes = new byte[32];
                            System.arraycopy(fileBytes, 108, oldBytes, 0, 32);
                            boolean hasId = false;
                            // A single non-zero byte anywhere in the 32 bytes counts as an
                            // existing ID, and the file is then sent unchanged.
                            for (int i = 0; i < oldBytes.length; i++) {
                                if (oldBytes[i] != 0) {
                                    hasId = true;
                                    break;
                                } else {
                                    Log.e(TAG, "正在判断在线表盘的ID");
                                }
                            }
                            if (!hasId) {
                                //表示没有ID值,需要重新赋值
                                byte[] newIdBytes = (dialTrans.dialId == 0 ? String.valueOf(System.currentTimeMillis()) : String.valueOf(dialTrans.dialId)).getBytes(Charset.forName("UTF-8"));
                                // Text longer than 32 bytes is cut to its first 32 bytes; shorter
                                // text leaves the remaining bytes at zero.
                                int length = newIdBytes.length > 32 ? 32 : newIdBytes.length;
                                for (int i = 0; i < length; i++) {
                                    oldBytes[i] = newIdBytes[i];
                                }
                                Log.e(TAG, "走到这里....");
                                System.arraycopy(oldBytes, 0, fileBytes, 108, 32);
                                String fileName = apkFile.getName();
                                String filePath = apkFile.getAbsolutePath();
                                // Writes the copy next to the download. For example, /a/b/face.bin
                                // with dialId 57 becomes /a/b/id_dial-57.
                                String newFilePath = filePath.substring(0, filePath.lastIndexOf("/")) + "/id_dial-" + dialTrans.dialId;
                                File newFile = new File(newFilePath);
                                // saveByte2File appends, so an older file with the same name has
                                // to go first, or the new bytes would follow the old ones.
                                if (newFile.exists() && newFile.isFile()) {
                                    newFile.delete();
                                }
                                boolean success = saveByte2File(fileBytes, newFilePath);
                                // The unpatched download is removed whether or not the save
                                // succeeded.
                                apkFile.delete();
                                if (!success) {
                                    EABleFileUtils.getEaBleFileUtils().saveLog("安装表盘时,改变表盘ID失败" );
                                    //文件更新失败
                                    if (mHandler != null) {
                                        mHandler.sendEmptyMessage(164);
                                    }
                                    return;
                                }
                                dialString = newFilePath;
                            } else {
                                Log.e(TAG, "表盘存在Id");
                                dialString = apkFile.getAbsolutePath();
                            }
                            // The size and CRC cover the full byte array, including any patched
                            // ID, which is exactly what was written to dialString.
                            fileSize = fileBytes.length;
                            crcCode = CrcUtils.get16BitCrc(fileBytes, fileSize, true);
                            if (mHandler != null) {
                                // Hands the prepared file to the main thread, where 165 checks the
                                // connection and starts the install.
                                mHandler.sendEmptyMessage(165);
                            }
                        } else {
                            Log.e(TAG, "下载文件不存在");
                            //文件更新失败
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(164);
                            }
                        }
                    }
                }.start();
            }

            @Override
            public void onFailure(Throwable e) {
                // The download failed, so the page goes through the 164 reset, which also clears
                // isDowning.
                isDowning = false;
                //文件更新失败
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(164);
                }
            }

            @Override
            public void onAllSuccess() {
                isDowning = false;
            }

            @Override
            public void progress(int progress) {

            }
        }, dialTrans.dialName, dialTrans.dialId, this);
    }


    /**
     * E03 watches take the dial file through the YC SDK: status 1 starts the transfer, 2 means
     * installed (167), any other status failed (164).
     */
    private void installE03Dial() {
        // This path bypasses the LiveEventBus relay. The watch reports its status through the BLE
        // service listener, and the handler still finishes with 167 or 164.
        WriteCommandToBLE writer = WriteCommandToBLE.getInstance(this);
        OnlineDialUtil.getInstance().setDialStatus(OnlineDialUtil.DialStatus.RegularDial);
        // The progress callback writes the percentage into the install button text.
        writer.setWatchSyncProgressListener(progress -> installButton.setText(getString(R.string.Installing) + " " + progress + "%"));
        // The status listener is installed before prepareSendOnlineDialData, so it is in place
        // when the watch answers that request.
        BLEServiceOperate.getInstance(this).getBleService().setOnlineDialListener(status -> {
            if (mHandler == null) return;
            if (status != 1) {
                mHandler.sendEmptyMessage(status == 2 ? 167 : 164);
            } else if (!writer.sendOnlineDialData(dialString)) {
                mHandler.sendEmptyMessage(164);
            }
        });
        writer.prepareSendOnlineDialData();
    }

    /**
     * 设置系统表盘
     *
     * @param view
     */
    @OnClick({R.id.system_dial})
    public void setSystemDial(View view) {
        // Returns early when ButtonUtils.isFastDoubleClick() reports true, before any state
        // changes.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Marks an install in progress so back presses are ignored and a disconnect broadcast
        // resets the button.
        isInstall = true;
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        dialButton.setEnabled(false);
        systemView.setVisibility(View.VISIBLE);
        dialButton.setText(getString(R.string.InstallingDial));
        dialButton.setTextColor(getColor(R.color.multi_details_speed_start_color));
        if (UIDataProvider.getConnectState()) {
            EABleWatchFace eaBleWatchFace = new EABleWatchFace();
            // The built-in face id comes from imagePath as an Integer, not from dialId. The result
            // arrives on setDialMutable.
            eaBleWatchFace.setId((Integer) dialTrans.imagePath);
            dialInstallModel.setDial(eaBleWatchFace);
        } else {
            // Without a connection, the install state is rolled back at once and a reconnect toast
            // is shown.
            isInstall = false;
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            systemView.setVisibility(View.GONE);
            showToast(getString(R.string.DisconnectedAgain));
            dialButton.setTextColor(getColor(android.R.color.black));
            dialButton.setText(getText(R.string.SetDial));
        }
    }

    /**
     * Back presses are ignored while either a download or an install is running; otherwise the
     * default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (!isInstall && !isDowning) {
            super.onBackPressed();
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Any open or read error is printed and
     * gives null, which the download thread treats as failure.
     */
    private byte[] file2Bytes(File file) {
        try {
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n = 0;
            while (-1 != (n = inputStream.read(buffer))) {
                outputStream.write(buffer, 0, n);
            }
            inputStream.close();
            outputStream.close();
            return outputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前表盘信息
     */
    private void getCurrentWatchDial() {
        Log.e(TAG, "获取设备表盘信息");
        // Asks the watch for its current face; the reply comes through the query_current_dial_id
        // observer.
        UiSendDeviceOrder.queryCurrentDialId();
    }

    /**
     * Created while the activity is constructed, so it uses the main thread's looper, and
     * background threads and observers post UI work through it. onDestroy nulls it, which is why
     * every sender checks for null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Failure reset: restores both install buttons, clears the flags and the send offset,
            // and shows a toast. It leaves dialString, fileSize and crcCode as they were.
            if (msg.what == 164) {
                //文件更新失败
                netProgress.setVisibility(View.GONE);
                netButton.setTextColor(getColor(android.R.color.black));
                netButton.setText(getString(R.string.SetDial));
                isDowning = false;
                isInstall = false;
                currentSendSize = 0;
                progressView.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setEnabled(true);
                installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                installButton.setText(getString(R.string.Down_install));
            } else if (msg.what == 165) {
                //文件下载完成
                if (UIDataProvider.getConnectState()) {
                    //蓝牙已连接,还在当前页面且文件存在时开始安装
                    if (!enterBack && !TextUtils.isEmpty(dialString) && new File(dialString).exists()) {
                        isInstall = true;
                        // The watch name stored under "watch_name" chooses the path: E03 watches
                        // use installE03Dial, and all others start the LiveEventBus relay with
                        // getOnlineOtaStatus.
                        if (new BlueToothInfoUtils().isE03Watch(SharedUtils.getString("watch_name", LocalOrNetDialInstall.this))) {
                            installE03Dial();
                        } else {
                            UiSendDeviceOrder.getOnlineOtaStatus();
                        }
                    } else {
                        // The page went to the background or the file is gone, so the install
                        // fails without contacting the watch.
                        netProgress.setVisibility(View.GONE);
                        netButton.setTextColor(getColor(android.R.color.black));
                        netButton.setText(getString(R.string.SetDial));
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        isDowning = false;
                        isInstall = false;
                        currentSendSize = 0;
                        progressView.setVisibility(View.GONE);
                        showToast(getString(R.string.Failed_to_install_dial));
                        installButton.setEnabled(true);
                        installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                        installButton.setText(getString(R.string.Down_install));
                    }
                } else {
                    // Disconnected after the download: the watch is told to end the online dial
                    // and the page fails as in 164.
                    Log.e(TAG, "蓝牙已断连");
                    UiSendDeviceOrder.endOnlineDial();
                    netProgress.setVisibility(View.GONE);
                    netButton.setTextColor(getColor(android.R.color.black));
                    netButton.setText(getString(R.string.SetDial));
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    isDowning = false;
                    isInstall = false;
                    currentSendSize = 0;
                    progressView.setVisibility(View.GONE);
                    isInstall = false;
                    showToast(getString(R.string.Failed_to_install_dial));
                    installButton.setEnabled(true);
                    installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                    installButton.setText(getString(R.string.Down_install));
                }
            } else if (msg.what == 161) {//表盘APP正在更新
                // Shows progress as currentSendSize * 100 / (fileSize - 4) in integer arithmetic.
                // For example, fileSize 10004 and currentSendSize 5002 give 500200 / 10000 = 50%.
                if (!TextUtils.isEmpty(dialString)) {
                    installButton.setEnabled(false);
                    installButton.setText(getString(R.string.Installing) + " " + Math.round((currentSendSize * 100) / (fileSize - 4)) + "%");
                }
                // Data is sent only while connected and in the foreground; otherwise the transfer
                // ends and the file is deleted.
                if (UIDataProvider.getConnectState() && !enterBack) {
                    if (TextUtils.isEmpty(dialString)) {
                        isDowning = false;
                        isInstall = false;
                        currentSendSize = 0;
                        fileSize = 0;
                        crcCode = 0;
                        UiSendDeviceOrder.endOnlineDial();
                        netProgress.setVisibility(View.GONE);
                        netButton.setTextColor(getColor(android.R.color.black));
                        netButton.setText(getString(R.string.SetDial));
                        progressView.setVisibility(View.GONE);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        isInstall = false;
                        showToast(getString(R.string.Failed_to_install_dial));
                        installButton.setEnabled(true);
                        installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                        installButton.setText(getString(R.string.Down_install));
                    } else {
                        File file = new File(dialString);
                        if (file.exists()) {
                            // msg.obj is the Integer offset set by the status observers (4 +
                            // receive_bytes); it becomes hasReceive so the send continues from
                            // there.
                            int currentSended = (int) msg.obj;
                            // Each send clears the disconnect latch, so a later disconnect
                            // broadcast is handled again.
                            isDisconnect = false;
                            OtaParam otaParam = new OtaParam();
                            otaParam.filePath = dialString;
                            otaParam.totalFileSize = fileSize;
                            otaParam.hasReceive = currentSended;
                            //文件更新
                            UiSendDeviceOrder.sendOnlineData(new Gson().toJson(otaParam));
                        } else {
                            // The send file disappeared mid-transfer, so the transfer state is
                            // cleared and the watch is told to end.
                            isDowning = false;
                            isInstall = false;
                            currentSendSize = 0;
                            if (!TextUtils.isEmpty(dialString)) {
                                file = new File(dialString);
                                if (file.exists()) {
                                    file.delete();
                                }
                                dialString = null;
                            }
                            fileSize = 0;
                            crcCode = 0;
                            //文件更新失败
                            UiSendDeviceOrder.endOnlineDial();
                            netProgress.setVisibility(View.GONE);
                            netButton.setTextColor(getColor(android.R.color.black));
                            netButton.setText(getString(R.string.SetDial));
                            progressView.setVisibility(View.GONE);
                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                            isInstall = false;
                            showToast(getString(R.string.Failed_to_install_dial));
                            installButton.setEnabled(true);
                            installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                            installButton.setText(getString(R.string.Down_install));
                        }
                    }
                } else {
                    // Disconnected or backgrounded: deletes the send file, clears all transfer
                    // fields, and ends the online dial.
                    isDowning = false;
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
                    //文件更新失败
                    UiSendDeviceOrder.endOnlineDial();
                    netProgress.setVisibility(View.GONE);
                    netButton.setTextColor(getColor(android.R.color.black));
                    netButton.setText(getString(R.string.SetDial));
                    progressView.setVisibility(View.GONE);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    isInstall = false;
                    showToast(getString(R.string.Failed_to_install_dial));
                    installButton.setEnabled(true);
                    installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                    installButton.setText(getString(R.string.Down_install));
                }
            } else if (msg.what == 167) {//参数更新完成,表示已经安装完成
                // Completion: deletes any leftover send file, zeroes the transfer fields so onStop
                // no longer sees an unfinished transfer, and shows Completed with disabled
                // buttons.
                isDowning = false;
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
                netButton.setText(getString(R.string.Completed));
                netProgress.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                netResultShow.setVisibility(View.VISIBLE);
                installButton.setBackgroundResource(android.R.color.transparent);
                installButton.setEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                installButton.setText(getString(R.string.Completed));
                // The end command is sent only while connected.
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endOnlineDial();
                }
            } else if (msg.what == 162) {
                // Failure that, unlike 164, also deletes the send file and clears dialString,
                // fileSize and crcCode, and ends the online dial when connected.
                isDowning = false;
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
                netProgress.setVisibility(View.GONE);
                netButton.setTextColor(getColor(android.R.color.black));
                netButton.setText(getString(R.string.SetDial));
                progressView.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endOnlineDial();
                }
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setEnabled(true);
                installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                installButton.setText(getString(R.string.Down_install));
            } else if (msg.what == 163) {
                //CRC校验出错
                netProgress.setVisibility(View.GONE);
                // CRC failure reported as status 4: ends the online dial, deletes the send file,
                // and resets everything as in 162.
                netButton.setTextColor(getColor(android.R.color.black));
                netButton.setText(getString(R.string.SetDial));
                progressView.setVisibility(View.GONE);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                if (UIDataProvider.getConnectState()) {
                    UiSendDeviceOrder.endOnlineDial();
                }
                isDowning = false;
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
                showToast(getString(R.string.Failed_to_install_dial));
                installButton.setEnabled(true);
                installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                installButton.setText(getString(R.string.Down_install));
            } else if (msg.what == 168) {
                // Shows the download percentage carried in msg.obj and keeps the button disabled.
                installButton.setEnabled(false);
                installButton.setText(getString(R.string.Downloading) + " " + msg.obj + "%");
                LogUtils.d(TAG, getString(R.string.Downloading) + " " + msg.obj + "%");
            }
        }
    };


    /**
     * Writes bytes to a path and reports success. A null or empty array or an empty path returns
     * false without touching the file system.
     */
    private boolean saveByte2File(byte[] byteArray, String fileUrl) {
        boolean flag;
        if (byteArray == null || byteArray.length <= 0 || TextUtils.isEmpty(fileUrl) ||"".equalsIgnoreCase(fileUrl)) {
            return false;
        }
        try {
            File file = new File(fileUrl);
            // Opens in append mode, so the caller deletes any existing file first to get a file
            // holding exactly these bytes.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(byteArray);//开始写入二进制流
            fos.flush();
            fos.close();
            flag = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            flag = false;
        } catch (IOException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }


    /**
     * Turns system broadcasts into UI resets. Disconnect and not-opened broadcasts affect only an
     * install in progress, connectivity loss affects only a running download, and bind success
     * clears the latch.
     */
    class WatchStateReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.d(TAG, action);
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // While the latch is set, every broadcast is ignored, including bind success; onStart,
            // clickInstall or a 161 send clears it.
            if (isDisconnect) {
                return;
            }
            if (action.equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect") || action.equals("com.east.apex.bluetooth.state.unopened")) {
                //蓝牙已断开
                isDisconnect = true;
                // The latch is set even when nothing is installing, but the UI reset happens only
                // when isInstall is true.
                if (isInstall) {
                    isInstall = false;
                    if (mHandler != null) {
                        // Resets one second later on the handler. isInstall is cleared at once so
                        // a repeated broadcast cannot schedule it again.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //蓝牙已断开
                                LogUtils.d(TAG, "失败了");
                                isInstall = false;
                                isDowning = false;
                                progressView.setVisibility(View.GONE);
                                systemView.setVisibility(View.GONE);
                                netProgress.setVisibility(View.GONE);
                                netButton.setTextColor(getColor(android.R.color.black));
                                netButton.setText(getString(R.string.SetDial));
                                dialButton.setText(getString(R.string.SetDial));
                                dialButton.setTextColor(getColor(android.R.color.black));
                                installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                                installButton.setText(getString(R.string.Down_install));
                                installButton.setEnabled(true);
                                if (syncDataDialog != null && syncDataDialog.isShowing()) {
                                    syncDataDialog.dismiss();
                                }
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                currentSendSize = 0;
                                showToast(getString(R.string.DisconnectedAgain));
                            }
                        }, 1000);
                    }
                }
            } else if (action.equalsIgnoreCase("android.net.conn.CONNECTIVITY_CHANGE")) {
                // Network loss matters only during a download. NetUtils.isActiveNet() decides
                // whether a network is still up.
                if (!new NetUtils().isActiveNet() && isDowning) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Resets only the download UI, isDowning and the send offset, and
                                // shows a failure toast.
                                progressView.setVisibility(View.GONE);
                                installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                                installButton.setText(getString(R.string.Down_install));
                                installButton.setEnabled(true);
                                isDowning = false;
                                if (syncDataDialog != null && syncDataDialog.isShowing()) {
                                    syncDataDialog.dismiss();
                                }
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                currentSendSize = 0;
                                showToast(getString(R.string.OTA_upgrade_failed));
                            }
                        }, 1000);
                    }
                }
            } else if (action.equalsIgnoreCase("com.east.apex.bluetooth.bind.success")) {
                // A new bind clears the latch so the next disconnect is handled.
                isDisconnect = false;
            }
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_local_or_net_dial_install;
    }

    @Override
    protected void setTitle() {
        // The only place dialTrans is assigned; initData and every click handler read it
        // afterwards.
        dialTrans = (DialTrans) getIntent().getSerializableExtra("dial_info");
        titleView.setText(getString(R.string.dial_install));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        // Navigation finishes directly, bypassing onBackPressed; the install paths hide the up
        // arrow while busy instead.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void initViewObservable() {
    }

    @Override
    protected void onDestroy() {
        if (watchStateReceive != null) {
            unregisterReceiver(watchStateReceive);
            watchStateReceive = null;
        }
        // Pending resets and sends are removed, and nulling the handler makes late observer or
        // download-thread callbacks skip their messages.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (syncDataDialog != null) {
            syncDataDialog.destroyDialog();
            syncDataDialog = null;
        }
        dialInstallModel = null;
        super.onDestroy();
    }

    /**
     * Returning to the foreground clears both the background flag and the disconnect latch.
     */
    @Override
    protected void onStart() {
        super.onStart();
        enterBack = false;
        isDisconnect = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        enterBack = true;
        // Only an unfinished transfer triggers the abort. For example, fileSize 0 and
        // currentSendSize 0 give 0 < -4, false, so stopping before a download is processed or
        // after 167 does nothing, while fileSize 10004 and currentSendSize 5002 give 5002 < 10000,
        // true.
        if (currentSendSize < fileSize - 4) {
            if (mHandler != null) {
                // After 50 ms it sets the disconnect latch, resets both install paths, ends the
                // online dial and finishes the activity, so an interrupted transfer is never
                // resumed from this page.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "开始进入后台");
                        isDisconnect = true;
                        isInstall = false;
                        progressView.setVisibility(View.GONE);
                        systemView.setVisibility(View.GONE);
                        netProgress.setVisibility(View.GONE);
                        netButton.setTextColor(getColor(android.R.color.black));
                        netButton.setText(getString(R.string.SetDial));
                        dialButton.setText(getString(R.string.SetDial));
                        dialButton.setTextColor(getColor(android.R.color.black));
                        installButton.setBackgroundDrawable(getDrawable(R.drawable.dial_install_button_frame));
                        installButton.setText(getString(R.string.Down_install));
                        installButton.setEnabled(true);
                        UiSendDeviceOrder.endOnlineDial();
                        if (syncDataDialog != null && syncDataDialog.isShowing()) {
                            syncDataDialog.dismiss();
                        }
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        finish();
                    }
                }, 50);
            }
        }
    }

}
