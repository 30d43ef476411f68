/*
 * Finds, fetches, orders and announces firmware updates for a connected watch.
 * queryVersionFromService parses the version string the watch reports, prefers OTA files already
 * recorded under the "firm_version_file" cache key, and otherwise asks the server, whose entries
 * getServiceVersion queues in infoList. syncDownFile or downUpdateFile then downloads one queued
 * entry per call, and the caller calls again until the queue is empty. packageOtaDataQueue or
 * packageUiOtaDataQueue put local file paths into arrayBlockingQueue in transfer order.
 * getTransFile, requestOtaInfo and sendOtaData then hand each file to EABleManager, and the
 * forceUpgrade flag collects the force marks of every entry seen.
 */
package com.bradavex.truefreesports.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.NetUtils;
import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.LastOtaTimeCache;
import com.bradavex.truefreesports.ota.IDownloadCallback;
import com.hjq.http.EasyHttp;
import com.hjq.http.exception.ResponseException;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.ResponseClass;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.OtaInfo;
import com.veldenix.request_api.OtaRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * The queues and the force flag are instance fields, so the instance that filled a queue must also
 * be the one that later downloads from it or calls getTransFile.
 */
public class FirmwareUtils {

    private final String TAG = getClass().getSimpleName();
    /**
     * Server OTA entries, appended by getServiceVersion and removed one at a time by syncDownFile
     * and downUpdateFile. A successful query adds to entries left over from an earlier one; the
     * queue is emptied only when the server reports a failing status or an empty body.
     */
    ConcurrentLinkedQueue<OtaInfo.Ota> infoList;
    /**
     * Local file paths in transfer order, replaced by each package method and drained by
     * getTransFile.
     */
    private ArrayBlockingQueue<String> arrayBlockingQueue;
    /**
     * Set to true by getServiceVersion or getLocalVersionFile when any entry carries a force mark.
     * Nothing in this class sets it back to false.
     */
    boolean forceUpgrade;

    /**
     * Reflects every query made on this instance so far, not only the latest one.
     */
    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    /**
     * 从手表中解析当前的固件版本信息
     */
    private FirmwareParam getWatchVersionParam(String version) {
        // getWatchVersion returns null for an empty version string, so this method returns null
        // and no FirmwareParam is built.
        Map<String, Integer> watchVersionCollect = getWatchVersion(version);
        if (watchVersionCollect == null || watchVersionCollect.isEmpty()) {
            Log.e(TAG, "从手表获取的版本信息不存在");
            return null;
        }
        Set<String> keySet = watchVersionCollect.keySet();
        FirmwareParam firmwareParam = new FirmwareParam();
        List<String> types = new ArrayList<>();
        // firmwareType receives every key found (apollo, res, tp, hr, gps), but only the apollo
        // and res numbers are kept. Keys come from a HashMap, so their order in the list is
        // unspecified.
        for (String key : keySet) {
            Log.e(TAG, "类型:" + key);
            if (key.equalsIgnoreCase("apollo")) {
                firmwareParam.apolloVersionNo = watchVersionCollect.get(key);
            } else if (key.equalsIgnoreCase("res")) {
                firmwareParam.resVersionNo = watchVersionCollect.get(key);
            }
            types.add(key);
        }
        firmwareParam.firmwareType = types;
        return firmwareParam;
    }

