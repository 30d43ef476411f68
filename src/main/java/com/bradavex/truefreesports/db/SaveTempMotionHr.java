/*
 * Buffers workout heart-rate samples from a watch as raw rows. saveTempMotionHr copies each
 * EABleMotionHeart into a TempMotionHeartData with its time in milliseconds, heart rate, user id,
 * serial and device code. It then inserts the whole list in one insertTempMotionHeart call, and
 * errors are only logged.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_motion.TempMotionHeartData;
import com.common.lib.model.EABleMotionHeart;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存临时运动心率数据
 */
public class SaveTempMotionHr {
    final String TAG = getClass().getSimpleName();

    List<EABleMotionHeart> motionHeartList;
    String blueName, deviceCode, snNo, userId;

    public SaveTempMotionHr(List<EABleMotionHeart> motionHeartList, String blueName, String deviceCode, String snNo, String userId) {
        this.motionHeartList = motionHeartList;
        this.blueName = blueName;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
        this.userId = userId;
    }

    /**
     * Stores one TempMotionHeartData row per sample; SyncTemp2Local later moves them into the
     * workout they belong to.
     */
    public void saveTempMotionHr() {
        try {
            // Null or empty input returns before the database is touched.
            if (motionHeartList == null || motionHeartList.isEmpty()) return;
            List<TempMotionHeartData> dataList = new ArrayList<>();
            for (EABleMotionHeart bean : motionHeartList) {
                TempMotionHeartData data = new TempMotionHeartData();
                // Device seconds become milliseconds.
                data.setTime_stamp(bean.getStampTime() * 1000L);
                // The heart rate is stored as the device reports it, with no range check.
                data.setHr(bean.getHeartRate());
                data.setUserId(userId);
                data.setSnNo(snNo);
                data.setWatchCode(deviceCode);
                dataList.add(data);
            }
            // One insert after the loop, so a failure while building any row stores none of them.
            GreenDaoManager.getInstance().insertTempMotionHeart(dataList);
        } catch (Exception e) {
            Log.e(TAG, "保存临时运动心率失败:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存临时运动心率失败:" + e.getMessage());
        }
    }
}
