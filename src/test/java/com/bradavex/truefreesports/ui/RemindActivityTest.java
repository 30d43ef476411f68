package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;

import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J38: the alert screen shows the watch's call, SMS and e-mail alerts and turns the SMS alert off
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindActivityTest {
    @Rule
    public final ConnectedWatch link = new ConnectedWatch();

    @Test
    public void showsTheWatchAlertsAndTurnsSmsOff() {
        WatchDevice watch = link.connect("APEX G01");
        RemindActivity activity = Robolectric.buildActivity(RemindActivity.class).setup().get();
        CompoundButton call = activity.findViewById(R.id.call_switch);
        CompoundButton sms = activity.findViewById(R.id.sms_switch);
        ConnectedWatch.await("the watch's alerts", () -> call.isChecked() && sms.isChecked());

        sms.performClick();
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        EABleAncsSw held = (EABleAncsSw) watch.get(EADataInfoType.ancs_sw);
        assertEquals(0, held.getS_sms().getSw());
        assertEquals(1, held.getS_incomingcall().getSw());
    }
}
