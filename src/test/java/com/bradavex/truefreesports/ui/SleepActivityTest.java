/*
 * Robolectric tests of the sleep screen. Each test builds a night of stage records that runs from
 * its first record to its sleep_exit record and hands it to WatchBigDataCallback. It then runs
 * SyncTemp2Local for the test user and only after that opens SleepActivity. openAfter waits for
 * the total label to fill. The tests compare it with the night's length and with the day and time
 * sleep began, and they use HeldQuery to check that the day or week picked last is the one shown.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.fragment.DaySleepFragment;
import com.bradavex.truefreesports.fragment.SleepFragment;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.emun.SleepMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A night the watch sent is stored, and the sleep screen opens on it.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepActivityTest {

    /** A sleep stage record of the watch, from that second on. */
    static EABleSleepData stage(long second, SleepMode mode) {
        // The stamp is in seconds, as the callers pass today() / 1000 plus offsets in seconds.
        EABleSleepData data = new EABleSleepData();
        data.setTime_stamp(second);
        data.setE_sleep_node(mode);
        return data;
    }

    /** A night of light sleep from that second on, for that many hours. */
    private static List<EABleSleepData> night(long second, int hours) {
        List<EABleSleepData> night = new ArrayList<>();
        night.add(stage(second, SleepMode.sleep_light));
        // 3600L makes the product a long before it is added to the stamp.
        night.add(stage(second + hours * 3600L, SleepMode.sleep_exit));
        return night;
    }

    /** Syncs the night from the watch and opens the sleep page once it shows a total. */
    private static SleepActivity openAfter(List<EABleSleepData> night) {
        // The night goes in as the watch would send it, and the sync step runs for the test user
        // before the page is built.
        new WatchBigDataCallback().getSleepData(night, 2);
        new SyncTemp2Local().queryTempMultiData(UIDataProviderTest.USER);

        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        TextView total = activity.findViewById(R.id.total_sleep_time);
        long end = SystemClock.uptimeMillis() + 5000;
        // The total label stays empty until the day's query answers; idling the looper and
        // yielding lets that answer post.
        while (total.getText().length() == 0 && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return activity;
    }

    @Test
    public void lastNightShowsOnTheDayTab() {
        UIDataProviderTest.logIn();
        // Two hours before today() in seconds, which the assertions below expect to show as 22:00
        // of the day before.
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        List<EABleSleepData> night = new ArrayList<>();
        night.add(stage(evening, SleepMode.sleep_light));
        night.add(stage(evening + 3 * 3600, SleepMode.sleep_deep));
        night.add(stage(evening + 5 * 3600, SleepMode.sleep_light));
        // Stages change 3 h and 5 h after the start, and the exit comes at 8 h, so the night spans
        // 8 hours and shows as 8h0min.
        night.add(stage(evening + 8 * 3600, SleepMode.sleep_exit));
        SleepActivity activity = openAfter(night);
        assertEquals("8h0min", ((TextView) activity.findViewById(R.id.total_sleep_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void aNightWithoutLightSleepStartsAtItsFirstRecord() {
        UIDataProviderTest.logIn();
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        List<EABleSleepData> night = new ArrayList<>();
        // The night opens with deep sleep, yet its start is still the first record at 22:00, and
        // the total still spans the 8 h to the exit.
        night.add(stage(evening, SleepMode.sleep_deep));
        night.add(stage(evening + 5 * 3600, SleepMode.sleep_rem));
        night.add(stage(evening + 8 * 3600, SleepMode.sleep_exit));
        SleepActivity activity = openAfter(night);
        assertEquals("8h0min", ((TextView) activity.findViewById(R.id.total_sleep_time)).getText().toString());
        assertEquals(activity.getString(R.string.Yesterday), ((TextView) activity.findViewById(R.id.sleep_enter)).getText().toString());
        assertEquals("22:00", ((TextView) activity.findViewById(R.id.sleep_enter_time)).getText().toString());
    }

    @Test
    public void aDayPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        // A 6-hour night one day earlier gives the day before a total of 6h0min, distinct from
        // tonight's 8h0min.
        new WatchBigDataCallback().getSleepData(night(evening - 24 * 3600, 6), 2);
        SleepActivity activity = openAfter(night(evening, 8));
        TextView total = activity.findViewById(R.id.total_sleep_time);
        DaySleepFragment day = HealthScreens.fragment(activity, DaySleepFragment.class);

        // Today is picked first and the day before last; the total must end on the earlier night's
        // 6h0min.
        HeldQuery.pickTwice(DataContentProvider.SLEEP,
                () -> day.getDayData(UIDataProviderTest.today()),
                () -> day.getDayData(UIDataProviderTest.today() - 24 * 3600 * 1000L),
                "the night before", "6h0min", () -> total.getText().toString());
    }

    @Test
    public void aWeekPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        new WatchBigDataCallback().getSleepData(night(evening - 7 * 24 * 3600, 6), 2);
        SleepActivity activity = openAfter(night(evening, 8));
        activity.findViewById(R.id.week).performClick();
        ShadowLooper.idleMainLooper();
        SleepFragment week = HealthScreens.fragment(activity, SleepFragment.class);
        // The week label joins the Hour and min strings, so the expected texts are built the same
        // way.
        String thisWeek = "8" + activity.getString(R.string.Hour) + "00" + activity.getString(R.string.min);
        String weekBefore = "6" + activity.getString(R.string.Hour) + "00" + activity.getString(R.string.min);
        HealthScreens.await("this week's average", () -> thisWeek.equals(HealthScreens.text(week, R.id.sleep_time)));

        // The nearest stored night's stamp is used here in milliseconds. A day after it is picked
        // first and six days before it last, which the test expects to fall in the week of the
        // 6-hour night.
        long night = UIDataProvider.queryNearestSleep(UIDataProviderTest.USER).getTime_stamp();
        HeldQuery.pickTwice(DataContentProvider.SLEEP,
                () -> week.getWeekData(night + 24 * 3600 * 1000L),
                () -> week.getWeekData(night - 6 * 24 * 3600 * 1000L),
                "the week before", weekBefore, () -> HealthScreens.text(week, R.id.sleep_time));
    }
}
