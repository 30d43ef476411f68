/*
 * Drives E03Manager on a plain Application with Bluetooth LE reported present, the adapter enabled
 * and fine location granted, then connects to an address where no watch answers. A dynamic proxy
 * of EABleConnectListener catches the connection events. After the failed connect, a parameter set
 * is sent and its callbacks are recorded. closeBlue runs after the test so the singleton manager
 * does not carry a link into the next one.
 */
package com.e03.bluetooth.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.common.lib.listener.EABleConnectListener;
import com.e03.bluetooth.callback.GeneralCallback;
import com.e03.bluetooth.model.E03WatchParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The E03 link through the YC SDK with no E03 watch at the address: the connect ends in a reported
 * disconnect, and a setting sent then fails rather than passing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class E03ManagerTest {

    @After
    public void close() {
        E03Manager.getE03Manager().closeBlue();
    }

    @Test
    public void settingFailsWhenTheWatchCannotBeReached() {
        Application app = RuntimeEnvironment.getApplication();
        // With Bluetooth LE present, the adapter on and fine location granted, the failure that
        // follows comes from there being no watch at the address.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> events = new CopyOnWriteArrayList<>();
        // The proxy records every listener call as the method name plus its first argument, so any
        // callback the manager makes, expected or not, shows up in the list; args[0] assumes each
        // call has at least one argument.
        EABleConnectListener listener = (EABleConnectListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EABleConnectListener.class}, (proxy, method, args) -> {
                    events.add(method.getName() + " " + args[0]);
                    return null;
                });

        E03Manager.getE03Manager().connect2PointBle("APEX E03", "C0:FF:EE:00:00:03", listener, null, app, null);
        // Runs the main looper's pending work so the connect's callbacks are delivered before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one event is expected: the disconnect, reported with the device name passed to
        // connect.
        assertEquals(Arrays.asList("deviceDisconnect APEX E03"), events);

        List<String> results = new CopyOnWriteArrayList<>();
        // The results are checked right after this call returns, with no idling, so the callback
        // is expected before setE03Param returns.
        E03Manager.getE03Manager().setE03Param(new E03WatchParam(), new GeneralCallback() {
            @Override
            public void success() {
                results.add("success");
            }

            @Override
            public void sendSuccess() {
                results.add("sent");
            }

            @Override
            public void mutualFail(int code, String message) {
                results.add("fail " + code);
            }
        });
        // Only the failure callback may fire, with code 5; neither success nor sendSuccess.
        assertEquals(Arrays.asList("fail 5"), results);
    }
}
