/*
 * Robolectric tests of pairing. Shadows grant the permissions, the BLE feature and location, and
 * WatchLink.attach makes a simulated WatchDevice reachable. The tests drive AddWatchActivity or
 * ScanDeviceActivity on to BindHintActivity, taking each started intent from the application
 * shadow. QR codes are handed straight to the RemoteView that the page adds as the camera view's
 * last child. Every wait goes through idleUntil, which moves the main looper's clock, so the
 * pages' 10 s and 30 s limits pass in test time. Frames stay paused in every test, and BoundWatch
 * is closed after each one.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.green_db.user.Person;
import com.common.lib.scan.BluetoothScanUtils;
import com.huawei.hms.hmsscankit.RemoteView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Pairing a watch from the scan list or by its QR code; a watch bound to another account is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanDeviceActivityTest {

    /**
     * Frames are drawn only as the test moves the clock: else the bind page's endless dot
     * animation would move it on by itself, up to the page's 2-minute limit.
     */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void close() {
        // @After runs even when a test fails, so whatever BoundWatch left open does not carry into
        // the next test.
        BoundWatch.close();
    }

    @Test
    public void pairsTheWatchPickedFromTheScanList() {
        Application app = RuntimeEnvironment.getApplication();
        // The grants, the BLE feature and an enabled GPS provider are all set before any page
        // opens, so the scan starts with them in place.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WatchDevice watch = new WatchDevice("APEX G01", "C0:11:22:33:44:55");
        WatchLink.attach(watch);
        // User 1001 is logged in; the bind must write this id into the watch, which is checked
        // after the bind.
        UIDataProvider.setUserId("1001");
        Person person = new Person();
        person.uId = "1001";
        UIDataProvider.saveUserInfo(person);

        // The first-run page that offers pairing opens the scan.
        AddWatchActivity add = Robolectric.buildActivity(AddWatchActivity.class).setup().get();
        add.findViewById(R.id.add_device).performClick();
        Intent scanning = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanDeviceActivity.class.getName(), scanning.getComponent().getClassName());
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class, scanning).setup().get();
        RecyclerView list = scan.findViewById(R.id.device_list);
        idleUntil(() -> list.getChildCount() > 0);
        assertEquals("APEX G01", ((TextView) list.getChildAt(0).findViewById(R.id.device_type)).getText().toString());
        // The serial shown in the row is kept so it can be compared with the serial saved at the
        // end.
        String serial = ((TextView) list.getChildAt(0).findViewById(R.id.device_id)).getText().toString();
        list.getChildAt(0).findViewById(R.id.device_connect).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindHintActivity.class.getName(), next.getComponent().getClassName());
        BindHintActivity bind = Robolectric.buildActivity(BindHintActivity.class, next).setup().get();
        TextView state = bind.findViewById(R.id.state_text);
        // With frames paused, the bind page moves only as the clock does, so idleUntil advances it
        // until the state text reads success.
        idleUntil(() -> "Binding succeeded".contentEquals(state.getText()));
        assertEquals("1001", ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getUserId());
        // The address may be saved after the success text appears, so the test waits for it rather
        // than asserting it at once.
        idleUntil(() -> "C0:11:22:33:44:55".equals(UIDataProvider.getUserInfo().uDeviceAddress));
        assertEquals(serial, UIDataProvider.getUserInfo().uSnNo);
    }

    @Test
    public void qrCodeWithTheWatchsAddressOpensItsBinding() {
        Application app = RuntimeEnvironment.getApplication();
        // The code carries only the address; the name in the intent comes from the watch in reach
        // that has this address.
        scanQrCode("https://watch.example/pair?mac=C0:11:22:33:44:55&v=1");
        // The bind page starts only once the watch is found, so the test waits for a started
        // intent before taking it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BindHintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C0:11:22:33:44:55", next.getStringExtra("EABleAddress"));
        assertEquals("APEX G01", next.getStringExtra("EABleName"));
    }

    /** Leaving the scan list while Bluetooth is off does not blind every later scan. */
    @Test
    public void scanAfterLeavingWithBluetoothOffFindsANewWatch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:55"));
        ActivityController<ScanDeviceActivity> first = Robolectric.buildActivity(ScanDeviceActivity.class).setup();
        RecyclerView shown = first.get().findViewById(R.id.device_list);
        idleUntil(() -> shown.getChildCount() == 1);
        // Bluetooth is turned off while the first page still shows its list, and the page is then
        // taken through pause, stop and destroy.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        first.pause().stop().destroy();

        // A second watch with another address is attached, so the new page's list must reach two
        // rows.
        WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:66"));
        ScanDeviceActivity again = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.device_list);
        idleUntil(() -> list.getChildCount() == 2);
    }

    /** A watch switched on after the list's first 10 s scan has ended is still found by the search. */
    @Test
    public void watchSwitchedOnDuringTheSearchIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The list starts its own scan, which ends after 10 s: a scan an earlier test left running stops.
        BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        long start = SystemClock.uptimeMillis();
        // idleUntil moves the clock 100 ms per round, so about 120 rounds take the page past its
        // 10 s scan, with 2 s to spare, before the watch appears.
        idleUntil(() -> SystemClock.uptimeMillis() - start > 12_000);

        WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:55"));
        RecyclerView list = scan.findViewById(R.id.device_list);
        idleUntil(() -> list.getChildCount() == 1);
    }

    @Test
    public void qrCodeEndingAtItsQuestionMarkIsRefusedAndTheListComesBack() {
        // A code that stops at its question mark carries no parameters; the page answers with the
        // invalid-code toast and shows the list layout again.
        ScanDeviceActivity scan = scanQrCode("https://watch.example/pair?");
        assertEquals(scan.getString(R.string.invalidQRCode), ConnectedWatch.lastToast());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void watchBoundToAnotherAccountIsRefused() {
        // BoundWatch.connect gives a watch already bound to BoundWatch.USER; the link is closed
        // straight away, before the bind page is opened for that watch.
        WatchDevice watch = BoundWatch.connect();
        BoundWatch.close();
        // Another account, 2002, is logged in, so the bind meets a user id different from the
        // watch's own.
        UIDataProvider.setUserId("2002");
        Person other = new Person();
        other.uId = "2002";
        UIDataProvider.saveUserInfo(other);

        // The bind page is opened directly with the address and name extras, the same keys the
        // scan page fills.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindHintActivity.class)
                .putExtra("EABleAddress", watch.getAddress()).putExtra("EABleName", watch.getName());
        BindHintActivity bind = Robolectric.buildActivity(BindHintActivity.class, intent).setup().get();
        TextView describe = bind.findViewById(R.id.state_describe);
        idleUntil(() -> bind.getString(R.string.Watch_userId_different_describe).contentEquals(describe.getText()));
        assertEquals("Binding failed", ((TextView) bind.findViewById(R.id.state_text)).getText().toString());
        // The watch keeps its first owner and the app is left disconnected.
        assertEquals(BoundWatch.USER, ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getUserId());
        assertFalse(UIDataProvider.getConnectState());
    }

    /** A watch out of reach is reported not found when the 30 s search ends, not when a scan restarts. */
    @Test
    public void qrCodeOfAWatchOutOfReachIsReportedNotFoundAfterThirtySeconds() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.CAMERA);
        WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:55"));
        // The page starts its own scan, which ends after 10 s: a scan an earlier test left running stops.
        BluetoothScanUtils.getBluetoothScanInstance().stopEABleScan();
        QRCodeAddActivity scan = Robolectric.buildActivity(QRCodeAddActivity.class).setup().get();
        ViewGroup camera = scan.findViewById(R.id.camera_show);
        ((RemoteView) camera.getChildAt(camera.getChildCount() - 1)).onScanned("https://watch.example/pair?SN=0000000000&v=1");
        String notFound = scan.getString(R.string.DeviceNotFound);
        long start = SystemClock.uptimeMillis();
        // Waits for the toast or for 29 s of test time, whichever comes first. The toast must not
        // have come yet, so a scan ending at 10 s or 20 s must not report the watch missing.
        idleUntil(() -> notFound.equals(ConnectedWatch.lastToast()) || SystemClock.uptimeMillis() - start > 29_000);
        assertNotEquals(notFound, ConnectedWatch.lastToast());
        // Once the search ends at 30 s, the toast arrives.
        idleUntil(() -> notFound.equals(ConnectedWatch.lastToast()));
    }

    /** Opens the scan list with a watch in reach and gives the QR scanner this code. */
    private static ScanDeviceActivity scanQrCode(String code) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:55"));
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.device_list);
        idleUntil(() -> list.getChildCount() > 0);

        // add_event opens the camera view that holds the scanner.
        scan.findViewById(R.id.add_event).performClick();
        ViewGroup camera = scan.findViewById(R.id.camera_show);
        ((RemoteView) camera.getChildAt(camera.getChildCount() - 1)).onScanned(code);
        return scan;
    }

    private static void idleUntil(BooleanSupplier condition) {
        // The limit is 15 s of real time, not of looper time. The looper clock gains 100 ms each
        // round, and the 10 ms sleep gives background threads time to post their results.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
