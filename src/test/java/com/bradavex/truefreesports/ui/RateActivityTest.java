/*
 * Robolectric tests of the heart rate screens. Each test logs in through UIDataProviderTest, feeds
 * samples to WatchBigDataCallback as the watch would send them, then builds RateActivity and polls
 * its fragments through HealthScreens until the values show. The first test follows today's
 * samples into the day tab's labels and line chart, then into RestingHeartRateActivity. That
 * screen is built from the intent the tap leaves on the application shadow. The second test uses
 * HeldQuery to check that the day picked last wins, and the third recreates the activity and
 * counts its tab fragments.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.fragment.TestDayRate;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleRestingRateData;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Today's heart rate from the watch is drawn by minute with its average, highest and lowest,
 * and the resting heart rate screen it opens shows the month's resting values by day.
 */
@RunWith(RobolectricTestRunner.class)
public class RateActivityTest {

    /**
     * Builds one heart sample whose stamp is in seconds, as the callers pass today() / 1000 plus
     * offsets in seconds.
     */
    private static EABleHeartData heart(long second, int value) {
        EABleHeartData data = new EABleHeartData();
        data.setTime_stamp(second);
        data.setHr_value(value);
        return data;
    }

    @Test
    public void todaysHeartRateAndTheMonthsRestingRate() throws Exception {
        UIDataProviderTest.logIn();
        // today() is in milliseconds, so it is divided by 1000 before 8 hours of seconds are
        // added; the three samples below sit 0, 60 and 120 s past that point.
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        WatchBigDataCallback watch = new WatchBigDataCallback();
        watch.getHeartData(Arrays.asList(heart(eight, 72), heart(eight + 60, 80), heart(eight + 120, 64)), 2);
        EABleRestingRateData resting = new EABleRestingRateData();
        resting.setTime_stamp(eight);
        resting.setHr_value(58);
        watch.getRestingData(Arrays.asList(resting), 2);

        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        // The fragment loads asynchronously, so the test polls until the average shows: (72 + 80 +
        // 64) / 3 = 216 / 3 = 72. Only then are the other labels read.
        HealthScreens.await("the day's average", () -> "72bpm".equals(
                HealthScreens.text(HealthScreens.fragment(activity, TestDayRate.class), R.id.average_rate)));
        View day = HealthScreens.fragment(activity, TestDayRate.class).getView();
        assertEquals("80bpm", HealthScreens.text(day, R.id.max_rate));
        assertEquals("64bpm", HealthScreens.text(day, R.id.min_rate));
        // The third entry of the first data set is the 64 bpm sample, two minutes after the first;
        // its X is counted in minutes, 8 * 60 + 2 = 482.
        Entry last = ((LineChart) day.findViewById(R.id.rate_line)).getData().getDataSetByIndex(0).getEntryForIndex(2);
        assertEquals(8 * 60 + 2, last.getX(), 0f);
        assertEquals(64f, last.getY(), 0f);

        HealthScreens.tap(day.findViewById(R.id.resting_heart));
        // The tap only starts an activity, so the intent is taken from the application shadow and
        // the resting screen is built from it by hand.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RestingHeartRateActivity.class.getName(), next.getComponent().getClassName());
        RestingHeartRateActivity restingScreen = Robolectric.buildActivity(RestingHeartRateActivity.class, next).setup().get();
        ScatterChart chart = restingScreen.findViewById(R.id.rate_point);
        // The scatter chart has no data until the resting query answers, so the test waits for
        // getData to stop returning null.
        HealthScreens.await("the resting rate", () -> chart.getData() != null);
        Entry today = chart.getData().getDataSetByIndex(0).getEntryForIndex(0);
        // X is the day of the month less one, so the 1st is 0; the single resting value 58 is the
        // first entry of the data set.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, today.getX(), 0f);
        assertEquals(58f, today.getY(), 0f);
    }

    @Test
    public void aDayPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // Yesterday's only sample is 90 and today's is 72, so the two days' averages differ and
        // show which pick won.
        new WatchBigDataCallback().getHeartData(Arrays.asList(heart(eight - 24 * 3600, 90), heart(eight, 72)), 2);
        RateActivity activity = Robolectric.buildActivity(RateActivity.class).setup().get();
        TestDayRate day = HealthScreens.fragment(activity, TestDayRate.class);
        // Waits for the first load to finish, so its answer cannot land in the middle of the picks
        // below.
        HealthScreens.await("today's average", () -> "72bpm".equals(HealthScreens.text(day, R.id.average_rate)));

        // Today is picked first and the day before last; the average left shown must be the last
        // pick's 90bpm.
        HeldQuery.pickTwice(DataContentProvider.HEART,
                () -> day.getDialyData(UIDataProviderTest.today()),
                () -> day.getDialyData(UIDataProviderTest.today() - 24 * 3600 * 1000L),
                "the day before", "90bpm", () -> HealthScreens.text(day, R.id.average_rate));
    }

    @Test
    public void turningTheScreenKeepsOneFragmentPerTab() {
        UIDataProviderTest.logIn();
        ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
        ((RadioButton) controller.get().findViewById(R.id.week)).setChecked(true);
        // Idling runs the tab switch before the recreate, so the week tab is the one the saved
        // state holds.
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // The restored activity must reuse the saved fragments, one per tab, with only the week
        // one left unhidden.
        assertEquals(2, fragments.size());
        Fragment week = controller.get().getSupportFragmentManager().findFragmentByTag("weekHeartRateFragment");
        assertFalse(week.isHidden());
        assertEquals(1, fragments.stream().filter(fragment -> !fragment.isHidden()).count());
    }
}
