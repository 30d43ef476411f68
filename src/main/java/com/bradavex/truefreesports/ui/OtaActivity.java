/*
 * Runs a firmware update for the connected watch on a page that the back button cannot leave. For
 * most watches, initData collects the downloaded firmware files, adds up their sizes and queues
 * them. Device replies then arrive over LiveEventBus and push a single Handler through its steps:
 * battery check, OTA-status check, start, one request per file, and data chunks, with each message
 * code acting as one state. The byte counters, the current file and the progress band are fields
 * shared by the observers, the handler and the broadcast receiver. E03 watches skip this path and
 * pass the handler to E03OtaUtils. Each failure code and the success code shows a result on screen
 * and schedules step 218, which closes the page 3000 ms later.
 */
package com.bradavex.truefreesports.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.common.lib.base.been.UiOrderInfo;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SharedUtils;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.LastOtaTimeCache;
import com.bradavex.truefreesports.been.OtaParam;
import com.bradavex.truefreesports.been.OtaResult;
import com.bradavex.truefreesports.databinding.ActivityOtaBinding;
import com.bradavex.truefreesports.model_view.OtaModel;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.E03OtaUtils;
import com.bradavex.truefreesports.utils.FirmwareUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OtaActivity extends BaseActivity<ActivityOtaBinding> {
    /**
     * ViewModel used here only to ask the watch for its battery level; it is nulled in onDestroy.
     */
    OtaModel otaModel;

    /**
     * Holds the queued firmware files: getTransFile hands out the next path, and
     * getCurrentFileLength gives the byte count added to currentSendSize once a file is done. Only
     * the non-E03 branch of initData creates it, so it stays null for E03 watches.
     */
    private FirmwareUtils firmwareUtils;
    /**
     * Bytes of files already finished, whether transferred or reported as already installed. It is
     * set to totalSize on success and reset to 0 on failure; onStop, onDestroy and the receiver
     * compare it with totalSize to tell whether a transfer is still running.
     */
    private int currentSendSize;
    /**
     * Sum of all queued file sizes, set in initData. It stays 0 until files are found and stays 0
     * for E03 watches, so "totalSize > 0" means a non-E03 transfer has been prepared.
     */
    private int totalSize;
    /**
     * Bytes of the current file that the watch reports as received. It is added to currentSendSize
     * for the progress value and cleared when a file completes.
     */
    private int recvFileSize;
    /**
     * Last progress value that changed the ring image. It starts at -1 so the first update always
     * draws an image, and it only increases, so the image never steps backwards.
     */
    private int currentProgress = -1;
    /**
     * One-based index of the file being sent. It is incremented before each request and reset to 0
     * on completion or failure.
     */
    private int fileCount;
    /**
     * True between onStop and onStart; steps 209 and 215 refuse to send anything while it is set.
     */
    private boolean enterBack;
    private NetStateRecv netStateRecv;
    /**
     * File currently being transferred; the reply observers parse its name and delete it once the
     * watch has it.
     */
    private File file;

    /**
     * Watch name read from SharedUtils in initData; it decides between the E03 path and the
     * queued-file path, and is saved with the success time.
     */
    String wName;
    /**
     * Set at the start of onDestroy so that late replies and queued steps stop instead of starting
     * new device commands.
     */
    boolean isDestroy;

    /**
     * State machine of the update: each message code is one step. A step either schedules another
     * code, sends a device command whose reply is observed in initData, or ends the page. After
     * onDestroy the field is null, which is why every send is guarded.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Step 219 repeats the battery query while the watch is connected; if the link has
            // dropped it goes straight to the failure step 213.
            if (msg.what == 219) {//查询电量
                if(UIDataProvider.getConnectState()){
                    otaModel.getBatterInfo();
                }else{
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(213);
                    }
                }
            }else if(msg.what == 213){
                // Step 213 covers low or unreadable battery, or no connection at battery time. It
                // resets the counters, switches the screen to the failed images and texts, and
                // closes the page after 3000 ms via 218. Unlike 200 and 210, it keeps the
                // downloaded files.
                showToast(getString(R.string.Insufficient_power));
                fileCount = 0;
                currentSendSize = 0;
                dataBinding.resultLayout.setVisibility(View.GONE);
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 214){//查询OTA状态
                // Step 214 asks the watch whether an update is already running; the reply arrives
                // on "get_ota_status". It does nothing once the page is destroyed.
                if(isDestroy){
                    return;
                }
                if(UIDataProvider.getConnectState()){
                    UiSendDeviceOrder.getOTAStatus();
                }else{
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(212);
                    }
                }
            }else if(msg.what == 200) {//数据压缩失败
                // Step 200 is a preparation or refusal failure. It deletes every existing regular
                // file in the comma-separated firmware list ("a.bin,b.bin" removes both), then
                // clears the stored list.
                String firmFile = UIDataProvider.getFirmFile();
                if(!TextUtils.isEmpty(firmFile)){
                    String[] split = firmFile.split(",");
                    if(split != null) {
                        for (int i = 0; i < split.length; i++) {
                            File file = new File(split[i]);
                            if(file.exists() && file.isFile()){
                                file.delete();
                            }
                        }
                    }
                }
                // E03 watches also cancel their own update session before the failed screen is
                // shown.
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                if (blueToothInfoUtils.isE03Watch(wName)) {
                    E03OtaUtils.getInstance().cancelUpdate();
                }
                UIDataProvider.deleteFirmFile();
                fileCount = 0;
                currentSendSize = 0;
                dataBinding.resultLayout.setVisibility(View.GONE);
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 212) {//网络原因或者蓝牙断开
                // Step 212 is a connection or transfer failure. It shows the same failed screen as
                // 200, but the downloaded files stay on disk.
                fileCount = 0;
                currentSendSize = 0;
                dataBinding.resultLayout.setVisibility(View.GONE);
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 215){
                // Step 215 moves to the next queued file. An empty path means the queue is
                // drained: the counters are marked finished, the device is told the OTA has ended,
                // and 216 shows success.
                String transFile = firmwareUtils.getTransFile();
                if(TextUtils.isEmpty(transFile)){
                    fileCount = 0;
                    currentSendSize = totalSize;
                    Log.e(TAG,"文件已全部传输完成");
                    UiSendDeviceOrder.endOta();
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(216);
                    }
                }else {
                    // The index is incremented before the checks below, so the first file is
                    // requested with fileIndex 1.
                    file = new File(transFile);
                    fileCount++;
                    // If the watch is disconnected, or the page is stopped or destroyed, the whole
                    // update is closed on the device and fails with 212 instead of requesting this
                    // file.
                    if (!UIDataProvider.getConnectState() || enterBack || file == null || isDestroy) {
                        UiSendDeviceOrder.endOta();
                        if(mHandler != null){
                            mHandler.sendEmptyMessage(212);
                        }
                        return;
                    }
                    // The request carries the file path, its one-based index and the byte total of
                    // all files; the reply comes back on "send_firm_ota_request".
                    OtaParam otaParam = new OtaParam();
                    otaParam.filePath = transFile;
                    otaParam.fileIndex = fileCount;
                    otaParam.totalFileSize = totalSize;
                    Log.e(TAG, "总计大小:" + totalSize);
                    UiSendDeviceOrder.requestOta(new Gson().toJson(otaParam));
                }
            }else if(msg.what == 209){//开始传输OTA
                // Step 209 sends the next chunk. obj holds the byte offset the observers derived
                // from the watch's reply, boxed as an Integer.
                int receiveBytes = (int) msg.obj;
                // The overall percent counts finished files plus the current file's received
                // bytes, using integer division. With totalSize 200000, currentSendSize 100000 and
                // recvFileSize 50000 the result is 75.
                int currentProgress = (currentSendSize + recvFileSize) * 100 / totalSize;
                Log.e(TAG,"当前进度:"+currentProgress+",总计大小:"+totalSize);
                dataBinding.progressValue.setText(currentProgress + "%");
                // Each 8-point band maps to one of thirteen ring images, and the image changes
                // only when the stored value is below that band's lower bound. Example: stored 45
                // and new 50 falls in band 48; since 45 < 48, the stored value becomes 50 and the
                // 52 image appears. A later 51 leaves the image alone.
                if(currentProgress >= 96){
                    if(OtaActivity.this.currentProgress < 96){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_100_icon);
                    }
                }else if(currentProgress >= 88){
                    if(OtaActivity.this.currentProgress < 88){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_92_icon);
                    }
                }else if(currentProgress >= 80){
                    if(OtaActivity.this.currentProgress < 80){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_84_icon);
                    }
                }else if(currentProgress >= 72){
                    if(OtaActivity.this.currentProgress < 72){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_76_icon);
                    }
                }else if(currentProgress >= 64){
                    if(OtaActivity.this.currentProgress < 64){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_68_icon);
                    }
                }else if(currentProgress >= 56){
                    if(OtaActivity.this.currentProgress < 56){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_60_icon);
                    }
                }else if(currentProgress >= 48){
                    if(OtaActivity.this.currentProgress < 48){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_52_icon);
                    }
                }else if(currentProgress >= 40){
                    if(OtaActivity.this.currentProgress < 40){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_44_icon);
                    }
                }else if(currentProgress >= 32){
                    if(OtaActivity.this.currentProgress < 32){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_36_icon);
                    }
                }else if(currentProgress >= 24){
                    if(OtaActivity.this.currentProgress < 24){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_28_icon);
                    }
                }else if(currentProgress >= 16){
                    if(OtaActivity.this.currentProgress < 16){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_20_icon);
                    }
                }else if(currentProgress >= 8){
                    if(OtaActivity.this.currentProgress < 8){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_12_icon);
                    }
                }else {
                    // The 0-7 band draws only while the stored value is still -1, which means on
                    // the very first update.
                    if(OtaActivity.this.currentProgress < 0){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
                    }
                }
                // The percent text has already been updated, but no chunk goes out if the watch is
                // gone, the page is stopped or destroyed, or there is no current file.
                if (!UIDataProvider.getConnectState() || enterBack || file == null || isDestroy) {
                    return;
                }
                // The chunk request names the current file and the offset the watch asked for; the
                // reply arrives on "send_ota_data".
                OtaParam otaParam = new OtaParam();
                otaParam.filePath = file.getAbsolutePath();
                otaParam.hasReceive = receiveBytes;
                Log.e(TAG,"传送OTA数据");
                UiSendDeviceOrder.sendOtaData(new Gson().toJson(otaParam));
            }else if(msg.what == 178){
                // Step 178 follows a file that the watch reports as already installed. It runs the
                // same progress update as 209, then goes straight to the next file through 215
                // without sending any data.
                int currentProgress = (currentSendSize + recvFileSize) * 100 / totalSize;
                Log.e(TAG,"当前进度:"+currentProgress+",总计大小:"+totalSize);
                dataBinding.progressValue.setText(currentProgress + "%");
                if(currentProgress >= 96){
                    if(OtaActivity.this.currentProgress < 96){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_100_icon);
                    }
                }else if(currentProgress >= 88){
                    if(OtaActivity.this.currentProgress < 88){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_92_icon);
                    }
                }else if(currentProgress >= 80){
                    if(OtaActivity.this.currentProgress < 80){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_84_icon);
                    }
                }else if(currentProgress >= 72){
                    if(OtaActivity.this.currentProgress < 72){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_76_icon);
                    }
                }else if(currentProgress >= 64){
                    if(OtaActivity.this.currentProgress < 64){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_68_icon);
                    }
                }else if(currentProgress >= 56){
                    if(OtaActivity.this.currentProgress < 56){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_60_icon);
                    }
                }else if(currentProgress >= 48){
                    if(OtaActivity.this.currentProgress < 48){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_52_icon);
                    }
                }else if(currentProgress >= 40){
                    if(OtaActivity.this.currentProgress < 40){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_44_icon);
                    }
                }else if(currentProgress >= 32){
                    if(OtaActivity.this.currentProgress < 32){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_36_icon);
                    }
                }else if(currentProgress >= 24){
                    if(OtaActivity.this.currentProgress < 24){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_28_icon);
                    }
                }else if(currentProgress >= 16){
                    if(OtaActivity.this.currentProgress < 16){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_20_icon);
                    }
                }else if(currentProgress >= 8){
                    if(OtaActivity.this.currentProgress < 8){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_12_icon);
                    }
                }else {
                    if(OtaActivity.this.currentProgress < 0){
                        OtaActivity.this.currentProgress = currentProgress;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
                    }
                }
                sendEmptyMessage(215);
            }else if(msg.what == 210){//校验出错
                // Step 210 means the watch rejected the data check. It shows a toast, deletes the
                // downloaded files, clears the stored list, then fails the same way as 200 but
                // without the E03 cancel.
                showToast(getString(R.string.Check_error));
                String firmFile = UIDataProvider.getFirmFile();
                if(!TextUtils.isEmpty(firmFile)){
                    String[] split = firmFile.split(",");
                    if(split != null) {
                        for (int i = 0; i < split.length; i++) {
                            File mFile = new File(split[i]);
                            if (mFile.exists() && mFile.isFile()) {
                                mFile.delete();
                            }
                        }
                    }
                }
                UIDataProvider.deleteFirmFile();
                fileCount = 0;
                currentSendSize = 0;
                dataBinding.resultLayout.setVisibility(View.GONE);
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 216){//OTA全部传输完成
                // Step 216 is success. It saves the finish time and watch name as JSON through
                // UIDataProvider and deletes the firmware files. Setting currentSendSize to
                // totalSize stops onStop and onDestroy from ending the OTA again.
                LastOtaTimeCache timeCache = new LastOtaTimeCache();
                timeCache.timeStamp = System.currentTimeMillis();
                timeCache.deviceName = wName;
                UIDataProvider.setOtaUpdateTime(JSONObject.toJSONString(timeCache));
                String firmFile = UIDataProvider.getFirmFile();
                if(!TextUtils.isEmpty(firmFile)){
                    String[] split = firmFile.split(",");
                    if(split != null) {
                        for (int i = 0; i < split.length; i++) {
                            File mFile = new File(split[i]);
                            if (mFile.exists() && mFile.isFile()) {
                                mFile.delete();
                            }
                        }
                    }
                }
                UIDataProvider.deleteFirmFile();
                fileCount = 0;
                currentSendSize = totalSize;
                dataBinding.resultLayout.setVisibility(View.GONE);
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_success).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_success));
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_success));
                dataBinding.otaState.setText(getString(R.string.OTA_state_success_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_success_icon);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 217){//当前正在更新agps
                // Step 217 means the watch reports an update already under way, or the page was in
                // the background when the status came in. It fails without deleting files.
                showToast(getString(R.string.Agps_updating));
                fileCount = 0;
                currentSendSize = 0;
                dataBinding.resultLayout.setVisibility(View.GONE);
                Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                dataBinding.otaStateHint.setVisibility(View.GONE);
                if(mHandler != null){
                    mHandler.sendEmptyMessageDelayed(218,3000);
                }
            }else if(msg.what == 218){
                // Step 218 ends every result screen; E03 watches cancel their session first.
                BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
                if (blueToothInfoUtils.isE03Watch(wName)) {
                    E03OtaUtils.getInstance().cancelUpdate();
                }
                finish();
            }else if(msg.what == 58146){
                // Step 58146 takes a ready-made percent from arg1 instead of working one out from
                // byte counts. It uses the same band rules for the image but sends nothing
                // further.
                int ota_precent = msg.arg1;
                dataBinding.progressValue.setText(ota_precent + "%");
                if(ota_precent >= 96){
                    if(currentProgress < 96){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_100_icon);
                    }
                }else if(ota_precent >= 88){
                    if(currentProgress < 88){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_92_icon);
                    }
                }else if(ota_precent >= 80){
                    if(currentProgress < 80){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_84_icon);
                    }
                }else if(ota_precent >= 72){
                    if(currentProgress < 72){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_76_icon);
                    }
                }else if(ota_precent >= 64){
                    if(currentProgress < 64){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_68_icon);
                    }
                }else if(ota_precent >= 56){
                    if(currentProgress < 56){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_60_icon);
                    }
                }else if(ota_precent >= 48){
                    if(currentProgress < 48){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_52_icon);
                    }
                }else if(ota_precent >= 40){
                    if(currentProgress < 40){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_44_icon);
                    }
                }else if(ota_precent >= 32){
                    if(currentProgress < 32){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_36_icon);
                    }
                }else if(ota_precent >= 24){
                    if(currentProgress < 24){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_28_icon);
                    }
                }else if(ota_precent >= 16){
                    if(currentProgress < 16){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_20_icon);
                    }
                }else if(ota_precent >= 8){
                    if(currentProgress < 8){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_12_icon);
                    }
                }else {
                    if(currentProgress < 0){
                        currentProgress = ota_precent;
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The page is marked destroyed first, so handler steps and observer replies still in
        // flight return early.
        super.onDestroy();
        Log.e(TAG, "销毁OTA页面");
        isDestroy = true;
        // An update that was prepared but not finished is closed on the device. Failure steps
        // reset currentSendSize to 0, so this also runs after a failure.
        if(totalSize > 0 && currentSendSize < totalSize){
            //文件还未传送完毕,则退出该页面时，强制关闭OTA
            UiSendDeviceOrder.endOta();
        }
        if (netStateRecv != null) {
            unregisterReceiver(netStateRecv);
            netStateRecv = null;
        }
        // Removing queued messages cancels a pending 218 close. Nulling the handler turns every
        // later guarded send into a no-op.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        file = null;
        firmwareUtils = null;
        otaModel = null;
    }

    //屏蔽返回按钮
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Cleared when the page returns to the foreground; steps check it again each time they
        // run.
        enterBack = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground during a transfer counts as failure. After 50 ms the page shows
        // the failed state, ends the OTA on the device and finishes. The flag is set first, so any
        // step that runs in between already refuses to send.
        enterBack = true;
        if(totalSize > 0 && currentSendSize < totalSize){
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileCount = 0;
                        currentSendSize = 0;
                        dataBinding.resultLayout.setVisibility(View.GONE);
                        dataBinding.progressValue.setText(getString(R.string.OTA_upgrade_failed));
                        Glide.with(OtaActivity.this).load(R.mipmap.bind_hint_fail).into(dataBinding.otaResultIcon);
                        dataBinding.otaResult.setText(getString(R.string.OTA_upgrade_failed));
                        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_failed_icon);
                        dataBinding.otaState.setText(getString(R.string.OTA_state_failed_hint));
                        dataBinding.otaStateHint.setVisibility(View.GONE);
                        UiSendDeviceOrder.endOta();
                        finish();
                    }
                }, 50);
            }
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ota;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.e(TAG,"页面创建");
        // The stored watch name picks the update path at the end of this method.
        wName = SharedUtils.getString("watch_name",this);
        dataBinding.resultLayout.setVisibility(View.GONE);
        dataBinding.otaState.setVisibility(View.VISIBLE);
        dataBinding.otaStateHint.setVisibility(View.VISIBLE);
        otaModel = new ViewModelProvider(this).get(OtaModel.class);
        // Battery reply. A successful reply whose text parses to 30 or more continues to the
        // OTA-status check 214: "80" continues and "25" fails with 213. An unparseable, failed or
        // empty reply also fails with 213.
        LiveEventBus.get("get_battery_info", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if(uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)){
                    try{
                        int checkValue = Integer.valueOf(uiOrderInfo.mess);
                        if(checkValue < 30){//电量不足
                            Log.e(TAG,"电量过低");
                            if(mHandler != null){
                                mHandler.sendEmptyMessage(213);
                            }
                        }else{
                            if(mHandler != null){
                                mHandler.sendEmptyMessage(214);
                            }
                        }
                    }catch (Exception e){
                        if(mHandler != null){
                            mHandler.sendEmptyMessage(213);
                        }
                    }
                }else{
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(213);
                    }
                }
            }
        });
        // OTA-status reply. "1" means an update is already running, and 217 fails the attempt; so
        // does a page that has moved to the background. Otherwise the device is told to start,
        // with the answer on "start_ota". A failed or empty reply is ignored, and no further step
        // is scheduled.
        LiveEventBus.get("get_ota_status", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if(uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    if(uiOrderInfo.mess.equalsIgnoreCase("1") || enterBack){//当前正在更新
                        if(mHandler != null){
                            mHandler.sendEmptyMessage(217);
                        }
                        return;
                    }
                    if(isDestroy){
                        return;
                    }
                    UiSendDeviceOrder.startOta();
                }
            }
        });
        // Start reply: success begins the per-file loop at 215, and anything else fails with 212.
        LiveEventBus.get("start_ota", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                if(uiOrderInfo != null && uiOrderInfo.resultCode == 0) {
                    if(isDestroy){
                        return;
                    }
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(215);
                    }
                } else {
                    if(mHandler != null){
                        mHandler.sendEmptyMessage(212);
                    }
                }
            }
        });
        // Reply to a per-file request. Statuses 0 and 3 send data from the reported offset (209).
        // Status 1 is a refusal (200). Status 2 means the file is already installed, so its size
        // counts as sent and it is skipped (178). Status 4 is a check failure (210), and status 5
        // means the file is done (215).
        LiveEventBus.get("send_firm_ota_request", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                Log.e(TAG,"收到OTA请求回调");
                if(uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)) {
                    try{
                        OtaResult otaResult = new Gson().fromJson(uiOrderInfo.mess,new TypeToken<OtaResult>(){}.getType());
                        if(otaResult != null) {
                            if(file != null) {
                                // The second dash-separated part of the file name selects a 4-byte
                                // offset shift: for "x-dial-y" or "x-Res-y", the offset sent back
                                // is the reported count plus 4. A name without a dash throws here,
                                // and the catch turns that into the endOta and 212 failure below.
                                String[] split = file.getName().split("-");
                                String realName = split[1];
                                int unPackageLength = 0;
                                if(realName.equalsIgnoreCase("Res")
                                        || realName.equalsIgnoreCase("dial")){
                                    unPackageLength = 4;
                                }
                                int receive_bytes = otaResult.getReceive_bytes() + unPackageLength;
                                int otaStatus = otaResult.getOtaStatus();
                                Log.e(TAG,"OTA状态:"+otaStatus);
                                if(otaStatus == 0){
                                    if(mHandler != null){
                                        Log.e(TAG,"开始传送OTA数据");
                                        Message message = mHandler.obtainMessage();
                                        message.what = 209;
                                        message.obj = receive_bytes;
                                        mHandler.sendMessage(message);
                                    }
                                }else if(otaStatus == 1){
                                    Log.e(TAG,"其它原因拒绝OTA");
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(200);
                                    }
                                }else if(otaStatus == 2){//已更新到此版本
                                    currentSendSize += firmwareUtils.getCurrentFileLength(file);
                                    if(file != null){
                                        file.delete();
                                    }
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(178);
                                    }
                                }else if(otaStatus == 3){//继续发送数据包
                                    if(mHandler != null){
                                        Message message = mHandler.obtainMessage();
                                        message.what = 209;
                                        message.obj = receive_bytes;
                                        mHandler.sendMessage(message);
                                    }
                                }else if(otaStatus == 4){//数据校验失败
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(210);
                                    }
                                }else if(otaStatus == 5){//传输完成
                                    if(file != null){
                                        file.delete();
                                    }
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(215);
                                    }
                                }
                            }
                            // Any parsed reply returns here, even with no current file or an
                            // unknown status. Only parse errors and failed replies reach the abort
                            // below.
                            return;
                        }
                    }catch (Exception e){

                    }
                }
                // Every remaining reply ends the device's OTA and fails the transfer with 212.
                UiSendDeviceOrder.endOta();
                if(mHandler != null){
                    mHandler.sendEmptyMessage(212);
                }
            }
        });
        // Reply to a data chunk. Status 3 records the watch's received count for the progress bar
        // and sends the next chunk. Statuses 5 and 2 add the finished file's length to
        // currentSendSize, delete the file and move on via 215. Statuses 4, 1 and 0 behave as in
        // the request observer.
        LiveEventBus.get("send_ota_data", UiOrderInfo.class).observe(this, new Observer<UiOrderInfo>() {
            @Override
            public void onChanged(UiOrderInfo uiOrderInfo) {
                Log.e(TAG,"收到OTA数据回调:"+new Gson().toJson(uiOrderInfo));
                Log.e(TAG,"第"+fileCount+"文件");
                if(uiOrderInfo != null && uiOrderInfo.resultCode == 0 && !TextUtils.isEmpty(uiOrderInfo.mess)){
                    try{
                        OtaResult otaResult = new Gson().fromJson(uiOrderInfo.mess,new TypeToken<OtaResult>(){}.getType());
                        if(otaResult != null){
                            if(file != null) {
                                String[] split = file.getName().split("-");
                                String realName = split[1];
                                int unPackageLength = 0;
                                if(realName.equalsIgnoreCase("Res")
                                        || realName.equalsIgnoreCase("dial")){
                                    unPackageLength = 4;
                                }
                                int receive_bytes = otaResult.getReceive_bytes() + unPackageLength;
                                int otaStatus = otaResult.getOtaStatus();
                                if(otaStatus == 3) {//继续发送数据包
                                    // recvFileSize stores the raw count, so the progress value
                                    // leaves out the 4-byte shift used for the offset.
                                    recvFileSize = otaResult.getReceive_bytes();
                                    Log.e(TAG,"继续发送数据包"+",当前传输大小:"+currentSendSize+",已接收大小:"+recvFileSize);
                                    if(mHandler != null){
                                        Message message = mHandler.obtainMessage();
                                        message.what = 209;
                                        message.obj = receive_bytes;
                                        mHandler.sendMessage(message);
                                    }
                                }else if(otaStatus == 5){//传输完成
                                    if(file != null) {
                                        recvFileSize = 0;
                                        currentSendSize += firmwareUtils.getCurrentFileLength(file);
                                        file.delete();
                                        Log.e(TAG,"传输完成"+",当前传输大小:"+currentSendSize+",已接收大小:"+recvFileSize);
                                        if(mHandler != null){
                                            mHandler.sendEmptyMessage(215);
                                        }
                                    }
                                }else if(otaStatus == 4){//数据校验失败
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(210);
                                    }
                                }else if(otaStatus == 2){//已更新到此版本
                                    recvFileSize = 0;
                                    if(file != null) {
                                        currentSendSize += firmwareUtils.getCurrentFileLength(file);
                                        file.delete();
                                        Log.e(TAG,"已更新到此版本"+",当前传输大小:"+currentSendSize+",已接收大小:"+recvFileSize);
                                        if(mHandler != null){
                                            mHandler.sendEmptyMessage(215);
                                        }
                                    }
                                }else if(otaStatus == 1){
                                    if(mHandler != null){
                                        mHandler.sendEmptyMessage(200);
                                    }
                                }else if(otaStatus == 0){
                                    if(mHandler != null){
                                        Message message = mHandler.obtainMessage();
                                        message.what = 209;
                                        message.obj = receive_bytes;
                                        mHandler.sendMessage(message);
                                    }
                                }
                            }
                            // Same rule as the request observer: anything parsed returns here, and
                            // only failures fall through to the abort.
                            return;
                        }
                    }catch (Exception e){

                    }
                }
                Log.e(TAG,"OTA请求异常通道");
                UiSendDeviceOrder.endOta();
                if(mHandler != null){
                    mHandler.sendEmptyMessage(212);
                }
            }
        });
        // The ring starts on the empty image before any progress arrives.
        dataBinding.otaProgress.setBackgroundResource(R.mipmap.ota_progress_none_icon);
        BlueToothInfoUtils blueToothInfoUtils = new BlueToothInfoUtils();
        // For non-E03 watches, network loss and the Bluetooth disconnect and switched-off
        // broadcasts are watched for the life of the page, then the file list is built.
        if (!blueToothInfoUtils.isE03Watch(wName)) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction("com.east.apex.bluetooth.state.disconnect");
            intentFilter.addAction("com.east.apex.bluetooth.state.unopened");
            netStateRecv = new NetStateRecv();
            registerReceiver(netStateRecv, intentFilter);
            if (firmwareUtils == null) {
                firmwareUtils = new FirmwareUtils();
            }
            // Only paths that still exist as regular files are kept. An empty stored string leaves
            // the list null, and both a null and an empty list fail with 200.
            List<String> downFiles = null;
            String firmFile = UIDataProvider.getFirmFile();
            if (!TextUtils.isEmpty(firmFile)) {
                String[] split = firmFile.split(",");
                if (split != null) {
                    downFiles = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        File file = new File(split[i]);
                        if (file.exists() && file.isFile()) {
                            downFiles.add(split[i]);
                        }
                    }
                }
            }
            if (downFiles == null || downFiles.isEmpty()) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(200);
                }
            } else {
                // The summed size is narrowed to int. A zero total also fails with 200, because
                // the progress steps divide by it.
                totalSize = (int) firmwareUtils.getUiTotalSize(downFiles);
                if (totalSize > 0) {
                    // Packaging must succeed before anything is sent to the watch; the battery
                    // query's answer arrives on "get_battery_info".
                    boolean packageResult = firmwareUtils.packageUiOtaDataQueue(downFiles);
                    if (packageResult) {
                        if (UIDataProvider.getConnectState()) {
                            Log.e(TAG, "获取电量");
                            otaModel.getBatterInfo();
                        } else {
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(213);
                            }
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(200);
                        }
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(200);
                    }
                }
            }
        }else{
            // E03 watches hand the whole update to E03OtaUtils, passing this page and its handler.
            E03OtaUtils.getInstance().updateOta(this,mHandler);
        }
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Turns connectivity and Bluetooth broadcasts into failure steps, using totalSize and
     * currentSendSize to tell which phase the update is in.
     */
    class NetStateRecv extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction())) {
                if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    NetUtils netUtils = new NetUtils();
                    if (!netUtils.isActiveNet()) {
                        // Losing the network only matters before the files are ready, while
                        // totalSize is still 0; the update then fails as 200.
                        if (totalSize <= 0) {//文件还未压缩完成
                            if (mHandler != null) {
                                mHandler.sendEmptyMessage(200);
                            }
                        }
                    }
                } else if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.disconnect")) {
                    Log.e(TAG, "蓝牙断开连接,当前蓝牙已发送字节大小:" + currentSendSize + ",总的字节数:" + totalSize);
                    // A Bluetooth drop during the transfer fails with 212; before preparation or
                    // after success it is ignored.
                    if (totalSize > 0 && currentSendSize < totalSize) {//数据还未传送完毕
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(212);
                        }
                    }
                }else if (intent.getAction().equalsIgnoreCase("com.east.apex.bluetooth.state.unopened")) {
                    Log.e(TAG, "蓝牙关闭,当前蓝牙已发送字节大小:" + currentSendSize + ",总的字节数:" + totalSize);
                    // Bluetooth being switched off is handled the same way as a disconnect.
                    if (totalSize > 0 && currentSendSize < totalSize) {//数据还未传送完毕
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(212);
                        }
                    }
                }
            }
        }
    }
}
