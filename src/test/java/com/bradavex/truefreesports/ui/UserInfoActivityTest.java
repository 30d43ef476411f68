/*
 * Drives the profile page through Robolectric: each test signs in through AccountSupport, builds
 * UserInfoActivity, taps a row, fills in or turns the control of the dialog that ShadowDialog
 * reports as the latest, and taps its submit button. The saves finish after the tap returns, so
 * each edit is followed by an await on the phone's stored profile, the watch's person_info record
 * or the backend's upload folder before anything is asserted. The two rules give each test a fresh
 * server and store and a watch, and tearDown closes BoundWatch so a connection does not carry into
 * the next test. serverUser reads the account back with the saved token, so server checks see what
 * the app posted.
 */
package com.bradavex.truefreesports.ui;

import static com.bradavex.truefreesports.ui.AccountSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.bradavex.taihe_bluetooth.model.EABlePersonInfo;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.PersonSex;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.contrarywind.view.WheelView;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A profile edit reaches the server, is kept on the phone and, with the watch connected,
 * reaches the watch. Deleting the account with its password removes it on the server, wipes
 * the phone's account and opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * A new backend and an empty store for each test; serverUser and the upload folder read from
     * this one.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    @Rule
    public ConnectedWatch connected = new ConnectedWatch();

    @After
    public void tearDown() {
        // Closes the watch that BoundWatch.connect opened, so a later test starts with no bound
        // watch.
        BoundWatch.close();
    }

    private static String text(UserInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JSONObject serverUser() throws Exception {
        // The server's copy of the signed-in profile; it needs the token that signIn stored, so it
        // can only be called after sign-in.
        return AccountSupport.post("/watch/client/user/get", "{}", UIDataProvider.getToken()).getJSONObject("data");
    }

    @Test
    public void nickEditReachesServerAndIsKept() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("Ann", text(page, R.id.user_nick));
        AccountSupport.tap(page.findViewById(R.id.user_nick));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_nick)).setText("Annie");
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // The phone's stored profile is what changes last, so the label and server checks below
        // only run once it holds the new nick.
        await("the saved nick", () -> "Annie".equals(UIDataProvider.getUserInfo().uNick));
        assertEquals("Annie", text(page, R.id.user_nick));
        assertEquals("Annie", serverUser().getString("nickName"));
    }

    @Test
    public void sexEditReachesServerAndConnectedWatch() throws Exception {
        WatchDevice watch = BoundWatch.connect();
        Person person = AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        // Naming the simulated watch in the profile makes it the device this profile is bound to,
        // so the page sends the edit to it.
        person.uDeviceName = watch.getName();
        person.uDeviceAddress = watch.getAddress();
        UIDataProvider.saveUserInfo(person);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        AccountSupport.tap(page.findViewById(R.id.user_sex));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The sex dialog's wheel has the same id as the year wheel of the other picker dialogs.
        WheelView wheel = dialog.findViewById(R.id.select_year);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The up event lands 10000 pixels above the down event, a long upward drag that moves the
        // wheel off its first item; the await below expects female after it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, -10000, 0));
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        await("the watch's profile", () -> PersonSex.female == ((EABlePersonInfo) watch.get(EADataInfoType.person_info)).getE_sex_info());

        assertEquals(page.getString(R.string.Female), text(page, R.id.user_sex));
        // The phone keeps female as 1, the opposite of the server's encoding checked next.
        assertEquals(1, UIDataProvider.getUserInfo().uSex);
        // The server's gender is man 1, female 0.
        assertEquals(0, serverUser().getInt("gender"));
    }

    @Test
    public void heightAndWeightEditsReachServerAndConnectedWatch() throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        WatchDevice watch = connected.connect("APEX G01");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        AccountSupport.tap(page.findViewById(R.id.user_height));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConnectedWatch.turnWheel(dialog.findViewById(R.id.select_year));
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // Waits on the watch, the last place the height reaches; the turned wheel is expected to
        // give 171 cm.
        await("the watch's height", () -> watchProfile(watch).getHeight() == 171);

        AccountSupport.tap(page.findViewById(R.id.user_weight));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_nick)).setText("72");
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // Typed as 72 kg, the weight reaches the watch in grams: 72 * 1000 = 72000.
        await("the watch's weight", () -> watchProfile(watch).getWeight() == 72000);

        assertEquals(171, watchProfile(watch).getHeight());
        assertEquals(171, serverUser().getInt("height"));
        assertEquals(72000, serverUser().getInt("weight"));
        // The sex was never edited here, so the profile sent with the height and weight edits
        // keeps man (1 on the server).
        assertEquals(1, serverUser().getInt("gender"));
    }

    @Test
    public void birthYearOnlyProfileOpensAndItsHeightEditSendsTheWeightsDay() throws Exception {
        Person person = AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        person.uBirthday = "1990";
        UIDataProvider.saveUserInfo(person);
        // The weight row is kept at 01:00 (midnight + 3600000 ms) but dated to the day's midnight,
        // so the upload shows which of the two stamps is sent.
        long midnight = UIDataProviderTest.today();
        WeightDataCache weight = new WeightDataCache();
        weight.setUserId(UIDataProvider.getUserId());
        weight.setWeight(70000);
        weight.setHeight(170);
        weight.setTime_stamp(midnight + 3600_000L);
        weight.setDayStampTime(midnight);
        UIDataProvider.saveWeight(weight);
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("1990", text(page, R.id.user_birthday));

        AccountSupport.tap(page.findViewById(R.id.user_height));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConnectedWatch.turnWheel(dialog.findViewById(R.id.select_year));
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // A one-slot array, because the lambda below cannot assign a local variable.
        File[] sent = new File[1];
        await("the weight's upload", () -> {
            File[] users = new File(backend.store(), "uploads").listFiles();
            // Looks in the first user folder under uploads; a missing or empty uploads folder
            // leaves the slot null and the await keeps polling.
            sent[0] = users == null || users.length == 0 ? null : new File(users[0], "dataWeight.jsonl");
            return sent[0] != null && sent[0].exists();
        });
        JSONObject upload = new JSONObject(new String(Files.readAllBytes(sent[0].toPath()), StandardCharsets.UTF_8).trim());
        // The day stamp in seconds (midnight / 1000), not the row's time stamp, which would be
        // 3600 seconds later.
        assertEquals(midnight / 1000, upload.getLong("reportDatetime"));
    }

    @Test
    public void imperialWeightEditReachesConnectedWatch() throws Exception {
        Person person = AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        // Unit 1 makes the page take typed weights in pounds.
        person.uUnit = 1;
        UIDataProvider.saveUserInfo(person);
        WatchDevice watch = connected.connect("APEX G01");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        AccountSupport.tap(page.findViewById(R.id.user_weight));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.user_nick)).setText("154");
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // 154 typed pounds reach the watch at 454 g each: 154 * 454 = 69916 grams.
        await("the watch's weight", () -> watchProfile(watch).getWeight() == 154 * 454);
    }

    private static EABlePersonInfo watchProfile(WatchDevice watch) {
        return (EABlePersonInfo) watch.get(EADataInfoType.person_info);
    }

    @Test
    public void deletingTheAccountWipesItAndOpensLogin() throws Exception {
        UserInfoActivity page = deleteTheAccountTyping("abc123");

        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Logging in again with the same account and hashed password gives 100002, the server's
        // status for an account it does not have.
        assertEquals("100002", AccountSupport.post("/watch/client/login/login", new JSONObject()
                .put("account", "ann@example.com").put("password", AccountSupport.hash("abc123")).toString(), null).getString("status"));
        // The phone keeps neither the user id nor the token after the deletion.
        assertTrue(TextUtils.isEmpty(UIDataProvider.getUserId()));
        assertTrue(TextUtils.isEmpty(UIDataProvider.getToken()));
    }

    /** A password kept without the space it was registered with, typed the same way, deletes the account. */
    @Test
    public void passwordTypedWithASpaceDeletesTheAccount() throws Exception {
        UserInfoActivity page = deleteTheAccountTyping("abc 123");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signs in with the password abc123, then deletes the account with the given text typed as its password. */
    private static UserInfoActivity deleteTheAccountTyping(String password) throws Exception {
        AccountSupport.signIn("ann@example.com", "abc123", "Ann");
        UserInfoActivity page = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        AccountSupport.tap(page.findViewById(R.id.user_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        AccountSupport.tap(dialog.findViewById(R.id.submit));
        // peekNextStartedActivity leaves the started intent in the queue, so the caller can still
        // take it with getNextStartedActivity.
        await("the login page", () -> shadowOf(page).peekNextStartedActivity() != null);
        return page;
    }
}
