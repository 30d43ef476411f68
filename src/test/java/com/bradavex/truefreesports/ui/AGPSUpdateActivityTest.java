package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.utils.BackSharedUtils;
import com.common.lib.utils.SendBackBroad;
import com.veldenix.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * J57: AGPS data the downloader saved is sent to the watch; the AGPS vendor's server itself is
 * out of reach here, which the manual update page reports as a failed update before it closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AGPSUpdateActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @After
    public void close() {
        BoundWatch.close();
    }

    @Test
    public void downloadedAgpsDataGoesToTheWatch() throws Exception {
        WatchDevice watch = BoundWatch.connect();
        byte[] data = new byte[5000];
        new Random(3).nextBytes(data);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), System.currentTimeMillis() + "_agps");
        Files.write(file.toPath(), data);
        // What AGPSUpdate does once the vendor's file is saved.
        BackSharedUtils.cacheString("agps_file", file.getAbsolutePath());
        SendBackBroad.startUpdateAgps(0);

        BoundWatch.idleUntil(() -> ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp() > 0);
    }

    @Test
    public void unreachableVendorServerIsReportedAsAFailedUpdate() {
        BoundWatch.connect();
        AGPSUpdateActivity activity = Robolectric.buildActivity(AGPSUpdateActivity.class).setup().get();
        TextView progress = activity.findViewById(R.id.progress_value);

        BoundWatch.idleUntil(() -> progress.getText().toString().equals(activity.getString(R.string.OTA_upgrade_failed)));
        BoundWatch.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
