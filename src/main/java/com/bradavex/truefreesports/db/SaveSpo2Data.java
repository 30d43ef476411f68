/*
 * Turns blood-oxygen samples from the watch into per-day cache rows. Each sample becomes a
 * BloodData in milliseconds tagged with user, device code and serial. The samples are grouped by
 * local day, each day's stored row is fetched and merged with the new samples by timestamp, and
 * all touched rows are written in one batch. Any exception before or during that insert is logged,
 * and nothing from the call is kept.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.oxygen.BloodData;
import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.common.lib.model.EABleBloodOxygen;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存血氧数据
 */
public class SaveSpo2Data {
    final String TAG = getClass().getSimpleName();

    List<EABleBloodOxygen> dataList;
    String userId, snNo, deviceCode;

    public SaveSpo2Data(List<EABleBloodOxygen> dataList, String userId, String deviceCode, String snNo) {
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
            // A null or empty list saves nothing.
            if (dataList == null || dataList.isEmpty()) return;
            List<BloodData> received = new ArrayList<>();
            for (EABleBloodOxygen bean : dataList) {
                BloodData data = new BloodData();
                // Device seconds become milliseconds.
                data.setCurrentTime(bean.getTime_stamp() * 1000L);
                data.setBlood_oxygen_value(bean.getBlood_oxygen_value());
                data.setUserId(userId);
                data.setWatchCode(deviceCode);
                data.setSnNo(snNo);
                data.setSync(true);
                received.add(data);
            }
            List<BloodOxygenCache> saveList = new ArrayList<>();
            for (Map.Entry<Long, List<BloodData>> day : DayCacheUtils.groupByDay(received, BloodData::getCurrentTime).entrySet()) {
                // Querying from midnight to the same midnight finds the row keyed to that day;
                // only the first result is reused.
                List<BloodOxygenCache> stored = GreenDaoManager.getInstance().queryRegionOxygen(userId, day.getKey(), day.getKey());
                BloodOxygenCache cache = stored.isEmpty() ? new BloodOxygenCache() : stored.get(0);
                // The row's key is reset to the local midnight of its day, which matches the next
                // lookup.
                cache.setTime_stamp(day.getKey());
                cache.setUserId(userId);
                // Days are marked for upload unless userId contains "tourist_id"; a null userId
                // throws and ends in the catch block.
                cache.setIsSync(!userId.contains("tourist_id"));
                // Stored and received samples are combined, with a received sample winning on a
                // shared timestamp, so a repeated sync leaves one sample per time.
                cache.setBloodDataList(DayCacheUtils.merge(cache.getBloodDataList(), day.getValue(), BloodData::getCurrentTime));
                saveList.add(cache);
            }
            // One batch insert for every day in this call.
            GreenDaoManager.getInstance().insertBatchOxygenData(saveList);
        } catch (Exception e) {
            // The failure is logged to logcat and the log file, and the caller gets no exception.
            Log.e(TAG, "保存血氧数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存血氧数据失败:" + e.getMessage());
        }
    }
}
