/*
 * Turns the raise-to-wake, vibration, wearing-hand and stress controls on the Device tab and
 * checks the settings that reach the simulated watch. openDeviceTab connects the watch and opens
 * the tab. It then waits for the battery reading, because the switches' listeners are only in
 * place once the battery has been shown. Every test calls it first, and it fills the watch and
 * main fields that the checks read. The last test drops the connection and waits for the
 * reconnect, then checks that the stress switch is usable again.
 */
package com.bradavex.truefreesports.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleAutoStressDetection;
import com.bradavex.taihe_bluetooth.model.EABleGesturesBrightScreen;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonHand;
import com.bradavex.taihe_bluetooth.model.enumeration.VibrationIntensity;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.ui.MainActivity;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The Device tab's raise-to-wake and stress switches: the switches on the Device tab set the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentSwitchesTest {
    /**
     * Set by openDeviceTab and null until it runs.
     */
    private WatchDevice watch;
    private MainActivity main;

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * The Device tab once it shows the watch's switches (their listeners follow the battery).
     */
    private void openDeviceTab() {
        watch = BoundWatch.connect();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.device).performClick();
        // The simulated watch reports 80 percent, so the text "80" means the tab has received the
        // watch's battery.
        BoundWatch.idleUntil(() -> main.findViewById(R.id.batter_status) != null
                && "80".contentEquals(((TextView) main.findViewById(R.id.batter_status)).getText()));
    }

    @Test
    public void raiseToWakeVibrationAndWearingHandReachTheWatch() {
        openDeviceTab();
        // Born in January: this year's birthday month has come, so the age is the years between.
        Person person = UIDataProvider.getUserInfo();
        // The birthday is stored as year and month only.
        person.uBirthday = "1990-01";
        UIDataProvider.saveUserInfo(person);

        ((CompoundButton) main.findViewById(R.id.turn_switch)).performClick();
        BoundWatch.idleUntil(() -> ((EABleGesturesBrightScreen) watch.get(EADataInfoType.raise_hand)).getSw() == 1);

        ((RadioGroup) main.findViewById(R.id.mode_switch)).check(R.id.mode_low);
        // The low vibration option must reach the watch as weak intensity.
        BoundWatch.idleUntil(() -> watch.get(EADataInfoType.vibrate) == VibrationIntensity.weak);

        ((RadioGroup) main.findViewById(R.id.wear_switch)).check(R.id.wear_right);
        BoundWatch.idleUntil(() -> ((EABlePersonInfo) watch.get(EADataInfoType.person_info)).getE_hand_info() == PersonHand.right);
        // Changing the wearing hand sends the full person info, so the age derived from the stored
        // birthday is checked along with the hand.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1990, ((EABlePersonInfo) watch.get(EADataInfoType.person_info)).getAge());
    }

    @Test
    public void stressSwitchTurnsTheWatchsMonitoringOn() {
        openDeviceTab();

        ((CompoundButton) main.findViewById(R.id.press_switch)).performClick();
        BoundWatch.idleUntil(() -> ((EABleAutoStressDetection) watch.get(EADataInfoType.stress_monitor)).getSw() == 1);
        // Turning stress monitoring on also sends a 60-minute interval.
        assertEquals(60, ((EABleAutoStressDetection) watch.get(EADataInfoType.stress_monitor)).getIntervalTime());
    }

    @Test
    public void stressSwitchCanBeUsedAgainOnceTheWatchReconnects() {
        openDeviceTab();
        // Simulates the watch dropping the GATT connection.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BoundWatch.ADDRESS))
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        // The battery text shows "--" while the watch is disconnected and returns to "80" only
        // after the app reconnects, so both waits must pass before the switch is checked.
        BoundWatch.idleUntil(() -> "--".contentEquals(((TextView) main.findViewById(R.id.batter_status)).getText()));
        BoundWatch.idleUntil(() -> "80".contentEquals(((TextView) main.findViewById(R.id.batter_status)).getText()));

        assertTrue(main.findViewById(R.id.press_switch).isEnabled());
    }
}
