/*
 * Covers the weight screens end to end: a hand-entered weight goes through WeightInputActivity to
 * the local store, the backend and the profile; a goal set on the day tab goes to the backend's
 * user config and the profile; and the BMI and weight tabs of WeightActivity are read for an
 * underweight BMI and for a weight without a height. Each test starts from the signIn method,
 * which registers on the backend, logs in locally, stores the backend token and gives the profile
 * a height of 175 cm. openWithTodaysWeight seeds one 70 kg row for today and waits until the day
 * tab shows it. Wheel dialogs are worked through choose, which takes the dialog ShadowDialog shows
 * last.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.fragment.BMIDayFragment;
import com.bradavex.truefreesports.fragment.BMIFragment;
import com.bradavex.truefreesports.fragment.DayWeightFragment;
import com.bradavex.truefreesports.fragment.MonthBMIFragment;
import com.bradavex.truefreesports.fragment.MonthWeightFragment;
import com.bradavex.truefreesports.fragment.WeightFragment;
import com.bradavex.truefreesports.fragment.YearBMIFragment;
import com.bradavex.truefreesports.provider.DataContentProvider;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.truefreesports.provider.UIDataProviderTest;
import com.common.lib.green_db.user.Person;
import com.common.lib.green_db.weight.WeightDataCache;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Before;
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
 * A weight entered by hand is sent to the backend, kept and shown on the weight screen, and
 * a goal weight set there is saved on the backend and in the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightActivityTest {
    /**
     * A fresh backend and store per test; the upload file read in the first test comes from this
     * store.
     */
    @Rule
    public BackendRule backend = new BackendRule();
    private String token;

    @Before
    public void signIn() throws Exception {
        // Registers this account on the backend and keeps its token for the direct backend reads
        // below.
        token = HealthScreens.signIn("weigher@example.com");
        UIDataProviderTest.logIn();
        // Gives the app's own calls the backend token, since the local log-in alone does not carry
        // it.
        UIDataProvider.setToken(token);
        Person person = UIDataProvider.getUserInfo();
        // The kept profile gets a height, so a weight entered through the input page is not left
        // without one.
        person.uHigh = 175;
        UIDataProvider.saveUserInfo(person);
    }

    /** Picks the item at that index in the bottom dialog shown last, and confirms it. */
    private static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sets the wheel in the dialog to this index before submit reads it.
        HealthScreens.pick(dialog.findViewById(R.id.select_year), index);
        dialog.findViewById(R.id.submit).performClick();
    }

    @Test
    public void enteredWeightIsSentKeptAndShown() throws Exception {
        WeightInputActivity input = Robolectric.buildActivity(WeightInputActivity.class).setup().get();
        // The field only ends in kg once the profile has loaded, so the wheel is not opened before
        // that.
        HealthScreens.await("the profile", () -> HealthScreens.text(input.getWindow().getDecorView(), R.id.input_weight).endsWith("kg"));
        input.findViewById(R.id.input_weight).performClick();
        // Index 55 is 65 kg here and index 50 is a 60 kg goal below, so in both wheels index n
        // stands for n + 10 kg.
        choose(55);
        assertEquals("65kg", HealthScreens.text(input.getWindow().getDecorView(), R.id.input_weight));
        input.findViewById(R.id.submit).performClick();

        HealthScreens.await("the weight kept", input::isFinishing);
        // Weights are kept in grams: 65 kg is 65000.
        assertEquals(65000f, UIDataProvider.queryNearestWeight(UIDataProviderTest.USER).getWeight(), 0.1f);
        File[] users = new File(backend.store(), "uploads").listFiles();
        // users[0] is the only user folder, as one account uploads in this test.
        String sent = new String(Files.readAllBytes(new File(users[0], "dataWeight.jsonl").toPath()), StandardCharsets.UTF_8);
        assertTrue(sent, new JSONObject(sent.trim()).getDouble("weight") == 65000);
        assertTrue(backend.server().cameOverTls("/watch/client/dataWeight/add"));
        // The profile's weight is updated later than the weight row, so it is awaited.
        HealthScreens.await("the profile's weight", () -> UIDataProvider.getUserInfo().uWeight == 65000f);
        // The profile goes with the weight, a man's gender in the server's encoding (man 1, female 0).
        assertEquals(1, HealthScreens.post("/watch/client/user/get", new JSONObject(), token).getJSONObject("data").getInt("gender"));

        WeightActivity history = Robolectric.buildActivity(WeightActivity.class).setup().get();
        HealthScreens.await("the day's weight", () -> "65kg".equals(
                HealthScreens.text(HealthScreens.fragment(history, DayWeightFragment.class), R.id.weight)));
    }

    /** Keeps a 70 kg weight of this morning, at this height (0: none), and opens the weight page on it. */
    private static WeightActivity openWithTodaysWeight(int height) throws InterruptedException {
        WeightDataCache weight = new WeightDataCache();
        // 09:00 today, dated to today's midnight.
        weight.setTime_stamp(UIDataProviderTest.today() + 9 * 3600000L);
        weight.setDayStampTime(UIDataProviderTest.today());
        weight.setWeight(70000);
        weight.setHeight(height);
        weight.setUserId(UIDataProviderTest.USER);
        UIDataProvider.saveWeight(weight);
        WeightActivity history = Robolectric.buildActivity(WeightActivity.class).setup().get();
        // The day tab has loaded the row once it shows 70kg, so callers start from a filled page.
        HealthScreens.await("the day's weight", () -> "70kg".equals(
                HealthScreens.text(HealthScreens.fragment(history, DayWeightFragment.class), R.id.weight)));
        return history;
    }

    @Test
    public void goalWeightIsSavedOnTheBackendAndInTheProfile() throws Exception {
        WeightActivity history = openWithTodaysWeight(175);
        HealthScreens.fragment(history, DayWeightFragment.class).getView().findViewById(R.id.make_goal).performClick();
        choose(50);

        // The goal is kept in grams on the profile: index 50 is 60 kg, 60000.
        HealthScreens.await("the goal", () -> UIDataProvider.getUserInfo().uGoalWeight == 60000f);
        assertEquals("Weight goal:60kg", HealthScreens.text(
                HealthScreens.fragment(history, DayWeightFragment.class), R.id.goal_weight));
        JSONObject config = HealthScreens.get("/watch/client/userConfig/get", token).getJSONObject("data");
        // The backend keeps the same goal in grams under targetWeight.
        assertEquals(60000, config.getInt("targetWeight"));
    }

    /** 70 kg at 200 cm is a BMI of 17.5: the BMI views of each tab name the underweight band. */
    @Test
    public void anUnderweightBmiIsDescribed() throws Exception {
        WeightActivity history = openWithTodaysWeight(200);
        // Switches the page from weight to BMI; the await waits for the BMI day fragment to be
        // attached.
        history.findViewById(R.id.startMeasuring).performClick();
        HealthScreens.await("the BMI day view", () -> HealthScreens.fragment(history, BMIDayFragment.class) != null);
        history.findViewById(R.id.title_menu).performClick();
        // Submits the dialog the title menu opens, without changing its selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        String underweight = history.getString(R.string.ThinBmi);
        HealthScreens.await("the day's BMI band", () -> underweight.equals(
                HealthScreens.text(HealthScreens.fragment(history, BMIDayFragment.class), R.id.BMIDescription)));

        // Each tab is checked in turn because every one of them computes and words its own BMI
        // band.
        history.findViewById(R.id.week).performClick();
        HealthScreens.await("the week's BMI band", () -> underweight.equals(
                HealthScreens.text(HealthScreens.fragment(history, BMIFragment.class), R.id.BMIDescription)));
        history.findViewById(R.id.month).performClick();
        HealthScreens.await("the month's BMI band", () -> underweight.equals(
                HealthScreens.text(HealthScreens.fragment(history, MonthBMIFragment.class), R.id.BMIDescription)));
        history.findViewById(R.id.year).performClick();
        HealthScreens.await("the year's BMI band", () -> underweight.equals(
                HealthScreens.text(HealthScreens.fragment(history, YearBMIFragment.class), R.id.BMIDescription)));
    }

    @Test
    public void aWeightKeptWithoutHeightShowsOnTheDayWeekAndMonthTabs() throws Exception {
        WeightActivity history = openWithTodaysWeight(0);
        // With no height kept, the day tab shows a BMI of 0.0.
        assertEquals("BMI 0.0", HealthScreens.text(HealthScreens.fragment(history, DayWeightFragment.class), R.id.BMI));

        history.findViewById(R.id.week).performClick();
        HealthScreens.await("the week's BMI change", () -> HealthScreens.text(
                HealthScreens.fragment(history, WeightFragment.class), R.id.BMICoefficient).startsWith("BMI+0.00"));
        history.findViewById(R.id.month).performClick();
        HealthScreens.await("the month's BMI change", () -> HealthScreens.text(
                HealthScreens.fragment(history, MonthWeightFragment.class), R.id.BMICoefficient).startsWith("BMI+0.0"));
    }

    @Test
    public void aDayPickedLastIsNotOverwrittenByAnEarlierPickAnsweringLate() throws Exception {
        // Yesterday's midnight, one day of milliseconds before today's.
        long yesterday = UIDataProviderTest.today() - 24 * 3600000L;
        WeightDataCache before = new WeightDataCache();
        before.setTime_stamp(yesterday + 9 * 3600000L);
        before.setDayStampTime(yesterday);
        before.setWeight(68000);
        before.setHeight(175);
        before.setUserId(UIDataProviderTest.USER);
        // A different weight on the day before, so the two day picks below show different values,
        // 68kg against 70kg.
        UIDataProvider.saveWeight(before);
        DayWeightFragment day = HealthScreens.fragment(openWithTodaysWeight(175), DayWeightFragment.class);

        // Picks today, then yesterday, each range ending one millisecond before the next midnight;
        // HeldQuery makes the earlier pick answer late, and the day tab must still end on
        // yesterday's 68kg.
        HeldQuery.pickTwice(DataContentProvider.WEIGHT,
                () -> day.getWeightDay(UIDataProviderTest.today(), UIDataProviderTest.today() + 24 * 3600000L - 1),
                () -> day.getWeightDay(yesterday, UIDataProviderTest.today() - 1),
                "the day before", "68kg", () -> HealthScreens.text(day, R.id.weight));
    }
}
