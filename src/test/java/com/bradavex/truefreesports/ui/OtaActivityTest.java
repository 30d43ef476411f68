/*
 * Walks the firmware update from start to finish against the BackendRule server and a simulated
 * watch bound through BoundWatch with a set starting version. MainActivity's start-up check must
 * show a FirmwareUpdateDialog, and by then the downloaded file list is stored in UIDataProvider.
 * Confirming the dialog starts OtaActivity, which is built from that intent and left to run until
 * it reports success. checkFromDeviceTab then asks for a check from the Device tab and returns the
 * toast it shows. BoundWatch.close in the @After unbinds the watch between tests.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.dailog.FirmwareUpdateDialog;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;
import com.veldenix.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The service finds newer firmware on the server and downloads it, the main screen offers the
 * update, and the upgrade page it opens sends every file to the watch, which then runs it; a check
 * asked for after that finds the firmware up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void close() {
        BoundWatch.close();
    }

    private static EABleWatchInfo info(WatchDevice watch) {
        return (EABleWatchInfo) watch.get(EADataInfoType.watch_info);
    }

    @Test
    public void newerFirmwareIsDownloadedAndInstalledOnTheWatch() {
        WatchDevice watch = new WatchDevice("APEX M02", BoundWatch.ADDRESS);
        info(watch).setFirmwareVersion("AP2B0R20T2");
        BoundWatch.connect(watch);
        Person person = UIDataProvider.getUserInfo();
        person.uDeviceId = 1L;
        UIDataProvider.saveUserInfo(person);
        Application app = RuntimeEnvironment.getApplication();

        // The check the main screen runs as it shows, for the watch that pairing named.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        SharedUtils.cacheString("watch_name", watch.getName(), app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BoundWatch.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof FirmwareUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        // The stored firmware file list is comma-separated, and three entries are expected by the
        // time the offer appears.
        assertEquals(3, UIDataProvider.getFirmFile().split(",").length);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.submit).performClick();
        // The dialog's submit starts OtaActivity from the main activity, so the intent is read
        // from that activity's shadow.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OtaActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the same intent passes the offer's extras on to the upgrade
        // page.
        OtaActivity activity = Robolectric.buildActivity(OtaActivity.class, next).setup().get();
        TextView progress = activity.findViewById(R.id.progress_value);
        BoundWatch.idleUntil(() -> progress.getText().toString().equals(activity.getString(R.string.OTA_upgrade_success)));
        // After the upgrade, either null or empty counts as a cleared file list.
        assertEquals("", UIDataProvider.getFirmFile() == null ? "" : UIDataProvider.getFirmFile());
        // The watch took the last file, the new apollo firmware, and runs it.
        assertNotEquals("AP2B0R20T2", info(watch).getFirmwareVersion());
        assertEquals("The firmware is up to date", checkFromDeviceTab(main));
    }

    /** Asks for a firmware check from the Device tab's row, and gives the answer Main shows. */
    static String checkFromDeviceTab(MainActivity main) {
        // Clearing the toasts first means lastToast can only return the check's answer, not an
        // earlier toast.
        ShadowToast.reset();
        main.findViewById(R.id.device).performClick();
        // isShown is required as well as a non-null view, so the row is visible on the Device tab
        // before it is tapped.
        ConnectedWatch.await("the firmware row", () -> main.findViewById(R.id.ota_check) != null
                && main.findViewById(R.id.ota_check).isShown());
        ConnectedWatch.tap(main.findViewById(R.id.ota_check));
        // The test polls until any toast appears and takes that toast as the answer.
        ConnectedWatch.await("the check's answer", () -> ConnectedWatch.lastToast() != null);
        return ConnectedWatch.lastToast();
    }
}
