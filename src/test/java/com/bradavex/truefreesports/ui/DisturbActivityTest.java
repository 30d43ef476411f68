/*
 * Checks that the do-not-disturb screen fills in its times from the connected G01 watch and that
 * turning the switch on writes back to it. The screen shows 22:00 to 07:00 with the switch off.
 * After a click and the success toast, the watch's stored record has switch 1 and hours 22 and 7,
 * so the window that was read is the one written back.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleNotDisturb;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The do-not-disturb screen shows the watch's window and turns it on there.
 */
@RunWith(RobolectricTestRunner.class)
public class DisturbActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void showsTheWatchWindowAndTurnsItOn() {
        WatchDevice watch = link.connect("APEX G01");
        DisturbActivity activity = Robolectric.buildActivity(DisturbActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.start_time);
        // Only the start time is awaited, on the expectation that both times arrive together; the
        // end time is then read directly.
        ConnectedWatch.await("the watch's window", () -> "22:00".contentEquals(start.getText()));
        assertEquals("07:00", ((TextView) activity.findViewById(R.id.end_time)).getText().toString());
        CompoundButton sw = activity.findViewById(R.id.disturb_switch);
        assertEquals(false, sw.isChecked());

        sw.performClick();
        // The toast marks the watch's answer, so the stored record is read only after it.
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        EABleNotDisturb held = (EABleNotDisturb) watch.get(EADataInfoType.not_disturb);
        assertEquals(1, held.getSw());
        assertEquals(22, held.getBegin_hour());
        assertEquals(7, held.getEnd_hour());
    }
}
