/*
 * Exercises the Home tab of MainActivity in two ways. One test lets the app sync a simulated watch
 * full of records and checks what reaches UIDataProvider. The others store records directly
 * through WatchBigDataCallback and check what the dashboard cards show. Watch records are timed in
 * seconds built from UIDataProviderTest.today, while provider queries take milliseconds. The last
 * test drags a card with synthetic touch events and reopens the activity to see the order kept;
 * BoundWatch is closed after every test because its state outlives one.
 */
package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleSportData;
import com.common.lib.model.emun.MultyType;
import com.common.lib.model.emun.SleepMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The Home tab: pulling the watch's data into the phone's store and showing today's.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    @Test
    public void refreshPullsTheWearersRecordsIntoTheStoreAndShowsTodaysSteps() {
        // Watch records are timed in seconds, so today's midnight in milliseconds is divided by
        // 1000.
        long midnight = UIDataProviderTest.today() / 1000;
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        watch.activity(midnight, 1200, 48000, 84000, 12, 82);
        // This record falls an hour before midnight, on yesterday, so the day's step field later
        // shows only the first record's 1200 and not 1200 + 300.
        watch.activity(midnight - 3600, 300, 12000, 21000, 3, 75);
        // Each sample is timed at midnight plus its own rate in seconds (64, 71 and 58 s), giving
        // three distinct moments after midnight; that is why the heart query from midnight finds
        // exactly 3 values.
        for (int rate : new int[]{64, 71, 58}) watch.heartRate(midnight + rate, rate);
        watch.sleep(midnight - 2 * 3600, SleepMode.sleep_enter);
        watch.sleep(midnight - 3600, SleepMode.sleep_deep);
        watch.bloodOxygen(midnight + 60, 96);
        watch.stress(midnight + 60, 42);
        watch.restingHeartRate(midnight + 60, 55);
        // The fourth argument, 1500, is the step count queryNearestMulti reports below, distinct
        // from the day's 1200 so the two checks cannot be confused.
        watch.workout(MultyType.outdoor_walk, midnight - 4 * 3600, 1200, 1500, 60000, 110000, new int[]{100, 110},
                new double[]{59.9, 10.7}, new int[]{650}, new int[]{120});
        BoundWatch.connect(watch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long now = System.currentTimeMillis();
        // Connecting before the activity is built lets the app's own sync pull the records; the
        // test waits only for the workout and then queries the rest, relying on them having been
        // stored by then.
        BoundWatch.idleUntil(() -> UIDataProvider.queryNearestMulti(BoundWatch.USER) != null);
        assertEquals(1500, UIDataProvider.queryNearestMulti(BoundWatch.USER).getSteps());
        assertEquals(3, UIDataProvider.queryHeart(midnight * 1000, now, BoundWatch.USER).get(0).getDataList().size());
        assertEquals(2, UIDataProvider.queryNearestSleep(BoundWatch.USER).getDataList().size());
        assertEquals(96, UIDataProvider.queryNearestOxygen(BoundWatch.USER).getBloodDataList().get(0).getBlood_oxygen_value());
        assertEquals(42, UIDataProvider.queryNearestStress(BoundWatch.USER).getDataList().get(0).getPress_value());
        // The resting rate is looked up over the last 24 hours (86400000 ms), which covers the
        // sample at midnight plus 60 s.
        assertEquals(1, UIDataProvider.queryRestingRate(now - 86400000L, now, BoundWatch.USER).size());
        TextView steps = main.findViewById(R.id.day_step);
        // The field is read again until it shows today's 1200, since the screen updates after the
        // store does.
        BoundWatch.idleUntil(() -> "1200".contentEquals(steps.getText()));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, with room for the cards below the day's figures
    public void dashboardShowsTodaysStoredActivityAndHeartRate() {
        // logIn registers the content provider and stores the user that the callback's records are
        // saved under.
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        // Two samples at 08:00 and 12:00 local time add up to the day's figures: steps 1000 + 2500
        // = 3500, calories 40000 + 100000 shown as 140, and distance 70000 + 175000 = 245000 shown
        // as 2.45.
        EABleSportData morning = UIDataProviderTest.activity(eight, 1000);
        morning.setCalorie(40000);
        morning.setDistance(70000);
        EABleSportData noon = UIDataProviderTest.activity(eight + 4 * 3600, 2500);
        noon.setCalorie(100000);
        noon.setDistance(175000);
        WatchBigDataCallback watchData = new WatchBigDataCallback();
        watchData.getSportData(Arrays.asList(morning, noon), 2);
        List<EABleHeartData> heart = new ArrayList<>();
        for (int rate : new int[]{64, 118, 80}) {
            EABleHeartData sample = new EABleHeartData();
            // Samples are 600 s apart from 08:00, with rates 64, 118 and 80, so the card's maximum
            // is 118 and its minimum 64.
            sample.setTime_stamp(eight + heart.size() * 600);
            sample.setHr_value(rate);
            heart.add(sample);
        }
        watchData.getHeartData(heart, 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the heart and the step fields are waited on, since the two cards may fill at
        // different times.
        BoundWatch.idleUntil(() -> main.findViewById(R.id.tv_maximum) != null
                && "118".contentEquals(((TextView) main.findViewById(R.id.tv_maximum)).getText())
                && "3500".contentEquals(((TextView) main.findViewById(R.id.day_step)).getText()));
        assertEquals("140", text(main, R.id.day_calorie));
        assertEquals("2.45", text(main, R.id.day_distance));
        assertEquals("64", text(main, R.id.tv_minimum));
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // tall enough for every card
    public void weightCardOfAWeightWithoutHeightShowsNoBmi() {
        UIDataProviderTest.logIn();
        WeightDataCache weight = new WeightDataCache(); // entered before any height was given
        weight.setTime_stamp(UIDataProviderTest.today() + 9 * 3600000L);
        weight.setDayStampTime(UIDataProviderTest.today());
        // 70500 is stored, and only the start of the kg text is checked, as 71. logIn sets a
        // weight but never a height, so the BMI part has nothing to work from.
        weight.setWeight(70500);
        weight.setUserId(UIDataProviderTest.USER);
        UIDataProvider.saveWeight(weight);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idleUntil(() -> main.findViewById(R.id.tv_kg) != null
                && text(main, R.id.tv_kg).startsWith("71"));
        assertEquals("(BMI --)", text(main, R.id.tv_description));
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp") // tall enough for every card
    public void draggedCardOrderIsKeptAfterReopeningHome() {
        UIDataProviderTest.logIn();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = first.findViewById(R.id.recyclerView);
        // Card type 1 starts at position 0; moving it to position 3 shifts types 2, 3 and 4 up by
        // one place each.
        drag(cards, 0, 3); // the workout card below heart rate, sleep and stress
        assertEquals("[2, 3, 4, 1]", types(cards));

        // A second activity is built from scratch, so the order it shows must come from what the
        // first one saved.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[2, 3, 4, 1]", types(again.findViewById(R.id.recyclerView)));
    }

    /** Long-presses the card at one position and moves it in small steps until it is at the other. */
    private static void drag(RecyclerView cards, int from, int to) {
        // Runs pending layout first, so the view holder at the start position exists and has its
        // final top and height.
        ShadowLooper.idleMainLooper();
        int type = cards.getAdapter().getItemViewType(from);
        View card = cards.findViewHolderForAdapterPosition(from).itemView;
        // The touch goes to the card's vertical centre, 10 px in from the left edge.
        float y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Holding the press for a second of looper time with no movement is what makes it a long
        // press that picks the card up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The loop ends when the target position holds the dragged card's type; after 500 steps of
        // 8 px (4000 px in all) it fails instead of looping forever.
        for (int step = 0; cards.getAdapter().getItemViewType(to) != type; step++) {
            assertTrue("the card does not move", step < 500);
            // signum gives +1 when moving down and -1 when moving up, so each step moves 8 px
            // toward the target.
            y += Integer.signum(to - from) * 8;
            cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 10, y, 0));
            // Idling 20 ms per step lets the list process each move before the next one is sent.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Releasing and then idling a second lets the drop settle before the order is read.
        cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The card types of the first four positions. */
    private static String types(RecyclerView cards) {
        List<Integer> types = new ArrayList<>();
        // Only the first four positions are compared, which are the ones the drag touches.
        for (int i = 0; i < 4; i++) {
            types.add(cards.getAdapter().getItemViewType(i));
        }
        return types.toString();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
