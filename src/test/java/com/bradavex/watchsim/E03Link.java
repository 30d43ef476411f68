/*
 * Builds an E03Watch's advertisement by hand, puts it in the LE scan through WatchLink.inScan and
 * registers the watch with E03Watch.inRange; unlike WatchLink.attach, it sets no GATT interceptor.
 */
package com.bradavex.watchsim;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;

import com.yc.pedometer.sdk.E03Watch;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * Puts an E03Watch on Robolectric's Bluetooth, as WatchLink does for WatchDevice: the phone's
 * adapter is on and has LE, the watch is in the LE scanner's results under its name and address
 * (advertising the E03 service 5536), and it is in range of the YC SDK stand-in, which connects to
 * it by that address.
 */
public final class E03Link {

    private E03Link() {
    }

    public static BluetoothDevice attach(E03Watch watch) {
        // LE is switched on in the package manager, so the phone reports LE support.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        byte[] name = watch.getName().getBytes(StandardCharsets.UTF_8);
        // A fixed 9-byte prefix followed by the name: a 5-byte name gives a 14-byte advertisement.
        byte[] advertisement = new byte[9 + name.length];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x03, 0x36, 0x55, (byte) (name.length + 1), 0x09}, 0, advertisement, 0, 9);
        System.arraycopy(name, 0, advertisement, 9, name.length);
        BluetoothDevice device = WatchLink.inScan(watch.getName(), watch.getAddress(), advertisement);
        E03Watch.inRange(watch);
        return device;
    }
}
