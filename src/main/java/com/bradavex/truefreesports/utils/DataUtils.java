/*
 * Classifies timestamps against the current day and splits counts of seconds into hours, minutes
 * and seconds. The two descriptive methods compare the calendar year and the day of year in the
 * default time zone, and return one of the DATA_ constants. The other methods take a duration in
 * seconds and either format it as hh:mm:ss or return one field of that split.
 */
package com.bradavex.truefreesports.utils;

import java.util.Calendar;

public class DataUtils {
    /**
     * 显示日期
     */
    public static final int DATA_DAY = 0;
    /**
     * 显示昨天
     */
    public static final int DATA_YESTERDAY = 1;
    /**
     * 显示明天
     */
    public static final int DATA_TOMORROW = 2;

    /**
     * 显示年
     */
    public static final int DATA_YEAR = 3;

    /**
     * 显示不同年
     */
    public static final int DATA_DIFFERENT_YEARS = 4;

    /**
     * 判断日期
     *
     * @param datetime
     * @return 0 和现在时间对比 的一个值
     */
    public static int descriptiveData(long datetime){
        Calendar now, target;
        //获取当前系统时间
        now = Calendar.getInstance();
        //创建日历类
        target = Calendar.getInstance();
        //将日历转换为传入的时间
        target.setTimeInMillis(datetime);

        int result = DATA_DAY;
        //判断当前时间的年与传入时间的年是否相同
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)){//相同
            //获取当前时间转换为一年中的天数
            int temp = now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            // temp is today's day of year minus the target's. A value of 0 gives DATA_DAY, 1 gives
            // DATA_YESTERDAY, and any other value, including a later date this year, gives
            // DATA_YEAR. A different calendar year gives DATA_DIFFERENT_YEARS, so 1 January
            // compared with 31 December is not treated as yesterday.
            switch (temp){
                case 0: //今天
                    result = DATA_DAY;
                    break;
                case 1: //昨天
                    result = DATA_YESTERDAY;
                    break;
                default://其他时间
                    result = DATA_YEAR;
                    break;
            }

        }else {//不同年
            result = DATA_DIFFERENT_YEARS;
        }
        return result;
    }


    /**
     * 显示睡眠日期  以18点为分界
     *
     * @param datetime
     * @return 0 和现在时间对比 的一个值
     */
    public static int descriptiveSleepData(long datetime) {
        Calendar now, target;
        //获取当前系统时间
        now = Calendar.getInstance();
        //创建日历类
        target = Calendar.getInstance();
        //将日历转换为传入的时间
        target.setTimeInMillis(datetime);
        int result = DATA_DAY;
        //判断当前时间的年与传入时间的年是否相同
        if (now.get(Calendar.YEAR) == target.get(Calendar.YEAR)){//相同
            //获取当前时间转换为一年中的天数
            int temp = now.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR);
            switch (temp){
                case 0: //今天
                    // The 18:00 boundary uses the current hour, not the target's. At 20:00, a time
                    // from yesterday counts as DATA_DAY and one from today as DATA_YEAR. Before
                    // 18:00, today gives DATA_DAY and yesterday gives DATA_YESTERDAY.
                    if (now.get(Calendar.HOUR_OF_DAY) < 18) {
                        result = DATA_DAY;
                    } else {
                        result = DATA_YEAR;
                    }
                    break;
                case 1: //昨天
                    if (now.get(Calendar.HOUR_OF_DAY) >= 18) {
                        result = DATA_DAY;
                    } else {
                        result = DATA_YESTERDAY;
                    }
                    break;
                default://其他时间
                    result = DATA_YEAR;
                    break;
            }

        }else {//不同年
            result = DATA_DIFFERENT_YEARS;
        }
        return result;
    }


    public static String timeConversion(long timeSum) {
        long h = 0;
        long m = 0;
        long s = 0;

        // For 3725 seconds, 3725 % 3600 = 125, so h = 1, m = 2, s = 5 and the result is
        // "01:02:05". Each field is zero-padded only below 10, so 100 or more hours print in full.
        if (timeSum >= 3600) {
            long time = timeSum % (60 * 60);

            if (time != 0) {
                h = timeSum / (60 * 60);
                if (time > 60) {
                    m = time / 60;
                    s = time % 60;
                    if (s == 0) {
                        s = 0;
                    }
                } else {
                    s = time;
                }
            } else {
                h = timeSum / (60 * 60);
            }


        } else {
            m = timeSum / 60;
            s = timeSum % 60;
            if (s == 0) {
                s = 0;
            }
        }

        return (h < 10 ? "0"+h : h) + ":" + (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
    }


    public static long getHour(long timeSum) {
        long h = 0;

        if (timeSum >= 3600) {
            h = timeSum / 3600;
        }

        return h;
    }

    /**
     * Returns the minutes field of the same split as timeConversion; both 3725 and 125 give 2.
     */
    public static long getMinutes(long timeSum) {
        long time = timeSum % (60 * 60);
        long m = 0;
        if (timeSum >= 3600) {
            if (time != 0) {
                if (time > 60) {
                    m = time / 60;
                }
            }
        } else {
            m = timeSum / 60;
        }
        return m;
    }

    /**
     * Returns the seconds field of the same split; 3725 gives 5, and an exact hour such as 7200
     * gives 0.
     */
    public static long getSeconds(long timeSum) {
        long time = timeSum % (60 * 60);
        if (timeSum >= 3600) {
            if (time != 0) {
                if (time > 60) {
                    time = time % 60;
                    if (time != 0) {
                        return time;
                    }
                } else {
                    return time;
                }
            } else {
                return 0;
            }
        } else {
            time = timeSum % 60;
            if (time != 0) {
                return time;
            }
        }

        return 0;
    }

    /**
     * Whole minutes in a count of seconds, truncated; 125 gives 2.
     */
    public static long getSecondsForMinutes(long timeSum) {
        return timeSum / 60;
    }
}
