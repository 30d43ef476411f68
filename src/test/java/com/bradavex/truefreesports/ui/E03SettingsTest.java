/*
 * Drives the E03 settings screens from the Device tab of a MainActivity that binds a simulated E03
 * watch. openDeviceTab must run first. It saves a user under ConnectedWatch.USER, builds the main
 * screen, connects, waits for the static AppCommon.isBindSuccess flag and opens the tab. open then
 * taps a row and returns the screen that tap started. Switch tests flip a switch that must start
 * off, wait until the watch holds the setting, then finish the screen and reopen it to check the
 * saved state.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.service.push_service.PushService;
import com.common.lib.common.AppCommon;
import com.common.lib.green_db.user.Person;
import com.common.lib.utils.SharedUtils;
import com.e03.bluetooth.ui.activity.E03HeartRateActivity;
import com.e03.bluetooth.ui.activity.E03NotDisturbActivity;
import com.e03.bluetooth.ui.activity.E03NotifySwitchActivity;
import com.e03.bluetooth.ui.activity.E03SedentaryActivity;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The E03 watch's settings screens, opened from the Device tab: a setting
 * made there lands on the watch (for notifications: only switched-on apps' reach it), and the
 * screen shows it again when it is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class E03SettingsTest {
    @Rule
    public final ConnectedWatch connected = new ConnectedWatch();

    /**
     * Set by openDeviceTab; tests that skip it, such as the profile test, leave it null.
     */
    private MainActivity main;
    /**
     * Set on connect and read by switchOnAndAwaitTheWatch, so any test using that helper must
     * connect first.
     */
    private E03Watch watch;

    @After
    public void unbound() {
        // The bind flag is static and openDeviceTab waits on it, so if it stayed true, the next
        // test's wait would pass before its own watch binds.
        AppCommon.isBindSuccess = false;
    }

    /** The app open on its Device tab while it binds the E03 watch, as after login. */
    private void openDeviceTab() {
        UIDataProvider.setUserId(ConnectedWatch.USER);
        Person person = new Person();
        person.uId = ConnectedWatch.USER;
        UIDataProvider.saveUserInfo(person);
        // The main screen is built before the watch connects, as when the app is already open
        // during binding, and the flag wait below confirms the bind reached it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        watch = connected.connectE03("APEX E03");
        ConnectedWatch.await("the bound watch on screen", () -> AppCommon.isBindSuccess);
        main.findViewById(R.id.device).performClick();
        // The Device tab's rows are not there at once after the click, so one of them is awaited
        // before any open call taps a row.
        ConnectedWatch.await("the Device tab", () -> main.findViewById(R.id.sedentary_layout) != null);
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        ConnectedWatch.tap(main.findViewById(row));
        // Returns whatever activity the tap started, typed as the expected screen.
        return ConnectedWatch.next(screen);
    }

    private void switchOnAndAwaitTheWatch(Activity screen, int switchId, String setting) {
        CompoundButton toggle = screen.findViewById(switchId);
        // The switch must start off so that the single click turns it on; a state left over from
        // earlier would make the click turn it off instead.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // Any value under the key ends the wait; the callers then compare the whole value.
        ConnectedWatch.await(setting + " on the watch", () -> watch.get(setting) != null);
        // Finishing here makes the next open build a new screen, which must read the setting back
        // from saved state.
        screen.finish();
    }

    @Test
    public void sedentaryReminderLandsOnTheWatch() {
        openDeviceTab();
        E03SedentaryActivity screen = open(R.id.sedentary_layout, E03SedentaryActivity.class);
        switchOnAndAwaitTheWatch(screen, R.id.sit_switch, E03Watch.SEDENTARY);
        // The switch reaches the watch as one list, and the 60 in it is also the minute figure
        // that the reopened screen shows.
        assertEquals(Arrays.asList(1, 60, 8, 0, 18, 0, false), watch.get(E03Watch.SEDENTARY));

        E03SedentaryActivity again = open(R.id.sedentary_layout, E03SedentaryActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.sit_switch)).isChecked());
        // The frequency text is the number joined with the minute string, so 60 reads as "60"
        // followed by that string.
        assertEquals("60" + again.getString(R.string.min), ((TextView) again.findViewById(R.id.monitor_freq)).getText().toString());
    }

    @Test
    public void doNotDisturbLandsOnTheWatch() {
        openDeviceTab();
        E03NotDisturbActivity screen = open(R.id.disturb_layout, E03NotDisturbActivity.class);
        switchOnAndAwaitTheWatch(screen, R.id.disturb_switch, E03Watch.DISTURB);
        // Only the first item of the do-not-disturb value is checked, and it must be true.
        assertEquals(true, watch.get(E03Watch.DISTURB).get(0));

        E03NotDisturbActivity again = open(R.id.disturb_layout, E03NotDisturbActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.disturb_switch)).isChecked());
    }

    @Test
    public void heartRateMonitoringLandsOnTheWatch() {
        openDeviceTab();
        E03HeartRateActivity screen = open(R.id.heart_layout, E03HeartRateActivity.class);
        switchOnAndAwaitTheWatch(screen, R.id.rate_switch, E03Watch.HEART_RATE);
        assertEquals(Arrays.asList(true), watch.get(E03Watch.HEART_RATE));

        E03HeartRateActivity again = open(R.id.heart_layout, E03HeartRateActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.rate_switch)).isChecked());
    }

    /** Back after the watch took a switch asks the Device tab to show the setting anew. */
    @Test
    public void backAfterATakenSwitchAsksTheDeviceTabToRefresh() {
        openDeviceTab();
        E03HeartRateActivity heart = open(R.id.heart_layout, E03HeartRateActivity.class);
        heart.findViewById(R.id.rate_switch).performClick();
        // Back is pressed only after the saved switch reads 1, the state that the is_change result
        // is checked against.
        ConnectedWatch.await("the watch's answer", () -> SharedUtils.getInteger("e03_heart_auto_check_switch", heart) == 1);
        heart.onBackPressed();
        assertTrue(shadowOf(heart).getResultIntent().getBooleanExtra("is_change", false));

        E03SedentaryActivity sedentary = open(R.id.sedentary_layout, E03SedentaryActivity.class);
        sedentary.findViewById(R.id.sit_switch).performClick();
        ConnectedWatch.await("the watch's answer", () -> SharedUtils.getInteger("e03_sedentary_switch", sedentary) == 1);
        sedentary.onBackPressed();
        assertTrue(shadowOf(sedentary).getResultIntent().getBooleanExtra("is_change", false));
    }

    /** An end of the quiet time on the hour, saved on an earlier visit, shows as saved. */
    @Test
    public void aSavedEndOnTheHourShowsAsSaved() {
        openDeviceTab();
        // The end time is cached before the screen opens, so the screen finds it when it is
        // created; hour 22 and minute 0 must show as "22:00", with the zero padded.
        SharedUtils.cacheInteger("e03_don_DISTURB_end_hour", 22, main);
        SharedUtils.cacheInteger("e03_don_DISTURB_end_minute", 0, main);
        E03NotDisturbActivity screen = open(R.id.disturb_layout, E03NotDisturbActivity.class);
        assertEquals("22:00", ((TextView) screen.findViewById(R.id.end_time)).getText().toString());
    }

    @Test
    public void notificationSwitchesListTheWatchsAppsAndStay() {
        openDeviceTab();
        // After this call the screen is expected to list exactly two apps, WeChat first and then
        // Facebook.
        watch.setSupportedApps(0b101);
        E03NotifySwitchActivity screen = open(R.id.notify_reminder, E03NotifySwitchActivity.class);
        RecyclerView rows = screen.findViewById(R.id.list_layout);
        ConnectedWatch.await("the watch's apps", () -> rows.getChildCount() == 2);
        assertEquals("WeChat", ((TextView) rows.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("Facebook", ((TextView) rows.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        // Switching off the first row, WeChat, is what both the reopened screen and the push check
        // below depend on.
        rows.getChildAt(0).findViewById(R.id.app_switch).performClick();
        screen.finish();

        E03NotifySwitchActivity again = open(R.id.notify_reminder, E03NotifySwitchActivity.class);
        RecyclerView shown = again.findViewById(R.id.list_layout);
        // The reopened screen must show both rows with WeChat still off, which proves the switch
        // was saved and not only displayed.
        ConnectedWatch.await("the kept switches", () -> shown.getChildCount() == 2
                && !((CompoundButton) shown.getChildAt(0).findViewById(R.id.app_switch)).isChecked());
        assertTrue(((CompoundButton) shown.getChildAt(1).findViewById(R.id.app_switch)).isChecked());

        // The phone's notifications: the switched-off app's stays on the phone.
        PushService service = Robolectric.buildService(PushService.class).create().get();
        // Idling the main looper runs whatever the service posted while it was created, before any
        // notification arrives.
        ShadowLooper.idleMainLooper();
        service.onNotificationPosted(notification("com.tencent.mm", "WeChat", "Lunch?"));
        service.onNotificationPosted(notification("com.facebook.katana", "Facebook", "See you at six"));
        ConnectedWatch.await("the pushed message", () -> !watch.getPushed().isEmpty());
        // Only Facebook's message was pushed: its title and text are joined by a colon, with 1 in
        // front and the app label after.
        assertEquals(Arrays.asList(Arrays.asList(1, "Ann:See you at six", "Facebook")), watch.getPushed());
    }

    /**
     * Each parameter write carries the profile the phone keeps (a 168 cm woman born in
     * 1996, her weight set on the profile page) and the weather screen's °F.
     */
    @Test
    public void profileAndFahrenheitReachTheWatch() {
        // This test builds its own tourist user instead of calling openDeviceTab, so main stays
        // unset.
        UIDataProvider.setUserId("tourist_id_1");
        Person woman = new Person();
        woman.uId = "tourist_id_1";
        woman.uSex = 1;
        woman.uHigh = 168;
        woman.uBirthday = "1996-08-27";
        UIDataProvider.saveUserInfo(woman);
        watch = connected.connectE03("APEX E03");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        ConnectedWatch.tap(profile.findViewById(R.id.user_weight));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.user_nick)).setText("61");
        ConnectedWatch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        ConnectedWatch.await("the kept weight", () -> UIDataProvider.getUserInfo().uWeight == 61000);

        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        ConnectedWatch.tap(weather.findViewById(R.id.rl_temperature_unit));
        Dialog units = ShadowDialog.getLatestDialog();
        // One step on the unit wheel picks °F, which appears on the watch as 1 at index 12 of the
        // parameter block.
        HealthScreens.turn(units.findViewById(R.id.wheelView), 1);
        ConnectedWatch.tap(units.findViewById(R.id.submit));
        // Waiting on the °F entry means the block read next is the one written after both the
        // weight change and the unit change.
        ConnectedWatch.await("°F on the watch", () -> Integer.valueOf(1).equals(watch.get(E03Watch.PARAM).get(12)));
        List<Object> block = watch.get(E03Watch.PARAM);
        // Indexes 0, 1 and 9 must read 168, 61 and false, so the 61000 kept in the profile reaches
        // the watch as 61.
        assertEquals(Arrays.asList(168, 61, false), Arrays.asList(block.get(0), block.get(1), block.get(9)));
        // Age is the current year minus 1996, with a tolerance of 1 because whether the birthday
        // has passed this year shifts it by one.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1996, (int) block.get(10), 1);
    }

    /**
     * Installs a package carrying the given label so the package manager knows the app and its
     * name, then wraps a notification titled Ann with the given text into a StatusBarNotification
     * for that package.
     */
    private static StatusBarNotification notification(String app, String label, String text) {
        Application phone = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = app;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = app;
        installed.applicationInfo.nonLocalizedLabel = label;
        shadowOf(phone.getPackageManager()).installPackage(installed);
        Notification notification = new Notification.Builder(phone, "chat").setContentTitle("Ann").setContentText(text).build();
        return new StatusBarNotification(app, app, 1, null, Process.myUid(), 0, 0, notification, Process.myUserHandle(),
                System.currentTimeMillis());
    }
}
