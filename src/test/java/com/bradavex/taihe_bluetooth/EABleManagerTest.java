/*
 * Runs EABleManager end to end against a WatchDevice attached through WatchLink under Robolectric.
 * Before each test, connect builds a fresh watch, connects with listeners that record every call
 * into calls, and checks the link is up; afterwards the link is closed. Tests drive the manager,
 * poll with await until callbacks or recorded calls appear, then check the values and the watch's
 * stored state. The deaf flag lets one test drop writes to leave a command without an answer.
 */
package com.bradavex.taihe_bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bradavex.taihe_bluetooth.api.Channel8801Callback;
import com.bradavex.taihe_bluetooth.api.Channel8802Callback;
import com.bradavex.taihe_bluetooth.api.Channel9901Callback;
import com.bradavex.taihe_bluetooth.api.WatchInfoCallback;
import com.bradavex.taihe_bluetooth.model.EABleBinding;
import com.bradavex.taihe_bluetooth.model.EABleOtaRequest;
import com.bradavex.taihe_bluetooth.model.EABleOtaRespond;
import com.bradavex.taihe_bluetooth.model.EABleUpload;
import com.bradavex.taihe_bluetooth.model.EABleWatchInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.BindingOps;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaRequestType;
import com.bradavex.taihe_bluetooth.model.enumeration.OtaStatus;
import com.bradavex.truefreesports.utils.CrcUtils;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.listener.EABleConnectListener;
import com.common.lib.listener.EABleSportDataCallback;
import com.common.lib.model.emun.SleepMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * EABleManager against the watch stand-in over Robolectric's Bluetooth: a command and a query on
 * 8801, a report on 8802, a day of bulk data on 8803 and a file on 9901/9902, and a command on
 * the next link after one closed while a command waited for its answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EABleManagerTest {
    static final String ADDRESS = "C0:FF:EE:00:00:01";
    /**
     * Filled from callback threads while the test thread polls it, so a copy-on-write list is
     * used.
     */
    private final List<Object[]> calls = new CopyOnWriteArrayList<>();
    private WatchDevice watch;
    /**
     * While set, the watch takes no writes, so a command sent then is never answered.
     */
    private volatile boolean deaf;
    /**
     * Writes dropped while deaf, kept so a test can tell a command reached the watch.
     */
    private final List<byte[]> unheard = new CopyOnWriteArrayList<>();

    /**
     * Runs before every test and is also called directly by a test to open a second link.
     */
    @Before
    public void connect() throws Exception {
        calls.clear();
        // Each connect builds a new watch; writes are either kept in unheard or passed to the
        // normal handling.
        watch = new WatchDevice("APEX G01", ADDRESS) {
            @Override
            public void onWrite(UUID characteristic, byte[] value) {
                if (deaf) unheard.add(value);
                else super.onWrite(characteristic, value);
            }
        };
        WatchLink.attach(watch);
        EABleManager.getInstance().connect2PointBle("APEX G01", ADDRESS, RuntimeEnvironment.getApplication(),
                recorder(EABleConnectListener.class), recorder(Channel8802Callback.class), recorder(EABleSportDataCallback.class));
        // Drains the main looper so work posted there runs before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The manager is expected to report state 99 once the link is up, together with one
        // deviceConnected call.
        assertEquals(99, EABleManager.getInstance().getCurrentConnectState());
        assertEquals(1, calls("deviceConnected").size());
    }

    @After
    public void close() {
        // The manager is a single shared instance, so each test's link must be closed for the next
        // test to start clean.
        EABleManager.getInstance().closeEABleBluetoothConnect();
    }

    @Test
    public void bindsAfterThePromptAndReadsTheBoundUserBack() {
        List<Boolean> results = new CopyOnWriteArrayList<>();
        EABleBinding begin = new EABleBinding();
        begin.setE_ops(BindingOps.normal_begin);
        // Begin and end go out in this order; each answer adds one entry to results.
        EABleManager.getInstance().setOpsBinding(begin, answer(results));
        EABleBinding end = new EABleBinding();
        end.setE_ops(BindingOps.end);
        end.setUser_id("u42");
        EABleManager.getInstance().setOpsBinding(end, answer(results));
        await(() -> results.size() == 2);
        // Both binding steps must answer success; a failure would show as null.
        assertEquals("[true, true]", results.toString());

        List<EABleWatchInfo> infos = new CopyOnWriteArrayList<>();
        EABleManager.getInstance().queryWatchInfoByType(EADataInfoType.watch_info, new WatchInfoCallback() {
            @Override
            public void watchInfo(EABleWatchInfo watchInfo) {
                infos.add(watchInfo);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
            }
        });
        await(() -> infos.size() == 1);
        // The user id set by the end step is read back from the watch.
        assertEquals("u42", infos.get(0).getUserId());
        // After the end step, the watch no longer waits for binding.
        assertEquals(0, infos.get(0).getIs_wait_for_binding());
        assertEquals("1.0.0T1", infos.get(0).getFirmwareVersion());
    }

    @Test
    public void answersOnTheNextLinkAfterOneClosedMidCommand() throws Exception {
        List<Boolean> results = new CopyOnWriteArrayList<>();
        EABleBinding end = new EABleBinding();
        end.setE_ops(BindingOps.end);
        end.setUser_id("u1");
        // Set before sending, so the binding write is kept and never answered.
        deaf = true;
        EABleManager.getInstance().setOpsBinding(end, answer(results));
        // Waits until the write has reached the watch, so the command is waiting for its answer
        // when the link closes.
        await(() -> !unheard.isEmpty());
        EABleManager.getInstance().closeEABleBluetoothConnect();
        // Cleared before reconnecting so the new link's writes are answered.
        deaf = false;
        // Builds a new watch and link and clears the recorded calls; watch now refers to the new
        // device.
        connect();

        // The same binding object is sent again with a new id on the new link.
        end.setUser_id("u42");
        EABleManager.getInstance().setOpsBinding(end, answer(results));
        await(() -> results.size() == 1);
        // The abandoned command must have added nothing before this answer, or the first entry
        // would not be true.
        assertEquals("[true]", results.toString());
        // Reads the new watch's stored state to prove the second command reached it.
        assertEquals("u42", ((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getUserId());
    }

    @Test
    public void passesAWatchReportOn() {
        watch.findPhone();
        // The watch's report must reach a recorder listener as one searchPhone call.
        await(() -> calls("searchPhone").size() == 1);
    }

    @Test
    public void syncsADayOfBulkData() {
        // Current time cut to the whole hour, turned into seconds, minus one day.
        long hour = System.currentTimeMillis() / 3600000 * 3600 - 24 * 3600;
        // 144 slots of 600 s cover 24 h.
        for (int i = 0; i < 144; i++) {
            // Every sixth slot, once an hour, gives the 24 activity records checked below.
            if (i % 6 == 0) watch.activity(hour + i * 600, 300, 12000, 21000, 3, 80);
            // One heart rate per slot, 144 in all, with values from 60 to 99.
            watch.heartRate(hour + i * 600, 60 + i % 40);
        }
        watch.sleep(hour, SleepMode.sleep_enter);
        watch.restingHeartRate(hour, 58);
        List<Boolean> results = new CopyOnWriteArrayList<>();
        EABleUpload upload = new EABleUpload();
        upload.setMulti_sports_data_req(5);
        EABleManager.getInstance().uploadData(upload, answer(results));
        // The resting callback is awaited as the sign that the sync has reached its end; the other
        // data is asserted as already delivered.
        await(() -> calls("getRestingData").size() == 1);
        assertEquals("[true]", results.toString());
        // Element 1 of a recorded call is its first argument, the delivered list.
        assertEquals(24, ((List<?>) calls("getSportData").get(0)[1]).size());
        List<Object[]> heart = calls("getHeartData");
        assertEquals(3, heart.size());
        // Heart data arrives in three batches whose sizes must add up to all 144 records.
        assertEquals(144, ((List<?>) heart.get(0)[1]).size() + ((List<?>) heart.get(1)[1]).size() + ((List<?>) heart.get(2)[1]).size());
        // The third element, each batch's second argument, must number the batches 0, 1 and 2 in
        // order.
        assertEquals("0 1 2", heart.get(0)[2] + " " + heart.get(1)[2] + " " + heart.get(2)[2]);
        assertEquals(1, ((List<?>) calls("getSleepData").get(0)[1]).size());
    }

    @Test
    public void transfersAFileBlockByBlock() {
        byte[] file = new byte[5000];
        // A fixed seed makes the same 5000 bytes every run.
        new Random(7).nextBytes(file);
        EABleOtaRequest request = new EABleOtaRequest();
        request.setE_type(OtaRequestType.agps);
        request.setCurrent_size(file.length);
        request.setTotal_size(file.length);
        request.setWait_bytes(2048);
        // The CRC covers the whole file; the watch checks it once all blocks are in.
        request.setCrc((short) CrcUtils.get16BitCrc(file, file.length, false));
        List<EABleOtaRespond> answers = new CopyOnWriteArrayList<>();
        Channel9901Callback callback = new Channel9901Callback() {
            @Override
            public void otaInfo(EABleOtaRespond info) {
                answers.add(info);
                // Each accept or proceed answer carries the watch's received count, used as the
                // offset of the next block of up to 2048 bytes.
                if (info.getOtaStatus() == OtaStatus.accept || info.getOtaStatus() == OtaStatus.proceed) {
                    EABleManager.getInstance().sendOtaData(this, file, info.getReceive_bytes(), 2048);
                }
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
            }
        };
        EABleManager.getInstance().updateOtaInfo(request, callback);
        await(() -> answers.size() == 4);
        // Blocks are 0 to 2048, 2048 to 4096 and 4096 to 5000 (904 bytes), after which the watch
        // reports completion at 5000.
        assertEquals("accept 0, proceed 2048, proceed 4096, complete 5000", answers.stream()
                .map(a -> a.getOtaStatus() + " " + a.getReceive_bytes()).reduce((a, b) -> a + ", " + b).get());
        // The completed transfer must have set the watch's timestamp.
        assertTrue(((EABleWatchInfo) watch.get(EADataInfoType.watch_info)).getAgps_update_timestamp() > 0);
    }

    private static Channel8801Callback answer(List<Boolean> results) {
        return new Channel8801Callback() {
            @Override
            public void responseData(Boolean success, int code) {
                // Success or rejection both add one entry.
                results.add(success);
            }

            @Override
            public void sendSuccess() {
            }

            @Override
            public void mutualFail(int code, String message) {
                // A failed send adds null, so it still counts toward an awaited size and shows in
                // the compared string.
                results.add(null);
            }
        };
    }

    /**
     * A listener that records each call: the method name and its arguments.
     */
    private <T> T recorder(Class<T> type) {
        // Every interface method call is turned into one entry in calls: the method name first,
        // then its arguments.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Methods declared by Object are not recorded: equals answers by identity and hashCode
            // gets 0.
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0] : 0;
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = method.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            // The listener methods return nothing, so null is the reply.
            return null;
        }));
    }

    private List<Object[]> calls(String name) {
        List<Object[]> found = new CopyOnWriteArrayList<>();
        // Returns a new list of matching calls in recorded order; later calls are not added to it.
        for (Object[] call : calls) if (call[0].equals(name)) found.add(call);
        return found;
    }

    /**
     * Polls every 10 ms for up to 10 s, then fails the test with an AssertionError.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
