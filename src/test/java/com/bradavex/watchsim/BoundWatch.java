/*
 * Connects a WatchDevice the way the app does after login and resets the link afterwards. connect
 * stores a user whose profile names the watch, sends the app's reconnect broadcast and runs the
 * main looper until UIDataProvider reports a connection. close must run after each test. idleUntil
 * and idle are the loop tests use to wait for the app and the watch.
 */
package com.bradavex.watchsim;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.user.Person;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * For tests of the app against the watch stand-in: a logged-in user whose stored watch is the
 * stand-in, connected and bound by the app's own WatchService the way it reconnects a stored watch
 * after login. The watch must be set up (features, settings) before connect.
 */
public final class BoundWatch {
    public static final String USER = "1001";
    public static final String ADDRESS = "C0:11:22:33:44:55";

    private BoundWatch() {
    }

    public static WatchDevice connect(WatchDevice watch) {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first so the app may scan and connect.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The watch must be in the scan and accept GATT connections before the app is told to
        // reconnect.
        WatchLink.attach(watch);
        UIDataProvider.setUserId(USER);
        Person person = new Person();
        person.uId = USER;
        person.uDeviceName = watch.getName();
        person.uDeviceAddress = watch.getAddress();
        // The saved profile carries the watch's name and address, the stored watch the reconnect
        // looks for.
        UIDataProvider.saveUserInfo(person);
        // Scoped to the app's own package, so only its receivers get the reconnect request.
        app.sendBroadcast(new Intent("com.east.apex.login.reconnect").setPackage(app.getPackageName()));
        // Returns only once connected; fails after 10 s otherwise.
        idleUntil(UIDataProvider::getConnectState);
        return watch;
    }

    public static WatchDevice connect() {
        return connect(new WatchDevice("APEX G01", ADDRESS));
    }

    /**
     * Ends the link, so the next test starts from no connection (the SDK facade outlives a test).
     */
    public static void close() {
        EABleManager.getInstance().closeEABleBluetoothConnect();
        // The bind flag is a static, so it is cleared too, or it would carry into the next test.
        BackCommon.isBindSuccess = false;
    }

    /**
     * Runs the main looper, its clock included, until the condition holds; fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is in real time, while each pass moves the looper's clock on by 100 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle();
        }
    }

    /**
     * Lets 100 ms pass on the main looper and the watch answer.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            // The real 10 ms sleep lets work on other threads, such as the watch's answers, run
            // before the next check.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
