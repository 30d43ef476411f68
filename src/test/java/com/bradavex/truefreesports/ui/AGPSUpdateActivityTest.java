/*
 * Follows the manual AGPS update from the Device tab's GPS row, through the permission request and
 * the confirmation dialog, to AGPSUpdateActivity. It then checks that the bytes the watch received
 * match the served files. BackendRule answers the app's network request, and ConnectedWatch
 * supplies a connected simulated watch; both are JUnit rules. Robolectric only records the intent
 * the dialog starts, so the test builds the update activity from that intent itself.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;
import com.veldenix.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The manual AGPS update: the Device tab's GPS row, the permissions and the dialog open
 * AGPSUpdateActivity, which fetches the AGPS data from the vendor's address (answered by the
 * backend stand-in's AGPS server through the proxy settings) and sends it to the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class AGPSUpdateActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * connect on this rule returns the watch whose received AGPS bytes and info record the test
     * checks.
     */
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    /** What the AGPS server answers to the app's request: GPS, BDS and QZS data, in that order. */
    public static byte[] servedAgpsData() throws Exception {
        // The three files are joined in the order GPS, BDS, QZS, so the expected array matches
        // only if the app sends the data unchanged and in that same order.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (String system : new String[]{"GPS", "BDS", "QZS"}) {
            // The paths are relative to the working directory the tests run in.
            data.write(Files.readAllBytes(Paths.get("stubs/backend-data/agps", system + ".rtcm")));
        }
        return data.toByteArray();
    }

    @Test
    public void gpsRowUpdatesTheWatchsAgpsData() throws Exception {
        WatchDevice watch = link.connect("APEX M02");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // isShown requires the row and all its parents to be visible, not merely for the row to
        // exist in the layout.
        ConnectedWatch.await("the GPS row", () -> main.findViewById(R.id.gps_check) != null
                && main.findViewById(R.id.gps_check).isShown());

        ConnectedWatch.tap(main.findViewById(R.id.gps_check));
        ConnectedWatch.await("the permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        // the user allows them in the system's dialog
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as allowed.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        ConnectedWatch.await("the GPS dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConnectedWatch.tap(dialog.findViewById(R.id.submit));
        // Robolectric records the started activity instead of launching it, so the intent is taken
        // here to build the activity below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AGPSUpdateActivity.class.getName(), next.getComponent().getClassName());

        // The watch's AGPS update time before the transfer, so the test can check that it moves
        // forward afterwards.
        int before = ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp();
        AGPSUpdateActivity update = Robolectric.buildActivity(AGPSUpdateActivity.class, next).setup().get();
        // The wait ends once the watch holds any AGPS data at all; the data is then compared byte
        // for byte.
        ConnectedWatch.await("the AGPS data on the watch", () -> watch.getAgpsData().length > 0);
        assertArrayEquals(servedAgpsData(), watch.getAgpsData());
        assertTrue(((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp() > before);
        TextView state = update.findViewById(R.id.ota_state);
        // The page's state is compared with the Completed string resource rather than with fixed
        // text, so the resources' language does not matter.
        ConnectedWatch.await("the page's result", () -> state.getText().toString().equals(update.getString(R.string.Completed)));
    }
}
