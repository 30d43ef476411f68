/*
 * Turns heart-rate samples from the watch into per-day cache rows. Each sample becomes a HeartData
 * in milliseconds tagged with user, device code and serial. The samples are grouped by local day,
 * each day's row is looked up and merged with the new samples, and every touched row is written in
 * one batch. Because the insert comes last, an exception anywhere means nothing from this call is
 * saved, and the failure is only logged.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.model.EABleHeartData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存心率数据
 */
public class SaveHeartData {
    final String TAG = getClass().getSimpleName();

    List<EABleHeartData> dataList;
    String userId, snNo, deviceCode;

    public SaveHeartData(List<EABleHeartData> dataList, String userId, String deviceCode, String snNo) {
        this.dataList = dataList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    /**
     * Adds the samples to the day caches they fall in and marks those days for upload, except for
     * tourist accounts.
     */
    public void saveData() {
        try {
            // A null or empty list leaves the database unchanged.
            if (dataList == null || dataList.isEmpty()) return;
            List<HeartData> received = new ArrayList<>();
            for (EABleHeartData bean : dataList) {
                HeartData data = new HeartData();
                // Device seconds become milliseconds.
                data.setCurrentTime(bean.getTime_stamp() * 1000L);
                data.setHr_value(bean.getHr_value());
                data.setUserId(userId);
                data.setWatchCode(deviceCode);
                data.setSnNo(snNo);
                data.setSync(true);
                received.add(data);
            }
            List<HeartDataCache> saveList = new ArrayList<>();
            for (Map.Entry<Long, List<HeartData>> day : DayCacheUtils.groupByDay(received, HeartData::getCurrentTime).entrySet()) {
                // Both bounds are the day's midnight key, so this finds the stored row for that
                // day, and only the first result is used.
                List<HeartDataCache> stored = GreenDaoManager.getInstance().queryRegionHeart(userId, day.getKey(), day.getKey());
                HeartDataCache cache = stored.isEmpty() ? new HeartDataCache() : stored.get(0);
                // The row is always re-keyed to local midnight, which keeps the lookup above
                // consistent on later syncs.
                cache.setTime_stamp(day.getKey());
                cache.setUserId(userId);
                // A userId containing "tourist_id" marks the day as not for upload.
                cache.setIsSync(!userId.contains("tourist_id"));
                // Stored samples with the same timestamp are replaced by the received ones, so
                // syncing the same data again adds no duplicates.
                cache.setDataList(DayCacheUtils.merge(cache.getDataList(), day.getValue(), HeartData::getCurrentTime));
                saveList.add(cache);
            }
            // A single batch write covers every day touched by this call.
            GreenDaoManager.getInstance().insertBatchHeartData(saveList);
        } catch (Exception e) {
            // Errors are logged to logcat and the log file, and the caller sees no exception.
            Log.e(TAG, "保存心率数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存心率数据失败:" + e.getMessage());
        }
    }
}
