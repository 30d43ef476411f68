/*
 * Robolectric tests that use the ConnectedWatch rule to link a simulated WatchDevice, whose stored
 * values the test reads back with watch.get. The first test opens RemindActivity, waits for the
 * watch's switches to show, turns SMS off and checks the alert settings the watch holds. The
 * second raises phone states through the TelephonyManager shadow and checks the social contact the
 * watch holds after each one. Every wait goes through ConnectedWatch.await, which takes a label
 * and a condition.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CompoundButton;

import com.bradavex.taihe_bluetooth.model.EABleAncsSw;
import com.bradavex.taihe_bluetooth.model.EABleSocialContact;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactOps;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.WatchDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The alert screen shows the watch's call, SMS and e-mail alerts and turns the SMS alert off
 * there; a ringing phone and its hang-up reach the watch through CallReceiveBroadcast.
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
        // Waiting for both switches to be checked means the watch's settings have reached the
        // screen before the click below.
        ConnectedWatch.await("the watch's alerts", () -> call.isChecked() && sms.isChecked());

        sms.performClick();
        // The ChangeSucc toast marks the watch's answer, so the held settings are read only after
        // it appears.
        ConnectedWatch.await("the answer", () -> activity.getString(R.string.ChangeSucc).equals(ConnectedWatch.lastToast()));
        EABleAncsSw held = (EABleAncsSw) watch.get(EADataInfoType.ancs_sw);
        // Only the SMS switch changes: SMS is 0 and the incoming call alert stays at 1.
        assertEquals(0, held.getS_sms().getSw());
        assertEquals(1, held.getS_incomingcall().getSw());
    }

    @Test
    public void pushesAnIncomingCallToTheWatch() {
        WatchDevice watch = link.connect("APEX G01");
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sent and the looper idled before any call state is set, so the receiver
        // has run once first.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // The wait ends once the watch holds a contact with content; its type, operation and
        // number are then checked.
        ConnectedWatch.await("the call", () -> ((EABleSocialContact) watch.get(EADataInfoType.social)).getContent() != null);
        EABleSocialContact call = (EABleSocialContact) watch.get(EADataInfoType.social);
        assertEquals(SocialContactType.incomingcall, call.geteType());
        assertEquals(SocialContactOps.add, call.getE_ops());
        assertEquals("5550100", call.getContent());

        // The idle callback of a hang-up carries no number; the watch still stops ringing, and
        // the next call rings again.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        // The hang-up reaches the watch as a del operation on the social contact.
        ConnectedWatch.await("the hang-up", () -> ((EABleSocialContact) watch.get(EADataInfoType.social)).getE_ops() == SocialContactOps.del);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550111");
        // The new number replacing the content shows that calls still reach the watch after the
        // empty hang-up.
        ConnectedWatch.await("the next call", () -> "5550111".equals(((EABleSocialContact) watch.get(EADataInfoType.social)).getContent()));
    }
}
