/*
 * Builds a one-cycle menstrual calendar for the watch from the user's stored period settings.
 * getPeriod parses the JSON in the user's uPeriod field and moves its start date by whole cycles
 * to the current cycle, or to the next one when asked. It keeps the start date, period length and
 * cycle length in instance fields. From those it lays out the period, the two safe phases and the
 * fertile window, and emits one EABlePeriodData per remaining day of the cycle, starting today.
 */
package com.bradavex.truefreesports.utils;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.utils.LogUtils;
import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MenstrualPeriodUtils {
    protected final String TAG = this.getClass().getSimpleName();
    private Context mContext;


    public MenstrualPeriodUtils(Context context) {
        this.mContext = context;
    }


    /**
     * These fields outlive a call: when uPeriod is empty the parse step is skipped and values from
     * an earlier call on this instance are reused, while on a fresh instance the empty string and
     * -1 make the method return null.
     */
    private String startTime = "";
    private int keepTime = -1;
    private int cycleTime = -1;
    private long periodStartTime;

    /**
     * Returns null when there is no user, when anything in the parse step throws, or when no
     * positive period and cycle length is known; otherwise it returns one entry per day from today
     * to the cycle's last day.
     */
    public List<EABlePeriodData> getPeriod(boolean isNext) {
        List<EABlePeriodData> dataList = new ArrayList<>();
        if (UIDataProvider.getUserInfo() == null) {
            return null;
        }
        String str = UIDataProvider.getUserInfo().uPeriod;
        if (!TextUtils.isEmpty(str)) {
            try {
                PeriodInfo periodInfo = new Gson().fromJson(str, PeriodInfo.class);
                if (periodInfo != null) {
                    Calendar now = Calendar.getInstance();
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    now.set(Calendar.MILLISECOND, 0);
                    // Today and the stored stamp are both cut to midnight so their difference is
                    // whole days; Math.round absorbs the hour gained or lost at a daylight-saving
                    // change.
                    long nowTime2 = now.getTimeInMillis();
                    now.clear();
                    now.setTimeInMillis(periodInfo.getStampTime());
                    now.set(Calendar.HOUR_OF_DAY, 0);
                    now.set(Calendar.MINUTE, 0);
                    now.set(Calendar.SECOND, 0);
                    now.set(Calendar.MILLISECOND, 0);
                    long localTime2 = now.getTimeInMillis();
                    //求天数 大概的天数
                    if (nowTime2 < localTime2) {
                        // A stored start in the future is moved back to on or before today: with a
                        // 28-day cycle, 10 days ahead gives tempn 0 and a shift of 28, ending 18
                        // days ago, while exactly 28 days ahead lands on today.
                        int days = (int) Math.round((localTime2 - nowTime2) / (1000.0 * 60 * 60 * 24));
                        int tempn = days / (periodInfo.getPeriodCycle());
                        if (days % (periodInfo.getPeriodCycle()) == 0) {
                            now.add(Calendar.DAY_OF_MONTH, -(tempn * (periodInfo.getPeriodCycle())));
                        } else {
                            now.add(Calendar.DAY_OF_MONTH, -(periodInfo.getPeriodCycle()) - tempn * (periodInfo.getPeriodCycle()));
                        }
                    }
                    if (isNext) {
                        // For the next cycle one cycle is added, and a past start is also pushed
                        // forward by its whole cycles: with a 28-day cycle and a start 30 days
                        // ago, tempn is 1, so the result is 26 days from now.
                        now.add(Calendar.DAY_OF_MONTH, (periodInfo.getPeriodCycle()));
                        //求天数 大概的天数
                        if (nowTime2 > localTime2) {
                            int days = (int) Math.round((nowTime2 - localTime2) / (1000.0 * 60 * 60 * 24));
                            int tempn=days/(periodInfo.getPeriodCycle());
                            if (days % (periodInfo.getPeriodCycle())==0){
                                now.add(Calendar.DAY_OF_MONTH, (tempn*(periodInfo.getPeriodCycle())));
                            }else {
                                now.add(Calendar.DAY_OF_MONTH, (tempn*(periodInfo.getPeriodCycle())));
                            }
                        }

                    }
                    int year = now.get(Calendar.YEAR);
                    int month = now.get(Calendar.MONTH) + 1;
                    int day = now.get(Calendar.DAY_OF_MONTH);
                    // Zero-padded to match the yyyy-MM-dd pattern parsed below.
                    startTime = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                    keepTime = periodInfo.getPeriodKeepTime();
                    cycleTime = periodInfo.getPeriodCycle();
                }
            } catch (Exception e) {
                return null;
            }
        }
        if (TextUtils.isEmpty(startTime) || keepTime <= 0 || cycleTime <= 0) {
            return null;
        }
        try {
            Date date = (new SimpleDateFormat("yyyy-MM-dd")).parse(startTime);
            if (date == null) {
                return null;
            }
            periodStartTime = date.getTime();
            Calendar now = Calendar.getInstance();
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            long nowTime2 = now.getTimeInMillis();
            // jumpD is today's offset inside the cycle, and subtracting it reaches the cycle
            // start: a start 2 days ago gives 2, while a next-cycle start 26 days ahead gives -26,
            // because Java's remainder keeps the sign, so today minus -26 lands on that start.
            int jumpD = (int) (Math.round((nowTime2 - periodStartTime) / (1000.0 * 60 * 60 * 24)) % cycleTime);
            if (jumpD != 0) {
                now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DATE) - jumpD);
            }
            //重新开始时间
            periodStartTime = now.getTimeInMillis();
            // The period end is exclusive: with keepTime 5 the period covers the start day and the
            // four days after it.
            now.clear();
            now.setTimeInMillis(periodStartTime);
            //月经结束时间
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + keepTime);
            //月经结束时间
            long periodEndTime = now.getTimeInMillis();
            now.clear();
            now.setTimeInMillis(periodStartTime);
            //排卵时间
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + cycleTime - 14);
            //排卵开始
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 5);
            // The fertile window opens cycleTime - 19 days after the start and lasts ten days, so
            // a 28-day cycle gives days 9 to 18, with yunEndTime exclusive.
            long yunStartTime = now.getTimeInMillis();
            now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 10);
            //排卵结束时间
            long yunEndTime = now.getTimeInMillis();
            EABlePeriod eaBlePeriod = new EABlePeriod();
            eaBlePeriod.setDataList(dataList);
            // Days before today are skipped. For a 28-day cycle with keepTime 5 that starts today,
            // days counts 1..5 in the period, 4..1 up to the window, 1..10 inside it, and 9..1 up
            // to the next period.
            for (int i = 0; i < cycleTime; i++) {
                EABlePeriodData eaBlePeriodData = new EABlePeriodData();
                now.clear();
                now.setTimeInMillis(periodStartTime);
                //从开始时间添加
                now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + i);
                //开始时间时间戳
                long stTime = now.getTimeInMillis();
                if (stTime >= nowTime2) {
                    //月经期
                    if (stTime < periodEndTime) {
                        eaBlePeriodData.setPeriodType(PeriodType.menstrual);
                        eaBlePeriodData.setDays(i + 1);
                        //排卵开始不早于月经结束
                        if (yunStartTime <= periodEndTime) {
                            // This runs only while a period day is emitted, so if today is past
                            // the period the window keeps its earlier start.
                            yunStartTime = periodEndTime;
                        }
                        //安全期1
                    } else if (stTime < yunStartTime) {
                        eaBlePeriodData.setPeriodType(PeriodType.safety_period_1);

                        eaBlePeriodData.setDays((int) Math.round((yunStartTime - stTime) / (1000.0 * 3600 * 24)));
                        //排卵期
                    } else if (stTime >= yunStartTime && stTime < yunEndTime) {
                        eaBlePeriodData.setPeriodType(PeriodType.ovulation);
                        eaBlePeriodData.setDays((int) Math.round((stTime - yunStartTime) / (1000.0 * 3600 * 24)) + 1);
                        //安全期2
                    } else if (stTime >= yunEndTime) {
                        eaBlePeriodData.setPeriodType(PeriodType.safety_period_2);
                        now.clear();
                        now.setTimeInMillis(periodStartTime);
                        //下次月经开始时间
                        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + cycleTime);
                        eaBlePeriodData.setDays((int) Math.round((now.getTimeInMillis() - stTime) / (1000.0 * 3600 * 24)));
                    }
                    // The watch entry takes seconds, not milliseconds.
                    eaBlePeriodData.setTime_stamp(stTime / 1000);
                    dataList.add(eaBlePeriodData);
                }
            }
            LogUtils.d(TAG, new Gson().toJson(dataList));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dataList;
    }




}
