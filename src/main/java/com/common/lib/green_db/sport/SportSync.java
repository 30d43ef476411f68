/*
 * Uploads a user's cached daily activity records to the server in one blocking JSON POST. When the
 * server confirms, it clears the sync flag on the same cache entries and saves them through
 * GreenDaoManager. reportData first calls packageSendData, which loads the pending caches into the
 * sportDataCacheList field. It then builds one DailyData per device serial number per cache entry,
 * each holding six parallel comma-separated series. The success branch then works on that field,
 * so the two calls must run in that order on the same instance. Errors are logged to file, not
 * thrown.
 */
package com.common.lib.green_db.sport;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.WatchApplication;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;
import com.common.lib.utils.LogUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.veldenix.HttpStatusParse;
import com.veldenix.been.DailyData;
import com.veldenix.been.DailyUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SportSync {
    private final String TAG = getClass().getSimpleName();
    /**
     * Written by packageSendData and read by reportData after a confirmed upload; it holds the
     * entries that produced the payload being sent.
     */
    List<SportDataCache> sportDataCacheList;

    /***
     * 开始上传日常活动数据到服务器
     */
    public void reportData(final String userId,String authorization) {
        String url = "https://203.0.113.10:8080/watch/client/dataStep/add";     //活动数据上报
        List<DailyData> data = packageSendData(userId);
        // No pending cache (null) and caches without any usable point (empty list) both stop here,
        // before any request is made.
        if (data == null || data.isEmpty()){
            LogUtils.e(TAG,"没有数据同步");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.addAll(data);
        LogData2File.getInstance().saveLogData("开始上传日常活动数据到服务器");
        try {
            // The body is the fastjson serialization of the report beans as one array.
            LogUtils.d(TAG,jsonArray.toJSONString());
            Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder(url, null)
                    .addHeader("SATOKEN",authorization)
                    .post(RequestBody.create(jsonArray.toJSONString(),MediaType.parse("application/json; charset=utf-8")))
                    .build();
            Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
            // Returns without the closing failure log that the other unsuccessful paths reach.
            if (response == null){
                return;
            }
            // A non-2xx status, an empty body or a null parse result skips the update and reaches
            // the failure log.
            if (response.isSuccessful()){// 请求成功
                String s = response.body().string();
                if(!TextUtils.isEmpty(s)){
                    DailyUploadInfo dailyUploadInfo = JSONObject.parseObject(s,DailyUploadInfo.class);
                    if (dailyUploadInfo != null){
                        // A result of 0 means success; any other value is resolved as a string
                        // resource id for the logged error.
                        int errorCode = HttpStatusParse.getInstance().parseHttpStatus(dailyUploadInfo.getStatus());
                        if (errorCode == 0){ // 请求成功
                            if (sportDataCacheList != null && !sportDataCacheList.isEmpty()){
                                for (SportDataCache sportDataCache : sportDataCacheList){
                                    // The flag is cleared on the in-memory entries before they are
                                    // handed to modifySportSyncResult. On any failure path this
                                    // method leaves them untouched.
                                    sportDataCache.setSync(false);  // 同步完成的数据标记置为false
                                }
                                GreenDaoManager.getInstance().modifySportSyncResult(sportDataCacheList,userId);
                            }
                            LogUtils.e(TAG,"日常数据与服务器通讯成功");
                            return;
                        } else {
                            LogData2File.getInstance().saveLogData("日常上传服务器失败,错误信息:"+WatchApplication.getmContext().getString(errorCode));
                        }
                    }
                }
            }
        }catch (Exception e){
            // Network errors and parse errors both end here and then fall through to the failure
            // log.
            LogData2File.getInstance().saveLogData("日常上传服务器失败,返回结果解析异常:"+e.getMessage());
        }
        Log.e(TAG,"日常通讯与服务器失败");
    }

    /***
     * 1、查询当前用户待上传的活动缓存
     * 2、按设备序列号对活动数据进行分类（忽略没有序列号的数据）
     * 3、组装要上报的活动数据
     * @return 上报数据列表，没有缓存时返回 null
     */
    private List<DailyData> packageSendData(String userId) {
        // Kept in the field so that reportData can update these exact entries after the upload
        // succeeds.
        sportDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceSport(userId);
        if (sportDataCacheList == null || sportDataCacheList.isEmpty()){
            return null;
        }
        List<DailyData> reportList = new ArrayList<>();
        for (int i = 0 ; i < sportDataCacheList.size();i++){
            SportDataCache sportDataCache = sportDataCacheList.get(i);
            List<SportData> sourceData = sportDataCache.getDataList();
            if (sourceData == null || sourceData.isEmpty()){
                continue;
            }
            Map<String,List<SportData>> classifyData = new HashMap<>();
            for (SportData sportData:sourceData){
                String snNo = sportData.getSnNo();
                // Points with a null or empty serial number are left out of every report.
                if (TextUtils.isEmpty(snNo)){
                    continue;
                }
                // Groups the points of one cache entry by serial number, keeping each device's
                // points in their original order.
                if (classifyData.keySet().contains(snNo)) {
                    List<SportData> sportDataList = classifyData.get(snNo);
                    sportDataList.add(sportData);
                }else {
                    List<SportData> pdList = new ArrayList<>();
                    pdList.add(sportData);
                    classifyData.put(snNo,pdList);
                }
            }

            if (classifyData.isEmpty()){
                continue;
            }
            // HashMap gives no fixed iteration order, so reports for several devices in one entry
            // may be emitted in any order.
            for (String key : classifyData.keySet()){
                DailyData report = null;
                String avgHeartRateArr = "";
                String calorieArr= "";
                String distanceArr = "";
                String durationArr = "";
                String stepArr = "";
                String timestampArr = "";
                List<SportData> streamDataList = classifyData.get(key);
                if (streamDataList == null || streamDataList.isEmpty()){
                    continue;
                }
                // All six series are appended in the same pass, so position n in each string
                // belongs to the same point. For two points with 10 and 25 steps at 60000 and
                // 120000 ms, stepArr is "10,25," and timestampArr is "60,120,".
                for (int z= 0; z < streamDataList.size();z++){
                    SportData streamData = streamDataList.get(z);
                    calorieArr = calorieArr + streamData.getCalorie() + ",";
                    distanceArr = distanceArr + streamData.getDistance() + ",";
                    durationArr = durationArr + streamData.getDuration() + ",";
                    stepArr = stepArr + streamData.getSteps() + ",";
                    avgHeartRateArr = avgHeartRateArr + streamData.getAverage_heart_rate() + ",";
                    timestampArr = timestampArr + streamData.getCurrentTime() / 1000 + ",";
                }
                if (TextUtils.isEmpty(timestampArr)){
                    continue;  // 时间数据为空的不上传
                }
                report = new DailyData();
                // Each substring drops the trailing comma, giving "10,25" and "60,120" in the
                // example above.
                report.setAvgHeartRateArr(avgHeartRateArr.substring(0,avgHeartRateArr.length() - 1));
                // Uses the cache entry's own time stamp converted to seconds, with no rounding to
                // a day boundary.
                report.setReportDatetime(sportDataCache.getTime_stamp() / 1000);
                report.setCalorieArr(calorieArr.substring(0,calorieArr.length() - 1));
                // The watch code comes from the group's first point.
                report.setCode(streamDataList.get(0).getWatchCode());
                report.setDistanceArr(distanceArr.substring(0,distanceArr.length() - 1));
                report.setDurationArr(durationArr.substring(0,durationArr.length() - 1));
                report.setTimestampArr(timestampArr.substring(0,timestampArr.length() - 1));
                report.setStepArr(stepArr.substring(0,stepArr.length() - 1));
                report.setSnNo(key);
                reportList.add(report);
            }
        }
        return reportList;
    }
}
