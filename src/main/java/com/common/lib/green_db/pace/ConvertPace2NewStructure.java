/*
 * Migrates pace records stored in the old layout into one record per local calendar day.
 * convertStructure loads every old record and buckets each reading by the midnight of its
 * timestamp. Within a day it drops readings whose exact timestamp is already present. When a
 * record lacks a serial number, it fills the device fields from MultiDataCache rows covering the
 * record's time range. It then builds one new StepPaceDataCache per day, with comma-joined device
 * identifiers, and hands them to SaveFixPaceData. The old records are deleted only after saving
 * reports success, so a failed save leaves them in place for another run.
 */
package com.common.lib.green_db.pace;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConvertPace2NewStructure {

    final String TAG = getClass().getSimpleName();


    /**
     * 查询所有的旧数据
     */
    private List<StepPaceDataCache> queryAllOldData() {
        return GreenDaoManager.getInstance().queryOldPace();
    }


    /**
     * 将之前的旧数据结构转换为新的数据结构
     */
    public void convertStructure() {
        List<StepPaceDataCache> oldStepPaceDataCaches = queryAllOldData();

        if (oldStepPaceDataCaches == null || oldStepPaceDataCaches.isEmpty()) {
            Log.e(TAG, "没有旧的配速需要转换结构");
            return;
        }

        // 所有旧数据转换后的数据结构
        Map<Long, List<PaceData>> allConverDataStructure = new HashMap<>();

        Log.e(TAG, "转换旧的配速数据结构");

        for (StepPaceDataCache stepPaceDataCache : oldStepPaceDataCaches) {
            // Null records and records without readings add nothing. They are still in the list
            // deleted at the end once conversion succeeds.
            if (stepPaceDataCache == null) continue;

            List<PaceData> dataList = stepPaceDataCache.getDataList();
            if (dataList == null || dataList.isEmpty()) continue;

            Log.e(TAG, "查询出来的旧数据:" + JSONObject.toJSONString(stepPaceDataCache));

            int size = dataList.size();

            for (int i = 0; i < size; i++) {
                PaceData paceData = dataList.get(i);
                // Calendar.getInstance uses the default time zone, so a reading at 14:30 local
                // time maps to that day's 00:00:00.000.
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(paceData.getCurrentTime());
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                instance.set(Calendar.SECOND, 0);
                instance.set(Calendar.MILLISECOND, 0);

                long time = instance.getTimeInMillis();

                if (!allConverDataStructure.keySet().contains(time)) {
                    List<PaceData> todayPaceList = new ArrayList<>();
                    allConverDataStructure.put(time, todayPaceList);
                }

                List<PaceData> todayPaceList = allConverDataStructure.get(time);

                if (todayPaceList == null) {
                    todayPaceList = new ArrayList<>();
                    allConverDataStructure.put(time, todayPaceList);
                }

                boolean exist = false;

                // 是否添加过了
                for (int j = 0; j < todayPaceList.size(); j++) {
                    if (paceData.getCurrentTime() == todayPaceList.get(j).getCurrentTime()) {
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    // When the old record has no serial number, the first MultiDataCache row in
                    // the record's start to end range supplies the device fields. That row's
                    // values are also written to the old record, so later readings of the same
                    // record take the else branch without querying again. If no row is found, the
                    // reading is kept without device fields and its sync flag is left as it was.
                    if (TextUtils.isEmpty(stepPaceDataCache.getSnNo())) {
                        // 没有设备码时，从同时间段的多数据缓存中补全
                        List<MultiDataCache> multiDataCaches = GreenDaoManager.getInstance().queryMultiById(stepPaceDataCache.getStartTime(),
                                stepPaceDataCache.getEndTime());
                        if (multiDataCaches != null && !multiDataCaches.isEmpty()) {
                            stepPaceDataCache.setSnNo(multiDataCaches.get(0).getSnNo());
                            stepPaceDataCache.setWatchCode(multiDataCaches.get(0).getWatchCode());
                            stepPaceDataCache.setUserId(multiDataCaches.get(0).getUserId());
                            paceData.setSnNo(multiDataCaches.get(0).getSnNo());
                            paceData.setWatchCode(multiDataCaches.get(0).getWatchCode());
                            paceData.setUserId(multiDataCaches.get(0).getUserId());
                            paceData.setSync(true);
                        }
                    } else {
                        paceData.setSnNo(stepPaceDataCache.getSnNo());
                        paceData.setWatchCode(stepPaceDataCache.getWatchCode());
                        paceData.setUserId(stepPaceDataCache.getUserId());
                        paceData.setSync(true);
                    }

                    // The reading object itself goes into the day list, so the fields set above
                    // travel into the new record.
                    todayPaceList.add(paceData);
                }
            }
        }

        if (!allConverDataStructure.isEmpty()) {
            List<StepPaceDataCache> stepPaceDataCachesList = new ArrayList<>();
            Set<Long> keySet = allConverDataStructure.keySet();
            // Every day list here already holds at least one reading, because a reading is added
            // whenever its day's key is first created.
            for (Long aLong : keySet) {
                List<PaceData> paceDataList = allConverDataStructure.get(aLong);
                if (paceDataList == null || paceDataList.isEmpty()) continue;
                StepPaceDataCache stepPaceDataCache = new StepPaceDataCache();
                stepPaceDataCache.setFlag("1");
                stepPaceDataCache.setIsNewSync("1");
                stepPaceDataCache.setStartTime(aLong);
                stepPaceDataCache.setDataList(paceDataList);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(aLong);
                // Adding one calendar day and subtracting 1 ms gives the day's last millisecond: a
                // start of 00:00:00.000 ends at 23:59:59.999. Calendar.DATE also keeps this right
                // on 23- or 25-hour days at daylight-saving changes.
                instance.add(Calendar.DATE, 1);
                // 当天最后一毫秒
                stepPaceDataCache.setEndTime(instance.getTimeInMillis() - 1);
                // The new day record starts unsynced, whatever sync flags its readings carry.
                stepPaceDataCache.setSync(false);

                // Distinct non-empty values are joined with commas in first-seen order, so
                // readings with serials A, B, A give "A,B". The same applies to watch code and
                // user id.
                for (PaceData paceData : paceDataList) {
                    if (TextUtils.isEmpty(stepPaceDataCache.getSnNo())) {
                        stepPaceDataCache.setSnNo(paceData.getSnNo());
                    } else {
                        if (!containsToken(stepPaceDataCache.getSnNo(), paceData.getSnNo())) {
                            stepPaceDataCache.setSnNo(stepPaceDataCache.getSnNo() + "," + paceData.getSnNo());
                        }
                    }
                    if (TextUtils.isEmpty(stepPaceDataCache.getWatchCode())) {
                        stepPaceDataCache.setWatchCode(paceData.getWatchCode());
                    } else {
                        if (!containsToken(stepPaceDataCache.getWatchCode(), paceData.getWatchCode())) {
                            stepPaceDataCache.setWatchCode(stepPaceDataCache.getWatchCode() + "," + paceData.getWatchCode());
                        }
                    }
                    if (TextUtils.isEmpty(stepPaceDataCache.getUserId())) {
                        stepPaceDataCache.setUserId(paceData.getUserId());
                    } else {
                        if (!containsToken(stepPaceDataCache.getUserId(), paceData.getUserId())) {
                            stepPaceDataCache.setUserId(stepPaceDataCache.getUserId() + "," + paceData.getUserId());
                        }
                    }
                }

                Log.e(TAG, "转换出来的新数据:" + JSONObject.toJSONString(stepPaceDataCache));
                LogData2File.getInstance().saveLogData("配速转换出来的新数据:" + JSONObject.toJSONString(stepPaceDataCache));

                stepPaceDataCachesList.add(stepPaceDataCache);
            }

            if (!stepPaceDataCachesList.isEmpty()) {
                SaveFixPaceData saveFixPaceData = new SaveFixPaceData(stepPaceDataCachesList);
                // Returning here skips deleteOldPaceData, so a failed save never loses the old
                // data.
                if (!saveFixPaceData.saveData()) {
                    return;
                }
            }

            GreenDaoManager.getInstance().deleteOldPaceData(oldStepPaceDataCaches);
        }
    }

    /**
     * 逗号分隔的字符串中是否已包含该值（空值视为已包含）
     */
    private boolean containsToken(String joined, String value) {
        // Tokens are compared exactly with no trimming: for "A,B", the value "B" matches and "AB"
        // does not. Callers pass only non-empty joined strings.
        if (TextUtils.isEmpty(value)) return true;
        for (String token : joined.split(",")) {
            if (token.equals(value)) return true;
        }
        return false;
    }
}
