/*
 * Maps each sleep sample to a TempSleepData row and writes all rows with one batch insert through
 * GreenDaoManager. Each row holds the sample's time, its numeric sleep-stage code, and the user
 * id, serial number and device code passed to the constructor. Failures are caught and logged to
 * Logcat and the log file.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_sleep.TempSleepData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存临时睡眠数据
 */
public class SaveTempSleep {
    final String TAG = getClass().getSimpleName();

    List<EABleSleepData> sleepList;

    String userId, snNo, deviceCode;

    public SaveTempSleep(List<EABleSleepData> sleepList, String userId, String deviceCode, String snNo) {
        this.sleepList = sleepList;
        this.userId = userId;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    public void saveTempSleep() {
        try {
            // Null or empty input returns without any database call.
            if (sleepList == null || sleepList.isEmpty()) return;
            List<TempSleepData> dataList = new ArrayList<>();

            for (int i = 0; i < sleepList.size(); i++) {
                TempSleepData tempSleepData = new TempSleepData();
                // Time is scaled by 1000 in long arithmetic, so 1700000000 becomes 1700000000000.
                long timeStamp = sleepList.get(i).getTime_stamp() * 1000L;
                tempSleepData.setTime_stamp(timeStamp);
                // Stores the numeric value of the sleep-node enum. A sample with no node throws,
                // which ends the loop before anything is inserted.
                tempSleepData.setSleepType(sleepList.get(i).getE_sleep_node().getValue());

                tempSleepData.setUserId(userId);
                tempSleepData.setSnNo(snNo);
                tempSleepData.setWatchCode(deviceCode);

                dataList.add(tempSleepData);
            }

            if (!dataList.isEmpty()) {
                GreenDaoManager.getInstance().insertTempSleepData(dataList);
            }
        } catch (Exception e) {
            Log.e(TAG, "保存临时睡眠数据失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存临时睡眠数据失败:" + e.getMessage());
        }
    }
}
