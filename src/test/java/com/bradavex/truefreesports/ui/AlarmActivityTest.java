/*
 * Alarm screen tests against a watch that the ConnectedWatch rule connects and binds, and releases
 * after each case. They move from screen to screen with ConnectedWatch.next, which builds the
 * activity the app started last. Then they read what the app sent from the watch object's stored
 * reminder record, or from the E03 watch's alarm keys. Clicks after the first go through tap, so
 * the 300 ms double-tap guard never swallows them.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;
import com.yc.pedometer.sdk.E03Watch;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * From the alert screen to the alarm list, an alarm added there reaches the watch, is listed
 * and is switched off on the watch; three E03 alarms take the watch's three slots; an alarm without
 * its reminder method is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    /**
     * after() closes the Bluetooth links and clears the bound flags, so every test connects its
     * own watch from scratch.
     */
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void addsAnAlarmListsItAndSwitchesItOff() {
        WatchDevice watch = link.connect("APEX G01");
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        remind.findViewById(R.id.alarm_reminder).performClick();
        AlarmActivity list = ConnectedWatch.next(AlarmActivity.class);
        // The empty-list view must show before anything is added, so the add starts from an empty
        // reminder list.
        ConnectedWatch.await("the empty list", () -> list.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        list.findViewById(R.id.add_event).performClick();
        AddAlarmActivity add = ConnectedWatch.next(AddAlarmActivity.class);
        // The reminder method is chosen in a dialog; without it, submit is refused, as
        // asksForTheReminderMethodFirst checks.
        add.findViewById(R.id.reminder_method).performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.single_vibration_short).performClick();
        // The default time the screen shows is kept, to compare with the hour and minute the watch
        // receives.
        String time = ((TextView) add.findViewById(R.id.alarm_time)).getText().toString();
        ConnectedWatch.tap(add.findViewById(R.id.submit));
        // The add screen finishing is the signal that the submit has been handled.
        ConnectedWatch.await("the alarm added", add::isFinishing);
        List<EABleReminderIndex> held = ((EABleReminder) watch.get(EADataInfoType.reminder)).getS_index();
        assertEquals(1, held.size());
        EABleReminderIndex alarm = held.get(0);
        assertEquals(ReminderType.alarm, alarm.getE_type());
        assertEquals(CommonAction.one_short_vibration, alarm.getE_action());
        // %02d pads both parts, so hour 7 and minute 5 become "07:05", matching the label.
        assertEquals(time, String.format("%02d:%02d", alarm.getHour(), alarm.getMinute()));
        // sw 1 is the switched-on state; the switch click below must turn it to 0.
        assertEquals(1, alarm.getSw());

        // A fresh list screen reads the alarm back from the watch; getChildCount counts laid-out
        // rows, so 1 means the single alarm is shown.
        AlarmActivity again = Robolectric.buildActivity(AlarmActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.event_list);
        ConnectedWatch.await("the listed alarm", () -> rows.getChildCount() == 1);
        // endsWith, because the row's label may carry more text before the time.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.remind_time)).getText().toString().endsWith(time));
        CompoundButton sw = rows.getChildAt(0).findViewById(R.id.event_switch);
        assertTrue(sw.isChecked());
        sw.performClick();
        ConnectedWatch.await("the alarm off", () -> ((EABleReminder) watch.get(EADataInfoType.reminder)).getS_index().get(0).getSw() == 0);
    }

    @Test
    public void threeE03AlarmsTakeTheWatchsThreeSlots() {
        // An E03 watch keeps alarms under ALARM + ":" + slot. Each round opens a new list and adds
        // an alarm with the screen's defaults. Rounds 1, 2 and 3 then expect keys ALARM:1, ALARM:2
        // and ALARM:3 to be filled.
        E03Watch watch = link.connectE03("APEX E03");
        for (int slot = 1; slot <= 3; slot++) {
            AlarmActivity list = Robolectric.buildActivity(AlarmActivity.class).setup().get();
            ConnectedWatch.tap(list.findViewById(R.id.add_event));
            AddAlarmActivity add = ConnectedWatch.next(AddAlarmActivity.class);
            ConnectedWatch.tap(add.findViewById(R.id.submit));
            ConnectedWatch.await("the alarm added", add::isFinishing);
            assertNotNull("slot " + slot, watch.get(E03Watch.ALARM + ":" + slot));
        }
    }

    @Test
    public void asksForTheReminderMethodFirst() {
        WatchDevice watch = link.connect("APEX G01");
        // No reminder method is picked, so submit shows the Required_data toast and the watch's
        // reminder list stays empty.
        AddAlarmActivity add = Robolectric.buildActivity(AddAlarmActivity.class).setup().get();
        ConnectedWatch.tap(add.findViewById(R.id.submit));
        assertEquals(add.getString(R.string.Required_data), ConnectedWatch.lastToast());
        assertTrue(((EABleReminder) watch.get(EADataInfoType.reminder)).getS_index().isEmpty());
    }

    @Test
    public void confirmingTheShownSnoozeKeepsIt() {
        link.connect("APEX G01");
        // As the alarm list opens an alarm whose snooze is 10 minutes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAlarmActivity.class)
                .putExtra("alarmId", 1).putExtra("alarmSwitch", 1).putExtra("lazyTime", 600)
                .putExtra("alarmMothed", CommonAction.one_short_vibration.getValue()).putExtra("cycleTime", 0)
                .putExtra("hour", 7).putExtra("minute", 30);
        // lazyTime 600 shows as "10" plus the Minute string, that is 600 / 60.
        ChangeAlarmActivity change = Robolectric.buildActivity(ChangeAlarmActivity.class, intent).setup().get();
        TextView snooze = change.findViewById(R.id.sleep_time);
        String shown = "10" + change.getString(R.string.Minute);
        assertEquals(shown, snooze.getText().toString());

        // Opening the snooze picker and confirming at once must leave the label as it was, so the
        // picker has to start on the current snooze.
        snooze.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals(shown, snooze.getText().toString());
    }
}
