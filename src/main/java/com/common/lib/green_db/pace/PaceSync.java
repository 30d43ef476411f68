/*
 * Uploads a user's unsynced step-pace records to the server and marks them synced on success, in
 * the same flow as the blood-oxygen upload. packageSendData loads the records into the
 * stepPaceDataCachesList field and builds one payload entry per record and serial number, skipping
 * readings without a serial number. reportData posts the entries as a JSON array in a blocking
 * call. On status 0 it passes the same stored list to the database to record the sync.
 */
package com.common.lib.green_db.pace;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.PaceUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PaceSync {

    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the records loaded by the latest packageSendData call. After a successful upload the
     * whole list is marked synced, including records that produced no payload entry.
     */
    List<StepPaceDataCache> stepPaceDataCachesList;

    /**
     * Returns early when packageSendData yields null or an empty list. That happens when nothing
     * is pending and also when packaging threw an exception. Only status 0 reaches the success
     * return; every other path ends at the failure log.
     */
    public void reportData(String mUserCode, String token) {
        // The fully qualified name separates the upload model from this package's own PaceData.
        List<com.veldenix.been.PaceData> paceData = packageSendData(mUserCode);
        if (paceData == null || paceData.isEmpty()) {
            Log.e(TAG, "没有配速数据需要同步");
            return;
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(paceData);

        Log.e(TAG, "同步的配速数据:" + jsonArray.toJSONString());

        LogData2File.getInstance().saveLogData("开始上传配速数据到服务器");

        try {
            Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataSpeed/add", null)
                    .addHeader("SATOKEN",token)
                    .post(RequestBody.create(jsonArray.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
                    .build();

            Call call = EasyConfig.getInstance().getClient().newCall(request);
            // A synchronous call that blocks the calling thread; failures in sending or parsing go
            // to the catch below.
            Response response = call.execute();
            if (response == null) {
                return;
            }
            if (response.isSuccessful()) {
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {
                    PaceUploadInfo paceUploadInfo = JSONObject.parseObject(string, PaceUploadInfo.class);
                    if (paceUploadInfo != null) {
                        // A value of 0 means success. Any other value is used as a string resource
                        // id for the logged message.
                        int code = HttpStatusParse.getInstance().parseHttpStatus(paceUploadInfo.getStatus());
                        if (code == 0) {
                            if (stepPaceDataCachesList != null && !stepPaceDataCachesList.isEmpty()) {
                                GreenDaoManager.getInstance().modifySyncPaceResult(stepPaceDataCachesList, mUserCode);
                            }
                            Log.e(TAG, "配速与服务器通讯成功");
                            return;
                        } else {
                            String msg = WatchApplication.getmContext().getString(code);
                            LogData2File.getInstance().saveLogData("配速上传服务器失败,错误信息:" + msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "出现异常:" + e);
            LogData2File.getInstance().saveLogData("血氧上传服务器失败,返回结果解析异常:" + e.getMessage());
        }
        Log.e(TAG, "配速与服务器通讯失败");
    }

    /**
     * Returns null when no records are found or when any exception occurs while packaging.
     * Timestamps are whole seconds and pace values are comma-joined in stored order. For example,
     * readings at 5000 ms and 65500 ms with paces 300 and 310 give timestampArr "5,65" and
     * speedArr "300,310".
     */
    private List<com.veldenix.been.PaceData> packageSendData(String mUserCode) {
        try {
            stepPaceDataCachesList = GreenDaoManager.getInstance().queryUpdate2ServicePace(mUserCode);
            if (stepPaceDataCachesList == null || stepPaceDataCachesList.isEmpty()) return null;
            List<com.veldenix.been.PaceData> send2ServiceList = new ArrayList<>();

            for (int i = 0; i < stepPaceDataCachesList.size(); i++) {
                StepPaceDataCache stepPaceDataCache = stepPaceDataCachesList.get(i);
                List<PaceData> bloodDataList = stepPaceDataCache.getDataList();
                if (bloodDataList == null || bloodDataList.isEmpty()) continue;

                Map<String, List<PaceData>> integerListMap = new HashMap<>();
                for (int j = 0; j < bloodDataList.size(); j++) {
                    String watchSNCode = bloodDataList.get(j).getSnNo();
                    // Readings with an empty serial number are dropped entirely. A record holding
                    // only such readings produces no payload entry.
                    if (TextUtils.isEmpty(watchSNCode)) continue;
                    if (integerListMap.keySet().contains(watchSNCode)) {
                        integerListMap.get(watchSNCode).add(bloodDataList.get(j));
                    } else {
                        List<PaceData> sceGroupList = new ArrayList<>();
                        sceGroupList.add(bloodDataList.get(j));
                        integerListMap.put(watchSNCode, sceGroupList);
                    }
                }

                if (integerListMap.isEmpty()) continue;

                Set<String> integerSet = integerListMap.keySet();

                // HashMap order is unspecified, so the order of groups in the payload can vary
                // between runs.
                for (String bloodDataGroupKey : integerSet) {
                    List<PaceData> somePaceDatas = integerListMap.get(bloodDataGroupKey);
                    if (somePaceDatas == null || somePaceDatas.isEmpty()) continue;
                    String timestampArray = "", stepPaceArray = "";

                    for (int k = 0; k < somePaceDatas.size(); k++) {
                        long currentTime = somePaceDatas.get(k).getCurrentTime();
                        int stepPace = somePaceDatas.get(k).getStepPace();
                        timestampArray += currentTime / 1000 + ",";
                        stepPaceArray += stepPace + ",";
                    }

                    com.veldenix.been.PaceData data = new com.veldenix.been.PaceData();
                    data.setSnNo(bloodDataGroupKey);
                    data.setCode(somePaceDatas.get(0).getWatchCode());
                    // The report time is the record's start time in seconds. For records built by
                    // ConvertPace2NewStructure, this is the day's local midnight.
                    data.setReportDatetime(stepPaceDataCache.getStartTime() / 1000);
                    // A group always has at least one reading, so both strings end in a comma and
                    // the substrings strip only that comma.
                    if(!TextUtils.isEmpty(timestampArray)) {
                        data.setTimestampArr(timestampArray.substring(0, timestampArray.length() - 1));
                    }
                    if(!TextUtils.isEmpty(stepPaceArray)) {
                        data.setSpeedArr(stepPaceArray.substring(0, stepPaceArray.length() - 1));
                    }

                    send2ServiceList.add(data);
                }
            }

            return send2ServiceList;
        }catch(Exception e){
            Log.e(TAG, "pace 上报服务器发生异常:" + e.getMessage());
        }
        return null;
    }

}
