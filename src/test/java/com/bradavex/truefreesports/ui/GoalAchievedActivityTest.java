/*
 * Opens the goal-achieved screen from RemindActivity on a simulated G01 watch. It waits until the
 * step switch shows on, which marks the watch's daily goal as loaded, and then turns that switch
 * off. After the success toast, the watch's daily goal must hold the step switch at 0, keep its
 * goal of 8000, and leave the sleep switch at 1. That shows only the one switch changed.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;

import com.bradavex.taihe_bluetooth.model.EABleDailyGoal;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the alert screen, the goal-achieved reminders show the watch's switches; turning the
 * step reminder off reaches the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalAchievedActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    private static EABleDailyGoal goal(WatchDevice watch) {
        return (EABleDailyGoal) watch.get(EADataInfoType.daily_goal);
    }

    @Test
    public void turnsTheStepReminderOff() {
        WatchDevice watch = link.connect("APEX G01");
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        remind.findViewById(R.id.goal_reminder).performClick();
        GoalAchievedActivity goals = ConnectedWatch.next(GoalAchievedActivity.class);
        CompoundButton step = goals.findViewById(R.id.step_switch);
        // The switch starts unchecked in the layout, so seeing it checked means the watch's stored
        // switches have been applied.
        ConnectedWatch.await("the watch's switches", step::isChecked);

        step.performClick();
        // The watch's record is read only after the success toast, so the assertions see what the
        // change wrote.
        ConnectedWatch.await("the answer", () -> goals.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        EABleDailyGoal held = (EABleDailyGoal) watch.get(EADataInfoType.daily_goal);
        assertEquals(0, held.getS_step().getSw());
        assertEquals(8000, held.getS_step().getGoal());
        assertEquals(1, held.getS_sleep().getSw());
    }
}
