/*
 * Drives the main screen's Device tab against a simulated bound watch under Robolectric.
 * openDeviceTab connects the watch, starts MainActivity and switches to the tab, then waits until
 * the battery field reads 80, which the tests take as the card having loaded. Three tests build on
 * that state. The delete test instead stores a pairing without connecting anything. BoundWatch
 * keeps state between tests, so close releases it after each one.
 */
package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.ConnectedWatch;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Device tab with the paired watch: its card, which follows the service's broadcast
 * when the link drops, unbinding it, and deleting it while it cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {
    /**
     * Set by openDeviceTab; the unbind test reads the watch's own info record from it to see that
     * unbinding reached the watch too.
     */
    private WatchDevice watch;
    private MainActivity main;

    @After
    public void close() {
        BoundWatch.close();
    }

    private void openDeviceTab() {
        watch = BoundWatch.connect();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // The null check is needed because the tab's views may not exist yet right after the
        // click; only once the battery reads 80 are the other fields asserted.
        BoundWatch.idleUntil(() -> main.findViewById(R.id.batter_status) != null
                && "80".contentEquals(text(R.id.batter_status)));
    }

    private CharSequence text(int id) {
        return ((TextView) main.findViewById(id)).getText();
    }

    @Test
    public void cardShowsTheConnectedWatchWithItsBatteryAndFirmware() {
        openDeviceTab();
        assertEquals("Connected", text(R.id.connect_status).toString());
        assertEquals("APEX G01", text(R.id.watch_type).toString());
        BoundWatch.idleUntil(() -> "1.0.0".contentEquals(text(R.id.version_description)));
    }

    @Test
    public void cardShowsTheDropOfTheLinkTheServiceBroadcasts() {
        openDeviceTab();
        // The drop is raised on the Bluetooth device at the bound address, so it arrives through
        // the GATT callback the service listens to rather than by changing the screen directly.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BoundWatch.ADDRESS);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        BoundWatch.idleUntil(() -> "Not connected".contentEquals(text(R.id.connect_status)));
        // With no link the battery falls back to "--" and the delete button appears, the same
        // state the delete test starts from.
        assertEquals("--", text(R.id.batter_status).toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.device_delete).getVisibility());
    }

    @Test
    public void unbindClearsTheWatchAndTheStoredPairing() {
        openDeviceTab();
        // Unbinding asks for confirmation first; nothing changes until the dialog's submit is
        // clicked on the next line.
        ConnectedWatch.tap(main.findViewById(R.id.unbind));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        BoundWatch.idleUntil(() -> main.findViewById(R.id.addDeviceLayout).getVisibility() == View.VISIBLE);
        // Unbinding reaches the watch as well as the phone: the user id in the watch's info record
        // is emptied.
        assertEquals("", ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getUserId());
        // The stored pairing is cleared asynchronously, so the test waits for the address to go
        // before checking the name straight away.
        BoundWatch.idleUntil(() -> UIDataProvider.getUserInfo().uDeviceAddress == null);
        assertNull(UIDataProvider.getUserInfo().uDeviceName);
    }

    @Test
    public void deleteForgetsAWatchThatIsOutOfReach() {
        // The pairing is stored without BoundWatch.connect, so the app knows of a watch that never
        // answers; this is the out-of-reach case.
        UIDataProvider.setUserId(BoundWatch.USER);
        Person person = new Person();
        person.uId = BoundWatch.USER;
        person.uDeviceName = "APEX G01";
        person.uDeviceAddress = BoundWatch.ADDRESS;
        UIDataProvider.saveUserInfo(person);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // The test waits on the delete button rather than on the battery, because without a link
        // the battery never shows a reading.
        BoundWatch.idleUntil(() -> main.findViewById(R.id.device_delete) != null
                && main.findViewById(R.id.device_delete).getVisibility() == View.VISIBLE);
        assertEquals("Not connected", text(R.id.connect_status).toString());
        assertEquals("--", text(R.id.batter_status).toString());

        ConnectedWatch.tap(main.findViewById(R.id.device_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        BoundWatch.idleUntil(() -> UIDataProvider.getUserInfo().uDeviceAddress == null);
        // Once the stored address is gone, the tab falls back to the add-device layout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.addDeviceLayout).getVisibility());
    }
}
