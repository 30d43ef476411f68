/*
 * Checks both outcomes of the permission page's buttons through Robolectric's package manager. The
 * power button is tapped while no activity is registered for its settings page, so the app-details
 * page is expected. The notification button is tapped only after an activity has been registered
 * for the notification-listener settings intent.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import com.bradavex.truefreesports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each button of the permission page opens the phone's settings page for it, or the app's
 * details page where the phone has no such page.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionSetActivityTest {

    @Test
    public void opensTheSettingsPageOrFallsBackToAppDetails() throws Exception {
        PermissionSetActivity activity = Robolectric.buildActivity(PermissionSetActivity.class).setup().get();
        AccountSupport.tap(activity.findViewById(R.id.powerButton));
        // Nothing resolves the power settings here, so the page must fall back to the app's
        // details.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Registers a resolver entry for the notification-listener intent, so the page finds a
        // handler and opens that page directly instead of falling back.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "NotificationAccessSettings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), settings);
        AccountSupport.tap(activity.findViewById(R.id.notifyButton));
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
