/*
 * Uploads a user's unsynced pressure records to the server and marks them once the server accepts
 * them. packageSendData loads the unsynced rows into the pressDataCacheList field and turns them
 * into StressData objects. Each stored record becomes one upload per serial number, holding
 * comma-separated timestamps, pressure values and levels. reportData posts these as a JSON array
 * with the SATOKEN header. Only after a status code of 0 does it call modifyPressureSyncResult on
 * that same field, so packageSendData must run first.
 */
package com.common.lib.green_db.pressure;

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
import com.veldenix.been.StressData;
import com.veldenix.been.StressUploadInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PressureSync {
    private final String TAG = getClass().getSimpleName();
    /**
     * Filled by packageSendData and read back by reportData after a successful upload, so every
     * row sent is also the row that gets marked.
     */
    List<PressDataCache> pressDataCacheList;

    /**
     * The call is synchronous through execute(), so the calling thread blocks until the server
     * replies or the call throws.
     */
    public void reportData(String userId, String token) {
        List<StressData> sendDataList = packageSendData(userId);
        if (sendDataList != null && !sendDataList.isEmpty())
        {
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(sendDataList);
            LogData2File.getInstance().saveLogData("开始上传压力数据到服务器");
            try {
                //放到body体里面
                Request request = EasyHttp.post(ApplicationLifecycle.getInstance())
                        .createRequestBuilder("https://203.0.113.10:8080/watch/client/dataPressure/add", null)
                        .addHeader("SATOKEN",token)
                        .post(RequestBody.create(jsonArray.toJSONString(),MediaType.parse("application/json; charset=utf-8")))
                        .build();
                // A null response returns without logging the failure message below. A non-2xx
                // response falls through to that message.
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
                        StressUploadInfo uploadInfo = JSONObject.parseObject(resultBodyStr,StressUploadInfo.class);
                        if (uploadInfo != null)
                        {
                           // Status 0 means success. Any other code is used as a string resource
                           // id for the logged error text.
                           int code = HttpStatusParse.getInstance().parseHttpStatus(uploadInfo.getStatus());
                           if (code == 0)
                           {
                               if (pressDataCacheList != null && !pressDataCacheList.isEmpty())
                               {
                                   // Rows are marked only on success. On any failure they stay
                                   // unsynced and are sent again on the next call.
                                   GreenDaoManager.getInstance().modifyPressureSyncResult(pressDataCacheList,userId);
                               }
                               Log.e(TAG,"压力与服务器通讯成功");
                               return;
                           }else {
                               LogData2File.getInstance().saveLogData("压力上传服务器失败,错误信息:"+ WatchApplication.getmContext().getString(code));
                           }
                        }
                    }
                }
            }catch (Exception e)
            {
                LogData2File.getInstance().saveLogData("压力上传服务器失败,返回结果解析异常:"+e.getMessage());
            }
            Log.e(TAG,"压力与服务器通讯失败");

        }else {
            Log.e(TAG,"没有压力数据需要同步");
        }
    }

    /**
     * Returns null when the user has no unsynced rows. Otherwise it returns a list that may still
     * be empty, because stored records without entries are skipped.
     */
    private List<StressData> packageSendData(String userId) {
        pressDataCacheList = GreenDaoManager.getInstance().queryUpdate2ServicePressure(userId);

        if (pressDataCacheList == null || pressDataCacheList.isEmpty())
        {
           return null;
        }else {
            List<StressData> sendList = new ArrayList<>();
            for (int i = 0;i < pressDataCacheList.size();i++)
            {
                StressData sendData = null;

                PressDataCache pressDataCache = pressDataCacheList.get(i);

                List<PressData> pressDataList = pressDataCache.getDataList();
                if (pressDataList == null || pressDataList.isEmpty())
                {
                    continue;
                }
                // Entries are grouped by serial number so that each device gets its own upload. A
                // null serial number forms a group of its own.
                Map<String,List<PressData>> dataMap = new HashMap<>();

                for (int j = 0;j < pressDataList.size();j++)
                {
                    String sn = pressDataList.get(j).getSnNo();
                    if (dataMap.keySet().contains(sn))
                    {
                        List<PressData> data = dataMap.get(sn);
                        data.add(pressDataList.get(j));
                    }else {
                        List<PressData> data = new ArrayList<>();
                        data.add(pressDataList.get(j));
                        dataMap.put(sn,data);
                    }
                }

                if (dataMap.isEmpty())
                {
                    continue;
                }

                // HashMap gives no fixed order, so the groups of one record can come out in any
                // order.
                for (String sn : dataMap.keySet())
                {
                    List<PressData> data = dataMap.get(sn);

                    if (data == null || data.isEmpty())
                    {
                        continue;
                    }

                    String timeStampArrString = "";
                    String pressureString = "";
                    String lastStressString = "";

                    for (int k = 0;k < data.size()  ;k++)
                    {
                        // Times are sent in seconds. Entries at 60000 and 120000 ms with values 30
                        // and 45 and levels 1 and 2 give "60,120", "30,45" and "1,2".
                        long time = data.get(k).getCurrentTime() / 1000;
                        String timeStr = time + ",";
                        timeStampArrString+=timeStr;

                        String pressure_value = data.get(k).getPress_value() + ",";
                        pressureString+=pressure_value;

                        String stress = data.get(k).getLevel() + ",";
                        lastStressString+=stress;
                    }

                    if (!TextUtils.isEmpty(timeStampArrString))
                    {
                        sendData = new StressData();
                        // The watch code comes from the group's first entry. The report time comes
                        // from the parent record, in seconds, and is shared by all of its groups.
                        sendData.setCode(data.get(0).getWatchCode());
                        sendData.setReportDatetime(pressDataCache.getTime_stamp() / 1000);
                        sendData.setSnNo(sn);
                        // Each string ends with a trailing comma after the loop, and the substring
                        // removes it.
                        sendData.setTimestampArr(timeStampArrString.substring(0,timeStampArrString.length() - 1));
                        sendData.setPressureArr(pressureString.substring(0,pressureString.length() - 1));
                        sendData.setLevelArr(lastStressString.substring(0,lastStressString.length() - 1));

                        sendList.add(sendData);
                    }
                }
            }
            return sendList;
        }
    }
}
