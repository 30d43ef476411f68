/*
 * Helpers that sort watch samples into days by local calendar date and merge a day's samples by
 * timestamp. The saver classes group converted samples with groupByDay, which calls dayStart for
 * each key. They then pass each day's list, together with any stored samples, to merge, which
 * removes duplicate timestamps and sorts the result.
 */
package com.bradavex.truefreesports.db;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

/**
 * 类描述：按天整理手表数据。The day caches are keyed by the local midnight of their day.
 */
class DayCacheUtils {

    /**
     * Uses Calendar.getInstance, so the day limits follow the device's default time zone. For
     * example, a time of 14:30:15.250 local becomes 00:00:00.000 on the same local date.
     */
    static long dayStart(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Groups samples by the day of their time.
     */
    static <T> Map<Long, List<T>> groupByDay(List<T> samples, ToLongFunction<T> time) {
        // This is a HashMap, so the days come back in no particular order, and within a day the
        // samples keep their input order. An empty input gives an empty map.
        Map<Long, List<T>> dayMap = new HashMap<>();
        for (T sample : samples) {
            long day = dayStart(time.applyAsLong(sample));
            List<T> list = dayMap.get(day);
            if (list == null) {
                list = new ArrayList<>();
                dayMap.put(day, list);
            }
            list.add(sample);
        }
        return dayMap;
    }

    /**
     * The stored samples of a day with the received ones added; a received sample replaces a
     * stored one of the same time. The result is sorted by time.
     */
    static <T extends Comparable<T>> List<T> merge(List<T> stored, List<T> received, ToLongFunction<T> time) {
        // Keys are timestamps, and a later put with the same key wins. Stored samples go in first,
        // so received ones override them: stored times {1000, 2000} and received {2000, 3000} give
        // three samples, with the 2000 one taken from received. A null stored list counts as
        // empty, but received must not be null.
        Map<Long, T> byTime = new HashMap<>();
        if (stored != null) {
            for (T sample : stored) {
                byTime.put(time.applyAsLong(sample), sample);
            }
        }
        for (T sample : received) {
            byTime.put(time.applyAsLong(sample), sample);
        }
        List<T> merged = new ArrayList<>(byTime.values());
        // The order comes from T's compareTo, not directly from the time function.
        Collections.sort(merged);
        return merged;
    }
}
