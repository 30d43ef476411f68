/*
 * Moves workout and sleep data from the temporary GreenDao tables into the main ones, and also
 * stores workouts the app recorded itself. queryTempMultiData first moves the staged sleep stages
 * into nights. It then merges each temporary workout summary's GPS, step-frequency, pace and
 * heart-rate points into the stored series for its time window, builds a MultiDataCache per
 * summary, batch-inserts them and deletes the summaries. queryAppMultiData writes each list it is
 * given as a new series row and then inserts the summary. Both public methods set isNeed first,
 * and every private saver reads it to fill the sync flag of the caches it writes.
 */
package com.common.lib.green_db.temp;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.GreenDaoManager;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.motion_hr.MotionHrData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.pace.PaceData;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.temp.temp_gps.TempGpsDataCache;
import com.common.lib.green_db.temp.temp_motion.TempMotionHeartData;
import com.common.lib.green_db.temp.temp_multi.TempMulti;
import com.common.lib.green_db.temp.temp_pace_data.TempStepPaceDataCache;
import com.common.lib.green_db.temp.temp_sleep.TempSleepData;
import com.common.lib.green_db.temp.temp_step_freq.TempStepFreqDataCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SyncTemp2Local {
    /**
     * Set at the start of each public call: true for a non-tourist userId, false for a tourist
     * one.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Read by every private saver as the cache-level sync flag, so it must be set by the public
     * call before any saver runs. Points built from temporary rows get setSync(true) whatever its
     * value, and the app-path GPS and step-frequency savers also turn it into the isNewSync string
     * "1" or "0".
     */
    boolean isNeed;

    /**
     * Moves each temporary workout summary for userId into the main multi-data table. Its GPS,
     * step-frequency, pace and heart-rate rows are merged first, and the temporary summaries are
     * deleted only after the batch insert. A null userId throws on the contains check. Sleep
     * stages waiting in the temporary table are moved into their nights first.
     */
    public void queryTempMultiData(String userId){
        // A userId containing "tourist_id" turns off the sync flag for its rows.
        isNeed = !userId.contains("tourist_id");
        // Runs before the summaries are read and whether or not any exist, so staged sleep is
        // moved even when there is no staged workout.
        saveTempSleepData2Local(userId);
        List<TempMulti> tempMultiList = GreenDaoManager.getInstance().queryTempMulti(userId);
        // The timer starts after the sleep move, so the logged duration covers only the workout
        // part.
        long begin = System.currentTimeMillis();
        if (tempMultiList != null && !tempMultiList.isEmpty()) {
            List<MultiDataCache> multiDataCaches = new ArrayList<>();
            // For each summary, the four series savers run before its MultiDataCache is built,
            // each using the summary's begin and end stamps as the window. Each saver returns at
            // once when the summary's snNo is empty, so such a summary is copied over without its
            // points.
            for (int i = 0; i < tempMultiList.size(); i++) {
                TempMulti temp = tempMultiList.get(i);
                long startTime = temp.getBegin_time_stamp();
                long endTime = temp.getEnd_time_stamp();
                String snNo = temp.getSnNo();
                String watchCode = temp.getWatchCode();
                saveTempGpsData2Local(startTime,endTime,userId,snNo,watchCode);
                saveTempFreqData2Local(startTime,endTime,userId,snNo,watchCode);
                saveTempPaceData2Local(startTime,endTime,userId,snNo,watchCode);
                saveTempMotionHrData2Local(startTime,endTime,userId,snNo,watchCode);
                MultiDataCache dataCache = new MultiDataCache();
                dataCache.setAverage_heart_rate(temp.getAverage_heart_rate());
                // The cast narrows the stored altitude to int; any fractional part is dropped,
                // e.g. 12.7 becomes 12.
                dataCache.setAverage_altitude((int) temp.getAverage_altitude());
                dataCache.setCalorie(temp.getCalorie());
                dataCache.setDistance(temp.getDistance());
                dataCache.setDuration(temp.getDuration());
                dataCache.setSteps(temp.getSteps());
                dataCache.setAverage_heart_rate_max(temp.getAverage_heart_rate_max());
                dataCache.setAverage_heart_rate_min(temp.getAverage_heart_rate_min());
                dataCache.setAverage_stride(temp.getAverage_stride());
                dataCache.setAverage_temperature(temp.getAverage_temperature());
                dataCache.setAvg_pace(temp.getAvg_pace());
                dataCache.setAvg_pace_frequency(temp.getAvg_pace_frequency());
                dataCache.setAvg_velocity(temp.getAvg_velocity());
                dataCache.setBegin_time_stamp(startTime);
                dataCache.setE_type(temp.getE_type());
                dataCache.setEnd_time_stamp(endTime);
                dataCache.setTraining_effect_aerobic(temp.getTraining_effect_aerobic());
                dataCache.setTraining_effect_anaerobic(temp.getTraining_effect_anaerobic());
                dataCache.setTraining_effect_fatconsumption(temp.getTraining_effect_fatconsumption());
                dataCache.setTraining_effect_limit(temp.getTraining_effect_limit());
                dataCache.setTraining_effect_normal(temp.getTraining_effect_normal());
                dataCache.setUserId(userId);
                dataCache.setTraining_effect_warmUp(temp.getTraining_effect_warmUp());
                dataCache.setWatchCode(temp.getWatchCode());
                dataCache.setSnNo(temp.getSnNo());
                // The summary row's sync flag follows isNeed, while the per-point rows written by
                // the savers above are always marked synced.
                dataCache.setSync(isNeed);
                multiDataCaches.add(dataCache);
            }
            // One cache is added per summary, so this holds whenever the temporary list was
            // non-empty. If the batch insert throws, the delete below is not reached and the
            // summaries stay, but the savers above have already deleted their temporary points.
            if (!multiDataCaches.isEmpty()) {
                // Logs the whole batch as JSON before it is written.
                Log.e(TAG,"保存运动数据:" + JSONObject.toJSONString(multiDataCaches));
                GreenDaoManager.getInstance().insertBatchMultiData(multiDataCaches);

                GreenDaoManager.getInstance().deleteTempMultiData(tempMultiList);
            }
        }
        long end = System.currentTimeMillis();
        Log.e(TAG,"处理临时数据时间:"+ (end - begin));
    }

    /**
     * Stores a workout recorded by the app rather than by the watch. Each non-empty list becomes
     * one new series row keyed by the summary's begin stamp, with no lookup or merge against
     * stored rows. The summary itself is inserted last. A null userId or cache throws before
     * anything is written.
     */
    public void queryAppMultiData(String userId,MultiDataCache cache,List<GpsData> gpsDataList,List<MotionHrData> heartDataList,List<StepFreqData> freqDataList){
        isNeed = !userId.contains("tourist_id");
        long begin = System.currentTimeMillis();
        long startTime = cache.getBegin_time_stamp();
        long endTime = cache.getEnd_time_stamp();
        // A null or empty list writes no row for that series; the summary is still inserted.
        if(gpsDataList!= null && gpsDataList.size()!= 0){
            saveAppGpsData2Local(startTime,endTime,userId,
                    cache.getSnNo(),cache.getWatchCode(),gpsDataList);
        }
        if(freqDataList != null && freqDataList.size()!= 0){
            saveAppFreqData2Local(startTime,endTime,userId,
                    cache.getSnNo(),cache.getWatchCode(),freqDataList);
        }
        if(heartDataList != null && heartDataList.size()!= 0){
            saveAppMotionHrData2Local(startTime,endTime,userId,
                    cache.getSnNo(),cache.getWatchCode(),heartDataList);
        }
        // Mutates the caller's cache object, so its sync flag reflects isNeed after the call.
        cache.setSync(isNeed);
        GreenDaoManager.getInstance().insertMultiData(cache);

        Log.e(TAG,"保存App运动数据:" + JSONObject.toJSONString(cache) +"\n" +
                "处理app运动数据时间:" + (System.currentTimeMillis() - begin));
    }

    /**
     * Wraps the given list unchanged in one StepFreqDataCache, setting only the start stamp, user,
     * serial, watch code and sync flags. No stored row is checked first, so each call hands a new
     * object to insertFreqData.
     */
    private void saveAppFreqData2Local(long startTime,long endTime,String userId,
                                       String snNo,String watchCode,List<StepFreqData> appDataList){
        StepFreqDataCache dataCache = new StepFreqDataCache();
        dataCache.setStartTime(startTime);
        dataCache.setUserId(userId);
        dataCache.setSync(isNeed);
        // isNewSync is the string form of isNeed: "1" for a non-tourist user, "0" otherwise.
        if(isNeed) {
            dataCache.setIsNewSync("1");
        }else {
            dataCache.setIsNewSync("0");
        }
        dataCache.setDataList(appDataList);
        dataCache.setSnNo(snNo);
        dataCache.setWatchCode(watchCode);
        GreenDaoManager.getInstance().insertFreqData(dataCache);


        Log.e(TAG,"插入数据库的App运动步频数据:" +
                JSONObject.toJSONString(dataCache));
    }

    /**
     * Unlike the GPS and step-frequency app savers, this one records both start and end stamps and
     * sets no isNewSync value.
     */
    private void saveAppMotionHrData2Local(long startTime,long endTime,String userId
            ,String snNo,String watchCode,List<MotionHrData> appDataList){
        MotionHrCache dataCache = new MotionHrCache();
        dataCache.setStart_time(startTime);
        dataCache.setEnd_time(endTime);
        dataCache.setIsSync(isNeed);
        dataCache.setSnNo(snNo);
        dataCache.setUserId(userId);
        dataCache.setWatchCode(watchCode);
        dataCache.setDataList(appDataList);

        GreenDaoManager.getInstance().insertMotionHr(dataCache);

        Log.e(TAG,"插入数据库的App运动心率:" + JSONObject.toJSONString(dataCache));
    }

    /**
     * Builds a new GpsDataCache around the given points, keyed by the workout's start stamp, with
     * the same "1"/"0" isNewSync rule as the step-frequency saver.
     */
    private void saveAppGpsData2Local(long startTime,long endTime,String userId
            ,String snNo,String watchCode,List<GpsData> appGpsList){
        GpsDataCache dataCache = new GpsDataCache();
        dataCache.setStart_time(startTime);
        dataCache.setUserId(userId);
        dataCache.setIsSync(isNeed);
        if(isNeed){
            dataCache.setIsNewSync("1");
        }else {
            dataCache.setIsNewSync("0");
        }
        dataCache.setSnNo(snNo);
        dataCache.setWatchCode(watchCode);
        dataCache.setGpsDataList(appGpsList);

        GreenDaoManager.getInstance().insertGpsData(dataCache);

        Log.e(TAG,"插入数据库的App运动Gps:" + JSONObject.toJSONString(dataCache));
    }

    /**
     * Merges the staged GPS points of one workout window into the first stored GPS cache for that
     * window, user and serial, or creates a cache when none holds points. The staged rows are
     * deleted after the insert in both cases.
     */
    private void saveTempGpsData2Local(long startTime,long endTime,String userId,String snNo,String watchCode){
        List<TempGpsDataCache> temp_gps = null;
        if(!TextUtils.isEmpty(snNo)) {
            temp_gps = queryPointTempGps(startTime,endTime,userId,snNo);
        }
        if(temp_gps == null || temp_gps.isEmpty()){
            return;
        }
        List<GpsDataCache> localPoint = queryLocalPointGps(startTime,endTime,userId,snNo);
        // Only the first stored cache is used; a stored cache with a null or empty point list is
        // treated like no cache and a new one is built.
        if((localPoint == null || localPoint.isEmpty()) || (localPoint.get(0).getGpsDataList() == null || localPoint.get(0).getGpsDataList().isEmpty())){
            GpsDataCache gpsDataCache = new GpsDataCache();
            // Start and end come from the first and last staged rows in the order the query
            // returned them.
            gpsDataCache.setStart_time(temp_gps.get(0).getStart_time());
            gpsDataCache.setEnd_time(temp_gps.get(temp_gps.size() - 1).getStart_time());
            gpsDataCache.setUserId(temp_gps.get(0).getUserId());
            gpsDataCache.setIsSync(isNeed);
            gpsDataCache.setSnNo(snNo);
            gpsDataCache.setWatchCode(watchCode);
            List<GpsData> tempGps = new ArrayList<>();
            for (int j = 0; j < temp_gps.size(); j++) {
                GpsData gpsData = new GpsData();
                gpsData.setCurrentTime(temp_gps.get(j).getStart_time());
                gpsData.setLongitude(temp_gps.get(j).getLongitude());
                gpsData.setLatitude(temp_gps.get(j).getLatitude());
                gpsData.setUserId(temp_gps.get(j).getUserId());
                gpsData.setSnNo(temp_gps.get(j).getSnNo());
                gpsData.setWatchCode(temp_gps.get(j).getWatchCode());
                // Each copied point is marked synced regardless of isNeed; only the cache-level
                // flag follows isNeed.
                gpsData.setSync(true);
                tempGps.add(gpsData);
            }
            gpsDataCache.setGpsDataList(tempGps);
            GreenDaoManager.getInstance().insertGpsData(gpsDataCache);

            // 删除temp表中存在的内容
            GreenDaoManager.getInstance().deleteTempGpsData(temp_gps);
            return;

        }
        List<GpsData> gpsDataList = localPoint.get(0).getGpsDataList();
        // Trims the stored tail that overlaps the staged data. The stored list was sorted when
        // last written, so it scans back from the end and removes points at or after the first
        // staged stamp. Example: stored 10, 20, 30, 40 and staged starting at 25 gives lastTime 40
        // > 25, so 40 and 30 are removed and the scan stops at 20.
        long lastTime = gpsDataList.get(gpsDataList.size() - 1).getCurrentTime();
        long timeStamp = temp_gps.get(0).getStart_time();
        if (lastTime > timeStamp) {
            for (int j = gpsDataList.size() - 1; j >= 0 && gpsDataList.get(j).getCurrentTime() >= timeStamp; j--) {
                gpsDataList.remove(j);
            }
        }
        // Staged points are appended after the trim, so within the overlap the staged copy
        // replaces the stored one.
        for (int j = 0; j < temp_gps.size(); j++) {
            GpsData gpsData = new GpsData();
            gpsData.setCurrentTime(temp_gps.get(j).getStart_time());
            gpsData.setLongitude(temp_gps.get(j).getLongitude());
            gpsData.setLatitude(temp_gps.get(j).getLatitude());
            gpsData.setSync(true);
            gpsData.setUserId(temp_gps.get(j).getUserId());
            gpsData.setSnNo(temp_gps.get(j).getSnNo());
            gpsData.setWatchCode(temp_gps.get(j).getWatchCode());
            gpsDataList.add(gpsData);
        }
        // Sorting uses GpsData's own ordering, so the start and end stamps below are taken from
        // the earliest and latest points of the merged list.
        Collections.sort(gpsDataList);
        localPoint.get(0).setStart_time(gpsDataList.get(0).getCurrentTime());
        localPoint.get(0).setEnd_time(gpsDataList.get(gpsDataList.size() - 1).getCurrentTime());
        // User, watch code and serial for the cache are copied from the earliest point after
        // sorting.
        localPoint.get(0).setUserId(gpsDataList.get(0).getUserId());
        localPoint.get(0).setWatchCode(gpsDataList.get(0).getWatchCode());
        localPoint.get(0).setSnNo(gpsDataList.get(0).getSnNo());
        localPoint.get(0).setIsSync(isNeed);

        // The existing cache object, now holding the merged list, is passed back to insertGpsData.
        GreenDaoManager.getInstance().insertGpsData(localPoint.get(0));

        // 删除temp表中存在的内容
        GreenDaoManager.getInstance().deleteTempGpsData(temp_gps);
    }

    /**
     * Same merge as the GPS saver for step-frequency points: a new cache when no stored cache
     * holds points, otherwise a tail trim, append and sort. The new-cache branch takes userId from
     * the parameter rather than from the staged rows.
     */
    private void saveTempFreqData2Local(long startTime,long endTime,String userId,String snNo,String watchCode) {
        List<TempStepFreqDataCache> temp_freq = null;
        if(!TextUtils.isEmpty(snNo)) {
            temp_freq = queryPointTempFreq(startTime,endTime,userId,snNo);
        }
        if(temp_freq == null || temp_freq.isEmpty()){
            return;
        }


        List<StepFreqDataCache> localPoint = queryLocalPointFreq(startTime,endTime,userId,snNo);
        if((localPoint == null || localPoint.isEmpty()) || (localPoint.get(0).getDataList() == null || localPoint.get(0).getDataList().isEmpty())){
            StepFreqDataCache freqDataCache = new StepFreqDataCache();
            freqDataCache.setStartTime(temp_freq.get(0).getStartTime());
            freqDataCache.setEndTime(temp_freq.get(temp_freq.size() - 1).getStartTime());
            freqDataCache.setUserId(userId);
            freqDataCache.setSync(isNeed);
            List<StepFreqData> tempFreqList = new ArrayList<>();
            for (int j = 0; j < temp_freq.size(); j++) {
                StepFreqData freqData = new StepFreqData();
                freqData.setCurrentTime(temp_freq.get(j).getStartTime());
                freqData.setStepFreq(temp_freq.get(j).getStepFreq());
                freqData.setSync(true);
                freqData.setWatchCode(temp_freq.get(j).getWatchCode());
                freqData.setUserId(temp_freq.get(j).getUserId());
                freqData.setSnNo(temp_freq.get(j).getSnNo());
                tempFreqList.add(freqData);
            }
            freqDataCache.setDataList(tempFreqList);
            freqDataCache.setSnNo(snNo);
            freqDataCache.setWatchCode(watchCode);
            GreenDaoManager.getInstance().insertFreqData(freqDataCache);

            // 删除临时数据库的数据
            GreenDaoManager.getInstance().deleteTempStepData(temp_freq);
            return;

        }

        List<StepFreqData> freqDataList = localPoint.get(0).getDataList();

        // Same tail trim as for GPS. Stored points at or after the first staged stamp are dropped,
        // scanning back until one earlier than it is found.
        long lastTime = freqDataList.get(freqDataList.size() - 1).getCurrentTime();
        long timeStamp = temp_freq.get(0).getStartTime();
        if (lastTime > timeStamp) {
            for (int j = freqDataList.size() - 1; j >= 0 && freqDataList.get(j).getCurrentTime() >= timeStamp; j--) {
                freqDataList.remove(j);
            }
        }

        for (int j = 0; j < temp_freq.size(); j++) {
            StepFreqData freqData = new StepFreqData();
            freqData.setCurrentTime(temp_freq.get(j).getStartTime());
            freqData.setStepFreq(temp_freq.get(j).getStepFreq());
            freqData.setSync(true);
            freqData.setWatchCode(temp_freq.get(j).getWatchCode());
            freqData.setUserId(temp_freq.get(j).getUserId());
            freqData.setSnNo(temp_freq.get(j).getSnNo());
            freqDataList.add(freqData);
        }
        // After sorting, the cache's stamps, watch code, serial and user are taken from the merged
        // list's first and last points.
        Collections.sort(freqDataList);
        localPoint.get(0).setStartTime(freqDataList.get(0).getCurrentTime());
        localPoint.get(0).setEndTime(freqDataList.get(freqDataList.size() - 1).getCurrentTime());
        localPoint.get(0).setWatchCode(freqDataList.get(0).getWatchCode());
        localPoint.get(0).setSnNo(freqDataList.get(0).getSnNo());
        localPoint.get(0).setUserId(freqDataList.get(0).getUserId());
        localPoint.get(0).setSync(isNeed);

        GreenDaoManager.getInstance().insertFreqData(localPoint.get(0));

        // 删除临时数据库的数据
        GreenDaoManager.getInstance().deleteTempStepData(temp_freq);

    }

    /**
     * Same merge pattern for pace points: a new cache when no stored cache holds points, otherwise
     * trim the overlapping tail, append, sort and rewrite the cache.
     */
    private void saveTempPaceData2Local(long startTime,long endTime,String userId,String snNo,String watchCode) {
        List<TempStepPaceDataCache> temp_pace = null;
        if(!TextUtils.isEmpty(snNo)) {
            temp_pace = queryPointTempPace(startTime,endTime,userId,snNo);
        }
        if(temp_pace == null || temp_pace.isEmpty()){
            return;
        }

        List<StepPaceDataCache> localPoint = queryLocalPointPace(startTime,endTime,userId,snNo);
        if((localPoint == null || localPoint.isEmpty()) || (localPoint.get(0).getDataList() == null || localPoint.get(0).getDataList().isEmpty())){
            StepPaceDataCache paceDataCache = new StepPaceDataCache();
            paceDataCache.setStartTime(temp_pace.get(0).getStartTime());
            paceDataCache.setEndTime(temp_pace.get(temp_pace.size() - 1).getStartTime());
            paceDataCache.setUserId(userId);
            paceDataCache.setSnNo(snNo);
            paceDataCache.setSync(isNeed);
            paceDataCache.setWatchCode(watchCode);
            List<PaceData> tempPaceList = new ArrayList<>();
            for (int j = 0; j < temp_pace.size(); j++) {
                PaceData paceData = new PaceData();
                paceData.setCurrentTime(temp_pace.get(j).getStartTime());
                paceData.setStepPace(temp_pace.get(j).getStepPace());
                paceData.setSync(true);
                paceData.setWatchCode(temp_pace.get(j).getWatchCode());
                paceData.setSnNo(temp_pace.get(j).getSnNo());
                paceData.setUserId(temp_pace.get(j).getUserId());
                tempPaceList.add(paceData);
            }
            paceDataCache.setDataList(tempPaceList);
            GreenDaoManager.getInstance().insertPaceData(paceDataCache);

            // 删除临时数据库的数据
            GreenDaoManager.getInstance().deleteTempPaceData(temp_pace);
            return;

        }

        List<PaceData> paceDataList = localPoint.get(0).getDataList();
        long lastTime = paceDataList.get(paceDataList.size() - 1).getCurrentTime();
        long timeStamp = temp_pace.get(0).getStartTime();
        // Stored pace points from the first staged stamp onward are removed before the staged ones
        // are appended, as for GPS and step frequency.
        if (lastTime > timeStamp) {
            for (int j = paceDataList.size() - 1; j >= 0 && paceDataList.get(j).getCurrentTime() >= timeStamp; j--) {
                paceDataList.remove(j);
            }
        }


        for (int j = 0; j < temp_pace.size(); j++) {
            PaceData paceData = new PaceData();
            paceData.setCurrentTime(temp_pace.get(j).getStartTime());
            paceData.setStepPace(temp_pace.get(j).getStepPace());
            paceData.setSync(true);
            paceData.setWatchCode(temp_pace.get(j).getWatchCode());
            paceData.setSnNo(temp_pace.get(j).getSnNo());
            paceData.setUserId(temp_pace.get(j).getUserId());
            paceDataList.add(paceData);
        }
        Collections.sort(paceDataList);
        localPoint.get(0).setStartTime(paceDataList.get(0).getCurrentTime());
        localPoint.get(0).setEndTime(paceDataList.get(paceDataList.size() - 1).getCurrentTime());
        localPoint.get(0).setUserId(paceDataList.get(0).getUserId());
        localPoint.get(0).setWatchCode(paceDataList.get(0).getWatchCode());
        // The serial here comes from the first staged row, while user and watch code come from the
        // earliest merged point.
        localPoint.get(0).setSnNo(temp_pace.get(0).getSnNo());
        localPoint.get(0).setSync(isNeed);

        GreenDaoManager.getInstance().insertPaceData(localPoint.get(0));

        // 删除临时数据库的数据
        GreenDaoManager.getInstance().deleteTempPaceData(temp_pace);

    }

    /**
     * Heart rate is merged differently from the other series. Staged points are added only when no
     * stored point has the same timestamp, with no tail trim, and a stored cache with an empty
     * list is filled rather than replaced by a new cache.
     */
    private void saveTempMotionHrData2Local(long startTime,long endTime,String userId,String snNo,String watchCode) {
        List<TempMotionHeartData> temp_motionHr = null;
        if(!TextUtils.isEmpty(snNo)) {
            temp_motionHr = queryPointTempMotionHr(startTime,endTime,userId,snNo);
        }
        if(temp_motionHr == null || temp_motionHr.isEmpty()){
            return;
        }

        // Sorting the staged rows first lets the new-cache branch take its start and end from the
        // first and last converted points.
        Collections.sort(temp_motionHr);
        List<MotionHrData> tempMotionHrList = new ArrayList<>();

        for (int j = 0; j < temp_motionHr.size(); j++) {
            MotionHrData motionHrData = new MotionHrData();
            // Only heart rate and time are copied; the points carry no user, serial, watch code or
            // sync flag of their own.
            motionHrData.setHr(temp_motionHr.get(j).getHr());
            motionHrData.setCurrentTime(temp_motionHr.get(j).getTime_stamp());
            tempMotionHrList.add(motionHrData);
        }

        List<MotionHrCache> localPoint = queryLocalPointMotionHr(startTime,endTime,userId,snNo);
        // A new cache is created only when no stored cache exists for the window; its staged rows
        // are deleted right after the insert.
        if(localPoint == null || localPoint.isEmpty()){
            MotionHrCache tempCache = new MotionHrCache();
            tempCache.setStart_time(tempMotionHrList.get(0).getCurrentTime());
            tempCache.setEnd_time(tempMotionHrList.get(tempMotionHrList.size() - 1).getCurrentTime());
            // Equivalent to setting the cache's sync flag to isNeed.
            if(isNeed){
                tempCache.setIsSync(true);
            }else {
                tempCache.setIsSync(false);
            }
            tempCache.setSnNo(snNo);
            tempCache.setUserId(userId);
            tempCache.setWatchCode(watchCode);
            tempCache.setDataList(tempMotionHrList);
            Log.e(TAG,"插入数据库的运动心率:" + JSONObject.toJSONString(tempCache));
            GreenDaoManager.getInstance().insertMotionHr(tempCache);

            // 删除临时数据库的数据
            GreenDaoManager.getInstance().deleteTempMotionHeart(temp_motionHr);
            return;

        }
        MotionHrCache motionHrCache = localPoint.get(0);
        List<MotionHrData> localList = motionHrCache.getDataList();

        // Adds each staged point whose stamp matches no stored point. Example: stored 100, 200 and
        // staged 200, 300 adds only 300. The sync flag is set to true only when isNeed holds and a
        // point was added; otherwise the stored flag is left as it was.
        if(localList != null && !localList.isEmpty()) {
            for (int i = 0; i < tempMotionHrList.size(); i++) {
                long timeStamp = tempMotionHrList.get(i).getCurrentTime();
                boolean isEqual = false;
                for (int j = 0; j < localList.size(); j++) {
                    if (timeStamp == localList.get(j).getCurrentTime()) {
                        isEqual = true;
                        break;
                    }
                }
                if (!isEqual) {
                    localList.add(tempMotionHrList.get(i));
                    if(isNeed) {
                        motionHrCache.setIsSync(true);
                    }
                }
            }
        }else {
            // A stored cache with a null or empty list takes the staged list whole.
            motionHrCache.setDataList(tempMotionHrList);
            if(isNeed) {
                motionHrCache.setIsSync(true);
            }
        }

        List<MotionHrData> temp = motionHrCache.getDataList();

        // Sorting the merged list keeps it ordered for the next merge and lets the start and end
        // stamps come from its ends.
        Collections.sort(temp);

        motionHrCache.setStart_time(temp.get(0).getCurrentTime());
        motionHrCache.setEnd_time(temp.get(temp.size() - 1).getCurrentTime());

        Log.e(TAG,"插入数据库的运动心率:" + JSONObject.toJSONString(motionHrCache));

        GreenDaoManager.getInstance().insertMotionHr(motionHrCache);

        // 删除临时数据库的数据
        GreenDaoManager.getInstance().deleteTempMotionHeart(temp_motionHr);
    }

    /**
     * Moves the temporary sleep stages into the nights they belong to. A night runs from 18:00 to
     * 18:00 the next day and is keyed by its 18:00 start, as the sleep screens query it. A stage
     * already stored for the same time is kept.
     */
    private void saveTempSleepData2Local(String userId) {
        // Only rows already staged for this user are read; the method returns at once when there
        // are none.
        List<TempSleepData> tempSleepList = GreenDaoManager.getInstance().queryTempSleep(userId);
        if (tempSleepList == null || tempSleepList.isEmpty()) {
            return;
        }
        Map<Long, List<SleepData>> nightMap = new HashMap<>();
        for (TempSleepData temp : tempSleepList) {
            // Assigns each stage to a night that starts at 18:00 in the default time zone. A stamp
            // at 02:30 moves back a day and maps to the previous day's 18:00, a stamp at 20:00
            // maps to the same day's 18:00, and 18:00 itself stays on its own day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(temp.getTime_stamp());
            if (calendar.get(Calendar.HOUR_OF_DAY) < 18) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            calendar.set(Calendar.HOUR_OF_DAY, 18);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            SleepData sleepData = new SleepData();
            sleepData.setCurrentTime(temp.getTime_stamp());
            sleepData.setSleepType(temp.getSleepType());
            sleepData.setUserId(temp.getUserId());
            sleepData.setWatchCode(temp.getWatchCode());
            sleepData.setSnNo(temp.getSnNo());
            sleepData.setSync(true);
            // Stages are grouped by their night key, so each night is read and written once
            // however many stages it has.
            List<SleepData> night = nightMap.get(calendar.getTimeInMillis());
            if (night == null) {
                night = new ArrayList<>();
                nightMap.put(calendar.getTimeInMillis(), night);
            }
            night.add(sleepData);
        }
        List<SleepDataCache> sleepDataCaches = new ArrayList<>();
        for (Map.Entry<Long, List<SleepData>> night : nightMap.entrySet()) {
            // Passing the key as both bounds looks up the cache stamped exactly at that night's
            // 18:00; the first match is reused, otherwise a new cache is built.
            List<SleepDataCache> stored = GreenDaoManager.getInstance().queryRegionSleep(userId, night.getKey(), night.getKey());
            SleepDataCache cache = stored.isEmpty() ? new SleepDataCache() : stored.get(0);
            List<SleepData> dataList = cache.getDataList() == null ? new ArrayList<>() : cache.getDataList();
            for (SleepData sleepData : night.getValue()) {
                boolean isEqual = false;
                for (SleepData storedData : dataList) {
                    // A stage is dropped when the night already holds one with the same timestamp,
                    // so the stored value wins over the staged one.
                    if (storedData.getCurrentTime() == sleepData.getCurrentTime()) {
                        isEqual = true;
                        break;
                    }
                }
                if (!isEqual) {
                    dataList.add(sleepData);
                }
            }
            // The night's list is kept sorted, and the cache is re-stamped with the night key and
            // the calling user.
            Collections.sort(dataList);
            cache.setTime_stamp(night.getKey());
            cache.setUserId(userId);
            // The night cache's sync flag follows isNeed, while each stage copied from the staged
            // table is marked synced.
            cache.setIsSync(isNeed);
            cache.setDataList(dataList);
            sleepDataCaches.add(cache);
        }
        // All nights are written in one batch, then every staged row read above is deleted,
        // including those dropped as duplicates.
        GreenDaoManager.getInstance().insertBatchSleepData(sleepDataCaches);
        GreenDaoManager.getInstance().deleteTempSleepData(tempSleepList);
    }

    /**
     * These helpers pass their arguments unchanged to GreenDaoManager. The Temp queries read
     * staged rows, and the Local ones read stored caches for the same window, user and watch
     * serial.
     */
    private List<TempStepFreqDataCache> queryPointTempFreq(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryTempFreq(startTime,endTime,userId,snNo);
    }
    private List<StepFreqDataCache> queryLocalPointFreq(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryRegionFreqWithUserId(startTime,endTime,userId,snNo);
    }
    private List<TempGpsDataCache> queryPointTempGps(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryTempGps(startTime,endTime,userId,snNo);
    }

    private List<GpsDataCache> queryLocalPointGps(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryRegionGpsWithUserId(startTime,endTime,userId,snNo);
    }

    private List<TempStepPaceDataCache> queryPointTempPace(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryTempPace(startTime,endTime,userId,snNo);
    }
    private List<StepPaceDataCache> queryLocalPointPace(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryRegionPaceWithUserId(startTime,endTime,userId,snNo);
    }


    private List<TempMotionHeartData> queryPointTempMotionHr(long startTime,long endTime,String userId,String snNo){
        return  GreenDaoManager.getInstance().queryTempMotionHeart(startTime,endTime,userId,snNo);
    }
    private List<MotionHrCache> queryLocalPointMotionHr(long startTime,long endTime,String userId,String snNo){
        return GreenDaoManager.getInstance().queryRegionMotionHrWithUserId(startTime,endTime,userId,snNo);
    }



}
