/*
 * Builds the cells of one month's period calendar and numbers the period days in it. getDayInfo
 * produces the MonthDay list, leading placeholders included. showPeriodCount takes that list back
 * and groups consecutive period days into runs. Each day's type comes from its whole-day distance
 * to a known period start, taken modulo the cycle, so the pattern repeats every cycle in both
 * directions.
 */
package com.bradavex.truefreesports.model_view;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bradavex.truefreesports.been.MonthDay;
import com.bradavex.truefreesports.been.PeriodCount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The period calendar of one month. Each day gets its type from the user's cycle: 0 safe,
 * 1 period, 2 fertile (five days either side of the ovulation day, which is 14 days before the
 * next period), 3 the ovulation day, 4 the ovulation day inside the period. The grid starts on
 * Sunday, so the month is preceded by placeholder cells.
 */
public class PeriodFragmentModel extends ViewModel {
    private static final long DAY = 24L * 60 * 60 * 1000;
    public MutableLiveData<List<MonthDay>> mutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<List<PeriodCount>>> countMutable = new MutableLiveData<>();

    /**
     * @param periodStart start of a period (ms)
     * @param monthInitTime midnight of the first day of the month
     * @param maxDay days in the month
     * @param startWeek weekday of the first day, Sunday 1
     */
    public void getDayInfo(long periodStart, long currentTime, int cycle, int keep, long monthInitTime, long monthEndTime, int maxDay, int startWeek) {
        List<MonthDay> days = new ArrayList<>();
        // There are startWeek - 1 placeholders: a month starting on Wednesday (4) gets three empty
        // cells before day 1.
        for (int i = 1; i < startWeek; i++) {
            MonthDay placeHolder = new MonthDay();
            placeHolder.setPlaceHolder(true);
            placeHolder.setCurrentDay("");
            days.add(placeHolder);
        }
        // Both ends go to local midnight, so the day difference is a whole number of days whatever
        // the hour of periodStart.
        long start = midnight(periodStart);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(monthInitTime);
        for (int day = 1; day <= maxDay; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            MonthDay monthDay = new MonthDay();
            monthDay.setCurrentDay(String.valueOf(day));
            monthDay.setType(dayType(start, midnight(calendar.getTimeInMillis()), cycle, keep));
            days.add(monthDay);
        }
        mutableLiveData.setValue(days);
    }

    /**
     * Numbers the days of each period shown in the month (1 is the period's first day). A period
     * that runs into the month from the month before goes on counting from there.
     */
    public void showPeriodCount(List<MonthDay> dayList, int keep, int cycle, int year, int month) {
        List<List<PeriodCount>> counts = new ArrayList<>();
        List<PeriodCount> run = null;
        for (MonthDay monthDay : dayList) {
            // Type 4 is the ovulation day inside the period, so it counts as a period day too.
            // Placeholders break or precede runs.
            boolean period = !monthDay.isPlaceHolder() && (monthDay.getType() == 1 || monthDay.getType() == 4);
            if (!period) {
                run = null;
                continue;
            }
            if (run == null) {
                run = new ArrayList<>();
                counts.add(run);
            }
            PeriodCount count = new PeriodCount();
            count.day = Integer.parseInt(monthDay.getCurrentDay());
            run.add(count);
        }
        for (List<PeriodCount> periodRun : counts) {
            // A run on the 1st that is shorter than the period began the month before.
            int first = periodRun.get(0).day == 1 && periodRun.size() < keep ? keep - periodRun.size() + 1 : 1;
            for (int i = 0; i < periodRun.size(); i++) {
                // With keep 5 and only days 1 and 2 in the run, first is 4, so those days read 4
                // and 5. Any other run counts from 1.
                periodRun.get(i).cDay = first + i;
            }
        }
        countMutable.setValue(counts);
    }

    private static int dayType(long periodStart, long day, int cycle, int keep) {
        // Rounded, so a day of 23 or 25 hours (clock change) still counts as one.
        long days = Math.round((day - periodStart) / (double) DAY);
        // floorMod keeps the position in 0..cycle-1 for days before the start too: three days
        // earlier in a 28-day cycle gives 25.
        int position = (int) Math.floorMod(days, (long) cycle);
        // With cycle 28 and keep 5, positions 0 to 4 are period, 14 is ovulation, 9 to 18 apart
        // from 14 are fertile, and the rest are safe. With cycle 18 the ovulation position 4 falls
        // inside the period and gives type 4.
        int ovulation = cycle - 14;
        if (position == ovulation) {
            return position < keep ? 4 : 3;
        }
        if (position < keep) {
            return 1;
        }
        if (position >= ovulation - 5 && position < ovulation + 5) {
            return 2;
        }
        return 0;
    }

    private static long midnight(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
