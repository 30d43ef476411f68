/*
 * Starts the launcher under three stored states and reads which screen it opened next. With no
 * user it must open the login screen, with a person but no device name the pairing screen, and
 * with a device name the main screen.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bradavex.truefreesports.provider.UIDataProvider;
import com.common.lib.green_db.user.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The launcher saves what it holds, reads the stored person and opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    private String nextScreen() {
        Robolectric.buildActivity(StartPageActivity.class).setup();
        // Idling three seconds of main-looper time lets the launcher's delayed start run. The
        // method returns null if nothing was started.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withoutStoredUserOpensLogin() {
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void storedUserOpensPairingOrMain() {
        // A stored user id and a person without a device name must lead to AddWatchActivity.
        UIDataProvider.setUserId("u1");
        Person person = new Person();
        person.uId = "u1";
        person.uNick = "Ann";
        UIDataProvider.saveUserInfo(person);
        assertEquals(AddWatchActivity.class.getName(), nextScreen());

        // Saving the same person again with a device name must send the next launch to
        // MainActivity; each nextScreen call builds a new launcher.
        person.uDeviceName = "APEX G01";
        UIDataProvider.saveUserInfo(person);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
