/*
 * Uploads a user's cached sleep records to the server in one blocking JSON POST. Once the server
 * confirms, it hands the same cache entries back to GreenDaoManager to record the sync result.
 * reportData drives the flow by calling packageSendData, which loads the pending caches into the
 * sleepDataCacheList field and builds one report per device serial number per cache entry. The
 * success branch later reuses that field, so the two calls must run in this order on the same
 * instance. Failures are written to the log file rather than thrown.
 */
package com.common.lib.green_db.sleep;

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
import com.veldenix.been.SleepUploadInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SleepSync {
    private final String TAG = getClass().getSimpleName();
    /**
     * Written by packageSendData and read by reportData after a confirmed upload; it holds the
     * entries that produced the payload being sent.
     */
    List<SleepDataCache> sleepDataCacheList;

    /**
     * Runs on the calling thread until the server answers, because the request uses a synchronous
     * execute. The authorization value is sent as the SATOKEN header.
     */
    public void reportData(final String userId, String authorization) {
        String url = "https://203.0.113.10:8080/watch/client/dataSleep/add";     // 睡眠上传
        List<com.veldenix.been.SleepData> data = packageSendData(userId);
        // Both null (no pending cache) and an empty list (caches held no usable points) stop here
        // without any network call.
        if (data == null || data.isEmpty()){
            Log.e(TAG,"没有睡眠数据需要同步");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // fastjson serializes the report beans as the JSON array body, one object per device and
        // cache entry.
        jsonArray.addAll(data);
        Log.e(TAG,"要上报服务器的睡眠数据:"+ JSONObject.toJSONString(jsonArray));
        LogData2File.getInstance().saveLogData("开始上传睡眠数据到服务器");
        try {
            Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                    .createRequestBuilder(url, null)
                    .addHeader("SATOKEN",authorization)
                    .post(RequestBody.create(jsonArray.toJSONString(),MediaType.parse("application/json; charset=utf-8")))
                    .build();
            // execute() blocks, and a network error throws into the catch block below.
            Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
            // Returns without the failure log that the other unsuccessful paths reach at the end.
            if (response == null){
                return;
            }
            if (response.isSuccessful()){// 请求成功
                Log.e(TAG,"睡眠数据上报成功");
                String s = response.body().string();
                // A non-2xx status, an empty body or a null parse result falls through to the
                // failure log.
                if(!TextUtils.isEmpty(s)){
                    SleepUploadInfo sleepUploadInfo = JSONObject.parseObject(s,SleepUploadInfo.class);
                    if (sleepUploadInfo != null){
                        // parseHttpStatus yields 0 for success; any other value is used as a
                        // string resource id for the logged error text.
                        int errorCode = HttpStatusParse.getInstance().parseHttpStatus(sleepUploadInfo.getStatus());
                        if (errorCode == 0){ // 请求成功
                            if (data != null && !data.isEmpty()){ // 有数据需要同步 修改改睡眠数据的同步标志位
                                // Only the cache entries loaded by packageSendData in this call
                                // are passed on; on every failure path this method leaves them
                                // unchanged.
                                GreenDaoManager.getInstance().modifySleepSyncResult(sleepDataCacheList,userId);
                            }
                            Log.e(TAG,"睡眠数据与服务器通讯成功");
                            return;
                        }else {
                            LogData2File.getInstance().saveLogData("睡眠上传服务器失败,错误信息:"+WatchApplication.getmContext().getString(errorCode));
                        }
                    }
                }
            }
        }catch (Exception e){
            // Network errors and parse failures both land here and then reach the failure log.
            LogData2File.getInstance().saveLogData("睡眠上传服务器失败,返回结果解析异常:"+e.getMessage());
        }
        Log.e(TAG,"睡眠数据与服务器通讯失败");
    }

    /***
     * 1、查询当前用户待上传的睡眠缓存
     * 2、按设备序列号对睡眠数据进行分类
     * 3、组装要上报的睡眠数据
     * @return 上报数据列表，没有缓存时返回 null
     */
    private List<com.veldenix.been.SleepData> packageSendData(String userId) {
        // Stored in the field so that reportData can pass these same entries to
        // modifySleepSyncResult after the upload.
        sleepDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceSleep(userId);
        if (sleepDataCacheList == null || sleepDataCacheList.isEmpty()){
            return null;
        }
        List<com.veldenix.been.SleepData> reportList = new ArrayList<>();
        for (int i = 0 ; i < sleepDataCacheList.size();i++){
            SleepDataCache sleepDataCache = sleepDataCacheList.get(i);
            List<SleepData> sourceData = sleepDataCache.getDataList();
            if (sourceData == null || sourceData.isEmpty()){
                continue;
            }
            // Groups the points of one cache entry by serial number so each device gets its own
            // report. Points with a null serial share one group, since HashMap accepts a null key.
            Map<String,List<SleepData>> classifyData = new HashMap<>();
            for (int j = 0; j < sourceData.size();j++){
                String snNo = sourceData.get(j).getSnNo();
                if (classifyData.keySet().contains(snNo)) {
                    List<SleepData> sleepDataList = classifyData.get(snNo);
                    sleepDataList.add(sourceData.get(j));
                }else {
                    List<SleepData> sleepDataList = new ArrayList<>();
                    sleepDataList.add(sourceData.get(j));
                    classifyData.put(snNo,sleepDataList);
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(sleepDataCache.getTime_stamp());
            // Evening sleep is assigned to the next day. A time stamp of 22:30 on the 5th becomes
            // the 6th, while 07:00 on the 6th stays on the 6th.
            if ( calendar.get(Calendar.HOUR_OF_DAY) >= 18){ // 本地时间超过18点，向前进一天
                calendar.add(Calendar.DAY_OF_MONTH,1);
            }

            // Truncates to local midnight, so every report built from this cache entry carries the
            // same day start, later converted to seconds.
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MILLISECOND,0);
            if (classifyData.isEmpty()){
                continue;
            }
            // HashMap iteration order is unspecified, so reports for different devices come out in
            // no fixed order.
            for (String key : classifyData.keySet()){
                com.veldenix.been.SleepData report = null;
                String sleepTimeArr = "";
                String sleepType = "";
                List<SleepData> sleepDataList = classifyData.get(key);
                if (sleepDataList == null || sleepDataList.isEmpty()){
                    continue;
                }
                for (int z= 0; z < sleepDataList.size();z++){
                    SleepData streamData = sleepDataList.get(z);
                    // Joins the points as comma-separated values, with time in whole seconds.
                    // Times of 5000 and 65000 ms with types 1 and 2 give "5,65," and "1,2,".
                    sleepTimeArr = sleepTimeArr + streamData.getCurrentTime() / 1000 + ",";
                    sleepType = sleepType + streamData.getSleepType() + ",";
                }
                if (TextUtils.isEmpty(sleepTimeArr)){
                    continue;  // 时间数据为空的不上传
                }
                report = new com.veldenix.been.SleepData();
                report.setReportDatetime(calendar.getTimeInMillis() / 1000);
                // The watch code is taken from the group's first point.
                report.setCode(sleepDataList.get(0).getWatchCode());
                report.setSnNo(key);
                // Drops the trailing comma, giving "5,65" and "1,2" in the example above.
                report.setTimestampArr(sleepTimeArr.substring(0,sleepTimeArr.length() - 1));
                report.setTypeArr(sleepType.substring(0,sleepType.length() - 1));
                reportList.add(report);
            }
        }
        return reportList;
    }
}
