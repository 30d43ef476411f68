/*
 * Turns a batch of daily activity samples from the watch into per-day cache rows and writes them
 * in one batch. Each sample is copied into a SportData tagged with user, device code and serial.
 * The samples are then grouped by local day, and each group is merged with the row already stored
 * for that day. All touched days are inserted together, so either the whole batch reaches
 * insertBatchSportData or an exception is logged and nothing from this call is saved.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.sport.SportData;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.model.EABleSportData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存日常活动数据
 */
public class SaveDailyData {
    final String TAG = getClass().getSimpleName();

    List<EABleSportData> sportList;
    String userId, snNo, deviceCode;

    public SaveDailyData(List<EABleSportData> sportList, String userId, String deviceCode, String snNo) {
        this.sportList = sportList;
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
            // A null or empty list leaves the database untouched.
            if (sportList == null || sportList.isEmpty()) return;
            List<SportData> received = new ArrayList<>();
            for (EABleSportData bean : sportList) {
                SportData sportData = new SportData();
                // Device seconds become milliseconds.
                sportData.setCurrentTime(bean.getTime_stamp() * 1000L);
                sportData.setSteps(bean.getSteps());
                sportData.setCalorie(bean.getCalorie());
                sportData.setDistance(bean.getDistance());
                sportData.setDuration(bean.getDuration());
                sportData.setAverage_heart_rate(bean.getAverage_heart_rate());
                sportData.setUserId(userId);
                sportData.setWatchCode(deviceCode);
                sportData.setSnNo(snNo);
                // Each sample is marked as synced, while the day row below carries its own sync
                // flag.
                sportData.setSync(true);
                received.add(sportData);
            }
            List<SportDataCache> saveList = new ArrayList<>();
            for (Map.Entry<Long, List<SportData>> day : DayCacheUtils.groupByDay(received, SportData::getCurrentTime).entrySet()) {
                // Both range bounds are the day's midnight, so this fetches the row keyed to that
                // day; only the first match is reused.
                List<SportDataCache> stored = GreenDaoManager.getInstance().queryRegionSport(userId, day.getKey(), day.getKey());
                SportDataCache cache = stored.isEmpty() ? new SportDataCache() : stored.get(0);
                // The row's timestamp is always the local midnight, so later lookups with the same
                // key find it again.
                cache.setTime_stamp(day.getKey());
                cache.setUserId(userId);
                // A userId containing "tourist_id" gets false; a null userId throws here and ends
                // in the catch block.
                cache.setIsSync(!userId.contains("tourist_id"));
                // Merging with the stored list means that samples seen before are replaced by time
                // rather than added twice.
                cache.setDataList(DayCacheUtils.merge(cache.getDataList(), day.getValue(), SportData::getCurrentTime));
                saveList.add(cache);
            }
            GreenDaoManager.getInstance().insertBatchSportData(saveList);
        } catch (Exception e) {
            // Any failure, whether in the query, the conversion or the insert, is logged to logcat
            // and to the log file, and the rest of the batch is dropped.
            Log.e(TAG, "保存日常数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存日常数据失败:" + e.getMessage());
        }
    }
}
