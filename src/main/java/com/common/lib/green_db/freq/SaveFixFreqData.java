/*
 * Merges freshly built step-frequency day records with day records already stored for the same
 * start times, then inserts the merged list in one batch. Stored points whose timestamps are
 * missing from a new record are added to it, along with their device, watch and user ids, so the
 * inserted record carries the union of both point sets. saveData reports success as a boolean
 * instead of throwing. containsId is the shared helper that this class and the converter use to
 * keep comma-joined id lists free of repeats.
 */
package com.common.lib.green_db.freq;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveFixFreqData {
    final String TAG = getClass().getSimpleName();

    /**
     * This is the caller's own list, not a copy; saveData changes its records in place and inserts
     * that same list.
     */
    List<StepFreqDataCache> originalList;

    public SaveFixFreqData(List<StepFreqDataCache> originalList){
        this.originalList = originalList;
    }

    /**
     * Returns true on success or when there is nothing to save, and false if anything throws; the
     * caller's records may already be partly merged when false comes back.
     */
    public boolean saveData(){
        // Any failure while merging or inserting is logged and returned as false, so that a
        // caller can keep the rows the records were made from.
        try{
            // Null or empty input counts as success, and nothing is queried or written.
            if(originalList == null || originalList.isEmpty()){
                return true;
            }
            //--------------经过下面的整理，最终要保存的数据放在此集合中--------
            List<StepFreqDataCache> templateDataType = originalList;

            // Collects the start time of every record so the stored days can be fetched with a
            // single batchQueryFreq call.
            List<Long> listTime = new ArrayList<>();
            for(int i = 0; i < originalList.size(); i ++){
                StepFreqDataCache time = originalList.get(i);
                listTime.add(time.getStartTime());
            }

            if(!listTime.isEmpty()){
                //查询出此时间段内已经整理并保存好的数据
                List<StepFreqDataCache> beforeRearrangedList = GreenDaoManager.getInstance().batchQueryFreq(null,listTime);

                if(beforeRearrangedList != null && !beforeRearrangedList.isEmpty()){
                    for(int i = 0; i < originalList.size(); i ++){
                        StepFreqDataCache noRearrangedOne = originalList.get(i);
                        StepFreqDataCache beforeRearrangedData = null;
                        // Stored and new days are paired by exact start time, and the first stored
                        // record with an equal start wins. A new day with no stored match is
                        // inserted unchanged.
                        for(int j = 0; j < beforeRearrangedList.size(); j ++){
                            if(noRearrangedOne.getStartTime() == beforeRearrangedList.get(j).getStartTime()){
                                beforeRearrangedData = beforeRearrangedList.get(j);
                                break;
                            }
                        }

                        if(beforeRearrangedData != null){
                            Log.e(TAG, "已经保存的数据:" + JSONObject.toJSONString(beforeRearrangedData));
                            //将最新计算传递过来的数据和之前已经保存的数据进行比对，补充数据
                            List<StepFreqData> oldDataList = noRearrangedOne.getDataList();
                            List<StepFreqData> beforeRearrangedDataList = beforeRearrangedData.getDataList();
                            // A new record with no points takes over the stored record's points
                            // and ids whole; if both are empty, it is inserted as it is.
                            if(oldDataList == null || oldDataList.isEmpty()){
                                if(beforeRearrangedDataList != null && !beforeRearrangedDataList.isEmpty()){
                                    noRearrangedOne.setDataList(beforeRearrangedDataList);
                                    noRearrangedOne.setUserId(beforeRearrangedData.getUserId());
                                    noRearrangedOne.setIsNewSync(beforeRearrangedData.getIsNewSync());
                                    noRearrangedOne.setStartTime(beforeRearrangedData.getStartTime());
                                    noRearrangedOne.setSnNo(beforeRearrangedData.getSnNo());
                                    noRearrangedOne.setWatchCode(beforeRearrangedData.getWatchCode());
                                    noRearrangedOne.setFlag("1");
                                }
                            }else{
                                // When the stored day has no points, the new record is kept as
                                // built.
                                if(beforeRearrangedDataList == null || beforeRearrangedDataList.isEmpty()){
                                    continue;
                                }else{
                                    // Each stored point is added only if no point in the new
                                    // record has the same timestamp, so for a matching time the
                                    // new point wins. Because added points join oldDataList, a
                                    // timestamp repeated inside the stored list is also added only
                                    // once.
                                    for(int j = 0; j < beforeRearrangedDataList.size(); j ++){
                                        StepFreqData newData = beforeRearrangedDataList.get(j);
                                        // A stored point without a device number inherits the
                                        // stored day's device number and watch code before the ids
                                        // are merged; its user id is left as it is.
                                        if(TextUtils.isEmpty(newData.getSnNo())){
                                            newData.setSnNo(beforeRearrangedData.getSnNo());
                                            newData.setWatchCode(beforeRearrangedData.getWatchCode());
                                        }
                                        boolean isAdd = false;
                                        for(int l = 0; l < oldDataList.size(); l ++){
                                            if(newData.getCurrentTime() == oldDataList.get(l).getCurrentTime()){
                                                isAdd = true;
                                                break;
                                            }
                                        }
                                        if(!isAdd){
                                            //设置新的数据设备号信息
                                            String snNo = newData.getSnNo();
                                            String watchCode = newData.getWatchCode();
                                            String userid = newData.getUserId();
                                            //设置老的数据设备号信息
                                            String userIdOld = noRearrangedOne.getUserId();
                                            String snNoOld = noRearrangedOne.getSnNo();
                                            String watchCodeOld = noRearrangedOne.getWatchCode();
                                            // Ids are joined with commas. A value is appended only
                                            // if it is not already one of the joined ids.
                                            if(TextUtils.isEmpty(snNoOld)){
                                                noRearrangedOne.setSnNo(snNo);
                                            }else{
                                                // For example, snNoOld "A,B" with snNo "B" stays
                                                // unchanged, while snNo "C" gives "A,B,C". A null or
                                                // empty snNo is not appended, because containsId
                                                // treats it as already present.
                                                if(!containsId(snNoOld, snNo)){
                                                    noRearrangedOne.setSnNo(snNoOld + "," + snNo);
                                                }
                                            }
                                            if(TextUtils.isEmpty(watchCodeOld)){
                                                noRearrangedOne.setWatchCode(watchCode);
                                            }else{
                                                if(!containsId(watchCodeOld, watchCode)){
                                                    noRearrangedOne.setWatchCode(watchCodeOld + "," + watchCode);
                                                }
                                            }
                                            if(TextUtils.isEmpty(userIdOld)){
                                                noRearrangedOne.setUserId(userid);
                                            }else{
                                                if(!containsId(userIdOld, userid)){
                                                    noRearrangedOne.setUserId(noRearrangedOne.getUserId() + "," + userid);
                                                }
                                            }
                                            //这条数据是需要重新添加到列表中的
                                            oldDataList.add(newData);
                                            // Re-sorting after each insert keeps the points in
                                            // StepFreqData's natural order; Collections.sort needs
                                            // that type to be Comparable.
                                            Collections.sort(oldDataList);
                                            noRearrangedOne.setDataList(oldDataList);
                                            noRearrangedOne.setFlag("1");
                                            // An isNewSync already equal to "1", ignoring case, is
                                            // kept; otherwise the stored record's value replaces
                                            // it.
                                            if(!"1".equalsIgnoreCase(noRearrangedOne.getIsNewSync())){
                                                noRearrangedOne.setIsNewSync(beforeRearrangedData.getIsNewSync());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Because templateDataType is originalList, what is logged and inserted is the
            // caller's list with the merges applied.
            LogData2File.getInstance().saveLogData("转换之后最终保存的步频数据:" + JSONArray.toJSONString(templateDataType.toArray()));
            GreenDaoManager.getInstance().insertBatchFreqData(templateDataType);
        } catch (Exception e) {
            // Only the exception message is logged, and false tells the converter not to delete
            // its source rows.
            Log.e(TAG, "上传时整理保存出现错误:" + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Tells whether id is one element of the comma-separated list joined. Whole elements are
     * compared, so for joined "12,3" the id "3" is found but "1" is not. A null or empty id counts
     * as found, which keeps empty values from being appended. joined must not be null, and both
     * callers pass it only when it is non-empty.
     */
    public static boolean containsId(String joined, String id){
        if(TextUtils.isEmpty(id)){
            return true;
        }
        for(String part : joined.split(",")){
            if(part.equals(id)){
                return true;
            }
        }
        return false;
    }

}
