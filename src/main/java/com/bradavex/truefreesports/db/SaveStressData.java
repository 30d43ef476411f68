/*
 * Turns stress samples read from a watch into stored day records. saveData maps each
 * EABleStressData to a PressData row tagged with user, device code and serial. It groups the rows
 * by day with DayCacheUtils.groupByDay on their millisecond time, merges each day into its stored
 * PressDataCache and writes all days in one batch. Failures are only logged, to Logcat and the log
 * file, so callers can't tell that a save failed.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.model.EABleStressData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存压力数据
 */
public class SaveStressData {
    final String TAG = getClass().getSimpleName();

    List<EABleStressData> dataList;
    String userId, snNo, deviceCode;

    public SaveStressData(List<EABleStressData> dataList, String userId, String deviceCode, String snNo) {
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
            if (dataList == null || dataList.isEmpty()) return;
            List<PressData> received = new ArrayList<>();
            for (EABleStressData bean : dataList) {
                PressData data = new PressData();
                // Device seconds become milliseconds.
                data.setCurrentTime(bean.getTime_stamp() * 1000L);
                data.setPress_value(bean.getStress_value());
                // A sample without an e_type gets level 0.
                data.setLevel(bean.getE_type() != null ? bean.getE_type().getValue() : 0);
                data.setUserId(userId);
                data.setWatchCode(deviceCode);
                data.setSnNo(snNo);
                // Every sample row is marked as synced whatever the account; the upload flag that
                // depends on the account lives on the day cache.
                data.setSync(true);
                received.add(data);
            }
            List<PressDataCache> saveList = new ArrayList<>();
            for (Map.Entry<Long, List<PressData>> day : DayCacheUtils.groupByDay(received, PressData::getCurrentTime).entrySet()) {
                // Passing the day key as both ends asks for that one day; when a record exists its
                // first match is reused, so samples saved by earlier syncs stay in its list.
                List<PressDataCache> stored = GreenDaoManager.getInstance().queryRegionPress(userId, day.getKey(), day.getKey());
                PressDataCache cache = stored.isEmpty() ? new PressDataCache() : stored.get(0);
                cache.setTime_stamp(day.getKey());
                cache.setUserId(userId);
                cache.setIsSync(!userId.contains("tourist_id"));
                cache.setDataList(DayCacheUtils.merge(cache.getDataList(), day.getValue(), PressData::getCurrentTime));
                saveList.add(cache);
            }
            // Written only after every day is prepared, so an exception anywhere above leaves the
            // store unchanged.
            GreenDaoManager.getInstance().insertBatchPressData(saveList);
        } catch (Exception e) {
            Log.e(TAG, "保存压力数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存压力数据失败:" + e.getMessage());
        }
    }
}
