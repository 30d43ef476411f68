/*
 * Drives the E03 screens end to end under Robolectric against a simulated E03Watch reached through
 * E03Link, checking both what the screens show and what the watch object ends up holding. Every
 * test except the pairing one gets an already bound watch from the ConnectedWatch rule and opens
 * Home's Device tab through openDeviceTab. The tests then poll with ConnectedWatch.await, because
 * the app answers on its own threads and posts its results back. Choreographer frames stay paused
 * from the Before method until a test unpauses them. The shadows named in Config feed the static
 * keys and calls lists of Watch8802CallbackTest, which watchRequestsReachThePhone reads and then
 * clears.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.callback.self.Watch8802CallbackTest;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.E03Link;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.user.Person;
import com.e03.bluetooth.ui.activity.E03SedentaryActivity;
import com.yc.pedometer.sdk.E03Watch;
import com.yc.pedometer.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The E03 watch family through the YC SDK stand-in: pairing from the scan list with its
 * settings screens usable right after, the Device card, a dropped link shown and
 * reconnected, raise-to-wake, unbinding, and the watch's own requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Watch8802CallbackTest.KeyAudio.class, Watch8802CallbackTest.Calls.class})
public class E03WatchTest {

    // The rule supplies connectE03 for the tests that start from a bound watch; the pairing test
    // instead builds and attaches its own watch.
    @Rule
    public ConnectedWatch connected = new ConnectedWatch();

    /** Frames only as the test moves the clock (the bind page's dots would run it on). */
    @Before
    public void pauseFrames() {
        // This runs before every test, and only the pairing test turns frames back on, and only
        // after binding has succeeded.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void pairsTheE03WatchPickedFromTheScanList() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and an enabled GPS provider are set before the scan screen is built, because
        // setup() runs its creation at once.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The watch is attached before ScanDeviceActivity exists, so it is already there when the
        // scan starts; its address is the ConnectedWatch.ADDRESS that the stored user record must
        // later hold.
        E03Watch watch = new E03Watch("APEX E03", ConnectedWatch.ADDRESS);
        E03Link.attach(watch);
        // A user record with the same id must exist up front, because binding writes the device
        // name and address into UIDataProvider.getUserInfo(), which is checked below.
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uId = ConnectedWatch.USER;
        UIDataProvider.saveUserInfo(person);

        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.device_list);
        // Rows appear asynchronously; the attached watch is the only device, so row 0 is the E03.
        ConnectedWatch.await("the scan list", () -> list.getChildCount() > 0);
        assertEquals("APEX E03", ((TextView) list.getChildAt(0).findViewById(R.id.device_type)).getText().toString());
        list.getChildAt(0).findViewById(R.id.device_connect).performClick();

        // Tapping connect starts BindHintActivity, which ConnectedWatch.next takes as the next
        // started activity.
        BindHintActivity bind = ConnectedWatch.next(BindHintActivity.class);
        TextView state = bind.findViewById(R.id.state_text);
        // Binding only counts as done when all of these agree: the status text, the stored user
        // record, the watch's link flag, SPUtil's connect flag and the provider's connect state.
        ConnectedWatch.await("the binding", () -> "Binding succeeded".contentEquals(state.getText()));
        ConnectedWatch.await("the stored watch", () -> ConnectedWatch.ADDRESS.equals(UIDataProvider.getUserInfo().uDeviceAddress));
        assertEquals("APEX E03", UIDataProvider.getUserInfo().uDeviceName);
        assertTrue(watch.isLinked());
        assertTrue(SPUtil.getInstance(app).getBleConnectStatus());
        assertTrue(UIDataProvider.getConnectState());

        // Home from the success page (its dots stopped, frames run again): the E03 settings
        // screens take the watch as bound.
        ShadowChoreographer.setPaused(false);
        ConnectedWatch.tap(bind.findViewById(R.id.submit_button));
        MainActivity main = ConnectedWatch.next(MainActivity.class);
        main.findViewById(R.id.device).performClick();
        // The Device tab's views inflate later, so the sedentary row is looked up only once it
        // exists, not held from before the click.
        ConnectedWatch.await("the Device tab", () -> main.findViewById(R.id.sedentary_layout) != null);
        ConnectedWatch.tap(main.findViewById(R.id.sedentary_layout));
        // Switching the reminder on must write a SEDENTARY entry to the watch, which shows the
        // settings screen takes the freshly paired watch as bound.
        ConnectedWatch.next(E03SedentaryActivity.class).findViewById(R.id.sit_switch).performClick();
        ConnectedWatch.await("the sedentary reminder on the watch", () -> watch.get(E03Watch.SEDENTARY) != null);
    }

    // Opens Home, switches to the Device tab and waits until the battery text equals the watch's
    // battery, which shows the card has been filled from the watch. For example, after
    // setBattery(64) the wait ends when batter_status shows "64". The battery is read once before
    // waiting, so the target stays fixed. The null check covers the moments before the tab's views
    // exist.
    private MainActivity openDeviceTab(E03Watch watch) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        String battery = String.valueOf(watch.getBattery());
        ConnectedWatch.await("the battery", () -> main.findViewById(R.id.batter_status) != null
                && battery.contentEquals(((TextView) main.findViewById(R.id.batter_status)).getText()));
        return main;
    }

    @Test
    public void deviceCardShowsTheWatchsBatteryAndVersion() {
        // Battery and version are set before the tab opens, so the card's first read from the
        // watch already carries them.
        E03Watch watch = connected.connectE03("APEX E03");
        watch.setBattery(64);
        watch.setVersion("E03_V2.1.7");
        MainActivity main = openDeviceTab(watch);
        TextView version = main.findViewById(R.id.version_description);
        ConnectedWatch.await("the version", () -> "E03_V2.1.7".contentEquals(version.getText()));
        assertEquals("Connected", ((TextView) main.findViewById(R.id.connect_status)).getText().toString());
        assertEquals("APEX E03", ((TextView) main.findViewById(R.id.watch_type)).getText().toString());
    }

    @Test
    public void droppedLinkIsShownAndReconnected() {
        E03Watch watch = connected.connectE03("APEX E03");
        MainActivity main = openDeviceTab(watch);
        // The watch drops the link from its side. The status must then go to "Not connected" and
        // back to "Connected" with no tap in between, so the app reconnects on its own.
        watch.dropLink();
        TextView status = main.findViewById(R.id.connect_status);
        ConnectedWatch.await("the drop shown", () -> "Not connected".contentEquals(status.getText()));
        // SPUtil's flag is checked while the drop is still shown; after the reconnect it would be
        // true again.
        assertFalse(SPUtil.getInstance(RuntimeEnvironment.getApplication()).getBleConnectStatus());
        ConnectedWatch.await("the reconnect", () -> "Connected".contentEquals(status.getText()));
        assertTrue(watch.isLinked());
    }

    @Test
    public void raiseToWakeReachesTheWatch() {
        E03Watch watch = connected.connectE03("APEX E03");
        MainActivity main = openDeviceTab(watch);
        CompoundButton raise = main.findViewById(R.id.turn_switch);
        // The expected value is the opposite of whatever state the card loaded, so the test holds
        // for either starting state; it is compared with item 4 of the watch's PARAM entry.
        boolean wanted = !raise.isChecked();
        raise.performClick();
        ConnectedWatch.await("the parameter block", () -> watch.get(E03Watch.PARAM) != null
                && Boolean.valueOf(wanted).equals(watch.get(E03Watch.PARAM).get(4)));
    }

    @Test
    public void unbindResetsTheWatch() {
        E03Watch watch = connected.connectE03("APEX E03");
        watch.setBattery(55);
        MainActivity main = openDeviceTab(watch);
        ConnectedWatch.tap(main.findViewById(R.id.unbind));
        // Unbinding first asks for confirmation in a dialog; its submit button carries the unbind
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        ConnectedWatch.await("the add-device view", () -> main.findViewById(R.id.addDeviceLayout).getVisibility() == View.VISIBLE);
        // After unbinding, the watch reports battery 80 and no link; setting 55 before the tab
        // opened makes the reset visible, since 55 cannot be mistaken for 80.
        ConnectedWatch.await("the reset", () -> watch.getBattery() == 80 && !watch.isLinked());
        ConnectedWatch.await("the pairing forgotten", () -> UIDataProvider.getUserInfo().uDeviceAddress == null);
        assertFalse(SPUtil.getInstance(RuntimeEnvironment.getApplication()).getBleConnectStatus());
    }

    @Test
    public void watchRequestsReachThePhone() {
        Application app = RuntimeEnvironment.getApplication();
        E03Watch watch = connected.connectE03("APEX E03");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 5, so one volumeUp from the watch must land on exactly 6.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        try {
            watch.findPhone();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can
            // still read it on the next line.
            ConnectedWatch.await("the find-phone page", () -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(SearchPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            watch.volumeUp();
            ConnectedWatch.await("the volume", () -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 6);
            ConnectedWatch.await("the volume told to the watch", () -> watch.get(E03Watch.VOLUME) != null);
            // Item 1 of the VOLUME entry sent back to the watch is expected to be 0 after the
            // change.
            assertEquals(0, watch.get(E03Watch.VOLUME).get(1));

            watch.playOrPause();
            ConnectedWatch.await("the media key", () -> Watch8802CallbackTest.keys.contains(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));

            watch.rejectCall();
            ConnectedWatch.await("the call ended", () -> Watch8802CallbackTest.calls.contains("ended"));

            watch.cameraShutter();
            // The shutter is seen only as a broadcast, so every broadcast intent sent so far is
            // searched for that action.
            ConnectedWatch.await("the shutter", () -> shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(sent -> "com.east.apex.start.take.photo".equals(sent.getAction())));
        } finally {
            // The shadows fill static lists, so they are cleared even when a wait times out;
            // otherwise later tests would see these entries.
            Watch8802CallbackTest.keys.clear();
            Watch8802CallbackTest.calls.clear();
        }
    }
}
