/*
 * Loads the detail data for one recorded workout, each kind on its own background thread: the
 * workout record, step frequency, GPS points, pace and heart rate, each posted into its own
 * MutableLiveData for the screen to observe. Each query method first interrupts and replaces only
 * its own thread field, so the five loads run independently and in any order. The step frequency,
 * GPS and pace loaders share one pattern: they widen the window to whole local days for the
 * provider query, keep only samples inside the exact [startTime, endTime] and drop repeated
 * timestamps. They then sort ascending and post a single merged cache, or null when nothing
 * matches. Heart rate first tries the per-workout record and falls back to day-based heart caches,
 * and onCleared interrupts every thread and cancels tagged EasyHttp requests.
 */
package com.bradavex.truefreesports.model_view;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.common.lib.green_db.freq.StepFreqData;
import com.common.lib.green_db.freq.StepFreqDataCache;
import com.common.lib.green_db.gps.GpsData;
import com.common.lib.green_db.gps.GpsDataCache;
import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.motion_hr.MotionHrData;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.pace.PaceData;
import com.common.lib.green_db.pace.StepPaceDataCache;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MultiDetailsModel extends ViewModel {

    final String TAG=getClass().getSimpleName();
    /**
     * One thread reference per loader; a new call of a query method touches only its own field,
     * so, for example, a GPS reload leaves a running pace load alone.
     */
    Thread mThread,stepFreqThread,gpsThread,paceThread,heartThread;

    //按ID查询运动数据
    public MutableLiveData<MultiDataCache> queryAppointMutable=new MutableLiveData<>();
    //按ID查询步频数据
    public MutableLiveData<List<StepFreqDataCache>> stepFreqMutable=new MutableLiveData<>();
    //按ID查询Gps数据
    public MutableLiveData<List<GpsDataCache>> gpsMutable=new MutableLiveData<>();
    //按ID查询配速数据
    public MutableLiveData<List<StepPaceDataCache>> paceMutable=new MutableLiveData<>();
    //按ID查询心率
    public MutableLiveData<List<HeartData>> heartMutable=new MutableLiveData<>();

    /**
     * @Title: queryAppointMultiSport
     * @Description: 根据运动开始时间结束时间查询之间的数据
     * @return: void
     **/
    public void queryAppointMultiSport(String userId,long startTime,long endTime){

        // Signals interrupt to an earlier workout-record load and drops the reference before
        // starting the replacement.
        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }

        mThread=new Thread(){
            @Override
            public void run() {
                super.run();
                //查询开始时间到结束时间
                Log.e(TAG,"运动开始时间:"+startTime+",运动结束时间:"+endTime);
                // Queries the workout record bounded by the exact start and end times; the result,
                // null included, is posted as is.
                MultiDataCache cache=UIDataProvider.queryRegionMulti(userId,startTime,endTime);
                if(queryAppointMutable!=null){
                    queryAppointMutable.postValue(cache);
                }

            }
        };
        mThread.start();
    }

    /**
     * @Title: queryAppointStepFreq
     * @Description: 根据运动开始结束时间查询运动步频
     * @return: void
     **/
    public void queryAppointStepFreq(String userId,long startTime,long endTime,String snNo,String climpOwner){

        // Same replace-then-start pattern as the other loaders, kept per data kind in
        // stepFreqThread.
        if(stepFreqThread!=null){
            stepFreqThread.interrupt();
            stepFreqThread=null;
        }
        stepFreqThread=new Thread(){
            @Override
            public void run() {
                super.run();

                // Rounds startTime down to local midnight of its day in the default time zone, so
                // the provider query starts at the beginning of the workout's first day.
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long startCal=calendar.getTimeInMillis();

                // Resets the calendar's fields before it is reused for the end boundary.
                calendar.clear();

                // The end bound is the last millisecond of endTime's local day: add one day, cut
                // to midnight, subtract 1; a workout from 14:30 to 16:00 on one day queries that
                // day's 00:00:00.000 through 23:59:59.999.
                calendar.setTimeInMillis(endTime);
                calendar.add(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long endCal=calendar.getTimeInMillis()-1;

                // The third argument is passed as null, so only the widened day range and the user
                // select caches; samples are cut to the real workout window below.
                List<StepFreqDataCache> cacheList=UIDataProvider.queryStepFreq(startCal,endCal,null,userId);
                // A null or empty provider result posts null rather than an empty list, as the
                // final else branch shows.
                if(cacheList!=null&&!cacheList.isEmpty()){
                    List<StepFreqData> dataList=new ArrayList<>();

                    for(int i=0;i<cacheList.size();i++){
                        StepFreqDataCache cache=cacheList.get(i);
                        // Null entries in the provider list are skipped, and a cache with a null
                        // or empty sample list contributes nothing.
                        if(cache!=null){
                            List<StepFreqData> freqDataList=cache.getDataList();
                            Log.e(TAG,"当前步频数据:"+new Gson().toJson(cache));
                            if(freqDataList!=null&&!freqDataList.isEmpty()){
                                for(int j=0;j<freqDataList.size();j++){
                                    StepFreqData data=freqDataList.get(j);
                                    Log.e(TAG,"步频当前时间:"+data.getCurrentTime()+",运动开始时间:"+startTime+",运动结束时间:"+endTime);
                                    // Inclusive on both ends: with startTime 1000 and endTime
                                    // 2000, samples at 1000 and 2000 are kept and one at 2001 is
                                    // dropped.
                                    if(data.getCurrentTime()>=startTime&&data.getCurrentTime()<=endTime){
                                        // Duplicate check by timestamp against every sample kept
                                        // so far; the first sample seen for a given currentTime
                                        // wins and later ones with the same time are skipped.
                                        boolean addData=false;
                                        for(StepFreqData data1:dataList){
                                            if(data1.getCurrentTime()==data.getCurrentTime()){
                                                addData=true;
                                                break;
                                            }
                                        }
                                        if(!addData){
                                            dataList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Posts null, not an empty list, when no sample fell inside the window, so
                    // observers must treat null as no data.
                    if(!dataList.isEmpty()){
                        //排序
                        Collections.sort(dataList, new Comparator<StepFreqData>() {
                            @Override
                            public int compare(StepFreqData data, StepFreqData t1) {
                                if(data==null||t1==null){
                                    return 0;
                                }

                                // Ascending by currentTime, so after sorting index 0 holds the
                                // earliest sample and the last index the latest, which the cache
                                // bounds below rely on.
                                if(data.getCurrentTime()>t1.getCurrentTime()){
                                    return 1;
                                }else if(data.getCurrentTime()==t1.getCurrentTime()){
                                    return 0;
                                }else{
                                    return -1;
                                }
                            }
                        });
                        // Builds one new cache from the merged samples; with samples at 1000, 1500
                        // and 2000 its start is 1000 and its end 2000, and it is wrapped in a
                        // one-element list for the observer.
                        StepFreqDataCache freqDataCache=new StepFreqDataCache();
                        freqDataCache.setDataList(dataList);
                        freqDataCache.setStartTime(dataList.get(0).getCurrentTime());
                        freqDataCache.setUserId(userId);
                        freqDataCache.setEndTime(dataList.get(dataList.size()-1).getCurrentTime());
                        List<StepFreqDataCache> freqDataCaches=new ArrayList<>();
                        freqDataCaches.add(freqDataCache);
                        if(stepFreqMutable!=null){
                            stepFreqMutable.postValue(freqDataCaches);
                        }

                    }else{
                        if(stepFreqMutable!=null){
                            stepFreqMutable.postValue(null);
                        }
                    }
                }else{
                    // Reached when the provider returned null or an empty list for the widened day
                    // range.
                    Log.e(TAG,"无步频数据");
                    if(stepFreqMutable!=null){
                        stepFreqMutable.postValue(null);
                    }
                }

            }
        };
        stepFreqThread.start();
    }

    /**
     * @Title: queryAppointGps
     * @Description: 根据运动开始结束时间查询运动GPS
     * @return: void
     **/
    public void queryAppointGps(String userId,long startTime,long endTime,String snNo,String climpOwner){

        // GPS loading mirrors the step frequency loader step for step, differing only in the cache
        // type, its list accessor getGpsDataList and the snake-case start and end setters.
        if(gpsThread!=null){
            gpsThread.interrupt();
            gpsThread=null;
        }
        gpsThread=new Thread(){
            @Override
            public void run() {
                super.run();

                // Same whole-day window as the step frequency query: local midnight of the start
                // day through the last millisecond of the end day.
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long startCal=calendar.getTimeInMillis();

                calendar.clear();

                calendar.setTimeInMillis(endTime);
                calendar.add(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long endCal=calendar.getTimeInMillis()-1;

                List<GpsDataCache> cacheList=UIDataProvider.queryGps(startCal,endCal,null,userId);
                if(cacheList!=null&&!cacheList.isEmpty()){
                    List<GpsData> dataList=new ArrayList<>();

                    for(int i=0;i<cacheList.size();i++){
                        GpsDataCache cache=cacheList.get(i);
                        if(cache!=null){
                            List<GpsData> gpsDataList=cache.getGpsDataList();
                            if(gpsDataList!=null&&!gpsDataList.isEmpty()){
                                for(int j=0;j<gpsDataList.size();j++){
                                    GpsData data=gpsDataList.get(j);
                                    Log.e(TAG,"GPS当前时间:"+data.getCurrentTime()+",运动开始时间:"+startTime+",运动结束时间:"+endTime);
                                    // Points outside the exact workout window are dropped and
                                    // repeated timestamps are kept once, the first occurrence
                                    // winning.
                                    if(data.getCurrentTime()>=startTime&&data.getCurrentTime()<=endTime){
                                        boolean addData=false;
                                        for(GpsData data1:dataList){
                                            if(data1.getCurrentTime()==data.getCurrentTime()){
                                                addData=true;
                                                break;
                                            }
                                        }
                                        if(!addData){
                                            dataList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if(!dataList.isEmpty()){
                        //排序
                        Collections.sort(dataList, new Comparator<GpsData>() {
                            @Override
                            public int compare(GpsData data, GpsData t1) {
                                if(data==null||t1==null){
                                    return 0;
                                }

                                if(data.getCurrentTime()>t1.getCurrentTime()){
                                    return 1;
                                }else if(data.getCurrentTime()==t1.getCurrentTime()){
                                    return 0;
                                }else{
                                    return -1;
                                }
                            }
                        });
                        // The merged cache's start_time and end_time come from the earliest and
                        // latest surviving points after the ascending sort.
                        GpsDataCache gpsDataCache=new GpsDataCache();
                        gpsDataCache.setGpsDataList(dataList);
                        gpsDataCache.setStart_time(dataList.get(0).getCurrentTime());
                        gpsDataCache.setUserId(userId);
                        gpsDataCache.setEnd_time(dataList.get(dataList.size()-1).getCurrentTime());
                        List<GpsDataCache> gpsDataCaches=new ArrayList<>();
                        gpsDataCaches.add(gpsDataCache);
                        if(gpsMutable!=null){
                            gpsMutable.postValue(gpsDataCaches);
                        }

                    }else{
                        // Both empty cases, no point in range here and no cache at all below, post
                        // null.
                        if(gpsMutable!=null){
                            gpsMutable.postValue(null);
                        }
                    }
                }else{
                    if(gpsMutable!=null){
                        gpsMutable.postValue(null);
                    }
                }

            }
        };
        gpsThread.start();
    }

    /**
     * @Title: queryAppointPace
     * @Description: 根据运动开始结束时间查询运动配速
     * @return: void
     **/
    public void queryAppointPace(String userId,long startTime,long endTime,String snNo,String climpOwner){

        // Pace loading follows the same widen, filter, dedupe, sort and merge steps, with
        // StepPaceDataCache and PaceData.
        if(paceThread!=null){
            paceThread.interrupt();
            paceThread=null;
        }
        paceThread=new Thread(){
            @Override
            public void run() {
                super.run();

                // Widened to the whole local days of startTime and endTime, as in the other two
                // sample loaders.
                Calendar calendar=Calendar.getInstance();
                calendar.setTimeInMillis(startTime);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long startCal=calendar.getTimeInMillis();

                calendar.clear();

                calendar.setTimeInMillis(endTime);
                calendar.add(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MILLISECOND,0);
                long endCal=calendar.getTimeInMillis()-1;

                List<StepPaceDataCache> cacheList=UIDataProvider.queryPace(startCal,endCal,null,userId);
                if(cacheList!=null&&!cacheList.isEmpty()){

                    // Logs the full provider result as JSON via fastjson before filtering, which
                    // serializes every cache in the widened range.
                    Log.e(TAG,"配速数据:"+JSONObject.toJSONString(cacheList));

                    List<PaceData> dataList=new ArrayList<>();

                    for(int i=0;i<cacheList.size();i++){
                        StepPaceDataCache cache=cacheList.get(i);
                        if(cache!=null){
                            List<PaceData> paceDataList=cache.getDataList();
                            if(paceDataList!=null&&!paceDataList.isEmpty()){
                                for(int j=0;j<paceDataList.size();j++){
                                    PaceData data=paceDataList.get(j);
                                    Log.e(TAG,"配速数据时间:"+data.getCurrentTime()+",运动开始时间:"+startTime+",运动结束时间:"+endTime);
                                    // Inclusive window and first-wins deduplication by
                                    // currentTime, identical to the step frequency rules.
                                    if(data.getCurrentTime()>=startTime&&data.getCurrentTime()<=endTime){
                                        boolean addData=false;
                                        for(PaceData data1:dataList){
                                            if(data1.getCurrentTime()==data.getCurrentTime()){
                                                addData=true;
                                                break;
                                            }
                                        }
                                        if(!addData){
                                            dataList.add(data);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if(!dataList.isEmpty()){
                        //排序
                        Collections.sort(dataList, new Comparator<PaceData>() {
                            @Override
                            public int compare(PaceData data, PaceData t1) {
                                if(data==null||t1==null){
                                    return 0;
                                }

                                if(data.getCurrentTime()>t1.getCurrentTime()){
                                    return 1;
                                }else if(data.getCurrentTime()==t1.getCurrentTime()){
                                    return 0;
                                }else{
                                    return -1;
                                }
                            }
                        });
                        // One merged StepPaceDataCache is posted in a one-element list; its bounds
                        // are the first and last pace sample times after sorting.
                        StepPaceDataCache paceDataCache=new StepPaceDataCache();
                        paceDataCache.setDataList(dataList);
                        paceDataCache.setStartTime(dataList.get(0).getCurrentTime());
                        paceDataCache.setUserId(userId);
                        paceDataCache.setEndTime(dataList.get(dataList.size()-1).getCurrentTime());
                        List<StepPaceDataCache> paceDataCaches=new ArrayList<>();
                        paceDataCaches.add(paceDataCache);
                        if(paceMutable!=null){
                            paceMutable.postValue(paceDataCaches);
                        }
                    }else{
                        // No pace sample inside the workout window posts null.
                        if(paceMutable!=null){
                            paceMutable.postValue(null);
                        }
                    }
                }else{
                    if(paceMutable!=null){
                        paceMutable.postValue(null);
                    }
                }

            }
        };
        paceThread.start();
    }

    /**
     * @Title: queryAppointHeart
     * @Description: 根据运动开始结束时间查询运动心率
     * @return: void
     **/
    public void queryAppointHeart(String userId,long startTime,long endTime){

        // Heart rate uses its own thread field, so it runs alongside the other loaders.
        if(heartThread!=null){
            heartThread.interrupt();
            heartThread=null;
        }
        heartThread=new Thread(){
            @Override
            public void run() {
                super.run();

                // First source: the per-workout heart rate record for the exact start and end
                // times; the day-based heart caches are read only when this is null or has no
                // samples.
                MotionHrCache cache=UIDataProvider.queryRegionMultiHr(userId,startTime,endTime);
                if(cache!=null&&cache.getDataList()!=null&&!cache.getDataList().isEmpty()){
                    List<HeartData> dataList=new ArrayList<>();
                    List<MotionHrData> motionHrDataList=cache.getDataList();
                    for(int i=0;i<motionHrDataList.size();i++){
                        // Each MotionHrData becomes a HeartData with its time and hr copied and
                        // the user, watch code and serial number taken from the enclosing record,
                        // so every item shares the same device fields.
                        HeartData heartData=new HeartData();
                        heartData.setCurrentTime(motionHrDataList.get(i).getCurrentTime());
                        heartData.setHr_value(motionHrDataList.get(i).getHr());
                        heartData.setUserId(cache.getUserId());
                        heartData.setWatchCode(cache.getWatchCode());
                        heartData.setSnNo(cache.getSnNo());
                        dataList.add(heartData);
                    }

                    if(heartMutable!=null){
                        if(!dataList.isEmpty()){
                            // Sorting uses HeartData's own Comparable ordering, unlike the
                            // explicit comparators used for the other sample kinds.
                            Collections.sort(dataList);
                        }
                        heartMutable.postValue(dataList);
                    }
                }else{
                    // Fallback path: only the start is rounded to local midnight, while the end
                    // stays the exact endTime, so a workout from 14:30 to 16:00 queries heart
                    // caches from 00:00 to 16:00 of that day.
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTimeInMillis(startTime);
                    calendar.set(Calendar.HOUR_OF_DAY,0);
                    calendar.set(Calendar.MINUTE,0);
                    calendar.set(Calendar.SECOND,0);
                    calendar.set(Calendar.MILLISECOND,0);
                    long startCal=calendar.getTimeInMillis();

                    calendar.clear();

                    List<HeartDataCache> cacheList=UIDataProvider.queryHeart(startCal,endTime,userId);
                    List<HeartData> heartDataList=new ArrayList<>();

                    if(cacheList!=null&&!cacheList.isEmpty()){
                        for(int i=0;i<cacheList.size();i++){
                            List<HeartData> dataList=cacheList.get(i).getDataList();
                            if(dataList!=null&&!dataList.isEmpty()){
                                // Each cache's list is sorted before filtering; samples are then
                                // kept when currentTime lies within the inclusive workout window,
                                // with no duplicate check here.
                                Collections.sort(dataList);
                                for(int j=0;j<dataList.size();j++){
                                    HeartData data=dataList.get(j);
                                    if(data.currentTime>=startTime&&data.currentTime<=endTime){
                                        heartDataList.add(data);
                                    }
                                }
                            }
                        }
                    }
                    //发送到主线程
                    if(heartMutable!=null){
                        // The fallback posts an empty list, not null, when no sample matches, and
                        // the first path only posts a non-empty list, so this method never posts
                        // null to heartMutable.
                        if(!heartDataList.isEmpty()){
                            Collections.sort(heartDataList);
                        }
                        heartMutable.postValue(heartDataList);
                    }
                }

            }
        };
        heartThread.start();
    }

    /**
     * Interrupts all five loaders and clears their fields when the ViewModel is destroyed, then
     * cancels any EasyHttp requests registered under the tag string MultiDetailsModel.
     */
    @Override
    protected void onCleared() {
        if(mThread!=null){
            mThread.interrupt();
            mThread=null;
        }

        if(stepFreqThread!=null){
            stepFreqThread.interrupt();
            stepFreqThread=null;
        }

        if(gpsThread!=null){
            gpsThread.interrupt();
            gpsThread=null;
        }

        if(paceThread!=null){
            paceThread.interrupt();
            paceThread=null;
        }

        if(heartThread!=null){
            heartThread.interrupt();
            heartThread=null;
        }

        //取消网络请求
        EasyHttp.cancel("MultiDetailsModel");

        super.onCleared();
    }
}
