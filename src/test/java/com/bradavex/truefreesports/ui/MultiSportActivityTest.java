/*
 * Covers the workout list and detail screens with a backend from BackendRule and a watch from
 * ConnectedWatch. The first test signs in to the backend, sets a nickname there, logs in locally
 * with that token and lets HealthScreens.syncWorkout pull a workout from the watch, then follows
 * the row's click into the detail screen and waits on each part it shows. The second test stores
 * runs directly and holds the list's first provider query with HeldQuery, checking that a screen
 * recreated while that query waits ends with both runs, even after the held answer comes in.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.emun.MultyType;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * A workout recorded on the watch, pulled in by the Home tab's sync, is listed, and its detail
 * page shows its figures, its heart rate curve, its route on the map, its paces and the user's name
 * from the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiSportActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public ConnectedWatch watch = new ConnectedWatch();

    @Test
    public void recordedWorkoutIsListedAndDetailed() throws Exception {
        // The token set after UIDataProviderTest.logIn is the backend account that was given the
        // nickname, so the name shown on the detail page comes from that account.
        String token = HealthScreens.signIn("runner@example.com");
        HealthScreens.post("/watch/client/user/edit", new JSONObject().put("nickName", "Runner Ann"), token);
        UIDataProviderTest.logIn();
        UIDataProvider.setToken(token);
        HealthScreens.syncWorkout(watch.connect("APEX M51"));

        // firstRecord waits for exactly one row, so any more or fewer workouts fail here.
        RecyclerView.ViewHolder row = firstRecord();
        assertEquals(row.itemView.getContext().getString(R.string.Sport_name_2), HealthScreens.text(row.itemView, R.id.walk_title));
        row.itemView.performClick();
        // Taken from the application's shadow, which records activities started from any context,
        // including the row's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiSportDetails1Activity.class.getName(), next.getComponent().getClassName());

        // Built with the started intent, so the detail screen gets whatever extras the row put in
        // it.
        MultiSportDetails1Activity details = Robolectric.buildActivity(MultiSportDetails1Activity.class, next).setup().get();
        // 3000 is the step count the synced workout carries, the same number storeRun uses.
        HealthScreens.await("the workout's steps", () -> "3000".equals(HealthScreens.text(details.getWindow().getDecorView(), R.id.step_date)));
        assertEquals("150", HealthScreens.text(details.getWindow().getDecorView(), R.id.kcal_data));
        LineChart rate = details.findViewById(R.id.rate_line);
        HealthScreens.await("the heart rate curve", () -> rate.getData() != null);
        // The curve has two points, and the second one is at 130.
        assertEquals(2, rate.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(130f, rate.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // The map must centre within 0.001 degrees of latitude 59.905.
        awaitRoute(details, 59.905);
        RecyclerView paces = details.findViewById(R.id.paceList);
        HealthScreens.await("the paces", () -> paces.getAdapter() != null && paces.getAdapter().getItemCount() == 2);
        HealthScreens.await("the user's name", () -> "Runner Ann".equals(HealthScreens.text(details.getWindow().getDecorView(), R.id.user_nick)));
    }

    /** Stores a 30-minute outdoor run from that second as the watch's sync does. */
    private static void storeRun(long start) {
        // Times are in seconds, so the end 1800 later makes the run 30 minutes long.
        EABleMultiData run = new EABleMultiData();
        run.setBegin_time_stamp(start);
        run.setEnd_time_stamp(start + 1800);
        run.setSteps(3000);
        run.setE_type(MultyType.outdoor_run);
        new WatchBigDataCallback().getMultiData(Arrays.asList(run), 2);
        // Then SyncTemp2Local runs for UIDataProviderTest.USER, as the sync's second step.
        new SyncTemp2Local().queryTempMultiData(UIDataProviderTest.USER);
    }

    @Test
    public void aWorkoutStoredWhileTheListLoadsStaysWhenTheEarlierLoadAnswersLate() throws Exception {
        UIDataProviderTest.logIn();
        // today() is in milliseconds, so dividing by 1000 gives seconds; adding 10 * 3600 puts the
        // first run at 10:00 and the second at 11:00.
        long ten = UIDataProviderTest.today() / 1000 + 10 * 3600;
        storeRun(ten);
        // Held before the screen is built, so the screen's very first ALL_MULTI query is the one
        // that waits.
        HeldQuery.hold(DataContentProvider.ALL_MULTI);
        ActivityController<MultiSportActivity> list = Robolectric.buildActivity(MultiSportActivity.class).setup();
        // Once awaitHeld returns, the held query has already read its rows, with only the 10:00
        // run in them.
        HeldQuery.awaitHeld();
        // Stored after that read, so the held cursor cannot contain this run but any later query
        // will.
        storeRun(ten + 3600);
        // turned while it loads: the screen comes again with the same model and loads again
        list.recreate();
        // Taken from the recreated activity, not the first one, whose views are gone.
        RecyclerView rows = list.get().findViewById(R.id.sport_list);
        HealthScreens.await("both workouts", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // The held query now hands its one-row cursor back late, and idling the main looper runs
        // whatever it posts.
        HeldQuery.letGo();
        ShadowLooper.idleMainLooper();
        // Still 2: the late one-row answer must not replace the newer list.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** Opens the record list and gives its one workout's row. */
    static RecyclerView.ViewHolder firstRecord() throws InterruptedException {
        // Builds a new list screen on each call, so callers get rows of the current stored data.
        RecyclerView rows = Robolectric.buildActivity(MultiSportActivity.class).setup().get().findViewById(R.id.sport_list);
        HealthScreens.await("the workout row", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        return HealthScreens.row(rows, 0);
    }

    /** Waits for the detail page's map to centre on the route, about that latitude. */
    static void awaitRoute(MultiSportDetails1Activity details, double latitude) throws InterruptedException {
        // The MapView is taken as the first child of info_layout.
        MapView map = (MapView) ((ViewGroup) details.findViewById(R.id.info_layout)).getChildAt(0);
        // A one-element array, so the callback lambda can store the camera target it reads.
        LatLng[] shown = new LatLng[1];
        HealthScreens.await("the route", () -> {
            // getMapAsync is asked again on each poll; its callback can come later, so the value
            // is checked on a following poll.
            map.getMapAsync(googleMap -> shown[0] = googleMap.getCameraTarget());
            return shown[0] != null && Math.abs(shown[0].latitude - latitude) < 0.001;
        });
    }
}
