/*
 * Checks the 8801 channel of EABleBluetoothConnectImpl against a simulated watch that answers only
 * when the test tells it to. Each test connects through connectSilentWatch and records every value
 * the phone writes. It then pushes notifications through the saved link and polls with awaitUntil,
 * because replies and resends arrive on background threads. The assertions count the writes and
 * the firmware versions the callback received. The @After method closes the shared EABleManager
 * connection so each test starts unconnected.
 */
package com.bradavex.taihe_bluetooth.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The 8801 channel of EABleBluetoothConnectImpl with the test in the watch's place: a reply in
 * fragments is joined and parsed once, and a reply that fails its check is not parsed and the
 * command is sent again after the 5 s reply timeout; a command whose write the phone reports failed
 * is written again and still answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EABleBluetoothConnectImplTest {

    /**
     * Runs after every test, pass or fail; without it the shared manager would still hold the last
     * watch's connection when the next test connects to a new address.
     */
    @After
    public void close() {
        EABleManager.getInstance().closeEABleBluetoothConnect();
    }

    /**
     * In the first half the reply arrives in 5-byte pieces and must be parsed exactly once; in the
     * second half a damaged reply must cause a resend and no parse.
     */
    @Test
    public void joinsFragmentsAndRetriesAFrameThatFailsItsCheck() throws Exception {
        // These lists are written from Bluetooth and timer threads while the test thread reads
        // them, hence the copy-on-write lists and the AtomicReference.
        List<byte[]> writes = new CopyOnWriteArrayList<>();
        AtomicReference<WatchDevice.Link> link = new AtomicReference<>();
        connectSilentWatch("C0:FF:EE:00:00:02", writes, link);
        List<String> versions = new CopyOnWriteArrayList<>();
        WatchInfoCallback callback = keeping(versions);
        EABleWatchInfo info = new EABleWatchInfo();
        info.setFirmwareVersion("2.0.1");
        // The frame's type is the data type's ordinal plus one, and the payload is the encoded
        // watch info carrying a firmware version the test can recognise.
        byte[] reply = WriteData.frame(EADataInfoType.watch_info.ordinal() + 1, ReadData.STATE_DONE, WriteData.encode(info));

        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, callback);
        // Sends no reply until the query has actually been written, so the fragments cannot arrive
        // before the command.
        awaitUntil(() -> writes.size() == 1, 5000);
        // Splits the reply into consecutive 5-byte notifications; Math.min trims the last one, so
        // a 23-byte frame goes out as 5, 5, 5, 5 and 3 bytes.
        for (int i = 0; i < reply.length; i += 5) {
            link.get().notify(WatchDevice.CHAR_8801, Arrays.copyOfRange(reply, i, Math.min(reply.length, i + 5)));
        }
        awaitUntil(() -> versions.size() == 1, 5000);
        assertEquals("2.0.1", versions.get(0));

        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, callback);
        awaitUntil(() -> writes.size() == 2, 5000);
        // Clones the reply so the original frame stays intact and can be sent again later to
        // answer the resend.
        byte[] broken = reply.clone();
        // Changing one byte of the frame makes it fail its check, so it must not reach the
        // callback.
        broken[broken.length - 1]++;
        link.get().notify(WatchDevice.CHAR_8801, broken);
        // The 8000 ms limit covers the 5 s reply timeout after which the library writes the
        // command again; the resend must match the second write byte for byte.
        awaitUntil(() -> writes.size() == 3, 8000);
        assertArrayEquals(writes.get(1), writes.get(2));
        assertEquals(1, versions.size());
        // The intact frame now answers the resent command, and only this answer may add the second
        // version.
        link.get().notify(WatchDevice.CHAR_8801, reply);
        awaitUntil(() -> versions.size() == 2, 5000);
    }

    /**
     * The first write is reported to the library as failed; the test expects an identical second
     * write and a normal answer to it.
     */
    @Test
    public void writesACommandAgainWhenItsWriteFails() throws Exception {
        List<byte[]> writes = new CopyOnWriteArrayList<>();
        AtomicReference<WatchDevice.Link> link = new AtomicReference<>();
        BluetoothDevice device = connectSilentWatch("C0:FF:EE:00:00:03", writes, link);
        // The library's connection is the first GATT the shadowed device opened; its callback is
        // swapped for a wrapper so the test can change the write status the library sees.
        ShadowBluetoothGatt gatt = Shadow.extract(shadowOf(device).getBluetoothGatts().get(0));
        BluetoothGattCallback linked = gatt.getGattCallback();
        gatt.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                linked.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // Reports GATT_FAILURE while the simulated watch has recorded no write yet and
                // passes the real status through after that.
                linked.onCharacteristicWrite(g, characteristic, writes.isEmpty() ? BluetoothGatt.GATT_FAILURE : status);
            }
        });
        List<String> versions = new CopyOnWriteArrayList<>();
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, keeping(versions));

        // Two identical writes show that the failed write was repeated and not replaced by some
        // other command.
        awaitUntil(() -> writes.size() == 2, 3000);
        assertArrayEquals(writes.get(0), writes.get(1));
        EABleWatchInfo info = new EABleWatchInfo();
        info.setFirmwareVersion("2.0.2");
        link.get().notify(WatchDevice.CHAR_8801, WriteData.frame(EADataInfoType.watch_info.ordinal() + 1, ReadData.STATE_DONE, WriteData.encode(info)));
        awaitUntil(() -> versions.size() == 1, 5000);
        assertEquals("2.0.2", versions.get(0));
    }

    /** Connects a watch at this address that answers nothing by itself: it keeps what the phone writes and its link. */
    private static BluetoothDevice connectSilentWatch(String address, List<byte[]> writes, AtomicReference<WatchDevice.Link> link) throws Exception {
        // The anonymous watch only records: connected keeps the link used for notifications, and
        // onWrite keeps every value written to any characteristic.
        BluetoothDevice device = WatchLink.attach(new WatchDevice("APEX G01", address) {
            @Override
            public void connected(Link watchLink) {
                link.set(watchLink);
            }

            @Override
            public void onWrite(UUID characteristic, byte[] value) {
                writes.add(value);
            }
        });
        // Connects by name and address with no callbacks, so the tests observe the connection only
        // through the watch's link and its writes.
        EABleManager.getInstance().connect2PointBle("APEX G01", address, RuntimeEnvironment.getApplication(),
                null, null, null);
        // Runs the connection work queued on the main looper, so the link is up before a test
        // issues its first query.
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    /** A watch-info callback that keeps each firmware version it is given. */
    private static WatchInfoCallback keeping(List<String> versions) {
        // Only watchInfo records anything; send success and failure are ignored, so failures show
        // up only as timeouts in awaitUntil.
        return new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo watchInfo) {
                versions.add(watchInfo.getFirmwareVersion());
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
            }
        };
    }

    /**
     * Polls the condition every 10 ms of real time and throws AssertionError once the deadline
     * passes. Real time is needed because the resend timer and the Bluetooth callbacks run on
     * other threads.
     */
    private static void awaitUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }
}
