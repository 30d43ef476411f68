/*
 * Converts GPS points from the watch into day rows and passes them to SaveFixGpsData to store.
 * Each point becomes a GpsData with latitude, longitude and a millisecond time, tagged with user,
 * device code and serial. The points are grouped by local day, and each group becomes a new
 * GpsDataCache covering that whole day with the points in sorted order. Combining with stored rows
 * is left to SaveFixGpsData, and any exception is only logged.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.gps.SaveFixGpsData;
import com.common.lib.model.EABleGpsData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存GPS数据
 */
public class SaveGpsData {
    final String TAG = getClass().getSimpleName();

    List<EABleGpsData> gpsList;
    String userId, snNo, deviceCode;

    public SaveGpsData(List<EABleGpsData> gpsList, String userId, String deviceCode, String snNo) {
        this.gpsList = gpsList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    /**
     * Builds one day row of the new structure (flag "1") per day and lets SaveFixGpsData merge it
     * with the stored day. isNewSync "1" marks it for upload, except for tourist accounts.
     */
    public void saveData() {
        try {
            // A null or empty list returns at once, without creating rows.
            if (gpsList == null || gpsList.isEmpty()) return;
            List<GpsData> received = new ArrayList<>();
            for (EABleGpsData bean : gpsList) {
                // Device seconds become milliseconds.
                GpsData gpsData = new GpsData(bean.getLatitude(), bean.getLongitude(), bean.getTime_stamp() * 1000L);
                gpsData.setUserId(userId);
                gpsData.setWatchCode(deviceCode);
                gpsData.setSnNo(snNo);
                gpsData.setSync(true);
                received.add(gpsData);
            }
            List<GpsDataCache> dayList = new ArrayList<>();
            for (Map.Entry<Long, List<GpsData>> day : DayCacheUtils.groupByDay(received, GpsData::getCurrentTime).entrySet()) {
                // A new row is built for each day, and no lookup of stored rows happens here.
                GpsDataCache cache = new GpsDataCache();
                cache.setStart_time(day.getKey());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(day.getKey());
                // The end time is the next local midnight minus 1 ms, found by adding a calendar
                // day, so days with a daylight-saving change still end exactly at their last
                // millisecond.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                cache.setEnd_time(calendar.getTimeInMillis() - 1);
                // With no stored list, merge keeps one point per timestamp from this batch,
                // letting the later duplicate win, and orders the points.
                cache.setGpsDataList(DayCacheUtils.merge(null, day.getValue(), GpsData::getCurrentTime));
                cache.setUserId(userId);
                cache.setWatchCode(deviceCode);
                cache.setSnNo(snNo);
                cache.setFlag("1");
                // Stored as the string "1" for upload, or "0" when userId contains "tourist_id".
                cache.setIsNewSync(userId.contains("tourist_id") ? "0" : "1");
                dayList.add(cache);
            }
            // Every day row is saved through one SaveFixGpsData call.
            new SaveFixGpsData(dayList).saveData();
        } catch (Exception e) {
            // The error message goes to logcat and to the log file; the caller sees no exception.
            Log.e(TAG, "保存GPS数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存GPS数据失败:" + e.getMessage());
        }
    }
}
