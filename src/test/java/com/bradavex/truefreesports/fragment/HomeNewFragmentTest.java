package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.TodaySportData;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.hr.HeartDataCache;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.EABleSportData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Home tab: pulling the watch's data into the phone's store (J14) and showing today's (J15).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    private static int heartSamples() {
        long now = System.currentTimeMillis();
        int count = 0;
        for (HeartDataCache day : UIDataProvider.queryHeart(now - 3 * 86400000L, now, BoundWatch.USER)) {
            count += day.getDataList().size();
        }
        return count;
    }

    @Test
    public void refreshPullsTheWatchsDayIntoTheStoreAndShowsTodaysSteps() {
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        // What the watch counted today, read before the sync hands its samples over.
        TodaySportData today = (TodaySportData) watch.get(EADataInfoType.today_sport);
        BoundWatch.connect(watch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idleUntil(() -> heartSamples() == 144);
        TextView steps = main.findViewById(R.id.day_step);
        BoundWatch.idleUntil(() -> String.valueOf(today.getSteps()).contentEquals(steps.getText()));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, with room for the cards below the day's figures
    public void dashboardShowsTodaysStoredActivityAndHeartRate() {
        UIDataProviderTest.logIn();
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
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
            sample.setTime_stamp(eight + heart.size() * 600);
            sample.setHr_value(rate);
            heart.add(sample);
        }
        watchData.getHeartData(heart, 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idleUntil(() -> main.findViewById(R.id.tv_maximum) != null
                && "118".contentEquals(((TextView) main.findViewById(R.id.tv_maximum)).getText()));
        assertEquals("3500", text(main, R.id.day_step));
        assertEquals("140", text(main, R.id.day_calorie));
        assertEquals("2.45", text(main, R.id.day_distance));
        assertEquals("64", text(main, R.id.tv_minimum));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