    /**
     * 从服务器获取固件信息
     */
    public int queryVersionFromService(String model, String versionCollection, long modelCustomerMappingId) {
        try {
            // Local files are checked before the network, so a watch that already has newer files
            // cached returns 1 without any request.
            FirmwareParam firmwareParam = getWatchVersionParam(versionCollection);
            Log.e(TAG, "解析出来的版本信息:" + firmwareParam.toString());
            List<String> localVersionFiles = getLocalVersionFile(model, firmwareParam);
            // Only the files that passed getLocalVersionFile are joined with commas and written
            // back, so paths that were dropped vanish from the cache. For example, the paths a and
            // b are stored as "a,b".
            if(localVersionFiles != null && !localVersionFiles.isEmpty()){
                String path = localVersionFiles.get(0);
                for (int i=1;i<localVersionFiles.size();i++){
                    path = path + "," + localVersionFiles.get(i);
                }
                BackSharedUtils.cacheString("firm_version_file",path);
                Log.e(TAG,"存在本地OTA更新文件");
                return 1;
            }else {
                Log.e(TAG,"本地保存的文件不存在");
                // With nothing usable on disk the stale list is removed, so the package methods
                // and getTotalSize find nothing until the cache key is filled again.
                BackSharedUtils.clearPointData("firm_version_file");
            }

            /**
             * 检测当前的网络情况
             */
            NetUtils netUtils = new NetUtils();
            // Without an active network the method returns -1, the same code it uses for
            // connection exceptions.
            if (!netUtils.isActiveNet()) {
                Log.e(TAG, "网络不可到达");
                return -1;
            }

            /**
             * 防止多次发送版本信息
             */
            if (!TextUtils.isEmpty(model) && !"".equalsIgnoreCase(model)){
                //获取本地缓存时间
                String cacheString = BackSharedUtils.getCacheString("last_ota_request_time_info");
                if(!TextUtils.isEmpty(cacheString) && !"".equalsIgnoreCase(cacheString)){
                    LastOtaTimeCache lastOtaTimeCache = JSONObject.parseObject(cacheString, LastOtaTimeCache.class);
                    if(lastOtaTimeCache != null && !TextUtils.isEmpty(lastOtaTimeCache.deviceName) && !"".equalsIgnoreCase(lastOtaTimeCache.deviceName)){
                        if(model.equalsIgnoreCase(lastOtaTimeCache.deviceName)){
                            // The difference is taken as an absolute value, so a timestamp that
                            // lies ahead of the clock also counts. Anything under 3,600,000 ms
                            // (one hour) for the same device name returns 0 and sends no request.
                            long absValue = Math.abs(lastOtaTimeCache.timeStamp - System.currentTimeMillis());
                            if(absValue < 60 * 60 *1000){
                                Log.e(TAG,"同一设备,且更新间隔不足一小时");
                                return 0;
                            }
                        }
                    }
                }
            }

            /**
             * 从服务端获取当前固件为最新的版本信息
             */
            Queue<OtaInfo.Ota> ota = getServiceVersion(modelCustomerMappingId, firmwareParam);
            // Return codes: 1 means local files are ready, 2 means server entries are queued, 0
            // means nothing to do or throttled, and negative values are errors. Because infoList
            // keeps older entries, 2 can also come from entries queued by an earlier call.
            if(ota == null || ota.isEmpty()){
                Log.e(TAG,"从服务端获取的更新信息不存在");
                return 0;
            }else {
                return 2;
            }
        } catch (Exception e) {
            // Network-type exceptions map to -1, the argument check in getServiceVersion maps to
            // -2, and JSON or response errors map to -3. Subclasses are tested before their
            // parents, for example SocketTimeoutException before IOException, so each gets its own
            // code rather than the generic one.
            if (e instanceof SocketTimeoutException) {
                return -1;
            } else if (e instanceof IllegalArgumentException) {
                return -2;
            } else if (e instanceof JSONException) {
                return -3;
            } else if (e instanceof ConnectException) {
                return -1;
            } else if (e instanceof ConnectTimeoutException) {
                return -1;
            } else if (e instanceof SocketException) {
                return -1;
            } else if (e instanceof UnknownHostException) {
                return -1;
            } else if (e instanceof ResponseException) {
                return -3;
            } else if (e instanceof IOException) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 从服务器获取OTA 升级信息
     *
     * @param modelCustomerMappingId     设备代码
     */
    public Queue<OtaInfo.Ota> getServiceVersion(long modelCustomerMappingId, FirmwareParam firmwareParam) throws Exception{
        // Both problems are logged before one IllegalArgumentException is thrown, which
        // queryVersionFromService turns into -2.
        if(firmwareParam == null || modelCustomerMappingId <= 0){
            if(firmwareParam == null){
                Log.e(TAG,"本地版本不存在");
            }
            if(modelCustomerMappingId <= 0){
                Log.e(TAG,"设备Id不存在");
            }
            throw new IllegalArgumentException();
        }
        OtaRequest otaRequest = new OtaRequest();
        otaRequest.setApolloVersionNo(firmwareParam.apolloVersionNo);
        otaRequest.setResVersionNo(firmwareParam.resVersionNo);
        otaRequest.setTypes(firmwareParam.firmwareType);
        otaRequest.setModelCustomerMappingId(modelCustomerMappingId);
        Log.e(TAG, "开始获取服务器版本信息");
        // execute waits for the reply on the calling thread and returns the raw body as a string.
        String responseStr = EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(otaRequest)
                .execute(new ResponseClass<String>() {});
        if (!TextUtils.isEmpty(responseStr)) {
            Log.e(TAG, "获取到的结果:" + responseStr);
            OtaInfo otaInfo = JSONObject.parseObject(responseStr, OtaInfo.class);
            if (otaInfo != null) {
                // Only a status that HttpStatusParse maps to 0 has its data used; any other status
                // empties the queue.
                if(HttpStatusParse.getInstance().parseHttpStatus(otaInfo.getStatus()) == 0){
                    List<OtaInfo.Ota> otaList = otaInfo.getData();
                    if (otaList != null && !otaList.isEmpty()) {
                        List<OtaInfo.Ota> resInfo = null;
                        List<OtaInfo.Ota> apolloInfo = null;
                        List<OtaInfo.Ota> tpInfo = null;
                        List<OtaInfo.Ota> hrInfo = null;
                        List<OtaInfo.Ota> gpsInfo = null;
                        // Entries are grouped by type, case-insensitively. Types other than res,
                        // apollo, tp, hr and gps are dropped, but their force marks still count,
                        // because the flag is checked before the type.
                        for (int i = 0; i < otaList.size(); i++) {
                            OtaInfo.Ota ota = otaList.get(i);
                            //获取当前设备是否为强制更新
                            if(ota.getForceUpgradeFlag() == 1){
                                forceUpgrade = true;
                            }
                            if (ota.getType().equalsIgnoreCase("res")) {
                                if (resInfo == null) {
                                    resInfo = new ArrayList<>();
                                }
                                resInfo.add(ota);
                            } else if (ota.getType().equalsIgnoreCase("apollo")) {
                                if (apolloInfo == null) {
                                    apolloInfo = new ArrayList<>();
                                }
                                apolloInfo.add(ota);
                            } else if (ota.getType().equalsIgnoreCase("tp")) {
                                if (tpInfo == null) {
                                    tpInfo = new ArrayList<>();
                                }
                                tpInfo.add(ota);
                            } else if (ota.getType().equalsIgnoreCase("hr")) {
                                if (hrInfo == null) {
                                    hrInfo = new ArrayList<>();
                                }
                                hrInfo.add(ota);
                            } else if (ota.getType().equalsIgnoreCase("gps")) {
                                if (gpsInfo == null) {
                                    gpsInfo = new ArrayList<>();
                                }
                                gpsInfo.add(ota);
                            }
                        }
                        // The queue is filled as res, tp, hr, gps and then apollo, each group
                        // sorted by OtaInfo.Ota's own ordering. The download methods consume
                        // entries in this same order.
                        if (resInfo != null && !resInfo.isEmpty()) {
                            Collections.sort(resInfo);
                            if (infoList == null) {
                                infoList = new ConcurrentLinkedQueue<>();
                            }
                            for (int i = 0; i < resInfo.size(); i++) {
                                infoList.add(resInfo.get(i));
                            }
                        }
                        if (tpInfo != null && !tpInfo.isEmpty()) {
                            Collections.sort(tpInfo);
                            if (infoList == null) {
                                infoList = new ConcurrentLinkedQueue<>();
                            }
                            for (int i = 0; i < tpInfo.size(); i++) {
                                infoList.add(tpInfo.get(i));
                            }
                        }
                        if (hrInfo != null && !hrInfo.isEmpty()) {
                            Collections.sort(hrInfo);
                            if (infoList == null) {
                                infoList = new ConcurrentLinkedQueue<>();
                            }
                            for (int i = 0; i < hrInfo.size(); i++) {
                                infoList.add(hrInfo.get(i));
                            }
                        }
                        if (gpsInfo != null && !gpsInfo.isEmpty()) {
                            Collections.sort(gpsInfo);
                            if (infoList == null) {
                                infoList = new ConcurrentLinkedQueue<>();
                            }
                            for (int i = 0; i < gpsInfo.size(); i++) {
                                infoList.add(gpsInfo.get(i));
                            }
                        }
                        // From the apollo group only the entry that sorts first is queued.
                        if (apolloInfo != null && !apolloInfo.isEmpty()) {
                            Collections.sort(apolloInfo);
                            if (infoList == null) {
                                infoList = new ConcurrentLinkedQueue<>();
                            }
                            infoList.add(apolloInfo.get(0));
                        }
                    }
                }else {
                    // A failing status discards everything queued earlier, so no older entry gets
                    // downloaded afterwards.
                    if(infoList != null) {
                        infoList.clear();
                    }
                }
            }
        } else {
            Log.e(TAG, "获取到的结果不存在");
            if(infoList != null) {
                infoList.clear();
            }
        }
        // This can return null when no entry has ever been queued on this instance;
        // queryVersionFromService treats null like an empty queue.
        return infoList;
    }

    /**
     * 解析version
     * example: AP1.2B1.2R1.1H1.0G2.0
     */
    private Map<String, Integer> getWatchVersion(String version) {
        // Null here makes getWatchVersionParam return null as well.
        if(TextUtils.isEmpty(version)){
            return null;
        }
        Map<String, Integer> collect = new HashMap<>();
        Log.e(TAG, "watchVersion:" + version);
        // Letters are found by their first occurrence, and the apollo number is major*1000 +
        // build*10. For "AP1.2B1.2R1.1H1.0G2.0", "1.2" and "1.2" give 1200 + 12 = 1212.
        if (version.contains("AP")) {
            String apollo = version.substring(version.indexOf("AP") + 2, version.indexOf("B"));
            String buliid = version.substring(version.indexOf("B") + 1, version.indexOf("R"));
            int totalVersion = (int) (Float.valueOf(apollo) * 1000 + Float.valueOf(buliid) * 10);
            collect.put("apollo", totalVersion);
        }
        // collect1 maps each marker letter to its index in the string. In the example R is at 9, H
        // at 13 and G at 17; there is no T.
        Map<String, Integer> collect1 = new HashMap<>();
        if (version.contains("R")) {
            int res = version.indexOf("R");
            collect1.put("res", res);
        }
        if (version.contains("T")) {
            int tp = version.indexOf("T");
            collect1.put("tp", tp);
        }
        if (version.contains("H")) {
            int hp = version.indexOf("H");
            collect1.put("hr", hp);
        }
        if (version.contains("G")) {
            int gps = version.indexOf("G");
            collect1.put("gps", gps);
        }
        // Each value runs from just after its letter to the next marker in the fixed order R, T,
        // H, G, or to the end of the string. In the example, res is "1.1", hr is "1.0" and gps is
        // "2.0".
        if (!collect1.isEmpty()) {
            Set<String> keySet = collect1.keySet();
            String subString;
            for (String key : keySet) {
                if(key.equalsIgnoreCase("res")){
                    if(keySet.contains("tp")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("tp"));
                    }else if(keySet.contains("hr")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("hr"));
                    }else if(keySet.contains("gps")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("gps"));
                    }else {
                        subString = version.substring(collect1.get(key) + 1, version.length());
                    }
                }else if(key.equalsIgnoreCase("tp")){
                    if(keySet.contains("hr")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("hr"));
                    }else if(keySet.contains("gps")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("gps"));
                    }else {
                        subString = version.substring(collect1.get(key) + 1, version.length());
                    }
                }else if(key.equalsIgnoreCase("hr")){
                    if(keySet.contains("gps")){
                        subString = version.substring(collect1.get(key) + 1, collect1.get("gps"));
                    }else {
                        subString = version.substring(collect1.get(key) + 1, version.length());
                    }
                }else {
                    subString = version.substring(collect1.get(key) + 1, version.length());
                }
                // Decimal values are scaled by ten and truncated, so "1.1" becomes 11.0, then
                // "11.0", then 11, and "2.0" becomes 20.
                if (subString.contains(".")) {
                    subString = (Float.valueOf(subString) * 10) + "";
                    collect.put(key, (int) Float.valueOf(subString).floatValue());
                } else {
                    // Values without a dot are stored unscaled, so "11" and "1.1" both become 11.
                    collect.put(key, Integer.valueOf(subString));
                }
            }
        }
        return collect;
    }

    public void syncDownFile(IDownloadCallback downloadCallback, String model) {
        // Only one entry is downloaded per call. When the callback reports success, the caller
        // calls again, and the empty-queue branch ends the cycle.
        if (infoList != null && !infoList.isEmpty()) {
            File file;
            OtaInfo.Ota poll = infoList.poll();
            //res 类型的版本号缩小10倍
            if ("res".equalsIgnoreCase(poll.getType())) {
                poll.setVersionNo(poll.getVersionNo() / 10.0f);
            }
            // When no model is given, the entry's mapping name is used, and "ApexWatch" is the
            // last fallback. The result becomes the first part of the file name.
            if (TextUtils.isEmpty(model) || "".equalsIgnoreCase(model)) {
                model = poll.getModelCustomerMappingName();
                if(TextUtils.isEmpty(model) || "".equalsIgnoreCase(model)){
                    model = "ApexWatch";
                }
            }
            // From API 24 the app's own download or files directory is used. Below it, shared
            // storage is used only when it is mounted and write permission is granted; otherwise
            // the data directory is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // The name is model-type-version-forceFlag-remoteName, five dash-separated
                    // parts, which getLocalVersionFile requires. A dash inside the model or the
                    // remote name changes that count.
                    file = new File(WatchApplication.getmContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ota", model + "-"+poll.getType() + "-" + poll.getVersionNo() + "-" + poll.getForceUpgradeFlag()+ "-" + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                } else {
                    file = new File(WatchApplication.getmContext().getFilesDir().getPath() + "/ota", model + "-"+poll.getType() + "-" + poll.getVersionNo() + "-" + poll.getForceUpgradeFlag()+ "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                }
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + WatchApplication.getmContext().getString(R.string.app_name) + "/ota", model + "-"+poll.getType() + "-" + poll.getVersionNo() + "-" + poll.getForceUpgradeFlag()+ "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                } else {
                    file = new File(Environment.getDataDirectory().getPath() + "/" + WatchApplication.getmContext().getString(R.string.app_name) + "/ota", model + "-"+poll.getType() + "-" + poll.getVersionNo() + "-" + poll.getForceUpgradeFlag()+ "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                }
            }
            // An old file with the same name is removed, so the download always writes a fresh
            // copy.
            if (file.exists()) {
                Log.e(TAG, "存在文件,删除");
                file.delete();
            }
            Log.e(TAG, "当前下载地址:" + file);
            // The "down" tag lets cancelOtaDown stop this transfer, and md5 has EasyHttp check the
            // finished file against the server's verify code.
            EasyHttp.download(ApplicationLifecycle.getInstance())
                    .method(HttpMethod.GET)
                    .file(file)
                    .tag("down")
                    .md5(poll.getVerifyCode())
                    .url(poll.getFile())
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {
                        }

                        @Override
                        public void onProgress(File file, int progress) {
                            if (downloadCallback != null) {
                                downloadCallback.progress(progress);
                            }
                        }

                        // Each finished file is reported separately, and only the empty-queue
                        // branch calls onAllSuccess.
                        @Override
                        public void onComplete(File file) {
                            if (downloadCallback != null) {
                                downloadCallback.onSuccess(file);
                            }
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            if (downloadCallback != null) {
                                downloadCallback.onFailure(e);
                            }
                        }

                        @Override
                        public void onEnd(File file) {

                        }
                    })
                    .start();
        }else {
            // When nothing is left, the device name is stored under the key that
            // queryVersionFromService reads for its one-hour check, and completion is signalled.
            LastOtaTimeCache lastOtaTimeCache = new LastOtaTimeCache();
            lastOtaTimeCache.deviceName = model;
            BackSharedUtils.cacheString("last_ota_request_time_info", JSONObject.toJSONString(lastOtaTimeCache));
            downloadCallback.onAllSuccess();
        }
    }

    public void cancelOtaDown() {
        // Cancels downloads started by either method, since both use the "down" tag.
        EasyHttp.cancel("down");
    }

    public void downUpdateFile(IDownloadCallback downloadCallback, Context context) {
        if (infoList != null && !infoList.isEmpty()) {
            // Same steps as syncDownFile, but the Context comes from the caller and the file name
            // has no model or force-flag parts.
            OtaInfo.Ota poll = infoList.poll();
            //res 类型的版本号缩小10倍
            if ("res".equalsIgnoreCase(poll.getType())) {
                poll.setVersionNo(poll.getVersionNo() / 10.0f);
            }
            File file;
            if (Build.VERSION.SDK_INT >= 24) {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    // The name here is type-version-remoteName, so the type is the first
                    // dash-separated part, not the second.
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ota", poll.getType() + "-" + poll.getVersionNo() + "-" + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                } else {
                    file = new File(context.getFilesDir().getPath() + "/ota", poll.getType() + "-" + poll.getVersionNo() + "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                }
            } else {
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && ActivityCompat.checkSelfPermission(WatchApplication.getmContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/ota", poll.getType() + "-" + poll.getVersionNo() + "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                } else {
                    file = new File(Environment.getDataDirectory().getPath() + "/" + context.getString(R.string.app_name) + "/ota", poll.getType() + "-" + poll.getVersionNo() + "-"  + poll.getFile().substring(poll.getFile().lastIndexOf("/") + 1, poll.getFile().length()));
                }
            }
            if (file.exists()) {
                file.delete();
            }
            // Uses the same "down" tag, so cancelOtaDown stops this transfer too.
            EasyHttp.download(ApplicationLifecycle.getInstance())
                    .file(file)
                    .tag("down")
                    .md5(poll.getVerifyCode())
                    .url(poll.getFile())
                    .method(HttpMethod.GET)
                    .listener(new OnDownloadListener() {
                        @Override
                        public void onStart(File file) {

                        }

                        @Override
                        public void onProgress(File file, int progress) {
                            if (downloadCallback != null) {
                                downloadCallback.progress(progress);
                            }
                        }

                        @Override
                        public void onComplete(File file) {
                            if (downloadCallback != null) {
                                downloadCallback.onSuccess(file);
                            }
                        }

                        @Override
                        public void onError(File file, Exception e) {
                            if (downloadCallback != null) {
                                downloadCallback.onFailure(e);
                            }
                        }

                        @Override
                        public void onEnd(File file) {

                        }
                    }).start();
        }else {
            // Unlike syncDownFile, finishing here writes no throttle record.
            downloadCallback.onAllSuccess();
        }
    }

    /**
     * 获取本地OTA 更新信息
     */
    public List<String> getLocalVersionFile(String deviceName, FirmwareParam firmwareParam) {
        Log.e(TAG, "传过来的手表名："+deviceName);
        // The cache holds comma-separated absolute paths. An empty or missing value returns null,
        // which queryVersionFromService treats as no local files.
        String cacheString = BackSharedUtils.getCacheString("firm_version_file");
        if(TextUtils.isEmpty(cacheString)){
            Log.e(TAG,"无保存文件信息");
            return null;
        }
        String[] split = cacheString.split(",");
        if (split == null) {
            return null;
        }
        Log.e(TAG, "当前连接的设备名:" + deviceName);
        List<String> collect = null;
        // An empty deviceName returns null even when files are cached, because the file names can
        // only be matched against a model.
        if (!TextUtils.isEmpty(deviceName) && !"".equalsIgnoreCase(deviceName)) {
            collect = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                Log.e(TAG, "文件保存地址:" + split[i]);
                File file = new File(split[i]);
                // Paths that no longer exist are skipped, and they stay out of the list
                // queryVersionFromService writes back.
                if(file.exists() && file.isFile()){
                    String[] s = file.getName().split("-");
                    // Files with a name of exactly five parts are kept only if they match the
                    // model and are newer. Any other part count deletes the file from disk.
                    if(s.length == 5){
                        if(s[0].equalsIgnoreCase(deviceName)){
                            Log.e(TAG, "OTA类型:" + s[1] + ",OTA版本:" + s[2] + ",当前固件版本,apollo:" + firmwareParam.apolloVersionNo + ",res版本:" + firmwareParam.resVersionNo);
                            if (!TextUtils.isEmpty(s[1]) && "apollo".equalsIgnoreCase(s[1])) {
                                // Versions are compared as strings. For a cached "1213.0" against
                                // the watch's 1212, the first three characters are equal and '3' >
                                // '2', so the file is kept.
                                if (!TextUtils.isEmpty(s[2]) && s[2].compareTo("" + firmwareParam.apolloVersionNo) > 0) {
                                    collect.add(split[i]);
                                    if("1".equalsIgnoreCase(s[3])){
                                        forceUpgrade = true;
                                    }
                                }
                            } else if (!TextUtils.isEmpty(s[1]) && "res".equalsIgnoreCase(s[1])) {
                                // The watch res number is divided by ten with integer division. 11
                                // becomes "1", and "1.1" is greater than "1" as a string, so a res
                                // 1.1 file counts as newer.
                                if (!TextUtils.isEmpty(s[2]) && s[2].compareTo((firmwareParam.resVersionNo / 10) + "") > 0) {
                                    collect.add(split[i]);
                                    if("1".equalsIgnoreCase(s[3])){
                                        forceUpgrade = true;
                                    }
                                }
                            }
                        }
                    }else {
                        // Any file in the cached list whose name does not have five parts is
                        // removed here.
                        file.delete();
                    }
                }
            }
        }
        return collect;
    }

    /**
     * 将OTA 文件转化为队列形式
     */
    public boolean packageOtaDataQueue(Context context){
        // Reads the same "firm_version_file" list; without it there is nothing to queue and false
        // is returned.
        String[] versionArray = getVersionArray(context);
        if(versionArray == null){
            return false;
        }
        //O 是res 池子
        //1 是Apollo池子
        //2 是tp 池子
        //3 是hr池子
        //4 是gps池子
        List<SortInfo> list0 = null;
        List<SortInfo> list1 = null;
        List<SortInfo> list2 = null;
        List<SortInfo> list3 = null;
        List<SortInfo> list4 = null;
        // Files are bucketed by the second name part, and the third part is parsed as the sort
        // version. Missing files and unknown types are skipped.
        for(int i=0;i<versionArray.length;i++){
            File file = new File(versionArray[i]);
            if(file.exists() && file.isFile()){
                SortInfo sortInfo = new SortInfo();
                sortInfo.filePath = versionArray[i];
                String[] split = file.getName().split("-");
                sortInfo.fileVersion = Float.valueOf(split[2]);
                if(split[1].equalsIgnoreCase("Res")){
                    if(list0 == null){
                        list0 = new ArrayList<>();
                    }
                    list0.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Apollo")){
                    if(list1 == null){
                        list1 = new ArrayList<>();
                    }
                    list1.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Tp")){
                    if(list2 == null){
                        list2 = new ArrayList<>();
                    }
                    list2.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Hr")){
                    if(list3 == null){
                        list3 = new ArrayList<>();
                    }
                    list3.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Gps")){
                    if(list4 == null){
                        list4 = new ArrayList<>();
                    }
                    list4.add(sortInfo);
                }
            }
        }
        try {
            // A new queue replaces any earlier one. It holds 10 paths, and put waits for space
            // once it is full, since nothing drains it during packaging.
            arrayBlockingQueue = new ArrayBlockingQueue<>(10);
            // Transfer order is res, tp, hr, gps and then one apollo file, matching the order in
            // which getServiceVersion queues downloads. Each group is in ascending version order.
            if(list0 != null && !list0.isEmpty()){
                Collections.sort(list0);
                for(SortInfo sortInfo : list0){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list2 != null && !list2.isEmpty()){
                Collections.sort(list2);
                for(SortInfo sortInfo : list2){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list3 != null && !list3.isEmpty()){
                Collections.sort(list3);
                for(SortInfo sortInfo : list3){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list4 != null && !list4.isEmpty()){
                Collections.sort(list4);
                for(SortInfo sortInfo : list4){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            // The apollo file taken is the first in cache order; this list is not sorted.
            if(list1 != null && !list1.isEmpty()){
                arrayBlockingQueue.put(list1.get(0).filePath);
            }
            for (int i=0;i<arrayBlockingQueue.size();i++){
                Log.e(TAG,"排序过后的OTA数据集:"+arrayBlockingQueue.toArray()[i]);
            }
            return true;
        } catch (InterruptedException e) {
            return false;
        }catch (NullPointerException e){
            return false;
        }
    }

    /**
     * 打包UI 界面上传递过来的文件
     */
    public boolean packageUiOtaDataQueue(List<String> stringList){
        // Same packaging as packageOtaDataQueue, but the paths come from the caller instead of the
        // cache.
        if(stringList == null || stringList.isEmpty()){
            return false;
        }
        //O 是res 池子
        //1 是Apollo池子
        //2 是tp 池子
        //3 是hr池子
        //4 是gps池子
        List<SortInfo> list0 = null;
        List<SortInfo> list1 = null;
        List<SortInfo> list2 = null;
        List<SortInfo> list3 = null;
        List<SortInfo> list4 = null;
        for(int i=0;i<stringList.size();i++){
            File file = new File(stringList.get(i));
            if(file.exists() && file.isFile()){
                SortInfo sortInfo = new SortInfo();
                sortInfo.filePath = stringList.get(i);
                String[] split = file.getName().split("-");
                sortInfo.fileVersion = Float.valueOf(split[2]);
                if(split[1].equalsIgnoreCase("Res")){
                    if(list0 == null){
                        list0 = new ArrayList<>();
                    }
                    list0.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Apollo")){
                    if(list1 == null){
                        list1 = new ArrayList<>();
                    }
                    list1.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Tp")){
                    if(list2 == null){
                        list2 = new ArrayList<>();
                    }
                    list2.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Hr")){
                    if(list3 == null){
                        list3 = new ArrayList<>();
                    }
                    list3.add(sortInfo);
                }else if(split[1].equalsIgnoreCase("Gps")){
                    if(list4 == null){
                        list4 = new ArrayList<>();
                    }
                    list4.add(sortInfo);
                }
            }
        }
        try {
            // Replaces any queue built earlier, with the same capacity of 10 and the same type
            // order.
            arrayBlockingQueue = new ArrayBlockingQueue<>(10);
            if(list0 != null && !list0.isEmpty()){
                Collections.sort(list0);
                for(SortInfo sortInfo : list0){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list2 != null && !list2.isEmpty()){
                Collections.sort(list2);
                for(SortInfo sortInfo : list2){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list3 != null && !list3.isEmpty()){
                Collections.sort(list3);
                for(SortInfo sortInfo : list3){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list4 != null && !list4.isEmpty()){
                Collections.sort(list4);
                for(SortInfo sortInfo : list4){
                    arrayBlockingQueue.put(sortInfo.filePath);
                }
            }
            if(list1 != null && !list1.isEmpty()){
                arrayBlockingQueue.put(list1.get(0).filePath);
            }
            for (int i=0;i<arrayBlockingQueue.size();i++){
                Log.e(TAG,"排序过后的OTA数据集:"+arrayBlockingQueue.toArray()[i]);
            }
            return true;
        } catch (InterruptedException e) {
            return false;
        }catch (NullPointerException e){
            return false;
        }
    }

    /**
     * 将OTA 文件信息转化为EABleOtaRequest
     */
    public EABleOtaRequest getOtaRequest(File file, int fileNum) {
        // The type is read from the second dash-separated part, which matches the names written by
        // syncDownFile. An unmatched type leaves the request without a type, version or size.
        String[] split = file.getName().split("-");
        String s=split[1];
        byte[] bytes = null;
        EABleOtaRequest otaInfo = new EABleOtaRequest();
        short crcCheck = 0;
        if (s.equalsIgnoreCase("Apollo")) {
            otaInfo.setE_type(OtaRequestType.apollo);
            // The stored apollo number is converted back to watch form: 1213.0 gives 1213/100 =
            // 12, which becomes 1.2, and 1213%100 = 13, which becomes 1.3. The result is
            // "AP1.2B1.3", the reverse of getWatchVersion's major*1000 + build*10.
            float version = Float.valueOf(file.getName().split("-")[2]);
            float buliid = (float) ((int) (version / 100) / 10.0);
            double appNo = (int) (version % 100) / 10.0;
            otaInfo.setVersion("AP" + buliid + "B" + appNo);
            otaInfo.setCurrent_size((int) file.length());
            crcCheck = (short) getCrcCheck(file,false);
        } else if (s.equalsIgnoreCase("Res")) {
            otaInfo.setE_type(OtaRequestType.res);
            float version = Float.valueOf(file.getName().split("-")[2]);
            otaInfo.setVersion("R" + version);
            // The first 4 bytes are not counted in the size, the same rule that getTotalSize and
            // getCurrentFileLength apply to res and dial files.
            otaInfo.setCurrent_size((int) file.length()-4);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                bytes = new byte[4];
                fileInputStream.read(bytes);
                fileInputStream.close();
                //取出地址
                int res_addr = ((bytes[3] & 0xFF) << 24 | (bytes[2] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | (bytes[0] & 0xFF));
                otaInfo.setRes_addr(res_addr);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                return null;
            }
            // The CRC flag is true only for res and dial, the two types whose size leaves out the
            // 4 leading bytes.
            crcCheck = (short) getCrcCheck(file,true);
        } else if (s.equalsIgnoreCase("Tp")) {
            otaInfo.setE_type(OtaRequestType.tp);
            float version = Float.valueOf(file.getName().split("-")[2]);
            otaInfo.setVersion("T" + version);
            otaInfo.setCurrent_size((int) file.length());
            crcCheck = (short) getCrcCheck(file,false);
        } else if (s.equalsIgnoreCase("Hr")) {
            otaInfo.setE_type(OtaRequestType.hr);
            float version = Float.valueOf(file.getName().split("-")[2]);
            otaInfo.setVersion("H" + version);
            otaInfo.setCurrent_size((int) file.length());
            crcCheck = (short) getCrcCheck(file,false);
        }else if (s.equalsIgnoreCase("Gps")) {
            otaInfo.setE_type(OtaRequestType.gps);
            float version = Float.valueOf(file.getName().split("-")[2]);
            otaInfo.setVersion("G" + version);
            otaInfo.setCurrent_size((int) file.length());
            crcCheck = (short) getCrcCheck(file,false);
        }else if(s.equalsIgnoreCase("dial")){
            // Dial files follow the res rules: the leading 4-byte address, the size minus 4 and
            // the flagged CRC. They set no version string.
            otaInfo.setE_type(OtaRequestType.user_wf);
            otaInfo.setCurrent_size((int) file.length()-4);
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                bytes = new byte[4];
                fileInputStream.read(bytes);
                fileInputStream.close();
                //取出地址
                int res_addr = ((bytes[3] & 0xFF) << 24 | (bytes[2] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | (bytes[0] & 0xFF));
                otaInfo.setRes_addr(res_addr);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                return null;
            }
            crcCheck = (short) getCrcCheck(file,true);
        }
        // Masking with 0xFFFF logs the short CRC as an unsigned value, so 0xFFFF shows as 65535
        // instead of -1.
        Log.e(TAG,"计算出的crc校验码:"+(0xFFFF & crcCheck)+",文件大小:"+otaInfo.getCurrent_size());
        otaInfo.setCrc(crcCheck);
        otaInfo.setWait_bytes(2048);
        otaInfo.setPop_up_interface(1);
        otaInfo.setIs_test_mode(fileNum);
        Log.e(TAG,"文件数:"+fileNum);
        return otaInfo;
    }

    /**
     * 从本地当前保存的OTA 文件中获取文件总大小
     */
    public long getTotalSize(Context context){
        // The sum uses the same 4-byte rule as each request's current size, so the total and the
        // per-file sizes add up consistently. Without a cached list the result is 0.
        String[] versionArray = getVersionArray(context);
        long valueOf = 0;
        if(versionArray != null){
            for(int i=0;i<versionArray.length;i++){
                File file = new File(versionArray[i]);
                if(file.exists() && file.isFile()){
                    String type = file.getName().split("-")[1];
                    // For example, a 1004-byte res file and a 2000-byte apollo file add up to 1000
                    // + 2000 = 3000.
                    if(type.equalsIgnoreCase("Res") || type.equalsIgnoreCase("dial")){
                        valueOf += file.length()-4;
                    }else {
                        valueOf += file.length();
                    }
                }
            }
        }
        return valueOf;
    }

    /**
     * 从Ui界面传递过来的总大小
     */
    public long getUiTotalSize(List<String> stringList){
        // Same sum as getTotalSize over caller-supplied paths; a null or empty list gives 0.
        long valueOf = 0;
        if(stringList != null && !stringList.isEmpty()){
            for(int i=0;i<stringList.size();i++){
                File file = new File(stringList.get(i));
                if(file.exists() && file.isFile()){
                    String type = file.getName().split("-")[1];
                    if(type.equalsIgnoreCase("Res") || type.equalsIgnoreCase("dial")){
                        valueOf += file.length()-4;
                    }else {
                        valueOf += file.length();
                    }
                }
            }
        }
        return valueOf;
    }

    /**
     * 获取当前文件大小
     */
    public long getCurrentFileLength(File file){
        // A null or missing file gives 0; for the others the 4-byte rule is applied by type.
        if(file != null && file.exists()){
            String type = file.getName().split("-")[1];
            if(type.equalsIgnoreCase("Res") || type.equalsIgnoreCase("dial")){
                return file.length()-4;
            }else {
                return file.length();
            }
        }
        return 0;
    }

    /**
     * 获取OTA更新集合
     */
    private String[] getVersionArray(Context context){
        // Returns null for an empty or missing cache, which both callers check for.
        String cacheString = BackSharedUtils.getCacheString("firm_version_file");
        if(!TextUtils.isEmpty(cacheString)){
            String[] split = cacheString.split(",");
            return split;
        }
        return null;
    }

    /**
     * 获取当前需要传输的OTA 文件
     */
    public String getTransFile(){
        // Removes and returns the next path, or returns null when no queue has been built or it is
        // empty.
        if(arrayBlockingQueue != null && !arrayBlockingQueue.isEmpty()){
            return arrayBlockingQueue.poll();
        }
        return null;
    }

    /**
     * 发送OTA 请求
     */
    public void requestOtaInfo(Channel9901Callback callback, File file,int fileNum, int versionTotalSize){
        // For res and dial getOtaRequest returns null on a read failure, which is reported as a
        // failed transfer. versionTotalSize should come from getTotalSize or getUiTotalSize so it
        // follows the same 4-byte rule.
        EABleOtaRequest otaInfo = getOtaRequest(file, fileNum);
        if (otaInfo == null) {
            callback.mutualFail(9, null);
            return;
        }
        // getOtaRequest sets only this file's size, so the total for the whole update is added
        // here before the request is handed to EABleManager.
        otaInfo.setTotal_size(versionTotalSize);
        otaInfo.getE_type();
        EABleManager.getInstance().updateOtaInfo(otaInfo, callback);
    }

    /**
     * 发送OTA 文件数据
     */
    public void sendOtaData(Channel9901Callback callback, File file,int fileNum,int versionTotalSize){
        // Passes straight through to EABleManager; file, fileNum and versionTotalSize should match
        // the preceding requestOtaInfo call.
        EABleManager.getInstance().sendOtaData(callback, file,fileNum,versionTotalSize);
    }

    /**
     * 获取CRC16 校验码
     */
    private int getCrcCheck(File file, boolean remove) {
        // The whole file is read into memory, because CrcUtils takes the bytes as one array.
        byte[] crc_send_data = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = fileInputStream.read(buffer)) != -1 ) {
                output.write(buffer, 0, len);
            }
            crc_send_data = output.toByteArray();
            fileInputStream.close();
            output.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, "找不到文件");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "IO异常");
        }
        // The length passed is the full file length, and the remove flag is passed to CrcUtils
        // unchanged.
        int crcCheck = CrcUtils.get16BitCrc(crc_send_data, (int) file.length(),remove);
        return crcCheck;
    }

    /**
     * Holds the watch's own versions as getWatchVersion scales them, such as apollo 1212 and res
     * 11. firmwareType lists every component the watch reported.
     */
    class FirmwareParam {
        int apolloVersionNo;
        int resVersionNo;
        List<String> firmwareType;

        @Override
        public String toString() {
            return "FirmwareParam{" +
                    "apolloVersionNo=" + apolloVersionNo +
                    ", resVersionNo=" + resVersionNo +
                    ", firmwareType=" + firmwareType +
                    '}';
        }
    }

    /**
     * Orders local files by the version parsed from their name, smallest first, for the package
     * methods.
     */
    class SortInfo implements Comparable<SortInfo>{
        float fileVersion;
        String filePath;
        @Override
        public int compareTo(SortInfo o) {
            // A null argument compares as equal, and equal floats return 0.
            if(o != null){
                if (fileVersion > o.fileVersion) {
                    return 1;
                } else if (fileVersion == o.fileVersion) {
                    return 0;
                }
            }else {
                return 0;
            }
            return -1;
        }
    }
}
