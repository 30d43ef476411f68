/*
 * Binds a simulated watch that already holds one habit through BoundWatch and builds the habit
 * list for its family. It opens the habit's row as an edit form by taking the started intent and
 * building the form from it, then checks the watch's habit list once the form finishes. No rule is
 * used: BoundWatch.connect binds, and the After method closes it. BookListActivityTest.apart is
 * called before each click, and BoundWatch.idleUntil waits for the screens' asynchronous loading.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The habit lists show the watch's habits; one edited or deleted from its row changes on the
 * watch (G01 and G03 families).
 */
@RunWith(RobolectricTestRunner.class)
public class HabitActivityTest {

    @After
    public void close() {
        // This runs after every test, failed ones too, so the next test does not find this watch
        // still bound.
        BoundWatch.close();
    }

    private static List<EABleHabit.HabitItem> habits(WatchDevice watch) {
        return ((EABleHabit) watch.get(EADataInfoType.habit)).getItemList();
    }

    /**
     * Builds a watch with the given family name and preloads habit 7, "Read", from 8:00 to 8:30
     * with a duration of 30, before connecting. The screens must therefore read it from the watch.
     * The begin minute is never set.
     */
    private static WatchDevice watchWithAHabit(String name) {
        WatchDevice watch = new WatchDevice(name, BoundWatch.ADDRESS);
        EABleHabit.HabitItem reading = new EABleHabit.HabitItem();
        reading.setId(7);
        reading.setContent("Read");
        reading.setBegin_hour(8);
        reading.setEnd_hour(8);
        reading.setEnd_minute(30);
        reading.setDuration(30);
        // The icon is taken by position in HabitIcon, so the assertion below can compare the very
        // same constant by identity.
        reading.setE_icon_id(HabitIcon.values()[2]);
        reading.setE_action(CommonAction.one_long_vibration);
        reading.setHabitState(HabitState.initial);
        habits(watch).add(reading);
        return BoundWatch.connect(watch);
    }

    @Test
    public void habitEditedFromItsRowChangesOnTheWatch() {
        WatchDevice watch = watchWithAHabit("APEX G01");
        HabitActivity list = Robolectric.buildActivity(HabitActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.event_list);
        // Both the adapter count and the laid-out child count must reach 2, the habit plus the add
        // row, before row 0 exists to click.
        BoundWatch.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);

        BookListActivityTest.apart();
        rows.getChildAt(0).performClick();
        // The list's started intent is used to build the form by hand, so the form gets whatever
        // extras the list put in it for this habit.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddHabitActivity.class.getName(), edit.getComponent().getClassName());
        AddHabitActivity form = Robolectric.buildActivity(AddHabitActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.habit_name)).setText("Read a book");
        BookListActivityTest.apart();
        form.findViewById(R.id.add_habit).performClick();

        BoundWatch.idleUntil(form::isFinishing);
        assertEquals(1, habits(watch).size());
        EABleHabit.HabitItem changed = habits(watch).get(0);
        // One joined string shows all five fields together when it fails. The expected "8:0" is
        // the begin minute 0 printed without padding, and the id 7 shows the edit replaced the
        // habit rather than adding a new one.
        assertEquals("Read a book 7 8:0-8:30", changed.getContent() + " " + changed.getId() + " "
                + changed.getBegin_hour() + ":" + changed.getBegin_minute() + "-" + changed.getEnd_hour() + ":" + changed.getEnd_minute());
        assertTrue(changed.getE_icon_id() == HabitIcon.values()[2]);
    }

    @Test
    public void g03HabitDeletedFromItsRowLeavesTheWatch() {
        WatchDevice watch = watchWithAHabit("APEX G03");
        G03HabitActivity list = Robolectric.buildActivity(G03HabitActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.event_list);
        BoundWatch.idleUntil(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() == 2);

        // Unlike the G01 case, the name is left alone and the form's delete is used, so the
        // watch's list must end up empty.
        BookListActivityTest.apart();
        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(AddG03HabitActivity.class.getName(), edit.getComponent().getClassName());
        AddG03HabitActivity form = Robolectric.buildActivity(AddG03HabitActivity.class, edit).setup().get();
        BookListActivityTest.apart();
        form.findViewById(R.id.delete_habit).performClick();

        BoundWatch.idleUntil(form::isFinishing);
        assertTrue(habits(watch).isEmpty());
    }
}
