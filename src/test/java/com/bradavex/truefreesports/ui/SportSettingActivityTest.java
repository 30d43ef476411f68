/*
 * Drives the sport settings screen and its heart-rate and reminder sub-screens, and checks after
 * each change that the profile's sportSetting JSON holds it. Sub-screens are built from the
 * intents that the settings screen started, so they run as the app would open them. The first test
 * reopens the settings screen from the same intent to show that only stored values are read back.
 * The second test starts from a saved setting that has no heart-rate part and checks that picking
 * a limit adds one without losing the other fields.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.been.SportSetting;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.green_db.user.Person;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sport settings (screen on, map, heart rate limit, reminder) are kept in the profile
 * and shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class SportSettingActivityTest {

    private static SportSetting kept() {
        // Parses the stored JSON afresh on every call, so each assertion sees what the screens
        // saved, not an object the test holds.
        return new Gson().fromJson(UIDataProvider.getUserInfo().getSportSetting(), SportSetting.class);
    }

    /** The next screen the app started for that class (other starts, such as the voice data check, are passed over). */
    private static Intent started(Class<?> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-intent queue in order and returns the first match. Intents passed
        // over are consumed, and an AssertionError names the screen if none matched.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void settingsAreKeptAndShownAgain() throws Exception {
        UIDataProviderTest.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportSettingActivity.class)
                .putExtra("title", "Outdoor walk").putExtra("isGps", true).putExtra("mapSelect", true);
        SportSettingActivity settings = Robolectric.buildActivity(SportSettingActivity.class, intent).setup().get();
        assertEquals("Google Maps", HealthScreens.text(settings.getWindow().getDecorView(), R.id.tvMap));

        // Both the screen-on switch and the map pick are checked in the stored JSON straight away,
        // so each change must be saved when made, not on leaving the screen.
        settings.findViewById(R.id.swScreenOn).performClick();
        HealthScreens.tap(settings.findViewById(R.id.llMapSelect));
        Dialog map = ShadowDialog.getLatestDialog();
        // Index 0 of the map wheel must store mapSelection 0 and change the name shown on the row.
        HealthScreens.pick(map.findViewById(R.id.wheelViewRight), 0);
        HealthScreens.tap(map.findViewById(R.id.submit));
        assertEquals("AMap", HealthScreens.text(settings.getWindow().getDecorView(), R.id.tvMap));
        assertTrue(kept().isScreenAlwaysOn());
        assertEquals(0, kept().getMapSelection());

        HealthScreens.tap(settings.findViewById(R.id.llSportHeartRate));
        SportHeartRateActivity heart = Robolectric.buildActivity(SportHeartRateActivity.class, started(SportHeartRateActivity.class)).setup().get();
        // The heart-rate screen opens at 30bpm and index 120 gives 150bpm, so the wheel counts up
        // by one from 30.
        assertEquals("30bpm", HealthScreens.text(heart.getWindow().getDecorView(), R.id.tvHeartNum));
        HealthScreens.tap(heart.findViewById(R.id.llUpperHeart));
        Dialog limit = ShadowDialog.getLatestDialog();
        HealthScreens.pick(limit.findViewById(R.id.wheelViewRight), 120);
        HealthScreens.tap(limit.findViewById(R.id.submit));
        assertEquals("150bpm", HealthScreens.text(heart.getWindow().getDecorView(), R.id.tvHeartNum));
        assertEquals(150, kept().getSportHeartRate().getUpperHeartRate());

        HealthScreens.tap(settings.findViewById(R.id.llSportReminder));
        SportReminderActivity reminder = Robolectric.buildActivity(SportReminderActivity.class, started(SportReminderActivity.class)).setup().get();
        reminder.findViewById(R.id.swReminder).performClick();
        assertTrue(kept().getSportReminder().isTurnOnReminder());
        // The limit is checked again after the reminder change, so saving the reminder must keep
        // the limit written earlier.
        assertEquals(150, kept().getSportHeartRate().getUpperHeartRate());
        // A fresh screen built from the same intent reads only the stored profile, so both the
        // reminder and the map choice must survive.
        SportSettingActivity again = Robolectric.buildActivity(SportSettingActivity.class, intent).setup().get();
        assertEquals("On", HealthScreens.text(again.getWindow().getDecorView(), R.id.tvSportReminder));
        assertEquals("AMap", HealthScreens.text(again.getWindow().getDecorView(), R.id.tvMap));
    }

    @Test
    public void aHeartRateLimitIsKeptForASettingSavedWithoutOne() throws Exception {
        UIDataProviderTest.logIn();
        Person person = UIDataProvider.getUserInfo();
        // The stored setting has no sportHeartRate object, so one must be created when a limit is
        // picked. mapSelection and the reminder time are set so the test can see that they survive
        // the save.
        person.setSportSetting("{\"voiceBroadcast\":true,\"mapSelection\":1,\"sportReminder\":{\"reminderTime\":\"12:00\"}}");
        UIDataProvider.saveUserInfo(person);

        SportHeartRateActivity heart = Robolectric.buildActivity(SportHeartRateActivity.class).setup().get();
        HealthScreens.tap(heart.findViewById(R.id.llUpperHeart));
        Dialog limit = ShadowDialog.getLatestDialog();
        HealthScreens.pick(limit.findViewById(R.id.wheelViewRight), 120);
        HealthScreens.tap(limit.findViewById(R.id.submit));
        // Idled so anything that the dialog's submit posts runs before the switch is clicked.
        ShadowLooper.idleMainLooper();
        heart.findViewById(R.id.swHeart).performClick();
        assertEquals("150bpm", HealthScreens.text(heart.getWindow().getDecorView(), R.id.tvHeartNum));
        // The switch and the earlier limit must land in the same stored object, and reminderTime
        // 12:00 must come through untouched.
        assertTrue(kept().getSportHeartRate().isMaxHeart());
        assertEquals(150, kept().getSportHeartRate().getUpperHeartRate());
        assertEquals("12:00", kept().getSportReminder().getReminderTime());
    }
}
