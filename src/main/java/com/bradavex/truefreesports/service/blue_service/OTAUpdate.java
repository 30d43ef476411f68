/*
 * Checks the connected watch's firmware against a server and, when newer firmware is offered,
 * downloads it and reports each outcome through SendBackBroad.sendOTAUpdatedBroad. run() loads the
 * cached account, stops on a missing account, device name, E03 watch or unbound link, then asks
 * the watch for its info over Bluetooth. That reply is posted to a private HandlerThread, where
 * the server result code becomes a broadcast status or starts a chain of downloads driven by
 * OTAFileDownCallback. interrupt() sets isDestroy and tears down the download and handler, and the
 * asynchronous steps check isDestroy before acting.
 */
package com.bradavex.truefreesports.service.blue_service;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.common.BackCommon;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.BlueToothInfoUtils;
import com.common.lib.utils.NetUtils;
import com.common.lib.utils.SendBackBroad;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.bradavex.truefreesports.utils.FirmwareUtils;
import com.yc.pedometer.update.Updates;

import java.io.File;

public class OTAUpdate extends Thread {

    private final String TAG = getClass().getSimpleName();

    /**
     * Set only in interrupt(); the posted runnable and the download callbacks read it so that
     * results arriving after teardown are dropped.
     */
    private boolean isDestroy;
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    Person person;
    FirmwareUtils firmwareUtils;
    Updates updates;

