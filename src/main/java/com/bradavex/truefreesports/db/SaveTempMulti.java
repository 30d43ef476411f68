/*
 * Converts a batch of multi-sport workout records into TempMulti database rows and inserts them in
 * one batch through GreenDaoManager. The constructor captures the list, the user id, the device
 * code, the serial number and the AGPS flag. saveTempMulti then copies each record's metrics, tags
 * every row with those identifiers, adjusts the altitude and type code, and writes the whole list.
 * An exception thrown while the list is being built means nothing is inserted, and any error is
 * logged to Logcat and to the log file instead of being thrown.
 */
package com.bradavex.truefreesports.db;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.temp.temp_multi.TempMulti;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.emun.MultyType;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：保存临时多运动数据
 */
public class SaveTempMulti {
    final String TAG = getClass().getSimpleName();

    List<EABleMultiData> multiList;
    String userId, snNo, deviceCode;
    boolean isSupportAgps;

    /**
     * Stores references only. saveTempMulti reads the list later, so changes made to it before
     * that call show up in what gets saved.
     */
    public SaveTempMulti(List<EABleMultiData> multiList, String userId, boolean isSupportAgps, String deviceCode,
                         String snNo) {
        this.multiList = multiList;
        this.userId = userId;
        this.isSupportAgps = isSupportAgps;
        this.deviceCode = deviceCode;
        this.snNo = snNo;
    }

    public void saveTempMulti() {
        try {
            // A null or empty list returns early without touching the database.
            if (multiList == null || multiList.isEmpty()) return;

            List<TempMulti> dataList = new ArrayList<>();
            for (int i = 0; i < multiList.size(); i++) {
                TempMulti tempMulti = new TempMulti();

                EABleMultiData bean = multiList.get(i);

                // Multiplying by the long literal 1000L keeps the arithmetic in long, so a begin
                // time of 1700000000 becomes 1700000000000 without int overflow.
                long beginTimeStamp = bean.getBegin_time_stamp() * 1000L;
                long endTimeStamp = bean.getEnd_time_stamp() * 1000L;

                tempMulti.setSteps(bean.getSteps());
                tempMulti.setDistance(bean.getDistance());
                // An altitude above Integer.MAX_VALUE is treated as an unsigned 32-bit value and
                // reinterpreted as signed by subtracting 2^32. For example, 4294966784 becomes
                // -512, while ordinary positive values pass through unchanged.
                float altitude = bean.getAverage_altitude();
                //海拔无符号数据处理
                if (altitude > Integer.MAX_VALUE)
                    altitude = (float) (altitude - 4294967296.0);
                tempMulti.setAverage_altitude(altitude);
                tempMulti.setAverage_heart_rate(bean.getAverage_heart_rate());
                tempMulti.setAverage_temperature(bean.getAverage_temperature());
                tempMulti.setCalorie(bean.getCalorie());
                tempMulti.setDuration(bean.getDuration());
                tempMulti.setBegin_time_stamp(beginTimeStamp);
                tempMulti.setEnd_time_stamp(endTimeStamp);
                tempMulti.setTraining_effect_aerobic(bean.getTraining_effect_aerobic());
                tempMulti.setTraining_effect_anaerobic(bean.getTraining_effect_anaerobic());
                tempMulti.setTraining_effect_fatconsumption(bean.getTraining_effect_fatconsumption());
                tempMulti.setTraining_effect_limit(bean.getTraining_effect_limit());
                tempMulti.setTraining_effect_normal(bean.getTraining_effect_normal());
                tempMulti.setTraining_effect_warmUp(bean.getTraining_effect_warmUp());
                tempMulti.setAvg_pace_frequency(bean.getAverage_step_freq());
                tempMulti.setAvg_pace(bean.getAverage_pace());
                tempMulti.setAvg_velocity(bean.getAverage_speed());
                tempMulti.setAverage_stride(bean.getAverage_stride());
                tempMulti.setAverage_heart_rate_max(bean.getAverage_heart_rate_max());
                tempMulti.setAverage_heart_rate_min(bean.getAverage_heart_rate_min());
                tempMulti.setUserId(userId);
                tempMulti.setSnNo(snNo);
                tempMulti.setWatchCode(deviceCode);

                MultyType multyType = bean.getE_type();
                // The stored type code depends on the AGPS flag. With support, the enum value is
                // stored as is; without it, 1000 is added, so 5 is saved as 1005. A record with a
                // null type throws, and the whole batch is abandoned.
                if (isSupportAgps) {
                    tempMulti.setE_type(multyType.getValue());
                } else {
                    tempMulti.setE_type(multyType.getValue() + 1000);
                }
                dataList.add(tempMulti);
            }

            // The whole batch is logged as JSON and then written with a single insert call.
            if (!dataList.isEmpty()) {
                Log.e(TAG, "保存运动数据:" + JSONObject.toJSONString(dataList));
                GreenDaoManager.getInstance().insertTempMultiData(dataList);
            }
        } catch (Exception e) {
            // Only the message is logged and nothing is rethrown, so the caller gets no signal
            // about whether the save succeeded.
            Log.e(TAG, "保存临时多运动时出现错误:" + e.getMessage());
            LogData2File.getInstance().saveLogData("保存临时多运动时出现错误:" + e.getMessage());
        }
    }
}
