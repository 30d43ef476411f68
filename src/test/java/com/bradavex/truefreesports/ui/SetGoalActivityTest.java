/*
 * Checks the step-goal picker on the goals screen with both a backend and a simulated watch
 * running. Each test signs in, stores a starting goal on the saved user and connects the watch.
 * The screen must show that stored goal before its dialog is opened. The picked goal is then
 * checked on the watch, in the stored user and, in the first test, in the backend's user config.
 * raiseStepGoalFrom8000 is static and package-visible, so any test in this package with a backend
 * and a watch in place can call it.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.provider.UIDataProvider;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.green_db.user.Person;
import com.veldenix.BackendRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A step goal picked on the goals screen is saved on the backend, in the stored user and on
 * the watch, and the screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class SetGoalActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void savesAPickedStepGoalOnTheBackendAndTheWatch() throws Exception {
        // Signs in through the backend and returns the saved Person. The goal is changed and saved
        // again so the screen starts from 8000, which raiseStepGoalFrom8000 needs.
        Person person = AccountSupport.signIn("goals@example.org", "secret1", "Ann");
        person.uGoalSteps = 8000;
        UIDataProvider.saveUserInfo(person);
        WatchDevice watch = link.connect("APEX G01");
        raiseStepGoalFrom8000();
        // When the helper returns, the label already shows 9000. The watch, the stored user and
        // the backend config are then expected to hold 9000 with no further wait.
        assertEquals(9000, ((EABleDailyGoal) watch.get(EADataInfoType.daily_goal)).getS_step().getGoal());
        assertEquals(9000, UIDataProvider.getUserInfo().uGoalSteps);
        // The config is read back with the stored token; the step goal is kept there under
        // targetStep.
        JSONObject config = AccountSupport.post("/watch/client/userConfig/get", "{}", UIDataProvider.getToken()).getJSONObject("data");
        assertEquals(9000, config.getInt("targetStep"));
    }

    @Test
    public void confirmingTheShownStepGoalKeepsIt() throws Exception {
        Person person = AccountSupport.signIn("goals@example.org", "secret1", "Ann");
        person.uGoalSteps = 12000;
        UIDataProvider.saveUserInfo(person);
        WatchDevice watch = link.connect("APEX G01");
        SetGoalActivity activity = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        TextView steps = activity.findViewById(R.id.step_goal);
        // The label is the number followed by the localized Steps suffix, for example 12000 then
        // that suffix.
        ConnectedWatch.await("the stored goal", () -> ("12000" + activity.getString(R.string.Steps)).contentEquals(steps.getText()));

        steps.performClick();
        // Confirming without turning the wheel must still send the shown 12000.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // The watch starts with a goal of 8000 steps.
        ConnectedWatch.await("the goal on the watch", () -> ((EABleDailyGoal) watch.get(EADataInfoType.daily_goal)).getS_step().getGoal() != 8000);
        // Polling for any change away from 8000 before asserting 12000 tells apart "nothing sent"
        // and "a wrong value sent".
        assertEquals(12000, ((EABleDailyGoal) watch.get(EADataInfoType.daily_goal)).getS_step().getGoal());
        assertEquals(12000, UIDataProvider.getUserInfo().uGoalSteps);
    }

    /** On the goals screen, turns the stored 8000-step goal one item on, to 9000, and confirms it. */
    static void raiseStepGoalFrom8000() {
        SetGoalActivity activity = Robolectric.buildActivity(SetGoalActivity.class).setup().get();
        TextView steps = activity.findViewById(R.id.step_goal);
        // Waiting for 8000 makes sure the wheel opens on that item, so that one turn lands on
        // 9000.
        ConnectedWatch.await("the stored goal", () -> ("8000" + activity.getString(R.string.Steps)).contentEquals(steps.getText()));

        steps.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ConnectedWatch.turnWheel(dialog.findViewById(R.id.select_year));
        dialog.findViewById(R.id.submit).performClick();
        // The helper only waits for the label. Callers read the watch and stored user straight
        // after, so the label must change only once the save is done.
        ConnectedWatch.await("the new goal", () -> ("9000" + activity.getString(R.string.Steps)).contentEquals(steps.getText()));
    }
}
