/*
 * Converts pace samples from the watch into day rows and passes them to SaveFixPaceData to store.
 * Each sample becomes a PaceData in milliseconds tagged with user, device code and serial. The
 * samples are grouped by local day, and each group becomes a new StepPaceDataCache that runs from
 * midnight to the last millisecond of that day, with the flag "1" and a string sync mark. No
 * stored rows are read here, and failures are only logged.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.pace.PaceData;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.pace.SaveFixPaceData;
import com.common.lib.model.EABleStepPaceData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存配速数据
 */
public class SavePaceData {
    final String TAG = getClass().getSimpleName();

    List<EABleStepPaceData> dataList;
    String userId, snNo, deviceCode;

    public SavePaceData(List<EABleStepPaceData> dataList, String userId, String deviceCode, String snNo) {
        this.dataList = dataList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    /**
     * Builds one day row of the new structure (flag "1") per day and lets SaveFixPaceData merge it
     * with the stored day. isNewSync "1" marks it for upload, except for tourist accounts.
     */
    public void saveData() {
        try {
            // A null or empty list means nothing is built or saved.
            if (dataList == null || dataList.isEmpty()) return;
            List<PaceData> received = new ArrayList<>();
            for (EABleStepPaceData bean : dataList) {
                // Device seconds become milliseconds.
                PaceData data = new PaceData();
                data.setCurrentTime(bean.getTime_stamp() * 1000L);
                data.setStepPace(bean.getStep_pace_value());
                data.setUserId(userId);
                data.setWatchCode(deviceCode);
                data.setSnNo(snNo);
                data.setSync(true);
                received.add(data);
            }
            List<StepPaceDataCache> dayList = new ArrayList<>();
            for (Map.Entry<Long, List<PaceData>> day : DayCacheUtils.groupByDay(received, PaceData::getCurrentTime).entrySet()) {
                // This is always a fresh row; combining with a stored row happens in
                // SaveFixPaceData.
                StepPaceDataCache cache = new StepPaceDataCache();
                cache.setStartTime(day.getKey());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(day.getKey());
                // Adding one calendar day and subtracting 1 ms gives the day's last millisecond
                // even when the day is 23 or 25 hours long. For example, a start of 1 Mar 00:00
                // gives an end of 1 Mar 23:59:59.999.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                cache.setEndTime(calendar.getTimeInMillis() - 1);
                // A null stored list makes merge only drop duplicate timestamps within this batch
                // and sort the samples.
                cache.setDataList(DayCacheUtils.merge(null, day.getValue(), PaceData::getCurrentTime));
                cache.setUserId(userId);
                cache.setWatchCode(deviceCode);
                cache.setSnNo(snNo);
                cache.setFlag("1");
                // "0" when userId contains "tourist_id", otherwise "1"; a null userId throws and
                // is caught below.
                cache.setIsNewSync(userId.contains("tourist_id") ? "0" : "1");
                dayList.add(cache);
            }
            // All day rows are handed over at once.
            new SaveFixPaceData(dayList).saveData();
        } catch (Exception e) {
            // The message is written to logcat and the log file, and nothing is rethrown.
            Log.e(TAG, "保存配速数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存配速数据失败:" + e.getMessage());
        }
    }
}
