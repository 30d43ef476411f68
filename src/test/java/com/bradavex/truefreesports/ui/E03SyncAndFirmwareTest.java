/*
 * Sync tests put records on the simulated E03 watch and check where they land. Home's
 * pull-to-refresh shows today's steps and empties the watch's queue, and the sleep screen then
 * shows the stored night; a sync started from the watch stores a night without any screen asking.
 * The firmware test follows the update offer from MainActivity's opening check to OtaActivity.
 * That page must move the watch from E03_V1.0.0 to E03_V2, after which the Device tab's check
 * reports the firmware as current.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.model.EABleHeartData;
import com.common.lib.model.emun.SleepMode;
import com.veldenix.BackendRule;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sync and firmware update on the E03 family: Home's pull-to-refresh brings the watch's records into the
 * phone's store for Home and the history screens, and newer firmware on the server is offered
 * and sent to the watch, after which a check finds it up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class E03SyncAndFirmwareTest {
    @Rule
    public ConnectedWatch connected = new ConnectedWatch();
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void homeRefreshStoresTheWatchsRecordsAndTheSleepScreenShowsThem() {
        E03Watch watch = connected.connectE03("APEX E03");
        // today() is divided by 1000 here, so it is in milliseconds while records take seconds;
        // eight is 08:00 today and evening is 22:00 the day before.
        long eight = UIDataProviderTest.today() / 1000 + 8 * 3600;
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        watch.addRecord(SleepActivityTest.stage(evening, SleepMode.sleep_light));
        watch.addRecord(SleepActivityTest.stage(evening + 3 * 3600, SleepMode.sleep_deep));
        // Light sleep from 22:00, deep sleep from 01:00 and the exit at 06:00 make 8 hours, shown
        // below as "8h0min".
        watch.addRecord(SleepActivityTest.stage(evening + 8 * 3600, SleepMode.sleep_exit));
        watch.addRecord(UIDataProviderTest.activity(eight, 4321));
        watch.addRecord(new EABleHeartData(eight, 77));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView steps = main.findViewById(R.id.day_step);
        ConnectedWatch.await("today's steps", () -> "4321".contentEquals(steps.getText()));
        // An empty record list shows that the refresh read everything the watch held.
        assertTrue(watch.getRecords().isEmpty());

        SleepActivity sleep = Robolectric.buildActivity(SleepActivity.class).setup().get();
        TextView total = sleep.findViewById(R.id.total_sleep_time);
        // The sleep screen is built after the records are stored, so it reads them from the
        // phone's store.
        ConnectedWatch.await("last night's sleep", () -> "8h0min".contentEquals(total.getText()));
    }

    /** The wearer's own sync ends in the watch's sync-complete report, which stores what it sent. */
    @Test
    public void theWatchsOwnSyncStoresItsRecords() {
        E03Watch watch = connected.connectE03("APEX E03");
        long evening = UIDataProviderTest.today() / 1000 - 2 * 3600;
        watch.addRecord(SleepActivityTest.stage(evening, SleepMode.sleep_light));
        watch.addRecord(SleepActivityTest.stage(evening + 6 * 3600, SleepMode.sleep_exit));
        // Sends the records without any app screen asking, as a sync the wearer starts on the
        // watch would.
        watch.sendRecords();
        // night is six hours before the start of today, in milliseconds; the query must find one
        // night holding two stages, the light start and the exit.
        long night = UIDataProviderTest.today() - 6 * 3600 * 1000L;
        ConnectedWatch.await("the night stored", () -> UIDataProvider.querySleep(night, night, ConnectedWatch.USER).size() == 1
                && UIDataProvider.querySleep(night, night, ConnectedWatch.USER).get(0).getDataList().size() == 2);
    }

    @Test
    public void newerFirmwareOnTheServerIsSentToTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        E03Watch watch = connected.connectE03("APEX E03");
        assertEquals("E03_V1.0.0", watch.getVersion());

        // The check the app runs as it opens offers the server's firmware 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectedWatch.await("the update offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.submit) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.submit).performClick();

        OtaActivity ota = ConnectedWatch.next(OtaActivity.class);
        TextView progress = ota.findViewById(R.id.progress_value);
        ConnectedWatch.await("the update", () -> ota.getString(R.string.OTA_upgrade_success).contentEquals(progress.getText()));
        assertEquals("E03_V2", watch.getVersion());
        ConnectedWatch.await("the upgrade page closed", ota::isFinishing);
        // A second check, run from the Device tab after the upgrade page closes, must now return
        // the up-to-date hint.
        assertEquals(main.getString(R.string.Version_update_hint), OtaActivityTest.checkFromDeviceTab(main));
    }
}
