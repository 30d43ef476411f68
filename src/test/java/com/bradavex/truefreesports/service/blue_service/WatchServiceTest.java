package com.bradavex.truefreesports.service.blue_service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.green_db.user.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * J11: the service connects the paired watch when it starts and connects it again 5 s after the
 * link drops.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchServiceTest {

    @Test
    public void connectsThePairedWatchAtStartAndAgainAfterADrop() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothDevice device = WatchLink.attach(new WatchDevice("APEX G01", "C0:11:22:33:44:55"));
        // A user who paired this watch before: stored before the service starts on the first idle.
        UIDataProvider.setUserId("1001");
        Person person = new Person();
        person.uId = "1001";
        person.uDeviceName = "APEX G01";
        person.uDeviceAddress = "C0:11:22:33:44:55";
        UIDataProvider.saveUserInfo(person);
        idleUntil(UIDataProvider::getConnectState);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(UIDataProvider.getConnectState());
        idleUntil(UIDataProvider::getConnectState);
        assertTrue(UIDataProvider.getConnectState());
    }

    private static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
