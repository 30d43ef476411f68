/*
 * Opens the heart-rate screen against a watch connected through the ConnectedWatch rule and waits
 * for the watch's stored values to fill the views. It then flips the alarm switch and the check
 * switch and reads back what the watch holds. The order matters: the alarm is switched off and its
 * answer toast awaited before the check is touched, so each write to the watch is confirmed on its
 * own.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleHr;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The heart-rate screen shows the watch's check interval and alarm limits, and switching the
 * check and the alarm off reaches the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartRateActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void showsTheWatchSettingsAndSwitchesThemOff() {
        WatchDevice watch = link.connect("APEX G01");
        HeartRateActivity activity = Robolectric.buildActivity(HeartRateActivity.class).setup().get();
        TextView low = activity.findViewById(R.id.low_value);
        // The watch's values arrive asynchronously, so the test polls the low-limit view before it
        // asserts the other views straight away.
        ConnectedWatch.await("the watch's alarm", () -> "45".contentEquals(low.getText()));
        assertEquals("160", ((TextView) activity.findViewById(R.id.rate_value)).getText().toString());
        assertEquals("10 " + activity.getString(R.string.min), ((TextView) activity.findViewById(R.id.freq_value)).getText().toString());
        CompoundButton check = activity.findViewById(R.id.rate_switch);
        CompoundButton alarm = activity.findViewById(R.id.alert_switch);
        assertEquals(true, check.isChecked());
        assertEquals(true, alarm.isChecked());

        alarm.performClick();
        ConnectedWatch.await("the alarm answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        // A getSw of 0 on the heart_limit record the watch holds shows that the switch-off reached
        // the watch, not just the screen.
        assertEquals(0, ((EABleHr) watch.get(EADataInfoType.heart_limit)).getSw());

        check.performClick();
        // Switching the check off must write 0 under heart_check on the watch, and the test waits
        // for that write. The alert_on row is then still expected to be visible.
        ConnectedWatch.await("the interval off", () -> Integer.valueOf(0).equals(watch.get(EADataInfoType.heart_check)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alert_on).getVisibility());
    }
}
