/*
 * Places one habit straight into the simulated G03 watch's habit list before the screen opens, so
 * G03HabitActivity must load it from the watch. The list then shows two rows: the habit and the
 * row for adding. Opening the habit's row and deleting it from the form must leave the watch's
 * list empty. This is checked only after the form finishes.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleHabit;
import com.bradavex.taihe_bluetooth.model.enumeration.CommonAction;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;
import com.common.lib.model.emun.HabitIcon;
import com.common.lib.model.emun.HabitState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The G03 habit list shows the watch's habit, and the habit deleted from its
 * row is gone from the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class G03HabitActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    /**
     * The habit record is fetched from the watch again on every call, so the same helper serves
     * both to seed the list and to check it.
     */
    private static List<EABleHabit.HabitItem> habits(WatchDevice watch) {
        return ((EABleHabit) watch.get(EADataInfoType.habit)).getItemList();
    }

    @Test
    public void habitDeletedFromItsRowIsGoneFromTheWatch() {
        WatchDevice watch = link.connect("APEX G03");
        // The habit has id 3 and runs from 10:00 to 10:30 with one short vibration; its begin
        // minute is not set here.
        EABleHabit.HabitItem water = new EABleHabit.HabitItem();
        water.setId(3);
        water.setContent("Water");
        water.setBegin_hour(10);
        water.setEnd_hour(10);
        water.setEnd_minute(30);
        water.setE_icon_id(HabitIcon.drink_06);
        water.setE_action(CommonAction.one_short_vibration);
        water.setHabitState(HabitState.initial);
        habits(watch).add(water);

        G03HabitActivity list = Robolectric.buildActivity(G03HabitActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.event_list);
        ConnectedWatch.await("the watch's habit and the add row", () -> rows.getChildCount() == 2);
        // Row 0 is the habit from the watch; the add row follows it.
        rows.getChildAt(0).performClick();
        AddG03HabitActivity form = ConnectedWatch.next(AddG03HabitActivity.class);
        ConnectedWatch.tap(form.findViewById(R.id.delete_habit));

        // The watch is checked only once the form is finishing, by which point the delete has been
        // sent.
        ConnectedWatch.await("the habit deleted", form::isFinishing);
        assertTrue(habits(watch).isEmpty());
    }
}
