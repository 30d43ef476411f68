/*
 * Merges a batch of incoming pace records with the copies already stored under the same start
 * times, then writes the whole batch back to the database. saveData queries the stored records for
 * every incoming start time, pairs each incoming record with its stored match, and copies stored
 * entries the incoming record lacks into it. Serial numbers, watch codes and user ids are joined
 * as comma lists. The incoming objects are changed in place, so the caller's list holds the merged
 * result afterwards.
 */
package com.common.lib.green_db.pace;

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

public class SaveFixPaceData {
    final String TAG = getClass().getSimpleName();
    /**
     * Records to save, passed in by the caller and changed in place by saveData.
     */
    List<StepPaceDataCache> originalList;

    public SaveFixPaceData (List<StepPaceDataCache> originalList) {
        this.originalList = originalList;
    }

    /**
     * Returns true when there is nothing to save or when the batch was handed to
     * insertBatchPaceData. Returns false when any exception is caught along the way.
     */
    public boolean saveData()
    {
        try {
            // A null or empty list counts as success and never touches the database.
            if (originalList == null || originalList.isEmpty())
            {
                return true;
            }

            // Start times are gathered so the stored copies can be fetched in a single
            // batchQueryPace call rather than one query per record.
            List<Long> timeStampList = new ArrayList<>();
            for (int i = 0;i < originalList.size();i++)
            {
                timeStampList.add(originalList.get(i).getStartTime());
            }

            if (!timeStampList.isEmpty()) {
                List<StepPaceDataCache> gpsStepPaceGreenDaoList = GreenDaoManager.getInstance().batchQueryPace(null,timeStampList);;
                //将查询到的已存的数据
                if (gpsStepPaceGreenDaoList != null && !gpsStepPaceGreenDaoList.isEmpty()) {

                    for (int j = 0;j < originalList.size();j++) {
                        StepPaceDataCache temp = originalList.get(j);
                        StepPaceDataCache paceDataCacheTemp = null;
                        // A linear search matches a stored record by equal startTime and takes the
                        // first hit. An incoming record with no stored match is saved exactly as
                        // received.
                        for (int i = 0; i < gpsStepPaceGreenDaoList.size(); i++) {
                            if (temp.getStartTime() == gpsStepPaceGreenDaoList.get(i).getStartTime()) {
                                paceDataCacheTemp = gpsStepPaceGreenDaoList.get(i);
                                break;
                            }
                        }

                        if (paceDataCacheTemp != null) {
                            //根据时间戳的不同，查询results的数据进行更新或新增
                            Log.e(TAG, "已经保存的数据:" + JSONObject.toJSONString(paceDataCacheTemp));
                            List<PaceData> paceDataList = temp.getDataList();
                            List<PaceData> paceDataListTemp = paceDataCacheTemp.getDataList();
                            if (paceDataList != null && !paceDataList.isEmpty()) {
                                // If the incoming record has entries but the stored copy has none,
                                // the incoming record is left unchanged.
                                if (paceDataListTemp != null && !paceDataListTemp.isEmpty()) {
                                    for (int i = 0; i < paceDataListTemp.size(); i++) {
                                        PaceData data = paceDataListTemp.get(i);
                                        // A stored entry without a serial number takes its
                                        // parent's serial number and watch code, so the id merge
                                        // below has a value to join.
                                        if (TextUtils.isEmpty(data.getSnNo()))
                                        {
                                            data.setSnNo(paceDataCacheTemp.getSnNo());
                                            data.setWatchCode(paceDataCacheTemp.getWatchCode());
                                        }

                                        PaceData resultTemp = null;

                                        // Entries are matched by currentTime. When the incoming
                                        // record already has that time, its own entry is kept and
                                        // the stored one is dropped.
                                        for (int m = 0; m < paceDataList.size(); m++) {
                                            if (data.getCurrentTime() == paceDataList.get(m).getCurrentTime()) {
                                                resultTemp = paceDataList.get(m);
                                                break;
                                            }
                                        }

                                        if (resultTemp == null)
                                        {
                                            String sn = data.getSnNo();
                                            String code = data.getWatchCode();
                                            String userId = data.getUserId();
                                            String tempUserId = temp.getUserId();
                                            String snString = temp.getSnNo();
                                            String codeString = temp.getWatchCode();

                                            if (TextUtils.isEmpty(snString))
                                            {
                                                temp.setSnNo(sn);
                                            }else {
                                                // If containsId reports that the id is not yet in
                                                // the list, the id is appended after a comma. For
                                                // example, "A" plus "B" gives "A,B".
                                                if (!SaveFixFreqData.containsId(snString, sn)) {
                                                    temp.setSnNo(snString + "," + sn);
                                                }
                                            }

                                            if (TextUtils.isEmpty(codeString))
                                            {
                                                temp.setWatchCode(code);
                                            }else {
                                                if (!SaveFixFreqData.containsId(codeString, code)) {
                                                    temp.setWatchCode(codeString + "," + code);
                                                }
                                            }

                                            if (TextUtils.isEmpty(tempUserId))
                                            {
                                                temp.setUserId(userId);
                                            }else {
                                                if (!SaveFixFreqData.containsId(tempUserId, userId)) {
                                                    temp.setUserId(temp.getUserId() + "," + userId);
                                                }
                                            }

                                            //当前这条没有,添加进去
                                            paceDataList.add(data);

                                            //内部需要进行重新排序
                                            Collections.sort(paceDataList);

                                            temp.setDataList(paceDataList);

                                            // The flag becomes "1" only on records that actually
                                            // took in stored data.
                                            temp.setFlag("1");

                                            // An incoming value of "1" (case-insensitive) wins.
                                            // Any other value is replaced by the stored record's
                                            // value.
                                            if (!"1".equalsIgnoreCase(temp.getIsNewSync())) {
                                                temp.setIsNewSync(paceDataCacheTemp.getIsNewSync());
                                            }
                                        }
                                    }
                                }
                            } else {
                                // If the incoming record has no entries, the stored record's
                                // entries and identifying fields replace its own, as long as the
                                // stored list is non-empty.
                                if (paceDataListTemp != null && !paceDataListTemp.isEmpty()) {
                                    temp.setDataList(paceDataListTemp);
                                    temp.setUserId(paceDataCacheTemp.getUserId());
                                    temp.setIsNewSync(paceDataCacheTemp.getIsNewSync());
                                    temp.setStartTime(paceDataCacheTemp.getStartTime());
                                    temp.setSnNo(paceDataCacheTemp.getSnNo());
                                    temp.setWatchCode(paceDataCacheTemp.getWatchCode());
                                    temp.setFlag("1");
                                }
                            }
                        }
                    }
                }
            }

            // The merged list is logged in full and then passed to insertBatchPaceData as the
            // final step.
            LogData2File.getInstance().saveLogData("转换之后最终保存的配速数据:"+JSONArray.toJSONString(originalList.toArray()));

            //然后执行更新
            GreenDaoManager.getInstance().insertBatchPaceData(originalList);

        }catch (Exception e)
        {
            // An exception thrown before the insert call means this call writes nothing.
            Log.e(TAG, "上传时整理保存出现错误:" + e.getMessage());
            return false;
        }
        return true;
    }
}
