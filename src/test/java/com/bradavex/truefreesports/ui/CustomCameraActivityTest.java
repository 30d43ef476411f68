/*
 * Drives the watch's camera flow against a bound simulated watch. A report from the watch makes
 * the app start an activity, and the test resolves and builds that activity from that same intent.
 * The watch's shutter must then produce a photo broadcast, and a closing report must finish the
 * activity. Each step waits for the effect of the one before it, so report, shutter and close have
 * to run in that order.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The watch's camera app opens the phone's camera page while the app is in front, its
 * shutter reaches the page, and closing it on the watch closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomCameraActivityTest {

    @After
    public void close() {
        // Closes the link after every test so each connect() starts from a closed watch.
        BoundWatch.close();
    }

    @Test
    public void watchOpensTheCameraPageAndTakesAPhoto() {
        WatchDevice watch = BoundWatch.connect();
        Application app = RuntimeEnvironment.getApplication();
        // An activity in front stands for the app being open while the watch asks for the camera.
        Robolectric.buildActivity(Activity.class).setup();

        watch.report("connectCamera", null);
        Intent[] opened = new Intent[1];
        // The condition stores the started intent in opened[0] while it checks it, so the intent
        // the wait found is the one resolved and launched below.
        BoundWatch.idleUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        ResolveInfo page = app.getPackageManager().resolveActivity(opened[0], 0);
        assertEquals(CustomCameraActivity.class.getName(), page.activityInfo.name);
        CustomCameraActivity activity = Robolectric.buildActivity(CustomCameraActivity.class, opened[0]).setup().get();

        watch.cameraShutter();
        BoundWatch.idleUntil(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> "com.east.apex.start.take.photo".equals(sent.getAction())));

        watch.report("endTakePhoto", null);
        BoundWatch.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
