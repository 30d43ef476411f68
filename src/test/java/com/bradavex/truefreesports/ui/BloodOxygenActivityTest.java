/*
 * Robolectric tests of BloodOxygenActivity's day view and its measure-now dialog. The first two
 * tests sign in with UIDataProviderTest.logIn and store readings through
 * WatchBigDataCallback.getOxygenData. They then build the activity and wait through HealthScreens
 * until DayBloodOxygenFragment shows those readings. The third test connects a simulated
 * WatchDevice through BoundWatch instead, and close shuts that link after every test so the next
 * one starts unconnected.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.fragment.DayBloodOxygenFragment;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.model.EABleBloodOxygen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Today's SpO2 readings show with their range, and "measure now" shows the wearer's reading
 * the watch takes.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodOxygenActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * time_stamp is set in seconds, as the tests build it from today() / 1000.
     */
    private static EABleBloodOxygen reading(long second, int value) {
        EABleBloodOxygen reading = new EABleBloodOxygen();
        reading.setTime_stamp(second);
        reading.setBlood_oxygen_value(value);
        return reading;
    }

    @Test
    public void todaysReadingsShowWithTheirRange() throws Exception {
        UIDataProviderTest.logIn();
        // today() is in milliseconds, so dividing by 1000 gives seconds, and 8 * 3600 adds 28800
        // s, eight hours past it; the second reading follows 1800 s later.
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        new WatchBigDataCallback().getOxygenData(Arrays.asList(reading(eight, 98), reading(eight + 1800, 88)), 2);

        BloodOxygenActivity activity = Robolectric.buildActivity(BloodOxygenActivity.class).setup().get();
        // Readings 98 and 88 give a minimum of 88% and a maximum of 98%; the wait is needed
        // because the fragment loads on a worker thread and shows the result later.
        HealthScreens.await("the day's range", () -> "88%".equals(
                HealthScreens.text(HealthScreens.fragment(activity, DayBloodOxygenFragment.class), R.id.blood_min)));
        assertEquals("98%", HealthScreens.text(HealthScreens.fragment(activity, DayBloodOxygenFragment.class), R.id.blood_max));
        assertEquals("Today", HealthScreens.text(HealthScreens.fragment(activity, DayBloodOxygenFragment.class), R.id.time_flag));
    }

    @Test
    public void aDayPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // Yesterday's reading is 90 and today's 88, so the minimum shown tells which day's query
        // won.
        new WatchBigDataCallback().getOxygenData(Arrays.asList(reading(eight - 24 * 3600, 90), reading(eight, 88)), 2);
        BloodOxygenActivity activity = Robolectric.buildActivity(BloodOxygenActivity.class).setup().get();
        DayBloodOxygenFragment day = HealthScreens.fragment(activity, DayBloodOxygenFragment.class);
        HealthScreens.await("today's lowest", () -> "88%".equals(HealthScreens.text(day, R.id.blood_min)));

        // Today is picked first and the day before second (24 * 3600 * 1000 ms = one day back);
        // the day before's 90% must remain, even when the earlier pick answers late.
        HeldQuery.pickTwice(DataContentProvider.OXYGEN,
                () -> day.getDayData(UIDataProviderTest.today()),
                () -> day.getDayData(UIDataProviderTest.today() - 24 * 3600 * 1000L),
                "the day before", "90%", () -> HealthScreens.text(day, R.id.blood_min));
    }

    @Test
    public void measureNowShowsTheWatchsReading() throws Exception {
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        // measureNow below waits for 95%, the second value set here.
        watch.setReadings(72, 95, 35);
        BoundWatch.connect(watch);
        BloodOxygenActivity activity = Robolectric.buildActivity(BloodOxygenActivity.class).setup().get();
        Dialog dialog = HealthScreens.measureNow(activity, "95%");
        dialog.findViewById(R.id.tvOK).performClick();
        // Tapping OK must close the dialog.
        assertEquals(false, dialog.isShowing());
        // let the main looper run: the stop order reaches the watch before the link is closed, and
        // ButterKnife re-arms its click debounce (a tap left unidled swallows later @OnClick taps)
        for (int i = 0; i < 10; i++) {
            BoundWatch.idle();
        }
    }
}
