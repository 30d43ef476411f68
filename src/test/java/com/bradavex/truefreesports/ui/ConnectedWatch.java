package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavex.taihe_bluetooth.EABleManager;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.E03Link;
import com.bradavex.watchsim.WatchDevice;
import com.bradavex.watchsim.WatchLink;
import com.common.lib.R;
import com.common.lib.common.AppCommon;
import com.common.lib.common.BackCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.scan.ScanFilterUtils;
import com.common.lib.utils.SharedUtils;
import com.contrarywind.view.WheelView;
import com.yalantis.ucrop.UCropActivity;
import com.e03.bluetooth.core.E03Manager;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * For the watch-settings screen tests: a signed-in user whose stored watch is the stand-in, which
 * the app's own service chain (WatchService, ServiceHandler, HandlerManger, EABleManager) connects
 * and binds as it does after login (a rule: the link closes after the test); and bounded waits
 * that run the main looper meanwhile.
 */
public class ConnectedWatch extends ExternalResource {
    public static final String USER = "1001";
    public static final String ADDRESS = "C0:11:22:33:44:55";

    /**
     * The Bluetooth facade and the bound flags are static: a later test starts unconnected. Work
     * still posted runs first, such as ButterKnife's re-enabling of clicks after a tap, which the
     * next test's reset of the main looper would drop.
     */
    @Override
    protected void after() {
        ShadowLooper.idleMainLooper();
        EABleManager.getInstance().closeEABleBluetoothConnect();
        E03Manager.getE03Manager().closeBlue();
        E03Watch.outOfRange();
        BackCommon.isBindSuccess = false;
        AppCommon.isBindSuccess = false;
    }

    /**
     * Stores the watch of that name for the signed-in user (or for a user of its own), as pairing
     * does, and waits until the service has bound it.
     */
    public WatchDevice connect(String name) {
        WatchDevice watch = new WatchDevice(name, ADDRESS);
        WatchLink.attach(watch);
        // Pairing (BindModel) keeps the sign the watch advertises as its serial, and its name.
        bind(name, new ScanFilterUtils().isSelfWatch(ADDRESS, watch.advertisement()));
        return watch;
    }

    /** The same for an E03 watch of that name, whose sign is its address. */
    public E03Watch connectE03(String name) {
        E03Watch watch = new E03Watch(name, ADDRESS);
        E03Link.attach(watch);
        bind(name, ADDRESS);
        return watch;
    }

    private static void bind(String name, String sign) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        String user = UIDataProvider.getUserId();
        if (TextUtils.isEmpty(user)) {
            user = USER;
            UIDataProvider.setUserId(user);
        }
        Person person = UIDataProvider.getUserInfo();
        if (person == null) person = new Person();
        person.uId = user;
        person.uDeviceName = name;
        person.uDeviceAddress = ADDRESS;
        person.uSnNo = sign;
        UIDataProvider.saveUserInfo(person);
        SharedUtils.cacheString("watch_name", name, app);
        app.sendBroadcast(new Intent("com.east.apex.login.reconnect").setPackage(app.getPackageName()));
        await("the watch bound", () -> BackCommon.isBindSuccess && UIDataProvider.getConnectState());
    }

    /** Runs the main looper (its clock too) until the condition holds, for at most 15 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds the screen the app started last, which must be of that type. */
    public static <T extends Activity> T next(Class<T> type) {
        return open(type).get();
    }

    /** The same, with the controller that can close the screen again. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Lets the app's double-tap guard (ButtonUtils, 300 ms) pass, and the screen take in what its
     * own threads posted meanwhile, then clicks.
     */
    public static void tap(View view) {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(view.performClick());
    }

    /** Turns a wheel picker one item on, as a short upward drag does. */
    public static void turnWheel(WheelView wheel) {
        int before = wheel.getCurrentItem();
        float middle = wheel.getHeight() / 2f;
        for (int drag = 1; wheel.getCurrentItem() == before; drag++) {
            assertTrue("the wheel does not turn", drag < 500);
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, middle, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, middle - drag, 0));
        }
    }

    /** The text of the toast shown last (ToastUtils puts it in its own view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /**
     * Picks a photo of that size from the album through the screen's photo dialog, and hands it
     * to the crop screen, whose Done answers the screen.
     */
    public static void pickPhoto(Activity screen, File photo, int width, int height) throws IOException {
        screen.findViewById(R.id.select_take).performClick();
        pickFromAlbum(screen, photo, width, height);
    }

    /** The same, from the photo dialog the screen already has open. */
    public static void pickFromAlbum(Activity screen, File photo, int width, int height) throws IOException {
        ShadowActivity shadow = shadowOf(screen);
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadow.getNextStartedActivity();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        ArrayList<View> done = new ArrayList<>();
        cropScreen.getWindow().getDecorView().findViewsWithText(done, "Done", View.FIND_VIEWS_WITH_TEXT);
        tap(done.get(0));
        assertEquals("the crop screen's answer", Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
    }
}
