/*
 * Address-book tests. PhoneContacts installs phone contacts, and BoundWatch connects a WatchDevice
 * whose book list holds what the app sends. Each case answers the screen's contact pick through
 * the activity-result path, waits for the list to grow, submits, and reads the watch's list back.
 * apart spaces the clicks past the double-tap window, and the After hook drops the link.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.taihe_bluetooth.model.EABleContact;
import com.bradavex.taihe_bluetooth.model.enumeration.EADataInfoType;
import com.bradavex.truefreesports.R;
import com.bradavex.watchsim.BoundWatch;
import com.bradavex.watchsim.WatchDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Contacts picked from the phone are listed and sent to the watch's address book.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest {

    @After
    public void close() {
        BoundWatch.close();
    }

    /**
     * The unchecked cast treats the watch's book value as its live list, so adding to it, as
     * moreThanTenContactsAllStayOnTheWatch does, changes what the watch holds.
     */
    @SuppressWarnings("unchecked")
    private static List<EABleContact> book(WatchDevice watch) {
        return (List<EABleContact>) watch.get(EADataInfoType.book);
    }

    /**
     * Taps a user makes are more than the screens' double-tap window (300 ms) apart.
     */
    static void apart() {
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, since callers of apart do not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    @Test
    public void pickedContactsGoToTheWatch() {
        // READ_CONTACTS is granted before the screen opens, so it can read the picked contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.install(new String[]{"Ann Lee", "138 0000 0001"}, new String[]{"Bo Chen", "138 0000 0002"});
        WatchDevice watch = BoundWatch.connect();
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        // The watch's (empty) address book has been read.
        BoundWatch.idleUntil(() -> activity.findViewById(R.id.showLayout).getVisibility() == View.GONE);

        RecyclerView list = activity.findViewById(R.id.contact_list);
        // Each round clicks the menu, answers the started pick with the row-th contact's URI, and
        // waits for the list to reach row items. shown copies row because the lambda needs an
        // effectively final value.
        for (int row = 1; row <= 2; row++) {
            apart();
            activity.findViewById(R.id.title_menu).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact(row)));
            int shown = row;
            BoundWatch.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == shown);
        }

        apart();
        activity.findViewById(R.id.submit).performClick();
        // The test waits until the watch holds both contacts, then joins them sorted, so the order
        // they were sent in does not matter.
        BoundWatch.idleUntil(() -> book(watch).size() == 2);
        assertEquals("Ann Lee 138 0000 0001, Bo Chen 138 0000 0002", book(watch).stream()
                .map(c -> c.getContactName() + " " + c.getContactNum()).sorted().reduce((a, b) -> a + ", " + b).get());
    }

    @Test
    public void moreThanTenContactsAllStayOnTheWatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.install(new String[]{"Cy Wu", "138 0000 0099"});
        WatchDevice watch = new WatchDevice("APEX G01", BoundWatch.ADDRESS);
        // i runs from 10 to 20, giving 11 held contacts P10 to P20, each numbered 1390000 followed
        // by i. They are stored before connecting, so the screen lists them on opening.
        for (int i = 10; i < 21; i++) {
            EABleContact held = new EABleContact();
            held.setContactName("P" + i);
            held.setContactNum("1390000" + i);
            book(watch).add(held);
        }
        BoundWatch.connect(watch);
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.contact_list);
        // 11 rows: only the held contacts, because nothing has been picked from the phone yet.
        BoundWatch.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);

        apart();
        activity.findViewById(R.id.title_menu).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneContacts.contact(1)));
        // 12 rows after the pick: the 11 held contacts plus the picked one.
        BoundWatch.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        apart();
        activity.findViewById(R.id.submit).performClick();
        // Sent in two batches (10 and 2); the watch keeps both.
        BoundWatch.idleUntil(activity::isFinishing);
        // Only the count is checked: none of the 12 may be lost across the batches.
        assertEquals(12, book(watch).size());
    }
}
