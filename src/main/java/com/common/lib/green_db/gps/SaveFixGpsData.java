/*
 * Merges a batch of incoming GPS cache records with the records already stored under the same
 * start times, then writes the whole batch back in one insert. saveData first collects every start
 * time, queries the stored records for them, and pairs each incoming record with the first stored
 * record whose start time is equal. For each pair, stored points whose timestamp is missing from
 * the incoming point list are added to that list, which is kept sorted, and their device, watch
 * and user identifiers are folded into the incoming record's comma-joined fields. If the incoming
 * point list is empty, the stored record's list and fields replace it. The method returns false
 * only when an exception is thrown, and true otherwise, including for a null or empty batch.
 */
package com.common.lib.green_db.gps;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;
import com.common.lib.green_db.freq.SaveFixFreqData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 将获取到的数据进行缓存至数据库
 */
public class SaveFixGpsData {

    final String TAG = getClass().getSimpleName();
    /**
     * The batch to merge and save; its records are changed in place, so the caller's objects hold
     * the merged values afterwards.
     */
    List<GpsDataCache> originalList;

    public SaveFixGpsData(List<GpsDataCache> originalList) {
        this.originalList = originalList;
    }

    /**
     * Any exception from the query, the merge or the insert is logged and turned into false, which
     * can leave some records already merged.
     */
    public boolean saveData() {
        try {
            if (originalList == null || originalList.isEmpty())
                return true;
            // One start time per record, duplicates included, so a single query fetches every
            // stored record that could match.
            List<Long> queryParamsList = new ArrayList<>();//批量查询数据库中存在的启始时间
            for (int i = 0; i < originalList.size(); i++) {
                queryParamsList.add(originalList.get(i).getStart_time());
            }
            if (!queryParamsList.isEmpty()) {
                List<GpsDataCache> listThatExists = GreenDaoManager.getInstance().batchQueryGps(null, queryParamsList);
                // When nothing is stored for these start times, the merge is skipped and the batch
                // is inserted as it came.
                if (listThatExists != null && !listThatExists.isEmpty()) {
                    for (int i = 0; i < originalList.size(); i++) {
                        GpsDataCache gpsDataCache = originalList.get(i);//循环检测是否有已存在的，如果存在的则进行添加
                        GpsDataCache existsOne = null;
                        // Linear search where the first stored record with the same start time
                        // wins; n incoming and m stored records cost up to n×m comparisons.
                        for (int j = 0; j < listThatExists.size(); j++) {
                            if (gpsDataCache.getStart_time() == listThatExists.get(j).getStart_time()) {
                                existsOne = listThatExists.get(j);
                                break;
                            }
                        }
                        if (existsOne != null) {//如果存在的，则进行处理
                            Log.e(TAG, "已经保存的数据:" + JSONObject.toJSONString(existsOne));
                            List<GpsData> originalListData = gpsDataCache.getGpsDataList();
                            List<GpsData> existsListData = existsOne.getGpsDataList();
                            if (originalListData != null && !originalListData.isEmpty()) {
                                if (existsListData != null && !existsListData.isEmpty()) {
                                    for (int k = 0; k < existsListData.size(); k++) {
                                        GpsData gpsData = existsListData.get(k);
                                        // Stored points without a device number inherit the stored
                                        // record's device number and watch code, so the identifier
                                        // merge below has a value to use.
                                        if (TextUtils.isEmpty(gpsData.getSnNo())) {
                                            gpsData.setSnNo(existsOne.getSnNo());
                                            gpsData.setWatchCode(existsOne.getWatchCode());
                                        }
                                        GpsData sameData = null;//GpsData中是否存在相同时间点的数据
                                        for (int l = 0; l < originalListData.size(); l++) {
                                            // Points match on exact timestamp only; when a stored
                                            // point shares its time with an incoming point, the
                                            // incoming point is kept and the stored one is not
                                            // added.
                                            if (gpsData.getCurrentTime() == originalListData.get(l).getCurrentTime()) {
                                                sameData = originalListData.get(l);
                                                break;
                                            }
                                        }
                                        if (sameData == null) {//如果不存在相同数据的情况下进行以下处理
                                            String gpsdataSnNo = gpsData.getSnNo();
                                            String gpsDataWatchCode = gpsData.getWatchCode();
                                            String gpsDataUserId = gpsData.getUserId();
                                            String cacheUserID = gpsDataCache.getUserId();
                                            String cacheSnNo = gpsDataCache.getSnNo();
                                            String cacheWatchCode = gpsDataCache.getWatchCode();
                                            // Each of the three identifiers follows the same rule,
                                            // for example cache "A" and point "B" give "A,B"
                                            // unless containsId reports B already present, and an
                                            // empty cache value simply becomes "B".
                                            if (TextUtils.isEmpty(cacheSnNo))
                                                gpsDataCache.setSnNo(gpsdataSnNo);
                                            else {
                                                if (!SaveFixFreqData.containsId(cacheSnNo, gpsdataSnNo))
                                                    gpsDataCache.setSnNo(cacheSnNo + "," + gpsdataSnNo);
                                            }
                                            if (TextUtils.isEmpty(cacheWatchCode))
                                                gpsDataCache.setWatchCode(gpsDataWatchCode);
                                            else {
                                                if (!SaveFixFreqData.containsId(cacheWatchCode, gpsDataWatchCode))
                                                    gpsDataCache.setWatchCode(cacheWatchCode + "," + gpsDataWatchCode);
                                            }
                                            if (TextUtils.isEmpty(cacheUserID))
                                                gpsDataCache.setUserId(gpsDataUserId);
                                            else {
                                                if (!SaveFixFreqData.containsId(cacheUserID, gpsDataUserId))
                                                    gpsDataCache.setUserId(gpsDataCache.getUserId() + "," + gpsDataUserId);
                                            }
                                            // The list is re-sorted after every addition, so
                                            // incoming times 10 and 30 plus stored time 20 end up
                                            // as 10, 20, 30.
                                            originalListData.add(gpsData);//如果不存在相同时间的数据，则在原数据中添加
                                            Collections.sort(originalListData);//将原数据的GpsData按照时间正序排列
                                            gpsDataCache.setGpsDataList(originalListData);
                                            gpsDataCache.setFlag("1");
                                            // A sync mark of "1" already on the incoming record is
                                            // kept; any other value is overwritten with the stored
                                            // record's mark.
                                            if (!"1".equalsIgnoreCase(gpsDataCache.getIsNewSync()))
                                                gpsDataCache.setIsNewSync(existsOne.getIsNewSync());
                                        }
                                    }
                                }
                            } else {//如果当前的GpsData是空，则用存储的替换
                                // When both point lists are empty, the incoming record is left
                                // unchanged and is still inserted.
                                if (existsListData != null && !existsListData.isEmpty()) {
                                    gpsDataCache.setGpsDataList(existsListData);
                                    gpsDataCache.setUserId(existsOne.getUserId());
                                    gpsDataCache.setIsNewSync(existsOne.getIsNewSync());
                                    gpsDataCache.setStart_time(existsOne.getStart_time());
                                    gpsDataCache.setSnNo(existsOne.getSnNo());
                                    gpsDataCache.setWatchCode(existsOne.getWatchCode());
                                    gpsDataCache.setFlag("1");
                                }
                            }
                        }
                    }
                }
            }
            LogData2File.getInstance().saveLogData("转换之后最终保存的GPS数据:" + JSONArray.toJSONString(originalList.toArray()));
            // Every record in the batch is inserted, whether or not it was merged.
            GreenDaoManager.getInstance().insertBatchGpsData(originalList);
        } catch (Exception e) {
            Log.e(TAG, "上传时整理保存出现错误:" + e.getMessage());
            return false;
        }
        return true;
    }
}
