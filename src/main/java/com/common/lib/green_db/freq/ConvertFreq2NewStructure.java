/*
 * Regroups step-frequency points from old-format cache rows into one record per local calendar
 * day, then saves those records and deletes the old rows. Points are bucketed by the midnight of
 * their timestamp, and duplicates by timestamp are dropped. Missing device and user ids are filled
 * from the row itself or from multi-data rows covering the same span. The day records go to
 * SaveFixFreqData, which merges them with days already stored, and the old rows are removed only
 * when that save reports success.
 */
package com.common.lib.green_db.freq;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.utils.LogData2File;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConvertFreq2NewStructure {
    final String TAG = getClass().getSimpleName();

    /**
     * 查询出没有重新整理的所有旧版本步频数据
     */
    private List<StepFreqDataCache> queryAllOldData() {
        // Which rows count as old is decided by queryOldFreqData; this whole list is passed to
        // deleteOldFreqData at the end of a successful run.
        List<StepFreqDataCache> dataCaches = GreenDaoManager.getInstance().queryOldFreqData();
        return dataCaches;
    }

    public void convertStructure(){
        List<StepFreqDataCache> listOld = queryAllOldData();
        // A null or an empty result ends the run without touching the database.
        if(listOld == null || listOld.isEmpty()){
            Log.e(TAG, "没有旧的步频数据需要转换");
            return;
        }

        //根据天切割数据-------------------开始
        Map<Long, List<StepFreqData>> map = new HashMap<>();
        // Rows that are null or have no points add nothing to the map, yet they remain in listOld
        // and are handed to deleteOldFreqData with the rest.
        Log.e(TAG, "转换旧的步频数据");
        for(StepFreqDataCache s : listOld){
            if(s != null){
                List<StepFreqData> list1 = s.getDataList();
                if(list1 == null || list1.isEmpty()){
                    continue;
                }
                Log.e(TAG, "查询出来的旧的数据:" + JSONObject.toJSONString(s));
                int size = list1.size();
                for(int h = 0; h < size; h ++){
                    StepFreqData i = list1.get(h);
                    //以当天零点作为分组的key
                    Calendar instance = Calendar.getInstance();
                    // Clearing hours through milliseconds in the default time zone turns each
                    // point's time into the start of its local day. For example, points at
                    // 08:00:00.000 and 21:45:30.500 on the same day share one key, while a point
                    // at 00:00:00.000 the next day starts a new group.
                    instance.setTimeInMillis(i.getCurrentTime());
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    instance.set(Calendar.MILLISECOND, 0);
                    long key = instance.getTimeInMillis();
                    if(!map.keySet().contains(key)){
                        List<StepFreqData> list = new ArrayList<>();
                        map.put(key,list);
                    }
                    List<StepFreqData> list = map.get(key);
                    if(list == null){
                        list = new ArrayList<>();
                        map.put(key,list);
                    }
                    // A point whose timestamp already appears in its day's list is dropped, even
                    // when it comes from a different old row; the first point met wins, together
                    // with its ids and sync flag.
                    boolean isAdd = false;
                    for(int j = 0; j < list.size(); j ++){
                        if(i.getCurrentTime() == list.get(j).getCurrentTime()){
                            isAdd = true;
                            break;
                        }
                    }
                    if(!isAdd){
                        //如果此条记录已有设备号，则直接使用记录中的设备号和用户id等参数
                        //否则从多样表中查找同一时间段的数据来设置
                        if(TextUtils.isEmpty(s.getSnNo())){
                            //查找同一时间段内的多样表数据，有的话直接使用其参数
                            List<MultiDataCache> multiDataCaches = GreenDaoManager.getInstance().queryMultiById(s.getStartTime(), s.getEndTime());
                            // The multi-data lookup uses the old row's own start and end time, and
                            // only its first hit supplies the ids. Copying them onto the row as
                            // well sends later points of the same row to the else branch, so the
                            // query runs once per row when it finds something. When it finds
                            // nothing, the query repeats for each point, and those points keep
                            // empty ids and their previous sync flag.
                            if(multiDataCaches != null && !multiDataCaches.isEmpty()){
                                s.setSnNo(multiDataCaches.get(0).getSnNo());
                                s.setWatchCode(multiDataCaches.get(0).getWatchCode());
                                s.setUserId(multiDataCaches.get(0).getUserId());
                                i.setSnNo(multiDataCaches.get(0).getSnNo());
                                i.setWatchCode(multiDataCaches.get(0).getWatchCode());
                                i.setUserId(multiDataCaches.get(0).getUserId());
                                i.setSync(true);
                            }
                        }else{
                            i.setSnNo(s.getSnNo());
                            i.setWatchCode(s.getWatchCode());
                            i.setUserId(s.getUserId());
                            i.setSync(true);
                        }
                        // The point is added by reference, so the ids set above travel with it
                        // into the new day record.
                        list.add(i);
                    }

                }

            }
        }
        //数据切割分类处理结束-----------------结束

        //生成新的数据------------------开始
        if(!map.isEmpty()){
            // Days come out in HashMap order, so the records in list are not sorted by date.
            List<StepFreqDataCache> list = new ArrayList<>();
            Set<Long> keySet = map.keySet();
            Iterator<Long> iterator = keySet.iterator();
            while(iterator.hasNext()){
                Long time = iterator.next();
                List<StepFreqData> dataList = map.get(time);
                if(dataList == null || dataList.isEmpty()){
                    continue;
                }
                StepFreqDataCache termData = new StepFreqDataCache();
                // flag and isNewSync are set to the string "1" on each record built here, and the
                // record itself starts unsynced whatever flags its points carry.
                termData.setFlag("1");
                termData.setIsNewSync("1");
                termData.setStartTime(time);
                termData.setDataList(dataList);
                termData.setSync(false);
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(time);
                // End time is one calendar day after midnight minus one millisecond, which is the
                // last millisecond of the same local day, for example 23:59:59.999. Adding a
                // calendar day instead of a fixed 86,400,000 ms keeps this right on days with a
                // clock change.
                instance.add(Calendar.DATE, 1);
                instance.add(Calendar.MILLISECOND, -1);
                termData.setEndTime(instance.getTimeInMillis());
                // Device, watch and user ids of all points are joined with commas. A value is
                // appended only if it is not already one of the joined ids.
                for(StepFreqData i : dataList){
                    // For example, points with device numbers A, A, null and B give "A,B". The
                    // first non-empty value starts the list, nulls are skipped, and containsId
                    // catches the repeat.
                    if(TextUtils.isEmpty(termData.getSnNo())){
                        termData.setSnNo(i.getSnNo());
                    }else{
                        if(i.getSnNo() != null && !SaveFixFreqData.containsId(termData.getSnNo(), i.getSnNo())){
                            termData.setSnNo(termData.getSnNo() + "," + i.getSnNo());
                        }
                    }
                    if(TextUtils.isEmpty(termData.getWatchCode())){
                        termData.setWatchCode(i.getWatchCode());
                    }else{
                        if(i.getWatchCode() != null && !SaveFixFreqData.containsId(termData.getWatchCode(), i.getWatchCode())){
                            termData.setWatchCode(termData.getWatchCode() + "," + i.getWatchCode());
                        }
                    }
                    if(TextUtils.isEmpty(termData.getUserId())){
                        termData.setUserId(i.getUserId());
                    }else{
                        if(i.getUserId() != null && !SaveFixFreqData.containsId(termData.getUserId(), i.getUserId())){
                            termData.setUserId(termData.getUserId() + "," + i.getUserId());
                        }
                    }
                }
                // Each finished record is logged and also written to the log file before it is
                // collected.
                Log.e(TAG, "转换出来的新数据:" + JSONObject.toJSONString(termData));
                LogData2File.getInstance().saveLogData("步频转换出来的新数据:" + JSONObject.toJSONString(termData));
                list.add(termData);

            }

            // SaveFixFreqData merges these days with already stored ones before inserting. Old
            // rows are deleted only after that succeeded, and only when at least one day was
            // built; if it failed they stay and are converted again on the next run.
            if(!list.isEmpty() && !new SaveFixFreqData(list).saveData()){
                return;
            }

            //最后将之前旧的数据删除----------------------------------------
            GreenDaoManager.getInstance().deleteOldFreqData(listOld);
            //---------结束
        }
        //新的数据生成结束-------------结束
    }
}
