/*
 * Uploads locally cached multi-sport records for one user to the server and marks them synced once
 * the server accepts them. reportData calls packageSendData, which loads the pending records into
 * the shared multiDataCacheList field and converts them to MultiData objects. reportData then
 * posts them as one JSON array with a blocking OkHttp call. On a success status it flips the sync
 * flag on the same cached objects and writes them back. packageSendData must therefore run before
 * the write-back, since that step reads the list it filled.
 */
package com.common.lib.green_db.multi;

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
import com.veldenix.been.MultiData;
import com.veldenix.been.MultiUploadInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MultiSync  {

    private final String TAG = this.getClass().getSimpleName();

    //需要同步上传的多运动数据
    List<MultiDataCache> multiDataCacheList;

    /**
     * Each run of this method re-queries and overwrites multiDataCacheList. On any failure the
     * records are not written back, so their stored state is unchanged.
     */
    public void reportData(String userId, String token) {
        List<MultiData> multiDataList = packageSendData(userId);
        // packageSendData returns null rather than an empty list when nothing is pending, so both
        // cases are checked here.
        if (multiDataList == null || multiDataList.isEmpty()) {
            Log.e(TAG, "没有多运动数据需要同步");
            return;
        }

        JSONArray j_tPointArray = new JSONArray();
        // fastjson serializes each MultiData bean as one element, so the whole batch goes in a
        // single request body.
        j_tPointArray.addAll(multiDataList);
        LogData2File.getInstance().saveLogData("开始上传多运动数据到服务器");

        try {
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder("https://203.0.113.1:8080/watch/client/dataSport/add", null)
                    .addHeader("SATOKEN", token)
                    .post(RequestBody.create(j_tPointArray.toJSONString(), JSON))
                    .build();
            // execute() blocks the calling thread until the response arrives or an IOException is
            // thrown. That exception is handled by the catch below.
            Response response = EasyConfig.getInstance().getClient()
                    .newCall(request)
                    .execute();
            if (response != null) {

                if (response.isSuccessful()) {
                    String result = response.body().string();
                    if (!TextUtils.isEmpty(result)) {
                        Log.e(TAG, "服务器返回：" + result);
                        MultiUploadInfo tPointInfo = JSONObject.parseObject(result, MultiUploadInfo.class);
                        if (tPointInfo != null) {
                            // The body's status is mapped to a hint. Zero means accepted. Any
                            // other value is used as an Android string resource id for the error
                            // text at the else branch.
                            int hint = HttpStatusParse.getInstance().parseHttpStatus(tPointInfo.getStatus());
                            if (hint == 0) {
                                // These are the same objects loaded by packageSendData. Setting
                                // the flag and batch-writing them persists that they no longer
                                // need uploading.
                                if (multiDataCacheList != null && !multiDataCacheList.isEmpty()) {
                                    for (MultiDataCache data : multiDataCacheList) {
                                        data.setSync(false);
                                    }
                                    GreenDaoManager.getInstance().insertBatchMultiData(multiDataCacheList);
                                }
                                Log.e(TAG, "多运动与服务器通讯成功");
                                return;
                            } else {
                                String errorInfo = WatchApplication.getmContext().getString(hint);
                                LogData2File.getInstance().saveLogData("多运动上传服务器失败,错误信息:" + errorInfo);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // This catches network errors, a null body, and JSON parsing failures alike. The
            // cached records stay untouched.
            LogData2File.getInstance().saveLogData("多运动上传服务器失败,返回结果解析异常:" + e.getMessage());
            Log.e(TAG, e.getMessage() + " 多运动与服务器通讯失败");
        }
        // Every path except the accepted-status return ends here, including non-2xx responses,
        // empty bodies, and a null parse result.
        Log.e(TAG, "多运动与服务器通讯失败");
    }

    /**
     * Builds one MultiData per cached record, in query order, and stores the queried list in the
     * field for later write-back.
     */
    private List<MultiData> packageSendData(String userId) {
        multiDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceMulti(userId);
        if (multiDataCacheList != null && !multiDataCacheList.isEmpty()) {
            List<MultiData> multiDataList = new ArrayList<>();
            for (int i = 0; i < multiDataCacheList.size(); ++i) {
                MultiDataCache multiDataCache = multiDataCacheList.get(i);
                // The calendar is cut to local midnight of the record's start time. A record
                // starting at 14:35:20.500 is reported under 00:00:00.000 of the same day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(multiDataCache.getBegin_time_stamp());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                MultiData multiData = new MultiData();

                multiData.setMaxHeartRate(multiDataCache.getAverage_heart_rate_max());
                multiData.setMinHeartRate(multiDataCache.getAverage_heart_rate_min());
                multiData.setType(multiDataCache.getE_type());
                multiData.setAvgStride(multiDataCache.getAverage_stride());
                // Stored times are in milliseconds and the server gets whole seconds. Integer
                // division drops the remainder, so 90,500 ms becomes 90.
                multiData.setStartTimestamp(multiDataCache.getBegin_time_stamp() / 1000);
                multiData.setEndTimestamp(multiDataCache.getEnd_time_stamp() / 1000);
                multiData.setSteps(multiDataCache.getSteps());
                multiData.setDistance(multiDataCache.getDistance());

                multiData.setAvgAltitude(multiDataCache.getAverage_altitude());
                multiData.setAvgHeartRate(multiDataCache.getAverage_heart_rate());
                multiData.setAvgTemperature(multiDataCache.getAverage_temperature());

                multiData.setCalories(multiDataCache.getCalorie());
                multiData.setDuration(multiDataCache.getDuration());
                multiData.setAerobicHeartRateDuration(multiDataCache.getTraining_effect_aerobic());
                multiData.setAnaerobicHeartRateDuration(multiDataCache.getTraining_effect_anaerobic());
                multiData.setBurnFatDuration(multiDataCache.getTraining_effect_fatconsumption());
                multiData.setExtremeHeartRateDuration(multiDataCache.getTraining_effect_limit());
                multiData.setNormalHeartRateDuration(multiDataCache.getTraining_effect_normal());
                multiData.setWarnupHeartRateDuration(multiDataCache.getTraining_effect_warmUp());
                multiData.setAvgPaceFrequency(multiDataCache.getAvg_pace_frequency());
                multiData.setAvgVelocity(multiDataCache.getAvg_velocity());
                multiData.setCode(multiDataCache.getWatchCode());
                multiData.setSnNo(multiDataCache.getSnNo());
                multiData.setReportDatetime((calendar.getTimeInMillis()) / 1000);
                multiData.setAvgPace(multiDataCache.getAvg_pace());
                // Only for this type value is the step count also sent as the frequency field.
                if (multiDataCache.getE_type() == 102) {
                    multiData.setFrequency(multiDataCache.getSteps());
                }
                multiDataList.add(multiData);
            }
            return multiDataList;
        } else {
            return null;
        }
    }

}
