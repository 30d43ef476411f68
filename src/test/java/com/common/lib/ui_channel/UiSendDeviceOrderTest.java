/*
 * Sends UI commands through UiSendDeviceOrder and collects the replies posted on LiveEventBus
 * keys, with a simulated watch either bound or absent. Each test subscribes before sending, so no
 * reply is missed, then idles until the reply list fills. The watch connection is closed after
 * every test.
 */
package com.common.lib.ui_channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradavex.watchsim.BoundWatch;
import com.common.lib.WatchApplication;
import com.common.lib.base.been.UiOrderInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A command of the UI goes through the service to the watch, and the answer comes back on
 * the command's LiveEventBus key.
 */
@RunWith(RobolectricTestRunner.class)
public class UiSendDeviceOrderTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * Subscribes for good and returns a thread-safe list that fills as answers arrive; it must be
     * called before the command is sent.
     */
    private static List<UiOrderInfo> answers(String key) {
        List<UiOrderInfo> answers = new CopyOnWriteArrayList<>();
        LiveEventBus.get(key, UiOrderInfo.class).observeForever(answers::add);
        return answers;
    }

    @Test
    public void watchAnswerComesBackOnTheCommandsKey() {
        BoundWatch.connect();
        List<UiOrderInfo> answers = answers("get_function_list");
        UiSendDeviceOrder.getFunctionList();
        // The answer arrives asynchronously, so the test idles until the list is not empty.
        BoundWatch.idleUntil(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0).resultCode);
        // resultCode 0 marks success, and mess carries the function list as JSON; the message is
        // passed to the assertion so a failure shows what came back.
        assertTrue(answers.get(0).mess, answers.get(0).mess.contains("\"find_watch\":1"));
    }

    /**
     * A dial file that can't be read is answered as a failed transfer, and the transfer it began
     * is over: the next one may start.
     */
    @Test
    public void unreadableDialFileEndsItsTransfer() {
        BoundWatch.connect();
        List<UiOrderInfo> starts = answers("set_dial_ota");
        List<UiOrderInfo> answers = answers("dial_ota_request");
        UiSendDeviceOrder.setDialOtaStatus();
        // The first start must be answered before the dial request is sent.
        BoundWatch.idleUntil(() -> starts.size() == 1);
        // No file exists at this path, so reading the dial fails.
        UiSendDeviceOrder.startDialRequest("{\"filePath\":\"/no/such/dial-1-2\"}");
        BoundWatch.idleUntil(() -> !answers.isEmpty());
        // -1 is the answer for a failed transfer.
        assertEquals(-1, answers.get(0).resultCode);
        UiSendDeviceOrder.setDialOtaStatus();
        BoundWatch.idleUntil(() -> starts.size() == 2);
        // A second start answered with 0 shows that the failed transfer was ended rather than left
        // running.
        assertEquals(0, starts.get(1).resultCode);
    }

    @Test
    public void commandWithoutABoundWatchIsAnsweredNotConnected() {
        // Waits only for the app's messenger to exist, with no watch connected, so the command
        // reaches the service and is answered with -2.
        BoundWatch.idleUntil(() -> WatchApplication.getInstance().getBlueMessenger() != null);
        List<UiOrderInfo> answers = answers("get_function_list");
        UiSendDeviceOrder.getFunctionList();
        BoundWatch.idleUntil(() -> !answers.isEmpty());
        assertEquals(-2, answers.get(0).resultCode);
    }
}
