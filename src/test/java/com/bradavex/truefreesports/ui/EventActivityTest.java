/*
 * Walks the reminder screens against a simulated G01 watch. An event added through
 * AddEventActivity must land in the watch's reminder record with the chosen type and vibration,
 * then show as the single row of a newly built EventActivity. Editing it through
 * ChangeEventActivity must then change only its type. held looks the reminder record up on the
 * watch again on every call, so each assertion reads the watch as it is at that moment.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleReminder;
import com.bradavex.taihe_bluetooth.model.EABleReminderIndex;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.ReminderType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * From the alert screen to the schedule list, an event added there reaches the watch, is
 * listed, and its type changed on the change screen reaches the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {
    /**
     * The rule's connect binds the simulated watch that the reminder screens talk to.
     */
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    private static List<EABleReminderIndex> held(WatchDevice watch) {
        return ((EABleReminder) watch.get(EADataInfoType.reminder)).getS_index();
    }

    @Test
    public void addsAnEventListsItAndChangesItsType() {
        WatchDevice watch = link.connect("APEX G01");
        RemindActivity remind = Robolectric.buildActivity(RemindActivity.class).setup().get();
        remind.findViewById(R.id.event_reminder).performClick();
        EventActivity list = ConnectedWatch.next(EventActivity.class);
        list.findViewById(R.id.add_event).performClick();
        AddEventActivity add = ConnectedWatch.next(AddEventActivity.class);
        add.findViewById(R.id.type_name).performClick();
        // Each choice is made in the dialog the previous click opened, so getLatestDialog returns
        // that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.type_meeting).performClick();
        add.findViewById(R.id.reminder_method).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twice_vibration_long).performClick();
        ConnectedWatch.tap(add.findViewById(R.id.submit));
        // The watch's reminder list is checked only after the form finishes, and exactly one entry
        // is expected.
        ConnectedWatch.await("the event added", add::isFinishing);
        assertEquals(1, held(watch).size());
        assertEquals(ReminderType.meeting, held(watch).get(0).getE_type());
        assertEquals(CommonAction.two_long_vibration, held(watch).get(0).getE_action());

        // A new EventActivity is built rather than reusing the one opened earlier, so the list is
        // loaded again after the add.
        EventActivity again = Robolectric.buildActivity(EventActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.event_list);
        ConnectedWatch.await("the listed event", () -> rows.getChildCount() == 1);
        // The click goes to the parent of the row's icon, not to the row view itself.
        ConnectedWatch.tap((View) rows.getChildAt(0).findViewById(R.id.list_icon).getParent());
        ChangeEventActivity change = ConnectedWatch.next(ChangeEventActivity.class);
        // The change screen must open with the stored type, Meeting, before it is switched to
        // drink.
        assertEquals(change.getString(R.string.Meeting), ((TextView) change.findViewById(R.id.type_name)).getText().toString());
        change.findViewById(R.id.type_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.type_drink).performClick();
        ConnectedWatch.tap(change.findViewById(R.id.submit));
        ConnectedWatch.await("the type changed", () -> held(watch).get(0).getE_type() == ReminderType.drink);
        // The action is checked again to show that changing the type kept the two-long vibration
        // chosen when the event was created.
        assertEquals(CommonAction.two_long_vibration, held(watch).get(0).getE_action());
    }
}
