/*
 * Collects the blood-oxygen cache records that a user still has to upload from the local database,
 * turns them into one payload entry per record and watch serial number, and posts them as a JSON
 * array to the server. packageSendData fills the bloodOxygenCacheList field, and reportData later
 * passes that same list to the database to mark it synced. packageSendData must therefore run
 * first within the same reportData call. The list is marked synced only when the server's status
 * parses to 0. The HTTP call is synchronous, so reportData blocks its calling thread until the
 * server answers or the call fails.
 */
package com.common.lib.green_db.oxygen;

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
import com.veldenix.been.OxygenData;
import com.veldenix.been.OxygenUploadInfo;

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

public class OxygenSync {

    private final String TAG = getClass().getSimpleName();
    /**
     * Holds the records loaded by the latest packageSendData call. reportData marks exactly these
     * records as synced after a successful upload, and each call replaces the list.
     */
    List<BloodOxygenCache> bloodOxygenCacheList;

    /**
     * Returns without a request when nothing is pending. Returns silently on a null response. A
     * non-2xx response, an empty body, an unparseable body, a non-zero status or an exception all
     * fall through to the failure log at the end. Only status 0 marks records synced.
     */
    public void reportData(String mUserCode, String token) {
        List<OxygenData> oxygenData = packageSendData(mUserCode);
        if (oxygenData == null || oxygenData.isEmpty()) {
            Log.e(TAG, "没有血氧数据需要同步");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // Each OxygenData becomes one element, so the body is an array with one object per cache
        // record and serial-number group.
        jsonArray.addAll(oxygenData);

        LogData2File.getInstance().saveLogData("开始上传血氧数据到服务器");

        try {
            Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataBloodoxygen/add", null)
                    .addHeader("SATOKEN",token)
                    .post(RequestBody.create(jsonArray.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
                    .build();

            // execute() blocks until a response arrives or throws; the catch below logs any
            // exception from building, sending or parsing.
            Call call = EasyConfig.getInstance().getClient().newCall(request);
            Response response = call.execute();
            if (response == null) {
                return;
            }
            if (response.isSuccessful()) {
                String string = response.body().string();
                if (!TextUtils.isEmpty(string)) {
                    OxygenUploadInfo oxygenUploadInfo = JSONObject.parseObject(string, OxygenUploadInfo.class);
                    if (oxygenUploadInfo != null) {
                        // A parsed value of 0 means success. Any other value is used below as an
                        // Android string resource id to fetch the error message for the log file.
                        int code = HttpStatusParse.getInstance().parseHttpStatus(oxygenUploadInfo.getStatus());
                        Log.e(TAG, "血氧与服务器  " + code);
                        if (code == 0) {
                            if (bloodOxygenCacheList != null && !bloodOxygenCacheList.isEmpty()) {
                                GreenDaoManager.getInstance().modifyBloodSyncResult(bloodOxygenCacheList, mUserCode);
                            }
                            Log.e(TAG, "血氧与服务器通讯成功");
                            return;
                        } else {
                            String msg = WatchApplication.getmContext().getString(code);
                            LogData2File.getInstance().saveLogData("血氧上传服务器失败,错误信息:" + msg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "血氧与服务器  " + e.getLocalizedMessage());
            LogData2File.getInstance().saveLogData("血氧上传服务器失败,返回结果解析异常:" + e.getMessage());
        }
        Log.e(TAG, "血氧与服务器通讯失败");
    }

    /**
     * Returns null when the query finds no records. It returns an empty list when every record has
     * no readings. Readings are grouped by serial number, and each group's timestamps and values
     * are comma-joined in stored order. For example, readings (A, 5000 ms, 97) and (A, 65500 ms,
     * 98) give timestampArr "5,65" and bloodoxygenArr "97,98".
     */
    private List<OxygenData> packageSendData(String mUserCode) {
        bloodOxygenCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceOxygen(mUserCode);
        if (bloodOxygenCacheList == null || bloodOxygenCacheList.isEmpty()) return null;
        List<OxygenData> send2ServiceList = new ArrayList<>();

        for (int i = 0; i < bloodOxygenCacheList.size(); i++) {
            BloodOxygenCache bloodOxygenCache = bloodOxygenCacheList.get(i);
            List<BloodData> bloodDataList = bloodOxygenCache.getBloodDataList();
            if (bloodDataList == null || bloodDataList.isEmpty()) continue;
            // HashMap accepts a null key, so readings without a serial number form their own group
            // and are sent with a null snNo.
            Map<String, List<BloodData>> integerListMap = new HashMap<>();
            for (int j = 0; j < bloodDataList.size(); j++) {
                String watchSNCode = bloodDataList.get(j).getSnNo();
                if (integerListMap.keySet().contains(watchSNCode)) {
                    integerListMap.get(watchSNCode).add(bloodDataList.get(j));
                } else {
                    List<BloodData> sceGroupList = new ArrayList<>();
                    sceGroupList.add(bloodDataList.get(j));
                    integerListMap.put(watchSNCode, sceGroupList);
                }
            }

            if (integerListMap.isEmpty()) continue;

            // HashMap iteration order is unspecified, so the order of groups in the payload can
            // differ between runs.
            Set<String> integerSet = integerListMap.keySet();

            for (String bloodDataGroupKey : integerSet) {
                List<BloodData> bloodDatas = integerListMap.get(bloodDataGroupKey);
                if (bloodDatas != null && !bloodDatas.isEmpty()) {
                    String timestampArray = "", bloodArray = "";
                    for (int k = 0; k < bloodDatas.size(); k++) {
                        long currentTime = bloodDatas.get(k).getCurrentTime();
                        int blood_oxygen_value = bloodDatas.get(k).getBlood_oxygen_value();
                        // Integer division truncates to whole seconds, e.g. 65500 ms becomes 65.
                        timestampArray += currentTime / 1000 + ",";
                        bloodArray += blood_oxygen_value + ",";
                    }

                    // A group always holds at least one reading, so this string ends in a comma
                    // and the substrings below only strip that trailing comma.
                    if(!TextUtils.isEmpty(timestampArray)) {
                        OxygenData oxygenData = new OxygenData();
                        // The report time is the cache record's own timestamp in seconds, shared
                        // by every serial-number group from that record.
                        oxygenData.setReportDatetime(bloodOxygenCache.getTime_stamp() / 1000);
                        oxygenData.setTimestampArr(timestampArray.substring(0, timestampArray.length() - 1));
                        oxygenData.setBloodoxygenArr(bloodArray.substring(0, bloodArray.length() - 1));
                        // The watch code comes from the group's first reading only.
                        oxygenData.setCode(bloodDatas.get(0).getWatchCode());
                        oxygenData.setSnNo(bloodDataGroupKey);
                        send2ServiceList.add(oxygenData);
                    }
                }
            }
        }
        return send2ServiceList;
    }
}
