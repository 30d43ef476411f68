/*
 * Checks the sedentary reminder screen against a watch connected by ConnectedWatch. That watch
 * starts with a 09:00 to 18:00 window and the reminder on. Changes are made through the switch or
 * through the hour wheel of a time dialog. Each success is confirmed by the ChangeSucc toast
 * before the watch's held EABleSedentariness is read. After switching off, the watch must hold
 * interval 0 and sw 10, and later editing the end hour must keep those values. A start hour past
 * the end is refused, leaving both the label and the watch unchanged.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleSedentariness;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;
import com.contrarywind.view.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sedentary screen shows the watch's reminder window and turns the reminder off on it; a
 * start picked after the end is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SedentaryActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void showsTheWatchWindowAndSwitchesTheReminderOff() {
        WatchDevice watch = link.connect("APEX G01");
        SedentaryActivity activity = Robolectric.buildActivity(SedentaryActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.start_time);
        // Both labels are filled once the watch's settings arrive, so waiting on the start label
        // is enough before reading the end.
        ConnectedWatch.await("the watch's window", () -> "09:00".contentEquals(start.getText()));
        assertEquals("18:00", ((TextView) activity.findViewById(R.id.end_time)).getText().toString());
        CompoundButton sw = activity.findViewById(R.id.sit_switch);
        assertEquals(true, sw.isChecked());

        sw.performClick();
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        // Read only after the toast, which follows the watch's answer.
        EABleSedentariness held = (EABleSedentariness) watch.get(EADataInfoType.sedentariness);
        assertEquals(0, held.getInterval());
        assertEquals(10, held.getSw());
    }

    @Test
    public void anEndEditedAfterSwitchingOffKeepsTheReminderOff() {
        WatchDevice watch = link.connect("APEX G01");
        SedentaryActivity activity = Robolectric.buildActivity(SedentaryActivity.class).setup().get();
        TextView end = activity.findViewById(R.id.end_time);
        ConnectedWatch.await("the watch's window", () -> "18:00".contentEquals(end.getText()));
        activity.findViewById(R.id.sit_switch).performClick();
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));

        // The end label opens a dialog whose hour wheel has the id select_year. Each turnWheel
        // moves it one item, repeated until item 20.
        end.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView hours = dialog.findViewById(R.id.select_year);
        while (hours.getCurrentItem() < 20) ConnectedWatch.turnWheel(hours);
        dialog.findViewById(R.id.submit).performClick();
        // The test polls until end hour 20 is held. The off values set earlier must still be
        // there, so saving the end must not switch the reminder back on.
        ConnectedWatch.await("the new end", () -> ((EABleSedentariness) watch.get(EADataInfoType.sedentariness)).getEnd_hour() == 20);
        EABleSedentariness held = (EABleSedentariness) watch.get(EADataInfoType.sedentariness);
        assertEquals(0, held.getInterval());
        assertEquals(10, held.getSw());
    }

    @Test
    public void refusesAStartAfterTheEnd() {
        WatchDevice watch = link.connect("APEX G01");
        SedentaryActivity activity = Robolectric.buildActivity(SedentaryActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.start_time);
        ConnectedWatch.await("the watch's window", () -> "09:00".contentEquals(start.getText()));

        start.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView hours = dialog.findViewById(R.id.select_year);
        while (hours.getCurrentItem() < 19) ConnectedWatch.turnWheel(hours);
        dialog.findViewById(R.id.submit).performClick();
        // The TimeHint toast is checked at once, with no wait: the refusal happens on the submit
        // tap. The label stays 09:00 and the watch keeps begin hour 9.
        assertEquals(activity.getString(R.string.TimeHint), ConnectedWatch.lastToast());
        assertEquals("09:00", start.getText().toString());
        assertEquals(9, ((EABleSedentariness) watch.get(EADataInfoType.sedentariness)).getBegin_hour());
    }
}
