/*
 * Serves the home screen. Each get or query method starts a background thread that reads one kind
 * of stored health record for a user code through UIDataProvider, reduces it to a summary, and
 * publishes it to its own MutableLiveData with postValue, which can be called from a worker
 * thread. Each query kind has its own Thread field: a new call interrupts and replaces the earlier
 * thread of that kind, and onCleared interrupts all of them. Most queries post null (or -1 for the
 * period countdown) when there is nothing to show, so observers must treat that as "no data".
 * syncTime, syncSportData and syncE03Data instead push commands or a sync run toward the watch.
 */
package com.bradavex.truefreesports.model_view;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.common.lib.green_db.hr.HeartData;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.green_db.hr.HeartRate;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.oxygen.BloodData;
import com.common.lib.green_db.oxygen.BloodOxygenCache;
import com.common.lib.green_db.pressure.PressData;
import com.common.lib.green_db.pressure.PressDataCache;
import com.common.lib.green_db.sleep.SleepData;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.sport.SportData;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.model.StressWeightData;
import com.common.lib.ui_channel.UiSendDeviceOrder;
import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.enumeration.HourSystem;
import com.bradavex.taihe_bluetooth.model.enumeration.SyncMode;
import com.bradavex.truefreesports.been.DailyInfo;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.been.SyncTime;
import com.bradavex.truefreesports.callback.e03.E03SyncMultiResultListener;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.utils.SyncE03DataFromWatch;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class HomeFragmentModel extends ViewModel {

    final String TAG = toString().toString();

    public MutableLiveData<Boolean> bigMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> timeMutable = new MutableLiveData<>();
    public MutableLiveData<DailyInfo> dailyMutable = new MutableLiveData<>();
    public MutableLiveData<HeartRate> hrMutable = new MutableLiveData<>();
    public MutableLiveData<List<SleepData>> sleepMutable = new MutableLiveData<>();
    public MutableLiveData<BloodData> oxygenMutable = new MutableLiveData<>();
    public MutableLiveData<StressWeightData> weightMutable = new MutableLiveData<>();
    public MutableLiveData<StressWeightData> stressMutable = new MutableLiveData<>();
    /**
     * Days left in the current cycle as computed by getMensesData, or -1 when the stored info is
     * empty, invalid or fails to parse.
     */
    public MutableLiveData<Integer> periodMutable = new MutableLiveData<>();
    public MutableLiveData<List<MultiDataCache>> multiMutable = new MutableLiveData<>();
    public MutableLiveData<Boolean> e03Mutable = new MutableLiveData<>();
    public MutableLiveData<Person> initMutable = new MutableLiveData<>();

    /**
     * Filled by queryPerson, while initMutable gets the same user record from initPerson, so the
     * two callers can be observed apart.
     */
    public MutableLiveData<Person> personMutable = new MutableLiveData<>();

    public void syncSportData() {
        EABleUpload conn = new EABleUpload();

        // The sync itself is requested through UiSendDeviceOrder.syncData; the EABleUpload here
        // only has its multi-sport request field set to 5.
        UiSendDeviceOrder.syncData();

        byte multiSyncT = 5;
        conn.setMulti_sports_data_req(multiSyncT);
    }

    /**
     * Builds a SyncTime from the current local clock and time zone, serialises it to JSON with
     * Gson and passes the string to UiSendDeviceOrder.syncTime; isFormat24 picks the 24-hour
     * system, otherwise the 12-hour one is sent.
     */
    public void syncTime(boolean isFormat24) {
        Calendar calendar = Calendar.getInstance();

        SyncTime syncTime = new SyncTime();

        syncTime.setYear(calendar.get(Calendar.YEAR));

        // Calendar.MONTH is zero-based, so one is added to send January as 1.
        int month = calendar.get(Calendar.MONTH) + 1;
        syncTime.setMonth(month);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        syncTime.setDay(day);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        syncTime.setHour(hour);

        int minute = calendar.get(Calendar.MINUTE);
        syncTime.setMinute(minute);

        int second = calendar.get(Calendar.SECOND);
        syncTime.setSecond(second);

        Date date = calendar.getTime();

        long timeStamp = date.getTime();

        TimeZone timeZone = calendar.getTimeZone();

        // getOffset for this instant includes any daylight saving shift in force now, in
        // milliseconds, positive east of UTC.
        int offset = timeZone.getOffset(timeStamp);

        // The signed offset is the only field that keeps the zone's direction; the hour and minute
        // fields below are built from its absolute value.
        syncTime.setE_time_zone(offset);

        // Example: an offset of +5:30 is 19,800,000 ms, giving 5 hours here and a remainder of
        // 1,800,000 ms, which is 30 minutes below; a -5:30 zone gives the same 5 and 30.
        int t_hour = Math.abs(offset) / 1000 / 60 / 60;
        syncTime.setTime_zone_hour(t_hour);

        int lastTime = Math.abs(offset) - t_hour * 1000 * 60 * 60;
        int t_minute = lastTime / 1000 / 60;
        // The remainder comes from an absolute value, so this only keeps the minute at zero or
        // above.
        if (t_minute <= 0) {
            t_minute = 0;
        }

        syncTime.setTime_zone_minute(t_minute);

        SyncMode syncMode = SyncMode.normal;
        syncTime.setE_sync_mode(syncMode.getValue());

        HourSystem hourSystem = HourSystem.hour_12;

        if (isFormat24) {
            hourSystem = HourSystem.hour_24;
        }

        syncTime.setE_hour_system(hourSystem.getValue());

        Gson gson = new Gson();
        String params = gson.toJson(syncTime);

        UiSendDeviceOrder.syncTime(params);
    }

    /**
     * Worker for the latest getTodayData call; replaced after an interrupt on each new call, and
     * interrupted in onCleared.
     */
    private Thread dailyThread;

    /**
     * Sums steps, calorie, distance and duration over every SportData in every cache returned for
     * today and the user code, then posts one DailyInfo; with no caches or only empty lists it
     * posts a DailyInfo of zeros rather than null.
     */
    public void getTodayData(String code) {

        Calendar calendar = Calendar.getInstance();
        // Start of today at local midnight; the end below is 23:59:59.999 of the same day, so the
        // range covers the whole calendar day inclusive.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        long endTime = calendar.getTimeInMillis();

        // Interrupting and dropping the old worker leaves only the newest thread referenced by the
        // field, which is the one onCleared reaches.
        if (dailyThread != null) {
            dailyThread.interrupt();
            dailyThread = null;
        }

        dailyThread = new Thread() {
            @Override
            public void run() {
                super.run();

                Log.e(TAG, "开始查询日常数据:" + startTime + ",结束时间:" + endTime + ",userId:" + code);

                // The provider gets the day bounds and user code; each returned cache carries its
                // own list of SportData records.
                List<SportDataCache> list = UIDataProvider.queryDaily(startTime, endTime, code);

                int steps = 0;
                int calorie = 0;
                float distance = 0;
                int time = 0;

                List<SportData> dataList = null;


                if (list != null && !list.isEmpty()) {

                    Log.e(TAG, "查询出来的数据:" + new Gson().toJson(list));

                    for (int i = 0; i < list.size(); i++) {

                         dataList = list.get(i).getDataList();

                        if (dataList != null && !dataList.isEmpty()) {

                            Collections.sort(dataList);

                            for (int j = 0; j < dataList.size(); j++) {

                                SportData data = dataList.get(j);

                                steps += data.getSteps();

                                calorie += data.getCalorie();

                                // Distance is accumulated as a float, so each value is narrowed to
                                // float before it is added.
                                distance += (float) data.getDistance();

                                time += data.getDuration();

                            }


                        }
                    }


                } else {

                    Log.e(TAG, "未获取到数据");

                }

                DailyInfo dailyInfo = new DailyInfo();
                dailyInfo.calorie = calorie;
                dailyInfo.distance = distance;
                dailyInfo.time = time;
                dailyInfo.steps = steps;

                if (dailyMutable != null) {
                    dailyMutable.postValue(dailyInfo);
                }

            }
        };

        dailyThread.start();


    }

    private Thread hrThread;

    /**
     * Takes the nearest stored heart cache for the user and derives the latest, average, maximum
     * and minimum rate from its readings; it posts null when there is no cache or every derived
     * value is zero.
     */
    public void getRateData(String code) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long start = calendar.getTimeInMillis();

        calendar.add(Calendar.DAY_OF_MONTH, 1);

        long end = calendar.getTimeInMillis();

        if (hrThread != null) {
            hrThread.interrupt();
            hrThread = null;
        }

        hrThread = new Thread() {
            @Override
            public void run() {
                super.run();

                HeartDataCache last = UIDataProvider.queryNearestHeart(code);

                if (last == null) {
                    if (hrMutable != null) {
                        hrMutable.postValue(null);
                    }
                } else {

                    List<HeartData> list = last.getDataList();

                    int averageHr = 0;

                    int lastRate = 0;
                    int maxRate = 0;
                    int minRate = 0;
                    int total_hr = 0;
                    long time = 0;

                    if (list != null && !list.isEmpty()) {

                        Collections.sort(list);

                        // After the natural-order sort, the last element supplies both the latest
                        // rate and its currentTime.
                        lastRate = list.get(list.size() - 1).hr_value;

                        time = list.get(list.size() - 1).currentTime;

                        for (HeartData data : list) {

                            int value = data.hr_value;

                            total_hr += value;

                            maxRate = Math.max(maxRate, value);

                            // A minimum of zero counts as not set yet, so the next reading becomes
                            // the minimum; example readings 60, 80 and 70 give a total of 210, an
                            // average of 70, a maximum of 80 and a minimum of 60.
                            if (minRate == 0) {
                                minRate = value;
                            }

                            minRate = Math.min(minRate, value);

                        }

                        // Integer division truncates, so readings 60 and 61 average to 60;
                        // list.size() is not zero here because the empty case is excluded above.
                        averageHr = total_hr / list.size();

                    }

                    // An all-zero result, from an empty list or from only zero readings, is posted
                    // as null so observers show no heart data.
                    if (lastRate == 0 && averageHr == 0 && maxRate == 0 && minRate == 0) {

                        hrMutable.postValue(null);
                    } else {


                        HeartRate heartRate = new HeartRate(time, lastRate, averageHr, maxRate, minRate);

                        hrMutable.postValue(heartRate);

                    }


                }


            }
        };

        hrThread.start();


    }

    private Thread sleepThread;

    /**
     * Reads the nearest stored sleep cache for code. With defaultCode set it keeps only the
     * records whose watch code matches it ignoring case; otherwise it groups the records by watch
     * code and posts one group. A path with nothing left to show posts null.
     */
    public void getSleepData(String code, String defaultCode) {


        if (sleepThread != null) {
            sleepThread.interrupt();
            sleepThread = null;
        }

        sleepThread = new Thread() {
            @Override
            public void run() {
                super.run();

                SleepDataCache last = UIDataProvider.queryNearestSleep(code);

                // A missing cache or an empty record list ends here with null.
                if (last == null || last.getDataList() == null || last.getDataList().isEmpty()) {

                    if (sleepMutable != null) {
                        sleepMutable.postValue(null);
                    }

                } else {


                    List<SleepData> list = last.getDataList();

                    Collections.sort(list);

                    // The list was sorted first, so the filtered records keep that sorted order.
                    if (!TextUtils.isEmpty(defaultCode)) {

                        List<SleepData> dataList = new ArrayList<>();

                        Log.e(TAG, "传进来的code:" + defaultCode);

                        for (int i = 0; i < list.size(); i++) {

                            String watchCode = list.get(i).getWatchCode();

                            Log.e(TAG, "睡眠code:" + watchCode + ",时间:" + list.get(i).getCurrentTime());


                            if (defaultCode.equalsIgnoreCase(watchCode)) {

                                dataList.add(list.get(i));

                            }

                        }

                        if (!dataList.isEmpty()) {

                            if (sleepMutable != null) {
                                sleepMutable.postValue(dataList);
                            }

                        } else {

                            if (sleepMutable != null) {
                                sleepMutable.postValue(null);
                            }

                        }

                    } else {

                        // Records with an empty or null watch code are skipped, so they are never
                        // posted on this path.
                        Map<String, List<SleepData>> dataMap = new HashMap<>();

                        for (int i = 0; i < list.size(); i++) {

                            String watchCode = list.get(i).getWatchCode();

                            if (!TextUtils.isEmpty(watchCode)) {

                                // Both branches add the record to its watch code's list, creating
                                // that list the first time the code is seen.
                                if (dataMap.isEmpty()) {

                                    List<SleepData> dataList = new ArrayList<>();
                                    dataList.add(list.get(i));
                                    dataMap.put(watchCode, dataList);

                                } else {

                                    if (dataMap.keySet().contains(watchCode)) {


                                        dataMap.get(watchCode).add(list.get(i));

                                    } else {

                                        List<SleepData> dataList = new ArrayList<>();
                                        dataList.add(list.get(i));
                                        dataMap.put(watchCode, dataList);

                                    }


                                }

                            }


                        }


                        if (!dataMap.isEmpty()) {

                            String targetCode = null;

                            long startTime = 0;

                            Set<String> keySet = dataMap.keySet();

                            // Each group is sorted and the one whose first record has the largest
                            // currentTime wins; for example, first times of 100 for A and 200 for
                            // B pick B. On a tie the strict comparison keeps the group met first
                            // in HashMap iteration order.
                            for (String watchCode : keySet) {

                                Collections.sort(dataMap.get(watchCode));

                                long currentTime = dataMap.get(watchCode).get(0).getCurrentTime();

                                if (currentTime > startTime) {

                                    startTime = currentTime;
                                    targetCode = watchCode;

                                }


                            }

                            // targetCode stays null when no group's first record has a currentTime
                            // above zero, and then null is posted.
                            if (!TextUtils.isEmpty(targetCode)) {


                                if (sleepMutable != null) {
                                    sleepMutable.postValue(dataMap.get(targetCode));
                                }

                            } else {

                                if (sleepMutable != null) {
                                    sleepMutable.postValue(null);
                                }

                            }


                        } else {

                            if (sleepMutable != null) {
                                sleepMutable.postValue(null);
                            }

                        }
                    }

                }


            }
        };

        sleepThread.start();

    }

    private Thread oxygenThread;

    /**
     * Posts the last BloodData of the nearest oxygen cache after sorting, or null when there is no
     * cache or its list is empty or null.
     */
    public void getBloodData(String code) {

        if (oxygenThread != null) {
            oxygenThread.interrupt();
            oxygenThread = null;
        }

        oxygenThread = new Thread() {
            @Override
            public void run() {
                super.run();

                BloodOxygenCache last = UIDataProvider.queryNearestOxygen(code);

                if (last == null) {

                    if (oxygenMutable != null) {
                        oxygenMutable.postValue(null);
                    }

                } else {

                    List<BloodData> list = last.getBloodDataList();

                    BloodData data = null;

                    if (list != null && !list.isEmpty()) {
                        Collections.sort(list);
                        data = list.get(list.size() - 1);
                    }

                    if (oxygenMutable != null) {
                        oxygenMutable.postValue(data);
                    }
                }

            }
        };

        oxygenThread.start();

    }

    private Thread weightThread;

    /**
     * Wraps the nearest weight cache in a StressWeightData and posts it; with no cache it posts
     * null, and if weightMutable is null nothing is posted.
     */
    public void getWeightData(String code) {


        if (weightThread != null) {
            weightThread.interrupt();
            weightThread = null;
        }


        weightThread = new Thread() {
            @Override
            public void run() {
                super.run();

                WeightDataCache weightDataCache = UIDataProvider.queryNearestWeight(code);


                if (weightDataCache == null) {

                    if (weightMutable != null) {

                        weightMutable.postValue(null);
                    }

                } else {

                    if (weightMutable != null) {

                        try {
                            // Posting waits 300 ms; an interrupt during the wait is only printed,
                            // and the value is still posted afterwards.
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        LogUtils.e(TAG, "查询出来的体重数据:" + new Gson().toJson(weightDataCache));

                        StressWeightData stressWeightData = new StressWeightData();
                        stressWeightData.setWeightDataCache(weightDataCache);
                        weightMutable.postValue(stressWeightData);

                    }

                }

            }
        };

        weightThread.start();


    }


    private Thread stressThread;

    /**
     * Reads the nearest pressure cache and posts its last PressData after sorting, wrapped in
     * StressWeightData; a missing cache or an empty list posts null.
     */
    public void getBloodPressure(String code) {

        if (stressThread != null) {
            stressThread.interrupt();
            stressThread = null;
        }

        stressThread = new Thread() {
            @Override
            public void run() {
                super.run();

                PressDataCache pressDataCache = UIDataProvider.queryNearestStress(code);

                if (pressDataCache == null) {
                    if (stressMutable != null) {
                        stressMutable.postValue(null);
                    }
                } else {


                    List<PressData> list = pressDataCache.getDataList();

                    // When the LiveData field is null nothing is posted at all, including the null
                    // for an empty list.
                    if (stressMutable != null) {

                        if (list != null && !list.isEmpty()) {

                            Collections.sort(list);

                        } else {
                            stressMutable.postValue(null);
                            return;
                        }

                        PressData data = list.get(list.size() - 1);

                        StressWeightData stressWeightData = new StressWeightData();
                        stressWeightData.setPressData(data);
                        stressMutable.postValue(stressWeightData);
                    }


                }


            }
        };

        stressThread.start();


    }

    private Thread periodThread;

    /**
     * Parses pInfo as PeriodInfo JSON and posts the number of days left in the current cycle.
     * Empty input, a non-positive cycle or duration, a negative stamp, or any exception while
     * parsing or computing posts -1.
     */
    public void getMensesData(String pInfo) {


        if (periodThread != null) {
            periodThread.interrupt();
            periodThread = null;
        }


        Log.e(TAG, "生理信息:" + pInfo);

        periodThread = new Thread() {
            @Override
            public void run() {
                super.run();

                if (TextUtils.isEmpty(pInfo)) {

                    if (periodMutable != null) {
                        periodMutable.postValue(-1);
                    }


                } else {

                    try {

                        Gson gson = new Gson();

                        PeriodInfo info = gson.fromJson(pInfo, PeriodInfo.class);

                        // A zero cycle would make the modulo below throw; it is rejected here
                        // first, although the catch would also post -1.
                        if (info == null || info.getPeriodCycle() <= 0 || info.getPeriodKeepTime() <= 0 || info.getStampTime() < 0) {

                            if (periodMutable != null) {
                                periodMutable.postValue(-1);
                            }

                        } else {

                            // Today's local midnight, in milliseconds.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            long currentStamp = calendar.getTimeInMillis();

                            // clear resets every calendar field before the stored stamp is loaded;
                            // the time of day is then zeroed so both stamps are local midnights.
                            calendar.clear();

                            calendar.setTimeInMillis(info.getStampTime());
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            long targetStamp = calendar.getTimeInMillis();

                            // Both stamps are local midnights, so this is a whole count of days
                            // give or take a daylight saving hour, which the rounding below absorbs.
                            // The absolute value makes a start date in the future count the same
                            // as one in the past.
                            long pastTime = Math.abs(currentStamp - targetStamp);

                            long pastDay = Math.round(pastTime / (1000.0 * 60 * 60 * 24));

                            // Days into the current cycle, from 0 up to the cycle length minus 1.
                            int pastPeriod = (int) (pastDay % info.getPeriodCycle());

                            // Example: a 28-day cycle that started 30 days ago gives pastDay 30,
                            // pastPeriod 2 and a result of 25; on a day that is an exact multiple
                            // of the cycle the result is 27, and on the cycle's last day it is 0.
                            int targetPeriod = info.getPeriodCycle() - pastPeriod - 1;

                            if (periodMutable != null) {

                                periodMutable.postValue(targetPeriod);

                            }
                        }

                    } catch (Exception e) {

                        if (periodMutable != null) {
                            periodMutable.postValue(-1);
                        }

                    }


                }


            }
        };

        periodThread.start();


    }

    private Thread multiThread;

    /**
     * Posts a list that holds the nearest multi-sport cache for userId, or an empty list when the
     * provider returns none.
     */
    public void getMultiSportData(String userId) {

        if (multiThread != null) {
            multiThread.interrupt();
            multiThread = null;
        }

        multiThread = new Thread() {
            @Override
            public void run() {
                super.run();

                MultiDataCache multiData = UIDataProvider.queryNearestMulti(userId);

                List<MultiDataCache> list = new ArrayList<>();

                if (multiData != null) {
                    list.add(multiData);
                }

                if (multiMutable != null) {
                    multiMutable.postValue(list);
                }


            }
        };

        multiThread.start();

    }

    /**
     * Posts the provider's two-nearest result unchanged to the same multiMutable; it shares
     * multiThread with getMultiSportData, so starting either one interrupts the other's tracked
     * worker.
     */
    public void getMultiSportData2(String userId) {

        if (multiThread != null) {
            multiThread.interrupt();
            multiThread = null;
        }

        multiThread = new Thread() {
            @Override
            public void run() {
                super.run();

                List<MultiDataCache> list = UIDataProvider.queryNearestTwoMulti(userId);

                if (multiMutable != null) {
                    multiMutable.postValue(list);
                }


            }
        };

        multiThread.start();

    }


    /**
     * Starts a SyncE03DataFromWatch run for code; its listener posts true to e03Mutable when the
     * run reports full success and false when it reports failure, using postValue because the
     * callback thread is not fixed here.
     */
    public void syncE03Data(String code) {


        SyncE03DataFromWatch sync = new SyncE03DataFromWatch(new E03SyncMultiResultListener() {
            @Override
            public void syncSuccess() {

                Log.e(TAG, "E03数据全部同步成功");


                if (e03Mutable != null) {
                    e03Mutable.postValue(true);
                }


            }

            @Override
            public void syncFailed() {

                Log.e(TAG, "E03数据未完全同步成功");

                if (e03Mutable != null) {
                    e03Mutable.postValue(false);
                }


            }
        });

        sync.syncData(code);

    }

    /**
     * Interrupts every tracked worker and cancels EasyHttp requests under the "HomeFragmentModel"
     * tag before the ViewModel is discarded.
     */
    @Override
    protected void onCleared() {

        if (dailyThread != null) {
            dailyThread.interrupt();
            dailyThread = null;
        }

        if (hrThread != null) {
            hrThread.interrupt();
            hrThread = null;
        }

        if (sleepThread != null) {
            sleepThread.interrupt();
            sleepThread = null;
        }

        if (oxygenThread != null) {
            oxygenThread.interrupt();
            oxygenThread = null;
        }

        if (weightThread != null) {
            weightThread.interrupt();
            weightThread = null;
        }

        if (stressThread != null) {
            stressThread.interrupt();
            stressThread = null;
        }

        if (periodThread != null) {
            periodThread.interrupt();
            periodThread = null;
        }

        if (multiThread != null) {
            multiThread.interrupt();
            multiThread = null;
        }

        if (personThread != null) {
            personThread.interrupt();
            personThread = null;
        }

        if (initThread != null) {
            initThread.interrupt();
            initThread = null;
        }

        EasyHttp.cancel("HomeFragmentModel");

        super.onCleared();
    }


    private Thread personThread;

    /**
     * Loads the stored user with UIDataProvider.getUserInfo on a background thread and posts the
     * result to personMutable.
     */
    public void queryPerson() {


        if (personThread != null) {
            personThread.interrupt();
            personThread = null;
        }


        personThread = new Thread() {
            @Override
            public void run() {
                super.run();

                Person person = UIDataProvider.getUserInfo();

                if (personMutable != null) {
                    personMutable.postValue(person);
                }

            }
        };

        personThread.start();


    }


    private Thread initThread;

    /**
     * Same lookup as queryPerson, but on its own thread field and posted to initMutable, so the
     * two calls never interrupt each other.
     */
    public void initPerson() {


        if (initThread != null) {
            initThread.interrupt();
            initThread = null;
        }


        initThread = new Thread() {
            @Override
            public void run() {
                super.run();

                Person person = UIDataProvider.getUserInfo();

                if (initMutable != null) {
                    initMutable.postValue(person);
                }

            }
        };

        initThread.start();


    }



}