    /**
     * The handler thread is started here rather than in run(), so mHandler can accept posts as
     * soon as the object exists; it is named after this Thread's name.
     */
    public OTAUpdate() {
        //构建一个单独的线程用来处理固件升级的所有操作
        mHandlerThread = new HandlerThread(getName());
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    //起始步骤：查询已经连接上的设备的固件版本
    private void getCurrentFirmwareVersion() {
        // The watch reply is handed to mHandler, so the server query and download start run on the
        // handler thread and not inside this callback.
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo watchInfo) {
                if(watchInfo != null){
                    // mHandler is nulled by interrupt(), so a reply that arrives after teardown is
                    // ignored without any broadcast.
                    if(mHandler != null){
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if(isDestroy){
                                        return;
                                    }
                                    String fireMsg = watchInfo.getFirmwareVersion();
                                    firmwareUtils = new FirmwareUtils();
                                    // Result 1 broadcasts status 1 with the server's force flag;
                                    // 0, -1, -2 and -3 are forwarded unchanged with force false; 2
                                    // starts the download; any other value sends nothing, and an
                                    // exception is reported as -9.
                                    int result = firmwareUtils.queryVersionFromService(person.uDeviceName,fireMsg,person.uDeviceId);
                                    if (result == 1) {
                                        if(isDestroy){
                                            return;
                                        }
                                        boolean isforceUpgrade = firmwareUtils.isForceUpgrade();
                                        SendBackBroad.sendOTAUpdatedBroad(isforceUpgrade, 1);
                                    } else if (result == 0){
                                        SendBackBroad.sendOTAUpdatedBroad(false, 0);
                                    } else if (result == -1){
                                        SendBackBroad.sendOTAUpdatedBroad(false, -1);
                                    } else if (result == -2){
                                        SendBackBroad.sendOTAUpdatedBroad(false, -2);
                                    } else if (result == -3){
                                        SendBackBroad.sendOTAUpdatedBroad(false, -3);
                                    } else if(result == 2){//需要升级
                                        if(isDestroy){
                                            return;
                                        }
                                        if(firmwareUtils != null){
                                            // The same callback class is used for the whole chain,
                                            // because its onSuccess calls syncDownFile again with
                                            // itself.
                                            firmwareUtils.syncDownFile(new OTAFileDownCallback(),person.uDeviceName);
                                        }
                                    }
                                } catch (Exception e) {
                                    SendBackBroad.sendOTAUpdatedBroad(false, -9);
                                }
                            }
                        });
                    }
                }else{
                    // No watch info means no version to compare, reported as -9.
                    SendBackBroad.sendOTAUpdatedBroad(false, -9);
                }
            }

            @Override
            public void sendSuccess() {

            }

            @Override
            public void mutualFail(int code, String msg) {
                if (code == 4) {
                    TextUtils.isEmpty(msg);
                }
                // Every failure code, including 4, ends as the same -9 status.
                SendBackBroad.sendOTAUpdatedBroad(false, -9);
            }
        });
    }

    @Override
    public void run() {
        // The checks below run on this Thread; only the work after the watch reply moves to the
        // handler thread.
        super.run();
        String useId = BackSharedUtils.getCacheString("back_user_id");
        if(TextUtils.isEmpty(useId) || "".equalsIgnoreCase(useId)){
            return;
        }
        this.person = GreenDaoManager.getInstance().queryAccount(useId);
        // A missing account returns silently, while a missing device name below is reported as -9.
        if(this.person == null)return;
        if(TextUtils.isEmpty(person.uDeviceName)){
            Log.e(TAG,"蓝牙名不存在");
            SendBackBroad.sendOTAUpdatedBroad(false, -9);
            return;
        }
        boolean e03Watch = new BlueToothInfoUtils().isE03Watch(person.uDeviceName);
        if(e03Watch){
            SendBackBroad.sendOTAUpdatedBroad(false,-9);
            return;
        }
        // Without a bound link nothing is broadcast; the check simply ends.
        if(!BackCommon.isBindSuccess){
            Log.e(TAG, "蓝牙未连接,暂时不参与OTA服务");
            return;
        }
        getCurrentFirmwareVersion();
    }

    @Override
    public void interrupt() {
        // The flag is set first so callbacks already in progress stop at their next isDestroy
        // check.
        isDestroy = true;
        if(firmwareUtils != null){
            firmwareUtils.cancelOtaDown();
        }
        if(updates != null){
            updates.clearUpdateSetting();
        }
        if(mHandlerThread != null){
            // Quitting the looper and clearing queued messages discards any runnable posted but
            // not yet run.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.interrupt();
    }

    /*添加下载完成后的监听*/
    class OTAFileDownCallback implements IDownloadCallback {
        public OTAFileDownCallback() {
        }

        @Override
        public void onSuccess(File file) {
            try {
                if(isDestroy || person == null){
                    Log.e(TAG,"已销毁");
                    return;
                }
                //将文件的本地路径保存在本地
                String path = file.getPath();
                // The cached value is a comma-joined list of downloaded paths, e.g. after /d/a.bin
                // and /d/b.bin it holds "/d/a.bin,/d/b.bin".
                String cacheString = BackSharedUtils.getCacheString("firm_version_file");
                if(TextUtils.isEmpty(cacheString)){
                    BackSharedUtils.cacheString("firm_version_file",path);
                    Log.e(TAG,"已经将信息保存到本地");
                }else{
                    BackSharedUtils.cacheString("firm_version_file",cacheString + "," + path);
                    Log.e(TAG,"已经将信息保存到本地:" + BackSharedUtils.getCacheString("firm_version_file"));
                }

                boolean activeNet = new NetUtils().isActiveNet();
                // Without an active network the chain stops with -1 and the paths cached so far
                // are kept.
                if(activeNet && firmwareUtils != null){
                    firmwareUtils.syncDownFile(this,person.uDeviceName);
                }else{
                    SendBackBroad.sendOTAUpdatedBroad(false, -1);
                }
            } catch (Exception e) {
                Log.e(TAG,"异常:" + e.getMessage());
            }
        }
        @Override
        public void progress(int progress) {
            // Progress is only logged; no broadcast is sent per step.
            Log.e(TAG,"正在下载");
        }
        @Override
        public void onFailure(Throwable t){
            Log.e(TAG,"下载错误");
            if(isDestroy){
                return;
            }
            // On any download error every listed file that still exists is deleted and the key
            // cleared, so no partial set of files stays recorded.
            String cacheString = BackSharedUtils.getCacheString("firm_version_file");
            if(!TextUtils.isEmpty(cacheString)) {
                String[] split = cacheString.split(",");
                if(split != null){
                    for (int i = 0; i < split.length; i++) {
                        File file = new File(split[i]);
                        if(file.exists() && file.isFile()){
                            file.delete();
                        }
                    }
                }
            }
            BackSharedUtils.clearPointData("firm_version_file");
            SendBackBroad.sendOTAUpdatedBroad(false, -9);
        }
        @Override
        public void onAllSuccess() {
            // Reports status 1 with the force flag, the same broadcast as a result of 1 from the
            // version query.
            Log.e(TAG,"全部下载完成");
            if(isDestroy){
                return;
            }

            boolean isforceUpgrade = firmwareUtils.isForceUpgrade();
            SendBackBroad.sendOTAUpdatedBroad(isforceUpgrade,1);
        }
    }

}
