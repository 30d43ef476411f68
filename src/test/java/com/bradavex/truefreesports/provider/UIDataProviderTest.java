/*
 * Stores watch records the way the service side does, by calling WatchBigDataCallback and, for
 * workouts and sleep, then SyncTemp2Local. It reads them back through UIDataProvider. The static
 * helpers logIn, today and activity are shared with the fragment tests, so changing them changes
 * those tests too. logIn runs before every test here, so each one starts with the provider
 * registered and user 1001 stored. Records are given in seconds since the epoch and queried in
 * milliseconds between local day boundaries.
 */
package com.bradavex.truefreesports.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradavex.truefreesports.callback.self.WatchBigDataCallback;
import com.common.lib.green_db.motion_hr.MotionHrCache;
import com.common.lib.green_db.multi.MultiDataCache;
import com.common.lib.green_db.sleep.SleepDataCache;
import com.common.lib.green_db.sport.SportData;
import com.common.lib.green_db.sport.SportDataCache;
import com.common.lib.green_db.temp.SyncTemp2Local;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.common.lib.model.EABleMotionHeart;
import com.common.lib.model.EABleMultiData;
import com.common.lib.model.EABleSleepData;
import com.common.lib.model.EABleSportData;
import com.common.lib.model.emun.MultyType;
import com.common.lib.model.emun.SleepMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Data the watch sends is stored by the service side (WatchBigDataCallback and the savers) and
 * read back by the screens through UIDataProvider and DataContentProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UIDataProviderTest {
    public static final String USER = "1001";

    /** Registers the provider, then stores the user and the account the way login does. */
    public static void logIn() {
        // The provider is created under the app's authority before any UIDataProvider call, so
        // those calls have a DataContentProvider to go through inside the test.
        Robolectric.buildContentProvider(DataContentProvider.class).create("com.bradavex.truefreesports");
        UIDataProvider.setUserId(USER);
        Person person = new Person();
        // SN01 is the serial number that stored samples are later tagged with; no height is set,
        // which the weight-card test relies on.
        person.uDeviceName = "APEX M51";
        person.uDeviceCode = "M51";
        person.uSnNo = "SN01";
        person.uWeight = 70.5f;
        UIDataProvider.saveUserInfo(person);
    }

    /** Local midnight of today in milliseconds. */
    public static long today() {
        // Uses the default time zone, so every day window built from it is local; at 15:30, for
        // example, it returns 00:00:00.000 of the same date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The time is in seconds since the epoch, as the watch sends it, and only the step count is
     * set.
     */
    public static EABleSportData activity(long second, int steps) {
        EABleSportData data = new EABleSportData();
        data.setTime_stamp(second);
        data.setSteps(steps);
        return data;
    }

    @Before
    public void setUp() {
        logIn();
    }

    @Test
    public void dailyDataFromTheWatchIsReadBackThroughTheProvider() {
        // 08:00 local time today, in seconds.
        long eight = today() / 1000 + 8 * 3600;
        WatchBigDataCallback callback = new WatchBigDataCallback();
        callback.getSportData(Arrays.asList(activity(eight, 100), activity(eight + 3600, 250)), 2);
        // A sample sent again for the same time replaces the stored one.
        callback.getSportData(Arrays.asList(activity(eight + 3600, 300)), 2);

        // 86399999 ms is one day less one millisecond, so the window covers exactly today.
        List<SportDataCache> days = UIDataProvider.queryDaily(today(), today() + 86399999L, USER);
        assertEquals(1, days.size());
        List<SportData> samples = days.get(0).getDataList();
        assertEquals(2, samples.size());
        // The resent 300 replaced the 250 rather than adding a third sample: 100 + 300 = 400 over
        // two samples.
        assertEquals(400, samples.get(0).getSteps() + samples.get(1).getSteps());
        // Stored samples take the serial number of the account saved by logIn.
        assertEquals("SN01", samples.get(1).getSnNo());
        assertTrue(days.get(0).getIsSync());
        // The day record is stamped at local midnight even though its samples start at 08:00.
        assertEquals(today(), UIDataProvider.queryNearestDaily(USER).getTime_stamp());
        // Yesterday's window ends a millisecond before today's midnight, so today's record must
        // not fall inside it.
        assertTrue(UIDataProvider.queryDaily(today() - 86400000L, today() - 1, USER).isEmpty());
    }

    @Test
    public void workoutFromTheWatchIsMergedWithItsHeartRateAndReadBack() {
        // 10:00 today in seconds; the workout ends 1800 s later, at 10:30.
        long start = today() / 1000 + 10 * 3600;
        EABleMultiData workout = new EABleMultiData();
        workout.setBegin_time_stamp(start);
        workout.setEnd_time_stamp(start + 1800);
        workout.setSteps(3000);
        workout.setE_type(MultyType.outdoor_run);
        EABleMotionHeart first = new EABleMotionHeart();
        // Both heart samples, at 60 s and 120 s, fall inside the workout's span, so they are read
        // back with it.
        first.setStampTime(start + 60);
        first.setHeartRate(120);
        EABleMotionHeart second = new EABleMotionHeart();
        second.setStampTime(start + 120);
        second.setHeartRate(130);
        WatchBigDataCallback callback = new WatchBigDataCallback();
        callback.getMultiData(Arrays.asList(workout), 2);
        callback.getMotionHeart(Arrays.asList(first, second), 2);

        // The stored workout and heart rate are read back only after this sync has run for the
        // user.
        new SyncTemp2Local().queryTempMultiData(USER);

        // The query window is the workout's own span converted from seconds to milliseconds.
        MultiDataCache stored = UIDataProvider.queryRegionMulti(USER, start * 1000L, (start + 1800) * 1000L);
        assertNotNull(stored);
        assertEquals(3000, stored.getSteps());
        assertEquals(MultyType.outdoor_run.getValue(), stored.getE_type());
        assertTrue(stored.getIsSync());
        MotionHrCache heart = UIDataProvider.queryRegionMultiHr(USER, start * 1000L, (start + 1800) * 1000L);
        assertEquals(2, heart.getDataList().size());
        // The samples keep their order: the second one, at 120 s, carries 130.
        assertEquals(130, heart.getDataList().get(1).getHr());
        assertEquals(1, UIDataProvider.queryListMulti(USER, today(), today() + 86399999L).size());
    }

    @Test
    public void sleepStagesFromTheWatchBecomeOneNightAfterTheSync() {
        // 22:00 local time yesterday, in seconds; the deep stage follows 4 h later, at 02:00
        // today.
        long evening = today() / 1000 - 2 * 3600;
        EABleSleepData light = new EABleSleepData();
        light.setTime_stamp(evening);
        light.setE_sleep_node(SleepMode.sleep_light);
        EABleSleepData deep = new EABleSleepData();
        deep.setTime_stamp(evening + 4 * 3600);
        deep.setE_sleep_node(SleepMode.sleep_deep);
        new WatchBigDataCallback().getSleepData(Arrays.asList(light, deep), 2);

        new SyncTemp2Local().queryTempMultiData(USER);

        // The night is looked up from 18:00 yesterday, six hours before midnight, for one day less
        // a millisecond; the stored night's stamp must equal that 18:00, so nights are keyed on it
        // rather than on midnight.
        long nightStart = today() - 6 * 3600000L;
        List<SleepDataCache> nights = UIDataProvider.querySleep(nightStart, nightStart + 86399999L, USER);
        assertEquals(1, nights.size());
        assertEquals(nightStart, nights.get(0).getTime_stamp());
        // The stages keep their order, with the deep one second.
        assertEquals(SleepMode.sleep_deep.getValue(), nights.get(0).getDataList().get(1).getSleepType());
    }

    @Test
    public void accountWeightAndStateTravelThroughTheProvider() {
        Person person = UIDataProvider.getUserInfo();
        assertEquals(USER, person.uId);
        assertEquals("SN01", person.uSnNo);
        assertEquals(70.5f, person.uWeight, 0.001f);

        WeightDataCache weight = new WeightDataCache();
        weight.setTime_stamp(today() + 9 * 3600000L);
        weight.setDayStampTime(today());
        weight.setWeight(70500);
        weight.setUserId(USER);
        // saveWeight returns a string, and "0" is the result the test treats as not saved.
        assertFalse("0".equals(UIDataProvider.saveWeight(weight)));
        // The weight comes back in the same units it was given, 70500, and is compared with a
        // tolerance.
        assertEquals(70500, UIDataProvider.queryNearestWeight(USER).getWeight(), 0.1f);

        UIDataProvider.setToken("token-1");
        assertEquals("token-1", UIDataProvider.getToken());
        // No watch is connected in these tests, so the connection state stays false.
        assertFalse(UIDataProvider.getConnectState());
    }
}
