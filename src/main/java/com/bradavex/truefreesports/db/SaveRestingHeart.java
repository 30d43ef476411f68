/*
 * Stores resting heart-rate values from the watch as one row per value, with no grouping by day
 * and no merge with stored rows. Each value gets a millisecond timestamp, the user, device code
 * and serial, and a sync flag that is false for a userId containing "tourist_id". The rows go to
 * the database in one batch insert, and any failure is logged and drops the whole batch.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.resting.RestingRateCache;
import com.common.lib.model.EABleRestingRateData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存静息心率数据
 */
public class SaveRestingHeart {
    final String TAG = getClass().getSimpleName();

    List<EABleRestingRateData> restingList;
    String userId, snNo, deviceCode;

    public SaveRestingHeart(List<EABleRestingRateData> restingList, String userId, String deviceCode, String snNo) {
        this.restingList = restingList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    /**
     * Stores one row per value, marked for upload except for tourist accounts.
     */
    public void saveData() {
        try {
            // A null or empty list returns before any database call.
            if (restingList == null || restingList.isEmpty()) return;
            List<RestingRateCache> dataList = new ArrayList<>();
            for (EABleRestingRateData bean : restingList) {
                RestingRateCache cache = new RestingRateCache();
                // Device seconds become milliseconds.
                cache.setTime_stamp(bean.getTime_stamp() * 1000L);
                cache.setHeartRate(bean.getHr_value());
                cache.setUserId(userId);
                cache.setWatchCode(deviceCode);
                cache.setSnNo(snNo);
                // The sync flag is set on each row, because there is no day row here to carry it.
                cache.setSync(!userId.contains("tourist_id"));
                dataList.add(cache);
            }
            // Nothing in this class removes duplicates, so repeated values keep whatever handling
            // insertBatchRestingData gives them.
            GreenDaoManager.getInstance().insertBatchRestingData(dataList);
        } catch (Exception e) {
            // The error goes to logcat and the log file, and no rows from this call are written.
            Log.e(TAG, "保存静息心率数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存静息心率数据失败:" + e.getMessage());
        }
    }
}
