/*
 * Drives the country picker from RegisterActivity. The select_address click's for-result intent is
 * fed to a built AddressActivity, and the test waits for the list's adapter. It then checks the
 * first row and the order of the group headers, picks the DE row, submits, and hands the result
 * back to the register screen. row forces a tall layout on each call, so any position has a bound
 * view holder.
 */
package com.bradavex.truefreesports.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavex.truefreesports.R;
import com.bradavex.truefreesports.adapter.AddressAdapter;
import com.common.lib.utils.SharedUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The country pick: the region list opened from registering shows the phone's own country
 * first, then every country under its letter; the picked one is returned to the register page,
 * which shows it and keeps its code.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    @Test
    public void listsCountriesByLetterAndReturnsThePickedOne() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.select_address).performClick();
        Intent open = shadowOf(register).getNextStartedActivityForResult().intent;
        // The intent carries the country code "US", and row 0 below must show that country by
        // name.
        assertEquals("US", open.getStringExtra("recommendFlag"));

        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, open).setup().get();
        RecyclerView list = address.findViewById(R.id.address_list);
        // Same bounded wait as AccountSupport.await, written inline: at most 10 s of real time, in
        // 50 ms looper steps, until the list has an adapter.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (list.getAdapter() == null) {
            assertTrue("the country list", System.nanoTime() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        AddressAdapter adapter = (AddressAdapter) list.getAdapter();
        assertEquals("United States", text(row(list, 0), R.id.fullName));
        List<String> headers = new ArrayList<>();
        int germany = -1;
        // One pass collects each header's group name in list order and finds the DE row. Position
        // 0 is skipped because it holds the recommended entry.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.isItemHeader(i)) {
                headers.add(adapter.getGroupName(i));
            }
            if (i > 0 && "DE".equals(text(row(list, i), R.id.shortName))) {
                germany = i;
                assertEquals("D", adapter.getGroupName(i));
            }
        }
        // The Recommend group comes first, then letters from A in strictly rising order; the loop
        // starts at i = 2 so that the Recommend name is never compared with a letter.
        assertEquals(address.getString(R.string.Recommend), headers.get(0));
        assertEquals("A", headers.get(1));
        for (int i = 2; i < headers.size(); i++) {
            assertTrue(headers.toString(), headers.get(i - 1).compareTo(headers.get(i)) < 0);
        }

        row(list, germany).performClick();
        // Called again only for its measure and layout pass after the selection click; the
        // returned row is unused.
        row(list, germany);
        address.findViewById(R.id.submit_address).performClick();
        // The same code, 102, is handed back unchanged to the register screen below.
        assertEquals(102, shadowOf(address).getResultCode());
        Intent picked = shadowOf(address).getResultIntent();
        assertEquals("Germany", picked.getStringExtra("flag"));
        assertEquals("DE", picked.getStringExtra("shortFlag"));

        // receiveResult delivers the pick to RegisterActivity. The label then shows the country
        // name, and the code is kept in SharedUtils under short_name.
        shadowOf(register).receiveResult(open, 102, picked);
        assertEquals("Germany", ((TextView) register.findViewById(R.id.select_address)).getText().toString());
        assertEquals("DE", SharedUtils.getString("short_name", register));
    }

    /** The row at that position, with the list laid out tall enough to bind every row. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 200000 px spec gives every row room. RecyclerView then has a holder for
        // each position; with a screen-sized height, findViewHolderForAdapterPosition returns null
        // for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 200000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
