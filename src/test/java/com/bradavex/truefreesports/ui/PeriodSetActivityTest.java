/*
 * Runs the period settings screen through its three dialogs (start day, length, cycle) and checks
 * where the result goes. Without a watch, submitting stores a PeriodInfo as JSON in the profile's
 * uPeriod and starts PeriodActivity, which is then built from that intent to check today's
 * description. With a watch from BoundWatch connected, the days of one cycle must already be on
 * the watch by the time uPeriod is set. setUp must follow logIn or BoundWatch.connect, and every
 * test ends by closing the watch.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.bradavex.taihe_bluetooth.model.EABlePeriod;
import com.bradavex.taihe_bluetooth.model.EABlePeriodData;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.PeriodType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.PeriodInfo;
import com.bradavex.truefreesports.fragment.PeriodFragment;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A period set up without the watch at hand is kept in the profile, and the period screen it
 * opens shows today as a period day; with the watch connected its days go to the watch first.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodSetActivityTest {

    /**
     * Closes the simulated watch after each test, so a connection never carries over into the next
     * test.
     */
    @After
    public void close() {
        BoundWatch.close();
    }

    /** Opens the period settings and picks a period starting today, 6 days long, in a 28-day cycle. */
    private static PeriodSetActivity setUp() throws Exception {
        PeriodSetActivity settings = Robolectric.buildActivity(PeriodSetActivity.class).setup().get();
        // The dialogs depend on the loaded profile, so nothing is clicked until the activity has
        // its person.
        HealthScreens.await("the profile", () -> settings.person != null);
        settings.findViewById(R.id.period_start).performClick();
        // The start dialog is confirmed unchanged, which leaves today as the start day.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settings.findViewById(R.id.period_keep).performClick();
        Dialog keep = ShadowDialog.getLatestDialog();
        // Moves the length picker to its second entry, which the tests expect to read as 6 days.
        // The cycle dialog below is confirmed unchanged and reads 28 days.
        HealthScreens.pick(keep.findViewById(R.id.select_year), 1);
        keep.findViewById(R.id.submit).performClick();
        settings.findViewById(R.id.period_cycle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        return settings;
    }

    @Test
    public void periodStartingTodayIsKeptAndShown() throws Exception {
        UIDataProviderTest.logIn();
        PeriodSetActivity settings = setUp();
        // Uses the same format as the start field, so the two strings compare directly.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, HealthScreens.text(settings.getWindow().getDecorView(), R.id.period_start));
        assertEquals("6day", HealthScreens.text(settings.getWindow().getDecorView(), R.id.period_keep));
        assertEquals("28day", HealthScreens.text(settings.getWindow().getDecorView(), R.id.period_cycle));
        HealthScreens.tap(settings.findViewById(R.id.setSubmit));

        // uPeriod holds the settings as JSON. Its stamp must equal the start of today as
        // UIDataProviderTest.today() gives it.
        PeriodInfo kept = new Gson().fromJson(UIDataProvider.getUserInfo().uPeriod, PeriodInfo.class);
        assertEquals(6, kept.getPeriodKeepTime());
        assertEquals(28, kept.getPeriodCycle());
        assertEquals(UIDataProviderTest.today(), kept.getStampTime());
        // The next screen is started from the application context, so the intent is read from the
        // application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PeriodActivity.class.getName(), next.getComponent().getClassName());

        PeriodActivity period = Robolectric.buildActivity(PeriodActivity.class, next).setup().get();
        // PeriodActivity can hold several PeriodFragments, and only the one whose current day
        // reads today is checked. Returning false keeps the await polling until that fragment has
        // loaded its description.
        HealthScreens.await("today's description", () -> {
            for (androidx.fragment.app.Fragment fragment : period.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PeriodFragment && today.equals(HealthScreens.text(fragment, R.id.current_day))) {
                    return settings.getString(R.string.PeriodTips).equals(HealthScreens.text(fragment, R.id.taboo_description));
                }
            }
            return false;
        });
    }

    /** A length dialog closed with cancel sets no length, so the settings are refused as incomplete. */
    @Test
    public void aCancelledLengthIsNotTakenForFiveDays() throws Exception {
        UIDataProviderTest.logIn();
        PeriodSetActivity settings = Robolectric.buildActivity(PeriodSetActivity.class).setup().get();
        HealthScreens.await("the profile", () -> settings.person != null);
        settings.findViewById(R.id.period_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        settings.findViewById(R.id.period_keep).performClick();
        // Cancelling leaves the length unset, while start and cycle are confirmed just as in
        // setUp.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        settings.findViewById(R.id.period_cycle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        HealthScreens.tap(settings.findViewById(R.id.setSubmit));

        assertEquals(settings.getString(R.string.no_parameter_set), HealthScreens.lastToast());
        assertNull(UIDataProvider.getUserInfo().uPeriod);
    }

    @Test
    public void periodDaysAreSentToTheWatchBeforeTheyAreKept() throws Exception {
        WatchDevice watch = BoundWatch.connect();
        PeriodSetActivity settings = setUp();
        HealthScreens.tap(settings.findViewById(R.id.setSubmit));

        // uPeriod becomes non-null only after the submit has gone through, so from then on the
        // watch's list can be read without further waiting.
        BoundWatch.idleUntil(() -> UIDataProvider.getUserInfo().uPeriod != null);
        List<EABlePeriodData> days = ((EABlePeriod) watch.get(EADataInfoType.period)).getDataList();
        // Holds one entry per day of the 28-day cycle. With the 6-day length, index 6 is the first
        // day after the period and already belongs to the first safe period. Index 14 is the
        // ovulation day, and index 27, the last, lies in the second safe period.
        assertEquals(28, days.size());
        assertEquals(PeriodType.menstrual, days.get(0).getPeriodType());
        // The watch stores seconds while today() returns milliseconds, hence the division by 1000.
        assertEquals(UIDataProviderTest.today() / 1000, days.get(0).getTime_stamp());
        assertEquals(PeriodType.safety_period_1, days.get(6).getPeriodType());
        assertEquals(PeriodType.ovulation_day, days.get(14).getPeriodType());
        assertEquals(PeriodType.safety_period_2, days.get(27).getPeriodType());
        assertEquals(6, new Gson().fromJson(UIDataProvider.getUserInfo().uPeriod, PeriodInfo.class).getPeriodKeepTime());
        assertEquals(PeriodActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
