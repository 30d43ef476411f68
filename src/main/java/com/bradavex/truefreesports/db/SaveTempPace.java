/*
 * Turns a list of step-pace samples into TempStepPaceDataCache rows and inserts them as one batch
 * through GreenDaoManager. Each row carries the sample's time and pace plus the user id, serial
 * number and device code captured by the constructor. Errors are caught and logged to Logcat and
 * the log file rather than thrown, and a failure while building the list means nothing is
 * inserted.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_pace_data.TempStepPaceDataCache;
import com.common.lib.model.EABleStepPaceData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存临时配速数据
 */
public class SaveTempPace {
    final String TAG = getClass().getSimpleName();

    List<EABleStepPaceData> paceList;
    String userId, snNo, deviceCode;

    public SaveTempPace(List<EABleStepPaceData> paceList, String userId, String deviceCode, String snNo) {
        this.paceList = paceList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    public void saveTempPace() {
        try {
            // Null or empty input skips the database entirely.
            if (paceList == null || paceList.isEmpty()) return;
            List<TempStepPaceDataCache> dataList = new ArrayList<>();

            for (int i = 0; i < paceList.size(); i++) {
                TempStepPaceDataCache stepPaceDataCache = new TempStepPaceDataCache();

                // The sample time is multiplied by 1000L in long arithmetic and saved as the row's
                // start time, so a sample at 1700000000 is stored as 1700000000000.
                long timeStamp = paceList.get(i).getTime_stamp() * 1000L;

                stepPaceDataCache.setStartTime(timeStamp);
                stepPaceDataCache.setStepPace(paceList.get(i).getStep_pace_value());

                stepPaceDataCache.setUserId(userId);
                stepPaceDataCache.setSnNo(snNo);
                stepPaceDataCache.setWatchCode(deviceCode);
                // Each sample adds exactly one row, so the insert below runs whenever the input
                // was non-empty.
                dataList.add(stepPaceDataCache);
            }

            if (!dataList.isEmpty()) {
                GreenDaoManager.getInstance().insertTempPaceData(dataList);
            }
        } catch (Exception e) {
            Log.e(TAG, "保存临时配速数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存临时配速数据失败:" + e.getMessage());
        }
    }
}
