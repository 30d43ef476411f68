/*
 * Uploads heart-rate data that has not yet been sent to the server, and marks it as sent once the
 * server accepts it. reportData calls packageSendData, which loads the user's unsent cache records
 * into the heartDataCachesList field. It groups each record's readings by device number and builds
 * one upload entry per device, holding comma-joined timestamps in seconds and the matching values.
 * The entries go out as one JSON array in a blocking POST that carries the access token header.
 * Only a successful response whose parsed status maps to 0 leads to modifySyncHeartResult on those
 * same cached records; every other outcome is just logged.
 */
package com.common.lib.green_db.hr;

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
import com.veldenix.been.HeartData;
import com.veldenix.been.HeartUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 心率数据同步上传至服务器
 */
public class HeartSync {

    private final String TAG = getClass().getSimpleName();

    /**
     * Filled by packageSendData and read after the upload; on success the whole loaded list is
     * marked, including records that produced no entry.
     */
    List<HeartDataCache> heartDataCachesList;

    public void reportData(String userId, String accesToken) {
        List<HeartData> dataSend = packageSendData(userId);
        if (dataSend != null && !dataSend.isEmpty()) {
            JSONArray array = new JSONArray();
            array.addAll(dataSend);
            Log.e(TAG, "上传的心率数据:" + array.toJSONString());
            LogData2File.getInstance().saveLogData("开始上传心率数据到服务器");
            try {
                Request mRequest = EasyHttp.post(ApplicationLifecycle.getInstance())
                        .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataHeartrate/add", null)
                        .addHeader("SATOKEN", accesToken)
                        .post(RequestBody.create(array.toJSONString(), MediaType.parse("application/json; charset=utf-8")))
                        .build();
                Response mResponse = EasyConfig.getInstance()
                        .getClient()
                        .newCall(mRequest)
                        .execute();
                // A null response ends the call without logging anything.
                if (mResponse == null)
                    return;
                if (mResponse.isSuccessful()) {
                    // The body is read once as a string, then parsed into the status wrapper.
                    String resultH = mResponse.body().string();
                    if (!TextUtils.isEmpty(resultH)) {
                        Log.e(TAG, "心率返回的数据:" + resultH);
                        HeartUploadInfo heartUploadInfo = JSONObject.parseObject(resultH, HeartUploadInfo.class);
                        if (heartUploadInfo != null) {
                            // A mapped code of 0 means accepted; any other code is used as a
                            // string resource id to build the logged failure message.
                            int ret_code = HttpStatusParse.getInstance().parseHttpStatus(heartUploadInfo.getStatus());
                            if (ret_code == 0) {//服务器成功接收信息，更新本地数据的上传结果
                                if (heartDataCachesList != null && !heartDataCachesList.isEmpty())
                                    GreenDaoManager.getInstance().modifySyncHeartResult(heartDataCachesList, userId);
                                Log.e(TAG, "心率与服务器通讯成功");
                                return;
                            } else {
                                LogData2File.getInstance().saveLogData("心率上传服务器失败,错误信息:" + WatchApplication.getmContext().getString(ret_code));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogData2File.getInstance().saveLogData("心率上传服务器失败,返回结果解析异常:" + e.getMessage());
            }
            Log.e(TAG, "心率与服务器通讯失败");
        } else
            Log.e(TAG, "没有心率数据需要同步");
    }

    //组装心率数据
    private List<HeartData> packageSendData(String userId) {
        String snNo;
        heartDataCachesList = GreenDaoManager.getInstance().queryUpdate2ServiceHeart(userId);//从数据库查询到的当前未上传服务器的心率数据
        // Returning null here makes reportData log that there is nothing to sync, without sending
        // a request.
        if (heartDataCachesList == null || heartDataCachesList.isEmpty()) {//数据库中没有相关数据
            Log.e(TAG, "查询出来的心率数据不存在");
            return null;
        } else {
            List<HeartData> heartSendList = new ArrayList<>();//重新组装返回的心率所需要的数据列表
            for (int i = 0; i < heartDataCachesList.size(); i++) {
                HeartDataCache heartDataCache = heartDataCachesList.get(i);
                List<com.common.lib.green_db.hr.HeartData> originalHeartData = heartDataCache.getDataList();//原本保存在心率数据缓存中的数据列表

                if (originalHeartData == null || originalHeartData.isEmpty())
                    continue;
                // Readings inside one cache record can come from several devices, so they are
                // grouped per device number; readings with an empty device number are dropped.
                Map<String, List<com.common.lib.green_db.hr.HeartData>> heartDataMapClassify = new HashMap<>();//按照多表的设备号做map分类
                for (int l = 0; l < originalHeartData.size(); l++) {
                    snNo = originalHeartData.get(l).getSnNo();
                    if (TextUtils.isEmpty(snNo))
                        continue;
                    //map中保存了设备号key与其对应的所有心率数据的值
                    if (heartDataMapClassify.keySet().contains(snNo))
                        heartDataMapClassify.get(snNo).add(originalHeartData.get(l));
                    else {
                        List<com.common.lib.green_db.hr.HeartData> heartDatas = new ArrayList<>();
                        heartDatas.add(originalHeartData.get(l));
                        heartDataMapClassify.put(snNo, heartDatas);
                    }
                }

                if (!heartDataMapClassify.isEmpty()) {
                    // HashMap iteration gives the device entries of a record in no fixed order.
                    for (String key : heartDataMapClassify.keySet()) {
                        String heartArray = "";
                        String timeArray = "";
                        List<com.common.lib.green_db.hr.HeartData> heartData = heartDataMapClassify.get(key);
                        if (heartData == null || heartData.isEmpty())
                            continue;
                        for (int l = 0; l < heartData.size(); l++) {
                            // For example, readings at 5000 ms and 65999 ms with values 72 and 75
                            // give "5,65," and "72,75,"; the trailing comma is cut off below.
                            timeArray += heartData.get(l).currentTime / 1000L + ",";//单位为秒
                            heartArray += heartData.get(l).hr_value + ",";
                        }
                        HeartData sendHeartModel = new HeartData();//心率上传实体对象
                        sendHeartModel.setSnNo(key);
                        // The watch code is taken from the first reading of each device group.
                        sendHeartModel.setCode(heartData.get(0).getWatchCode());
                        // Every device entry built from one cache record shares that record's
                        // timestamp, converted to seconds.
                        sendHeartModel.setReportDatetime(heartDataCache.getTime_stamp() / 1000L);//这里传秒
                        if (!TextUtils.isEmpty(timeArray))
                            sendHeartModel.setTimestampArr(timeArray.substring(0, timeArray.length() - 1));//传秒
                        if (!TextUtils.isEmpty(heartArray))
                            sendHeartModel.setHeartrateArr(heartArray.substring(0, heartArray.length() - 1));
                        heartSendList.add(sendHeartModel);
                    }
                }
            }
            // The list may be empty when no record had readings with a device number; reportData
            // then logs that no data needs syncing.
            return heartSendList;
        }
    }

}
