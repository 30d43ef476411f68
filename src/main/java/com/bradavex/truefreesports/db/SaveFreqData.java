/*
 * Converts step-frequency samples from the watch into day rows and passes them to SaveFixFreqData
 * to store. Each sample becomes a StepFreqData in milliseconds tagged with user, device code and
 * serial. The samples are grouped by local day, and each day becomes a fresh StepFreqDataCache
 * that spans midnight to the last millisecond of that day. Rows are not read from the database
 * here; the combining with stored data happens in SaveFixFreqData, and any exception is only
 * logged.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.freq.SaveFixFreqData;
import com.common.lib.model.EABleStepData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 类描述：保存步频数据
 */
public class SaveFreqData {
    final String TAG = getClass().getSimpleName();

    List<EABleStepData> dataList;
    String userId, snNo, deviceCode;

    public SaveFreqData(List<EABleStepData> dataList, String userId, String deviceCode, String snNo) {
        this.dataList = dataList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    /**
     * Builds one day row of the new structure (flag "1") per day and lets SaveFixFreqData merge it
     * with the stored day. isNewSync "1" marks it for upload, except for tourist accounts.
     */
    public void saveData() {
        try {
            // Nothing is built or saved for a null or empty list.
            if (dataList == null || dataList.isEmpty()) return;
            List<StepFreqData> received = new ArrayList<>();
            for (EABleStepData bean : dataList) {
                // Device seconds become milliseconds.
                StepFreqData data = new StepFreqData();
                data.setCurrentTime(bean.getTime_stamp() * 1000L);
                data.setStepFreq(bean.getStep_freq_value());
                data.setUserId(userId);
                data.setWatchCode(deviceCode);
                data.setSnNo(snNo);
                data.setSync(true);
                received.add(data);
            }
            List<StepFreqDataCache> dayList = new ArrayList<>();
            for (Map.Entry<Long, List<StepFreqData>> day : DayCacheUtils.groupByDay(received, StepFreqData::getCurrentTime).entrySet()) {
                // This is always a new row; the stored day is not read here.
                StepFreqDataCache cache = new StepFreqDataCache();
                cache.setStartTime(day.getKey());
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(day.getKey());
                // Adding a calendar day instead of a fixed 86,400,000 ms keeps the end correct on
                // 23- and 25-hour days and across month ends. For example, a start of 31 Jan 00:00
                // gives an end of 31 Jan 23:59:59.999.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                cache.setEndTime(calendar.getTimeInMillis() - 1);
                // Passing null for stored removes duplicate timestamps within this batch only,
                // with the later duplicate winning, and sorts the list.
                cache.setDataList(DayCacheUtils.merge(null, day.getValue(), StepFreqData::getCurrentTime));
                cache.setUserId(userId);
                cache.setWatchCode(deviceCode);
                cache.setSnNo(snNo);
                cache.setFlag("1");
                // This is a string, "0" or "1", unlike the boolean flags used by the heart-rate
                // and daily savers; a null userId throws and is caught below.
                cache.setIsNewSync(userId.contains("tourist_id") ? "0" : "1");
                dayList.add(cache);
            }
            // All days go to SaveFixFreqData in one call.
            new SaveFixFreqData(dayList).saveData();
        } catch (Exception e) {
            // Failures are written to logcat and the log file, and nothing is rethrown to the
            // caller.
            Log.e(TAG, "保存步频数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存步频数据失败:" + e.getMessage());
        }
    }
}
