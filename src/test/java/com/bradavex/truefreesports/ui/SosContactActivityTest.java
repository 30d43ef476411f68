/*
 * Checks that the SOS contact screen writes to and clears the bound watch's SOS record. The first
 * test installs a phone contact, answers the screen's pick request with its URI, submits, and
 * polls the watch until the number arrives. The second test gives the watch a contact before
 * connecting, waits for the screen to show it, then deletes it through the confirmation dialog.
 * Every watch change is asynchronous, so BoundWatch.idleUntil runs the watch until each expected
 * state holds.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradavex.taihe_bluetooth.model.EABleSosContact;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A contact picked from the phone becomes the watch's SOS contact; deleting it clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class SosContactActivityTest {

    @Before
    public void allowContacts() {
        // Granted before every test, so the activity reads the picked contact while READ_CONTACTS
        // is held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void close() {
        // Closing the bound watch after each test leaves the next test to connect its own watch.
        BoundWatch.close();
    }

    private static EABleSosContact sos(WatchDevice watch) {
        // Reads the watch's current SOS record on each call, so the polls below see what the app
        // writes. The second test also sets fields on this record before connecting, which gives
        // the watch a contact to report.
        return (EABleSosContact) watch.get(EADataInfoType.sos);
    }

    @Test
    public void pickedContactBecomesTheWatchsSosContact() {
        PhoneContacts.install(new String[]{"Ann Lee", "138 0000 0001"});
        WatchDevice watch = BoundWatch.connect();
        SosContactActivity activity = Robolectric.buildActivity(SosContactActivity.class).setup().get();
        BoundWatch.idle();

        activity.findViewById(R.id.edit).performClick();
        // The edit button must start a pick activity for a result. The test checks its action,
        // then returns the URI of the installed contact as that result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact(1)));
        // The installed number "138 0000 0001" must come back without its spaces.
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.contact_num)).getText().toString());

        activity.findViewById(R.id.submit).performClick();
        // Only the number is awaited; the name is checked once the write has landed.
        BoundWatch.idleUntil(() -> "13800000001".equals(sos(watch).getcNum()));
        assertEquals("Ann Lee", sos(watch).getcName());
    }

    @Test
    public void deletingClearsTheWatchsSosContact() {
        // Because the contact exists before the screen opens, the wait on the shown number proves
        // that the screen loaded it from the watch.
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        sos(watch).setcName("Bo");
        sos(watch).setcNum("13900000002");
        BoundWatch.connect(watch);
        SosContactActivity activity = Robolectric.buildActivity(SosContactActivity.class).setup().get();
        TextView number = activity.findViewById(R.id.contact_num);
        BoundWatch.idleUntil(() -> number.getText().toString().equals("13900000002"));

        activity.findViewById(R.id.edit).performClick();
        activity.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.submit).performClick();
        // Both the watch record and the shown number are awaited empty, since each changes on its
        // own schedule after the confirmation.
        BoundWatch.idleUntil(() -> TextUtils.isEmpty(sos(watch).getcNum()));
        BoundWatch.idleUntil(() -> number.getText().length() == 0);
    }
}
