/*
 * Uploads a user's unsynced resting heart rate records and clears their sync mark once the server
 * accepts them. packageSendData loads the rows into the restingRateCacheList field and maps each
 * row to one RestingHeartData. reportData posts these as a JSON array with the SATOKEN header. On
 * a status code of 0 it sets each row's sync field to false and writes the rows back.
 * packageSendData must run before that write-back, because both use the same field.
 */
package com.common.lib.green_db.resting;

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
import com.veldenix.been.RestingHeartData;
import com.veldenix.been.RestingHeartUploadInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RestingSync {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set by packageSendData and reused by reportData to update exactly the rows that were
     * uploaded.
     */
    List<RestingRateCache> restingRateCacheList;

    /**
     * Runs the request synchronously on the caller's thread. Failures are only logged, never
     * thrown, so the caller cannot tell success from failure.
     */
    public void reportData(String userId, String token) {
        List<RestingHeartData> sendDataList = packageSendData(userId);
        if (sendDataList != null && !sendDataList.isEmpty())
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(sendDataList);

            LogData2File.getInstance().saveLogData("开始上传静息心率数据到服务器");

            try {
                //放到body体里面
                Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                        .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataRestingHeartRate/add", null)
                        .addHeader("SATOKEN",token)
                        .post(RequestBody.create(jsonArray.toJSONString(),MediaType.parse("application/json; charset=utf-8")))
                        .build();
                // A null response returns early without the failure log. A non-2xx status falls
                // through to the failure log at the end.
                Response response = EasyConfig.getInstance().getClient().newCall(request).execute();
                if (response == null)
                {
                    return;
                }

                if (response.isSuccessful())
                {
                    String resultBodyStr = response.body().string();
                    if (!TextUtils.isEmpty(resultBodyStr))
                    {
                        RestingHeartUploadInfo uploadInfo = JSONObject.parseObject(resultBodyStr,RestingHeartUploadInfo.class);
                        if (uploadInfo != null)
                        {
                            // Any non-zero code is looked up as a string resource id for the
                            // logged error message.
                            int code = HttpStatusParse.getInstance().parseHttpStatus(uploadInfo.getStatus());
                            if (code == 0)
                            {
                                if (restingRateCacheList != null && !restingRateCacheList.isEmpty())
                                {
                                    //成功了,直接将实体类的isSync属性更新为false
                                    for (RestingRateCache cache : restingRateCacheList)
                                    {
                                        // Clearing the sync field and saving through
                                        // insertBatchRestingData keeps these rows from being
                                        // picked up again by the next query. If the upload fails,
                                        // the rows stay as they were and are retried next time.
                                        cache.setSync(false);
                                    }
                                    GreenDaoManager.getInstance().insertBatchRestingData(restingRateCacheList);
                                }
                                Log.e(TAG,"静息心率与服务器交互成功");
                                return;
                            }else {
                                LogData2File.getInstance().saveLogData("静息心率上传服务器失败,错误信息:"+WatchApplication.getmContext().getString(code));
                            }
                        }
                    }
                }
            }catch (Exception e)
            {
                LogData2File.getInstance().saveLogData("静息心率上传服务器失败,返回结果解析异常:"+e.getMessage());
            }
            Log.e(TAG,"静息心率与服务器交互失败");
        }else {
            Log.e(TAG,"没有静息心率需要同步");
        }
    }

    /**
     * Returns null when nothing is pending. Otherwise it returns one upload object per stored row,
     * with no grouping or merging.
     */
    private List<RestingHeartData> packageSendData(String userId) {
        restingRateCacheList = GreenDaoManager.getInstance().queryUpdate2ServiceResting(userId);

        if (restingRateCacheList == null || restingRateCacheList.isEmpty())
        {
            return null;
        }else {
            List<RestingHeartData> sendList = new ArrayList<>();
            for (int i = 0; i < restingRateCacheList.size(); i++) {
                RestingHeartData sendData = new RestingHeartData();

                RestingRateCache restingRateCache = restingRateCacheList.get(i);
                // The stored timestamp is in milliseconds and is sent in seconds, so 90000 becomes
                // 90.
                sendData.setReportDatetime(restingRateCache.getTime_stamp() / 1000);
                sendData.setCode(restingRateCache.getWatchCode());
                sendData.setSnNo(restingRateCache.getSnNo());
                sendData.setValue(restingRateCache.getHeartRate());

                sendList.add(sendData);
            }
            return sendList;
        }
    }
}
