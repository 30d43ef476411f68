/*
 * Wires a WatchDevice into Robolectric's Bluetooth shadows. attach puts the device in the scan
 * with inScan and sets an interceptor, so each GATT connection the app opens runs connect. connect
 * gives that connection the watch's services and puts a callback in front of the app's that feeds
 * writes, MTU and disconnects to the watch. It also hands the watch a way to send notifications
 * and posts the connection's completion to the main looper.
 */
package com.bradavex.watchsim;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Puts a WatchDevice on Robolectric's Bluetooth: the phone's adapter is on, the watch is in the
 * LE scanner's results under its name and advertisement, and a GATT connection to its address
 * gets the watch's services. What the app writes reaches the watch, the watch's notifications
 * reach the app's GATT callback, and the connection completes on the main looper once it runs.
 */
public final class WatchLink {

    private WatchLink() {
    }

    public static BluetoothDevice attach(WatchDevice watch) {
        BluetoothDevice device = inScan(watch.getName(), watch.getAddress(), watch.advertisement());
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        // Runs for every GATT connection the app opens to this device, so a reconnect is wired up
        // again.
        shadowDevice.setGattConnectionInterceptor(gatt -> connect(watch, gatt));
        return device;
    }

    /**
     * Turns the phone's adapter on and puts an LE device of that name and address in the scanner's
     * results with that advertisement.
     */
    static BluetoothDevice inScan(String name, String address, byte[] advertisement) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        // Enabled each time a device is added, so the adapter is on whichever link is attached
        // first.
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        // Signal strength -55 and the current elapsed time as the result's timestamp; the
        // advertisement is parsed as a scan record.
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(advertisement), -55,
                SystemClock.elapsedRealtimeNanos()));
        return device;
    }

    private static void connect(WatchDevice watch, BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        for (BluetoothGattService service : watch.services()) {
            shadowGatt.addDiscoverableService(service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Notifications are allowed on every characteristic, so the app can enable any of
                // them.
                shadowGatt.allowCharacteristicNotification(characteristic);
            }
        }
        // The app's callback is captured before it is replaced; reading it after setGattCallback
        // would return the wrapper, which would then call itself.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                // The watch learns of a disconnect before the app reacts to it.
                if (newState == BluetoothGatt.STATE_DISCONNECTED) watch.disconnected();
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                // The watch records the MTU before the app sees it.
                watch.setMtu(mtu);
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // The value is cloned so a later write that reuses the characteristic's array
                // leaves unchanged what the watch received; the watch gets it before the app's
                // write callback runs.
                watch.onWrite(characteristic.getUuid(), characteristic.getValue().clone());
                app.onCharacteristicWrite(g, characteristic, status);
            }
        });
        // Each notification gets a new NOTIFY characteristic with the watch's UUID and bytes and
        // goes straight to the app's callback, not through the wrapper.
        watch.connected((uuid, value) -> {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic);
        });
        // Posted rather than called, so the connection completes only once the main looper runs,
        // after the app's connect call has returned and the wrapper is in place.
        new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(watch.getAddress()));
    }
}
