/*
 * Tests the stress screen for a user logged in with UIDataProviderTest.logIn, feeding values
 * through WatchBigDataCallback.getPressureData or, for measuring, through a WatchDevice bound with
 * BoundWatch. The day figures are read off DayPressureNewFragment's views, and the fragment is
 * looked up again with HealthScreens.fragment on each read. close runs after every test, including
 * those that bind no watch.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;


import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.fragment.DayPressureNewFragment;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.model.EABleStressData;
import com.common.lib.model.emun.StressType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Today's stress values show with their highest, lowest and average, and "measure now" shows
 * the wearer's value the watch measures.
 */
@RunWith(RobolectricTestRunner.class)
public class PressureActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    private static EABleStressData stress(long second, int value) {
        EABleStressData stress = new EABleStressData();
        stress.setTime_stamp(second);
        stress.setStress_value(value);
        stress.setE_type(StressType.stress_normal);
        return stress;
    }

    @Test
    public void todaysStressShowsItsHighestLowestAndAverage() throws Exception {
        UIDataProviderTest.logIn();
        // today() is in milliseconds; dividing by 1000 and adding 8 * 3600 gives 8:00 today in
        // seconds.
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // Values 35, 42 and 50 half an hour apart: the average is 127 / 3 = 42.33, shown as 42,
        // with 50 the highest and 35 the lowest.
        new WatchBigDataCallback().getPressureData(Arrays.asList(stress(eight, 35), stress(eight + 1800, 42), stress(eight + 3600, 50)), 2);

        PressureActivity activity = Robolectric.buildActivity(PressureActivity.class).setup().get();
        HealthScreens.await("the day's average", () -> "42".equals(
                HealthScreens.text(HealthScreens.fragment(activity, DayPressureNewFragment.class), R.id.average_pressure)));
        assertEquals("50", HealthScreens.text(HealthScreens.fragment(activity, DayPressureNewFragment.class), R.id.max_pressure));
        assertEquals("35", HealthScreens.text(HealthScreens.fragment(activity, DayPressureNewFragment.class), R.id.min_pressure));
    }

    @Test
    public void aDayPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // One value of 60 a day earlier and one of 42 today, so each day's average is that single
        // value.
        new WatchBigDataCallback().getPressureData(Arrays.asList(stress(eight - 24 * 3600, 60), stress(eight, 42)), 2);
        PressureActivity activity = Robolectric.buildActivity(PressureActivity.class).setup().get();
        DayPressureNewFragment day = HealthScreens.fragment(activity, DayPressureNewFragment.class);
        HealthScreens.await("today's average", () -> "42".equals(HealthScreens.text(day, R.id.average_pressure)));

        // Today is picked first and its query held; then the day before is picked and shows 60;
        // today's late answer of 42 must not replace that 60.
        HeldQuery.pickTwice(DataContentProvider.STRESS,
                () -> day.getDayData(UIDataProviderTest.today()),
                () -> day.getDayData(UIDataProviderTest.today() - 24 * 3600 * 1000L),
                "the day before", "60", () -> HealthScreens.text(day, R.id.average_pressure));
    }

    @Test
    public void measureNowShowsTheWatchsValue() throws Exception {
        // The watch is made at BoundWatch.ADDRESS, the address it is bound under when connected
        // below.
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        watch.setReadings(72, 97, 48);
        BoundWatch.connect(watch);
        PressureActivity activity = Robolectric.buildActivity(PressureActivity.class).setup().get();
        // Of the three readings set, the test expects the third, 48, on the screen.
        HealthScreens.measureNow(activity, "48");
    }
}
